package com.belvavel.zeynahehayat.urdu.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.google.android.gms.ads.MobileAds;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Jobs 1, 2 and 6: the start from the launcher, the app-open ad, the AdColony set-up. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final AppController app = (AppController) RuntimeEnvironment.getApplication();

    private boolean logged(String message) {
        // Matches by prefix over every entry under the tag since the last ShadowLog.clear.
        return ShadowLog.getLogsForTag("AppOpenAdManager").stream().anyMatch(log -> log.msg.startsWith(message));
    }

    private void assertSplashOpensHomeAfterFiveSeconds(SplashActivity splash) {
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @After
    public void tearDown() {
        // Without this reset, a test that set the static flag would make every later test's loads
        // fail.
        MobileAds.failLoads = false;
    }

    /**
     * One process: androidx.startup initialises ProcessLifecycleOwner once per process, so the
     * second foreground happens in the same test.
     */
    @Test
    public void splashShowsTheAppOpenAdLoadedAtProcessStartThenHome() {
        // Android installs the startup provider at process start, then starts the launcher activity.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        // Runs the posted initialisation and load answer, which is when onAdLoaded gets logged.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the foreground with the splash on top loads an ad", logged("onAdLoaded"));
        assertFalse(logged("onAdShowedFullScreenContent"));

        assertSplashOpensHomeAfterFiveSeconds(first.get());
        assertTrue(logged("onAdShowedFullScreenContent"));
        assertTrue(logged("onAdDismissedFullScreenContent"));

        // Background, then foreground on the splash again: the ad preloaded after the dismissal is
        // shown at once; its reload fails, so after 5 s the splash goes straight on to home.
        first.pause().stop().destroy();
        // Runs any posted load answer while failLoads is still false, so the preload after the
        // dismissal succeeds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MobileAds.failLoads = true;
        // From here the checks see only the second foreground's log entries.
        ShadowLog.clear();
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logged("onAdShowedFullScreenContent"));
        assertTrue(logged("onAdFailedToLoad"));
        assertSplashOpensHomeAfterFiveSeconds(second);
        assertTrue(logged("The app open ad is not ready yet."));
    }

    @Test
    public void homeConfiguresAdColonyWithGdprOptions() {
        Robolectric.buildActivity(MainActivity.class).setup();
        AdColonyAppOptions options = AdColony.getAppOptions();
        assertTrue(options.getGDPRRequired());
        assertTrue(options.getPrivacyFrameworkRequired("GDPR"));
        assertEquals("1", options.getPrivacyConsentString("GDPR"));
        assertFalse(options.getUserID().isEmpty());
        assertEquals(app.getString(R.string.admob_app_id), AdColony.getAppId());
    }
}
