/*
 * Inflates activity_read and holds its toolbar, a view named initiallyHiddenView and the loading
 * indicator. All three are looked up once when the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belvavel.zeynahehayat.urdu.novel.R;

/** View binding for activity_read.xml, as the view binding generator writes it. */
public final class ActivityReadBinding {
    private final LinearLayout rootView;
    public final ToolbarBinding toolbarLayout;
    public final View initiallyHiddenView;
    public final ProgressBar loadingIndicator;

    private ActivityReadBinding(LinearLayout rootView) {
        this.rootView = rootView;
        toolbarLayout = ToolbarBinding.bind(rootView.findViewById(R.id.toolbar_layout));
        // The field type is plain View, so any widget under that id binds without a cast.
        initiallyHiddenView = rootView.findViewById(R.id.initially_hidden_view);
        loadingIndicator = rootView.findViewById(R.id.loading_indicator);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityReadBinding inflate(LayoutInflater inflater) {
        // The cast succeeds only if the layout's root is a LinearLayout.
        return new ActivityReadBinding((LinearLayout) inflater.inflate(R.layout.activity_read, null, false));
    }
}
