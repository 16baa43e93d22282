/* Stand-in for the AdColony SDK (an ad service, not rebuilt here): keeps the options it is given. */
package com.adcolony.sdk;

import android.content.Context;

public class AdColony {
    private static AdColonyAppOptions appOptions;
    private static String appId;

    public static boolean setAppOptions(AdColonyAppOptions options) {
        appOptions = options;
        return true;
    }

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }

    /**
     * Only stores the options and id; the real configure starts the SDK.
     */
    public static boolean configure(Context context, AdColonyAppOptions options, String id) {
        appOptions = options;
        appId = id;
        return true;
    }

    /** Stand-in only: the app id that configure was given. */
    public static String getAppId() {
        return appId;
    }
}
