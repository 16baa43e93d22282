/*
 * Drives the app as a launcher would. It starts the launch activity and lets five seconds of
 * main-looper time pass so timed work runs. It then follows every activity the app asked to start
 * and prints the one left on top with its visible view tree.
 */
package com.belvavel.zeynahehayat.urdu.novel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Not a test: starts the app as its host would, on demand with mvn -q test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android installs the manifest's providers at process start; Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider.class);
        // The launch intent comes from the manifest's launcher entry, so this follows whichever
        // activity that entry names.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = start(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Android starts each activity that the app asks for; Robolectric only records them.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Activities started by the ones started here are queued as well, so the loop runs
            // until none remain, and top ends as the last one.
            top = start(next);
        }
        System.out.println("On top: " + top.getClass().getName());
        dump(top.getWindow().getDecorView(), "");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Only explicit intents work here, because the component name is needed to load the
        // activity class.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void dump(View v, String indent) {
        // A hidden or gone view is skipped along with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        // A view with no id (NO_ID, -1) prints no #name.
        String id = v.getId() > 0 ? " #" + v.getResources().getResourceEntryName(v.getId()) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
