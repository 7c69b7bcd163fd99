/*
 * Connects EditSelfInfoActivity to its layout. It assigns the six annotated view fields by id and
 * routes clicks on the four layout rows to the matching handler methods. The constructor must run
 * after the activity's content view is set, since it searches the decor view. unbind reverses
 * everything once; a second call throws.
 */
package com.draradex.rrgf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class EditSelfInfoActivity_ViewBinding implements Unbinder {
    private EditSelfInfoActivity target;
    private View lyPortraitView;
    private View lyNikeNameView;
    private View lyDescView;
    private View lyResidenceView;

    @UiThread
    public EditSelfInfoActivity_ViewBinding(EditSelfInfoActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditSelfInfoActivity_ViewBinding(final EditSelfInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field if an id is missing or has
        // the wrong type.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTvName'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTvDesc'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
        target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIvPortrait'", ImageView.class);
        target.mLyroot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mLyroot'", LinearLayout.class);
        target.tvResidence = Utils.findRequiredViewAsType(source, R.id.tvResidence, "field 'tvResidence'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lyPortrait, "method 'onEditPortrait'");
        lyPortraitView = view;
        // The debouncing listener drops rapid repeat clicks before they reach the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditPortrait();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyNikeName, "method 'onEditNikeName'");
        lyNikeNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditNikeName();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyDesc, "method 'onEditDesc'");
        lyDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditDesc();
            }
        });
        view = Utils.findRequiredView(source, R.id.lyResidence, "method 'onResidence'");
        lyResidenceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResidence();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditSelfInfoActivity target = this.target;
        // The target is nulled first, so a repeated unbind is detected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mTvDesc = null;
        target.tvId = null;
        target.mIvPortrait = null;
        target.mLyroot = null;
        target.tvResidence = null;

        // Listeners are removed so the views no longer hold references to the activity.
        lyPortraitView.setOnClickListener(null);
        lyPortraitView = null;
        lyNikeNameView.setOnClickListener(null);
        lyNikeNameView = null;
        lyDescView.setOnClickListener(null);
        lyDescView = null;
        lyResidenceView.setOnClickListener(null);
        lyResidenceView = null;
    }
}
