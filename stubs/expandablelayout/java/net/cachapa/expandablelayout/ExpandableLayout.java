// Stand-in for the ExpandableLayout library class net.cachapa.expandablelayout.ExpandableLayout
// (not served), written for this project from how the app calls it: isExpanded, expand, collapse.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content is shown only while it is expanded. It starts collapsed; collapsed,
 * it is GONE and takes no height, expanded it is VISIBLE and as tall as its content. The change
 * is immediate, without animation.
 */
public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        setVisibility(VISIBLE);
    }

    public void collapse() {
        expanded = false;
        setVisibility(GONE);
    }
}
