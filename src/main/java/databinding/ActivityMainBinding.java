/*
 * Inflates activity_main and looks up the home screen's toolbar, menu grid, banner container and
 * placeholder text once. It exposes them as final fields for the activity to use.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvavel.zeynahehayat.urdu.novel.R;

/** View binding for activity_main.xml, as the view binding generator writes it. */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final ToolbarBinding toolbarLayout;
    public final RecyclerView menuRecyclerView;
    public final FrameLayout nativeBannerContainer;
    public final TextView nativeAdPlaceholder;

    private ActivityMainBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup runs once at construction. An id absent from activity_main leaves its field
        // null instead of failing here, while a view of the wrong type fails the implicit cast on
        // assignment.
        toolbarLayout = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar_layout));
        menuRecyclerView = rootView.findViewById(R.id.menu_recycler_view);
        nativeBannerContainer = rootView.findViewById(R.id.native_banner_container);
        nativeAdPlaceholder = rootView.findViewById(R.id.native_ad_placeholder);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding((LinearLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
