/*
 * Robolectric tests of BookmarksActivity, AboutActivity and the Up arrow of the inner screens.
 * Bookmarks are seeded straight into default SharedPreferences as a JSON array of page-number
 * strings, stored under the bookmarks string resource. The result of each tap is read from the
 * intents Robolectric records.
 */
package com.belvavel.zeynahehayat.urdu.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 10 and 11: the bookmarks list, the About screen, and Up from the inner screens. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static <T extends Activity> T open(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a row as a user would and returns what the tap started, if anything. */
    private static Intent tap(Activity activity, ListView list, int position) {
        // The row view passed is null, so only the position and the id reach the listener. The id
        // equals the position, matching AboutAdapter.getItemId.
        list.performItemClick(null, position, position);
        // A null result means the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bookmarksAreListedByNumberAndOpenTheReaderAtThatPage() {
        // commit() writes synchronously, so the value is in place before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.bookmarks), "[\"10\",\"2\",\"9\"]").commit();
        BookmarksActivity activity = open(BookmarksActivity.class);
        ListView list = activity.findViewById(R.id.listView);
        assertEquals(3, list.getCount());
        // The strings sort as numbers, not as text, giving 2, 9, 10 rather than 10, 2, 9.
        assertEquals(Arrays.asList("page 2", "page 9", "page 10"),
                Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1), list.getItemAtPosition(2)));
        assertEquals(View.GONE, activity.findViewById(R.id.empty_text_view).getVisibility());

        // Position 1 is page 9, so the reader must open at page 9.
        Intent read = tap(activity, list, 1);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // Robolectric records the intent without starting it, so the test builds the ReadActivity
        // from it directly.
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, read).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, reader.pdfView.getCurrentPage());
    }

    @Test
    public void noBookmarksShowsTheEmptyView() {
        // No bookmarks key is written, and Robolectric gives each test fresh preferences, so the
        // list is empty.
        BookmarksActivity activity = open(BookmarksActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void aboutListsSixRowsAndOpensTheirLinks() {
        AboutActivity activity = open(AboutActivity.class);
        ListView list = activity.findViewById(R.id.aboutListView);
        String[] titles = {"App Name", "App Version", "Publisher Email", "Publisher", "Rate App 5 star", "More Apps"};
        assertEquals(titles.length, list.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(list.getAdapter().getView(i, null, list), R.id.about_title));
        }
        assertEquals("1.4", text(list.getAdapter().getView(1, null, list), R.id.about_subtitle));

        // The name and version rows have no link, so tapping them starts nothing.
        assertNull(tap(activity, list, 0));
        assertNull(tap(activity, list, 1));
        Intent email = tap(activity, list, 2);
        assertEquals(Intent.ACTION_VIEW, email.getAction());
        assertEquals("mailto:contact@example.com?subject=" + app.getString(R.string.app_name), email.getDataString());
        assertEquals(app.getString(R.string.about_rate_link), tap(activity, list, 3).getDataString());
        assertEquals("market://details?id=" + app.getPackageName(), tap(activity, list, 4).getDataString());
        assertEquals(app.getString(R.string.about_more_apps_link), tap(activity, list, 5).getDataString());
        // Rate is tapped again after withoutAppStore blocks the market link, so this time it must
        // fall back to the web page.
        assertEquals(HomeTest.withoutAppStore(activity), tap(activity, list, 4).getDataString());
    }

    /** Robolectric does not carry out navigateUpTo, so this checks what Up rests on: the arrow and the parent. */
    @Test
    public void upLeadsHomeFromEachInnerScreen() {
        for (Class<? extends AppCompatActivity> cls : Arrays.asList(ReadActivity.class, BookmarksActivity.class, AboutActivity.class)) {
            AppCompatActivity activity = open(cls);
            // DISPLAY_HOME_AS_UP is a bit flag, so it is masked out of the display options.
            assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
            // The parent comes from the activity's parent declared in the manifest, which
            // navigateUpTo would use.
            assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
        }
    }
}
