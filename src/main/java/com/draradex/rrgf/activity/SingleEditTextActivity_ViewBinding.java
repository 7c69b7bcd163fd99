/*
 * Looks up SingleEditTextActivity's edit field and toolbar by id and assigns them to mEt_1 and
 * mSubToolbar, which afterView and onRightClick use. unbind clears both fields; it works once, and
 * a second call throws IllegalStateException because target is already null.
 */
package com.draradex.rrgf.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubToolbar;

public class SingleEditTextActivity_ViewBinding implements Unbinder {
  private SingleEditTextActivity target;

  public SingleEditTextActivity_ViewBinding(SingleEditTextActivity target) {
    // The window's decor view is used as the lookup root, so both ids are searched across the
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public SingleEditTextActivity_ViewBinding(SingleEditTextActivity target, View source) {
    this.target = target;

    target.mEt_1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'mEt_1'", SubEditText.class);
    target.mSubToolbar = Utils.findRequiredViewAsType(source, R.id.subtoolbar, "field 'mSubToolbar'", SubToolbar.class);
  }

  @Override
  public void unbind() {
    SingleEditTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_1 = null;
    target.mSubToolbar = null;
  }
}
