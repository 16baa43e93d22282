/*
 * Robolectric tests of MainActivity's home screen. Each test builds a fresh activity through the
 * shared controller and idles the main looper so posted work runs. It then checks the views, or
 * the intents the activity recorded. MobileAds.failLoads makes ad loads fail for one test and is
 * reset afterwards, so every test starts with loads that succeed.
 */
package com.belvavel.zeynahehayat.urdu.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import common.Constants;
import common.NativeAdDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Jobs 3, 4 and 5: the menu grid, the native banner, the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit builds a new HomeTest for each test method, so each test gets its own controller.
     * start() must be called only once on it.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private MainActivity start() {
        MainActivity activity = controller.setup().get();
        // Idling runs work the activity posted during setup, such as the banner load result that
        // later tests check, before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @After
    public void tearDown() {
        // failLoads is a static switch, so it must be cleared here or one test's failed loads
        // would leak into the next.
        MobileAds.failLoads = false;
    }

    private Intent tap(MainActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.menu_recycler_view);
        // findViewHolderForAdapterPosition returns null for a tile not laid out, so every tapped
        // tile must be on screen after setup. getNextStartedActivity pops the recorded intent, so
        // each tap sees only its own.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void gridShowsSixTilesAndEachTapDoesItsJob() {
        MainActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.menu_recycler_view);
        // Two columns, so the six tiles fill three rows.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] titles = {"Read", "Bookmarks", "More Apps", "Rate Us", "Share App", "Privacy Policy"};
        assertEquals(titles.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) grid.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }

        assertEquals(ReadActivity.class.getName(), tap(activity, 0).getComponent().getClassName());
        assertEquals(BookmarksActivity.class.getName(), tap(activity, 1).getComponent().getClassName());
        Intent more = tap(activity, 2);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(activity.getString(R.string.about_more_apps_link), more.getDataString());
        // By default Robolectric does not check that an activity can handle an intent, so the
        // market: link is recorded as started.
        assertEquals("market://details?id=" + activity.getPackageName(), tap(activity, 3).getDataString());
        Intent chooser = tap(activity, 4);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Only the end of the shared text is checked, so any wording may come before the store
        // link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
        assertEquals(Constants.PRIVACY_POLICY_LINK, tap(activity, 5).getDataString());
    }

    /** A device with a browser and no app store: only the store's web page can be opened. */
    static String withoutAppStore(Activity activity) {
        // checkActivities(true) makes startActivity fail for intents no activity resolves. The
        // market: link is then refused, and only the registered web URL can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // The returned URL is the one Rate is expected to fall back to.
        return web.getDataString();
    }

    @Test
    public void rateWithoutAnAppStoreOpensTheStorePage() {
        MainActivity activity = start();
        assertEquals(withoutAppStore(activity), tap(activity, 3).getDataString());
    }

    @Test
    public void resumeFillsTheBannerWithANativeAd() {
        MainActivity activity = start();
        TemplateView banner = activity.findViewById(R.id.google_native_banner);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.native_banner_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_placeholder).getVisibility());
        // These are the headline and call-to-action texts that ad loads return in this test setup.
        assertEquals("Test Ad", ((TextView) banner.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals("Install", ((TextView) banner.findViewById(R.id.ad_call_to_action)).getText().toString());
        ColorDrawable button = (ColorDrawable) banner.findViewById(R.id.ad_call_to_action).getBackground();
        assertEquals(activity.getColor(R.color.white), button.getColor());
    }

    @Test
    public void failedBannerOnlyHidesThePlaceholder() {
        // Set before start() so the banner load made during setup already fails.
        MobileAds.failLoads = true;
        MainActivity activity = start();
        // After a failure the placeholder is hidden too, leaving neither view on screen.
        assertEquals(View.GONE, activity.findViewById(R.id.native_banner_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_placeholder).getVisibility());
    }

    private DialogFragment exitDialog(MainActivity activity) {
        // With a preloaded ad, back must not finish the activity. Instead it shows the
        // NativeAdDialog, which is found among the fragments once idling has committed it.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NativeAdDialog) {
                return (DialogFragment) fragment;
            }
        }
        throw new AssertionError("no exit dialog");
    }

    @Test
    public void backShowsTheExitDialogWithThePreloadedAd() {
        MainActivity activity = start();
        DialogFragment dialog = exitDialog(activity);
        View view = dialog.requireView();
        assertEquals("Test Ad", ((TextView) view.findViewById(R.id.ad_headline)).getText().toString());
        view.findViewById(R.id.cancel_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // A dismissed DialogFragment drops its Dialog, so null here shows that Cancel closed it.
        assertNull(dialog.getDialog());

        // Back opens a fresh dialog, and its Exit button both closes the dialog and finishes the
        // activity.
        exitDialog(activity).requireView().findViewById(R.id.exit_button).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutAnAdFinishesAtOnce() {
        MobileAds.failLoads = true;
        MainActivity activity = start();
        // With no ad loaded, back finishes the activity at once, with no idling needed.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
