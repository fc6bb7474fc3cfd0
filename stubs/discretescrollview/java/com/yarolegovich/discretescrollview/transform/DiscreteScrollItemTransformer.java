// Stand-in for the discretescrollview library interface
// com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer (not served), the
// type that DiscreteScrollView.setItemTransformer takes.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/** Changes an item view by where it stands: 0 centered, -1 one item or more before, 1 after. */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
