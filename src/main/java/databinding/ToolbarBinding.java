/*
 * Holds the Toolbar that an include of toolbar.xml brings into an activity layout.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

/**
 * View binding for toolbar.xml, as the view binding generator writes it. The toolbar is the
 * layout's root, so the include's id takes its place.
 */
public final class ToolbarBinding {
    public final Toolbar toolbar;

    private ToolbarBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public static ToolbarBinding bind(View rootView) {
        // bind does no lookup, so the view passed in must itself be the Toolbar or the cast
        // throws. A null view gives a binding whose toolbar is null.
        return new ToolbarBinding((Toolbar) rootView);
    }
}
