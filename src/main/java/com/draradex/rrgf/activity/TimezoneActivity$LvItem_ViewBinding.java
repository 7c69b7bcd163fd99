/*
 * Binds the tv_1 CheckedTextView inside a TimezoneActivity list row to the row's mTvChecked field.
 * unbind clears that field and throws if called again.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class TimezoneActivity$LvItem_ViewBinding implements Unbinder {
  private TimezoneActivity.LvItem target;

  public TimezoneActivity$LvItem_ViewBinding(TimezoneActivity.LvItem target) {
    // LvItem is itself a view, so the row serves as its own lookup root.
    this(target, target);
  }

  public TimezoneActivity$LvItem_ViewBinding(TimezoneActivity.LvItem target, View source) {
    this.target = target;

    target.mTvChecked = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTvChecked'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    TimezoneActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvChecked = null;
  }
}
