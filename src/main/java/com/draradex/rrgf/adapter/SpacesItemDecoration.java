/*
 * Adds the same gap of space pixels on each enabled side of every item. Disabled sides get zero.
 */
package com.draradex.rrgf.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap of space pixels on the chosen sides of every item of a RecyclerView.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean left;
    private final boolean top;
    private final boolean right;
    private final boolean bottom;

    public SpacesItemDecoration(int space, boolean left, boolean top, boolean right, boolean bottom) {
        this.space = space;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For example, space 8 with only left and bottom enabled gives offsets of 8, 0, 0 and 8.
        outRect.set(left ? space : 0, top ? space : 0, right ? space : 0, bottom ? space : 0);
    }
}
