/*
 * Finds the views of a SelfInfoActivity under a root view and stores the list, root layout and
 * edit button in its fields. It sends edit button clicks to onEditSelfInfo and btn_1 clicks to
 * onBack. unbind runs once: it clears the fields and removes both click listeners, and a repeat
 * call throws IllegalStateException.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.R;

public class SelfInfoActivity_ViewBinding implements Unbinder {
  private SelfInfoActivity target;

  private View btnEditView;

  private View btn1View;

  public SelfInfoActivity_ViewBinding(SelfInfoActivity target) {
    // The decor view is the lookup root here, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelfInfoActivity_ViewBinding(final SelfInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", PullToRefreshListView.class);
    target.mLyRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mLyRoot'", ViewGroup.class);
    // btnEdit is both a field and a click target, so it is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.btnEdit, "field 'btnEdit' and method 'onEditSelfInfo'");
    target.btnEdit = Utils.castView(view, R.id.btnEdit, "field 'btnEdit'", ImageButton.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditSelfInfo();
      }
    });
    // btn_1 has no field on the activity; its view is held only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onBack'");
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SelfInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first and serves as the already-unbound marker for later calls.
    this.target = null;

    target.mLv = null;
    target.mLyRoot = null;
    target.btnEdit = null;

    btnEditView.setOnClickListener(null);
    btnEditView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
  }
}
