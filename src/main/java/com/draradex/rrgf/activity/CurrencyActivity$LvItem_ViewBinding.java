/*
 * Binds the checkable text view of a CurrencyActivity row to its tv1 field, and clears it on
 * unbind.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class CurrencyActivity$LvItem_ViewBinding implements Unbinder {
  private CurrencyActivity.LvItem target;

  public CurrencyActivity$LvItem_ViewBinding(CurrencyActivity.LvItem target) {
    // LvItem is a View, so it searches its own children for tv_1.
    this(target, target);
  }

  public CurrencyActivity$LvItem_ViewBinding(CurrencyActivity.LvItem target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    CurrencyActivity.LvItem target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
  }
}
