/*
 * Inflates activity_splash and binds its one named view. Unlike the other activity bindings, this
 * one binds no toolbar.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.belvavel.zeynahehayat.urdu.novel.R;

/** View binding for activity_splash.xml, as the view binding generator writes it. */
public final class ActivitySplashBinding {
    private final LinearLayout rootView;
    public final View initiallyHiddenView;

    private ActivitySplashBinding(LinearLayout rootView) {
        this.rootView = rootView;
        initiallyHiddenView = rootView.findViewById(R.id.initially_hidden_view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent leaves the root detached until the caller attaches it.
        return new ActivitySplashBinding((LinearLayout) inflater.inflate(R.layout.activity_splash, null, false));
    }
}
