/*
 * Binds the single text view of a search-list row. The row itself serves as the source, so the id
 * is looked up inside the row's own layout. unbind nulls the field and throws if called a second
 * time.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class FindAreaSearchActivity$SearchResultLvItem_ViewBinding implements Unbinder {
    private FindAreaSearchActivity.SearchResultLvItem target;

    public FindAreaSearchActivity$SearchResultLvItem_ViewBinding(FindAreaSearchActivity.SearchResultLvItem target) {
        // The row view is its own root, so it is both target and source.
        this(target, target);
    }

    public FindAreaSearchActivity$SearchResultLvItem_ViewBinding(FindAreaSearchActivity.SearchResultLvItem target,
                                                                 View source) {
        this.target = target;

        target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    }

    @Override
    public void unbind() {
        FindAreaSearchActivity.SearchResultLvItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTv1 = null;
    }
}
