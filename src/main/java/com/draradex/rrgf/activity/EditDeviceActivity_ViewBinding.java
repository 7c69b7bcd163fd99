/*
 * Connects EditDeviceActivity's three text views and three clickable rows to views in the layout,
 * and later releases them. The constructor finds each required view in source and stores the text
 * views in the activity's fields. It keeps each row in a field of its own so that unbind can
 * remove that row's listener. unbind may run only once: it clears the activity reference first,
 * then the text view fields and all three click listeners.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class EditDeviceActivity_ViewBinding implements Unbinder {
  private EditDeviceActivity target;

  private View view2131296646;

  private View view2131296648;

  private View view2131296649;

  public EditDeviceActivity_ViewBinding(EditDeviceActivity target) {
    // Searches from the window's decor view, so this must run after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  public EditDeviceActivity_ViewBinding(final EditDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTvName'", TextView.class);
    target.mTvBrand = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTvBrand'", TextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'mTvModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_1, "method 'onDeviceName'");
    view2131296646 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap opens the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_2, "method 'onDeviceBrand'");
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceBrand();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_3, "method 'onDeviceModel'");
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceModel();
      }
    });
  }

  @Override
  public void unbind() {
    EditDeviceActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvBrand = null;
    target.mTvModel = null;

    // Removing the listeners drops the anonymous classes' captured reference to target, so they no
    // longer keep the activity alive.
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
  }
}
