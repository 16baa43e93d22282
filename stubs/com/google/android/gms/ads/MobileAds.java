/* Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only what the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Consumer;

public class MobileAds {
    /** Stand-in only: a test sets it to make every load answer "no fill". */
    public static boolean failLoads;

    public static String getVersion() {
        return "stand-in";
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Posts completion with an empty status; nothing is initialised.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    /** Stand-in only: answers a load on the main looper, with a filled test ad unless failLoads. */
    public static void answerLoad(Runnable filled, Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) {
                failed.accept(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            } else {
                filled.run();
            }
        });
    }

    /** Stand-in only: a full-screen ad reports itself shown, then dismissed. */
    public static void showFullScreen(FullScreenContentCallback callback) {
        if (callback != null) {
            // Reports shown and dismissed at once; a real ad waits for the user to close it.
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
