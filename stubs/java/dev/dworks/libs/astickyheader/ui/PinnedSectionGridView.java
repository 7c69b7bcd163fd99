/*
 * Stand-in for astickyheader's dev.dworks.libs.astickyheader.ui.PinnedSectionGridView (not served
 * by Maven Central): the grid that shows a SimpleSectionedGridAdapter, whose section headers start
 * rows of their own.
 */
package dev.dworks.libs.astickyheader.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PinnedSectionGridView extends GridView {

    public PinnedSectionGridView(Context context) {
        super(context);
    }

    public PinnedSectionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
