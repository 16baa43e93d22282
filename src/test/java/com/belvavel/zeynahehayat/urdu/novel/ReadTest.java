/*
 * Robolectric tests of ReadActivity's page turning, saved position, offline warning, interstitial
 * ads and bookmark star. Page and bookmark state live in default SharedPreferences under
 * string-resource keys. The buttons of the navigation bar are tapped by child index. Interstitial
 * activity is observed by counting log messages that ShadowLog captures.
 */
package com.belvavel.zeynahehayat.urdu.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.MobileAds;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7, 8 and 9: reading, the interstitial, the bookmark star. */
@RunWith(RobolectricTestRunner.class)
public class ReadTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private ReadActivity open() {
        ReadActivity activity = Robolectric.buildActivity(ReadActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private int savedPage() {
        // -1 means no page has ever been saved.
        return prefs.getInt(app.getString(R.string.lastVisiblePageNumber), -1);
    }

    /** Taps a button of the navigation bar: 0 Previous, 2 the star, 3 Next. */
    private void tap(ReadActivity activity, int button) {
        // Index 1 is never tapped here, and the bar's children must stay in this order for these
        // indexes to hold.
        activity.navigationBar.getChildAt(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void next(ReadActivity activity) {
        tap(activity, 3);
    }

    @After
    public void tearDown() {
        MobileAds.failLoads = false;
    }

    @Test
    public void opensAtTheSavedPageAndTurnsPagesByButtonsAndDropdown() {
        // Page 3 is saved before the activity is built, so the reader must open there and
        // preselect dropdown entry 3.
        prefs.edit().putInt(app.getString(R.string.lastVisiblePageNumber), 3).commit();
        ReadActivity activity = open();
        Spinner dropdown = activity.findViewById(R.id.page_dropdown);
        assertEquals(3, activity.pdfView.getCurrentPage());
        // There are twelve entries labelled 0 to 11, one per page, so the dropdown position equals
        // the page index.
        assertEquals(12, dropdown.getCount());
        assertEquals("0", dropdown.getItemAtPosition(0));
        assertEquals("11", dropdown.getItemAtPosition(11));
        assertEquals(3, dropdown.getSelectedItemPosition());

        dropdown.setSelection(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, activity.pdfView.getCurrentPage());
        assertEquals(7, savedPage());

        next(activity);
        assertEquals(8, activity.pdfView.getCurrentPage());
        assertEquals(8, dropdown.getSelectedItemPosition());
        assertEquals(8, savedPage());
        tap(activity, 0);
        assertEquals(7, activity.pdfView.getCurrentPage());
        assertEquals(7, savedPage());
    }

    @Test
    public void offlineShowsOneWarningUntilOkAndSavesNoPage() {
        ReadActivity activity = open();
        // Opening with no saved page starts at page 0 and saves it.
        assertEquals(0, savedPage());
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device read as offline.
        shadowOf(manager).setActiveNetworkInfo(null);

        next(activity);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // A second Next while the warning is showing reuses it rather than stacking another
        // dialog.
        next(activity);
        assertEquals(warning, ShadowDialog.getLatestDialog());
        // Offline, the page still moves to 2, but the save is skipped, so the stored page stays 0.
        assertEquals(2, activity.pdfView.getCurrentPage());
        assertEquals(0, savedPage());

        // OK clears the warning, so the next offline page turn builds a new one.
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(warning.isShowing());
        next(activity);
        assertNotSame(warning, ShadowDialog.getLatestDialog());
    }

    private long interstitialLogs(String message) {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains(message)).count();
    }

    /** Five forward page changes, each more than a second after the one before. */
    private void readFivePages(ReadActivity activity) {
        for (int i = 0; i < 5; i++) {
            // Idling 1.1 seconds runs delayed work and spaces the turns more than a second apart.
            // No load request may be logged before the fifth turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            assertEquals(0, interstitialLogs("loading ad req sent"));
            next(activity);
        }
        // Five turns give exactly one load request, so requests are counted per five turns, not
        // per turn.
        assertEquals(1, interstitialLogs("loading ad req sent"));
    }

    @Test
    public void everyFifthPageShowsAnInterstitial() {
        ReadActivity activity = open();
        readFivePages(activity);
        assertEquals(1, interstitialLogs("The ad was shown."));
    }

    @Test
    public void aFailedInterstitialIsRetriedOnceAfterFiveSeconds() {
        // Loads fail from the start, so the request made on the fifth turn logs No fill.
        MobileAds.failLoads = true;
        ReadActivity activity = open();
        readFivePages(activity);
        assertEquals(1, interstitialLogs("No fill."));
        // Five seconds later one retry runs and fails again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, interstitialLogs("No fill."));
        // Thirty more seconds bring no third attempt, so the retry happens only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, interstitialLogs("No fill."));
    }

    private int star(ReadActivity activity) {
        // The star's state is read from the resource id that its background drawable was loaded
        // from.
        return shadowOf(activity.findViewById(R.id.bookmark).getBackground()).getCreatedFromResId();
    }

    @Test
    public void starTogglesTheCurrentPageBookmark() {
        ReadActivity activity = open();
        // Page 1 is not bookmarked yet, so the star is empty.
        next(activity);
        assertEquals(R.drawable.ic_star_empty, star(activity));

        tap(activity, 2);
        assertEquals("Current page added to bookmarks", ShadowToast.getTextOfLatestToast());
        // Bookmarks are stored as a JSON array of page-number strings, so bookmarking page 1
        // stores an array holding the string 1.
        assertEquals("[\"1\"]", prefs.getString(app.getString(R.string.bookmarks), null));
        assertEquals(R.drawable.ic_star_filled, star(activity));
        // The star follows the current page: it is empty on page 2 and filled again back on page
        // 1.
        next(activity);
        assertEquals(R.drawable.ic_star_empty, star(activity));
        tap(activity, 0);
        assertEquals(R.drawable.ic_star_filled, star(activity));

        tap(activity, 2);
        assertEquals("Current page removed from bookmarks", ShadowToast.getTextOfLatestToast());
        // Removing the last bookmark leaves an empty array, not a missing key.
        assertEquals("[]", prefs.getString(app.getString(R.string.bookmarks), null));
        assertEquals(R.drawable.ic_star_empty, star(activity));
    }
}
