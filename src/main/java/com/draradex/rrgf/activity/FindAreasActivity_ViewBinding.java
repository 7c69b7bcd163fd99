/*
 * Binds FindAreasActivity's pull-to-refresh pinned-header list into mLv. It wires two views, the
 * search row and the back image button, to onSearch and onBack through debouncing click listeners.
 * The views kept only for their listeners are stored in fields, so unbind can detach them after
 * clearing mLv. A second unbind throws.
 */
package com.draradex.rrgf.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshPinnedHeaderListView;
import com.draradex.rrgf.R;

public class FindAreasActivity_ViewBinding implements Unbinder {
  private FindAreasActivity target;

  private View ly1View;
  private View ivbtn1View;

  public FindAreasActivity_ViewBinding(FindAreasActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindAreasActivity_ViewBinding(final FindAreasActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent or the view found there is not
    // a PullToRefreshPinnedHeaderListView.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", PullToRefreshPinnedHeaderListView.class);
    view = Utils.findRequiredView(source, R.id.ly_1, "method 'onSearch'");
    ly1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_1, "method 'onBack'");
    ivbtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    FindAreasActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;

    ly1View.setOnClickListener(null);
    ly1View = null;
    ivbtn1View.setOnClickListener(null);
    ivbtn1View = null;
  }
}
