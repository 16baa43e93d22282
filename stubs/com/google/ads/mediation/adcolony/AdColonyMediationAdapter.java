/* Stand-in for the AdColony mediation adapter of Google Mobile Ads (an ad service, not rebuilt here). */
package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

public class AdColonyMediationAdapter {
    private static final AdColonyAppOptions appOptions = new AdColonyAppOptions();

    /** The one options object that the adapter hands to AdColony. */
    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }
}
