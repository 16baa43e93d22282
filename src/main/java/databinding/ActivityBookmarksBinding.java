/*
 * Inflates activity_bookmarks detached from any parent and keeps a ToolbarBinding for its included
 * toolbar. getRoot returns the root still unattached.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.belvavel.zeynahehayat.urdu.novel.R;

/** View binding for activity_bookmarks.xml, as the view binding generator writes it. */
public final class ActivityBookmarksBinding {
    private final LinearLayout rootView;
    public final ToolbarBinding toolbarLayout;

    private ActivityBookmarksBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // ToolbarBinding.bind throws if the view under toolbar_layout is not a Toolbar. If no view
        // has that id, the toolbar field is null.
        toolbarLayout = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar_layout));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityBookmarksBinding inflate(LayoutInflater inflater) {
        return new ActivityBookmarksBinding((LinearLayout) inflater.inflate(R.layout.activity_bookmarks, null, false));
    }
}
