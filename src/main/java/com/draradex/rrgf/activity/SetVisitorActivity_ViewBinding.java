/*
 * Binds SetVisitorActivity to a root view. It assigns the mTvDiskCache and lyDebug fields and
 * attaches debouncing click listeners: lyDebug calls onDebug, ly_6 calls onCommonSet, ly_9 calls
 * onAbout and ly_5 calls clearDiskCache. unbind may run once: it nulls the activity's fields and
 * removes all four listeners, and a repeat call throws IllegalStateException.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class SetVisitorActivity_ViewBinding implements Unbinder {
  private SetVisitorActivity target;

  private View lyDebugView;

  private View ly6View;

  private View ly9View;

  private View ly5View;

  public SetVisitorActivity_ViewBinding(SetVisitorActivity target) {
    // The decor view is the lookup root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetVisitorActivity_ViewBinding(final SetVisitorActivity target, View source) {
    this.target = target;

    View view;
    target.mTvDiskCache = Utils.findRequiredViewAsType(source, R.id.tv_clearcache, "field 'mTvDiskCache'", TextView.class);
    // lyDebug is both a field and a click target, so it is found once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.lyDebug, "field 'lyDebug' and method 'onDebug'");
    target.lyDebug = Utils.castView(view, R.id.lyDebug, "field 'lyDebug'", LinearLayout.class);
    lyDebugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDebug();
      }
    });
    // ly_6, ly_9 and ly_5 are only click targets, so their views are kept solely so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.ly_6, "method 'onCommonSet'");
    ly6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommonSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_9, "method 'onAbout'");
    ly9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAbout();
      }
    });
    // ly_5 opens the confirmation dialog through clearDiskCache; nothing is deleted until the user
    // confirms.
    view = Utils.findRequiredView(source, R.id.ly_5, "method 'clearDiskCache'");
    ly5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearDiskCache();
      }
    });
  }

  @Override
  public void unbind() {
    SetVisitorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so any later unbind hits the guard and throws.
    this.target = null;

    target.mTvDiskCache = null;
    target.lyDebug = null;

    lyDebugView.setOnClickListener(null);
    lyDebugView = null;
    ly6View.setOnClickListener(null);
    ly6View = null;
    ly9View.setOnClickListener(null);
    ly9View = null;
    ly5View.setOnClickListener(null);
    ly5View = null;
  }
}
