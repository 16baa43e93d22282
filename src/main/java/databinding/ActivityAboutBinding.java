/*
 * Inflates activity_about with no parent and binds the toolbar included in it. getRoot returns
 * that root for the caller to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.belvavel.zeynahehayat.urdu.novel.R;

/** View binding for activity_about.xml, as the view binding generator writes it. */
public final class ActivityAboutBinding {
    private final LinearLayout rootView;
    public final ToolbarBinding toolbarLayout;

    private ActivityAboutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        toolbarLayout = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar_layout));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        // The cast needs the root of activity_about to be a LinearLayout, or inflate throws
        // ClassCastException.
        return new ActivityAboutBinding((LinearLayout) inflater.inflate(R.layout.activity_about, null, false));
    }
}
