/*
 * Attaches the header view's fields and click handlers to views found in its layout, and detaches
 * them again on unbind. Each required lookup fails at bind time if the id is absent. The two
 * clickable views are kept in fields so that unbind can clear their listeners. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat taps before calling the header's handler.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class FindAreasActivity$LvHeaderView_ViewBinding implements Unbinder {
  private FindAreasActivity.LvHeaderView target;

  private View lyGloableView;

  private View rootView;

  /**
   * The header is itself a View, so it serves as both the target and the root that lookups search.
   */
  public FindAreasActivity$LvHeaderView_ViewBinding(FindAreasActivity.LvHeaderView target) {
    this(target, target);
  }

  public FindAreasActivity$LvHeaderView_ViewBinding(final FindAreasActivity.LvHeaderView target,
      View source) {
    this.target = target;

    View view;
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTvCity'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTvLocation'", TextView.class);
    // One view backs both the field and the click handler, so it is cast separately rather than
    // found twice.
    view = Utils.findRequiredView(source, R.id.lyGloable, "field 'lyGloable' and method 'onGlobalClicked'");
    target.lyGloable = Utils.castView(view, R.id.lyGloable, "field 'lyGloable'", ViewGroup.class);
    lyGloableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGlobalClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.root, "method 'onclicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclicked();
      }
    });
  }

  @Override
  public void unbind() {
    FindAreasActivity.LvHeaderView target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCity = null;
    target.mTvLocation = null;
    target.lyGloable = null;

    lyGloableView.setOnClickListener(null);
    lyGloableView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
