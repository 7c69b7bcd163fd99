/*
 * Binds CommonSetActivity's three value labels and the three row layouts that hold them, routing
 * row taps to the temperature-unit, language and orientation handlers. Row views are kept so
 * unbind can remove their listeners. Unbind clears the activity's fields and may run only once.
 */
package com.draradex.rrgf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubTextView;

public class CommonSetActivity_ViewBinding implements Unbinder {
  private CommonSetActivity target;

  private View ly1View;

  private View ly2View;

  private View ly3View;

  /**
   * Binds against the decor view, so the content view must be set first.
   */
  @UiThread
  public CommonSetActivity_ViewBinding(CommonSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonSetActivity_ViewBinding(final CommonSetActivity target, View source) {
    this.target = target;

    View view;
    target.tvTempUnit = Utils.findRequiredViewAsType(source, R.id.tvTempUnit, "field 'tvTempUnit'", SubTextView.class);
    // The row layout is both a field and the click target, and its lookup throws if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.ly_1, "field 'ly1' and method 'onTempUnit'");
    target.ly1 = Utils.castView(view, R.id.ly_1, "field 'ly1'", LinearLayout.class);
    ly1View = view;
    // The debounced listener ignores a repeat tap that arrives right after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTempUnit();
      }
    });
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ly_2, "field 'ly2' and method 'onLanguage'");
    target.ly2 = Utils.castView(view, R.id.ly_2, "field 'ly2'", LinearLayout.class);
    ly2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguage();
      }
    });
    // Same pattern as the other rows: the label is a plain field and the row carries the
    // orientation click.
    target.tvOrientation = Utils.findRequiredViewAsType(source, R.id.tvOrientation, "field 'tvOrientation'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.ly_3, "field 'ly3' and method 'onOrientation'");
    target.ly3 = Utils.castView(view, R.id.ly_3, "field 'ly3'", LinearLayout.class);
    ly3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrientation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSetActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTempUnit = null;
    target.ly1 = null;
    target.tvLanguage = null;
    target.ly2 = null;
    target.tvOrientation = null;
    target.ly3 = null;

    // Listeners are cleared after the fields, so none of the rows keeps a reference to the
    // activity.
    ly1View.setOnClickListener(null);
    ly1View = null;
    ly2View.setOnClickListener(null);
    ly2View = null;
    ly3View.setOnClickListener(null);
    ly3View = null;
  }
}
