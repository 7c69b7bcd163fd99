/*
 * Binds the two SubEditText fields of a ChangePwdActivity to the views with ids et_1 and et_2, and
 * clears them again on unbind. A binding can be unbound only once, because the first call clears
 * target.
 */
package com.draradex.rrgf.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubEditText;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Searches the whole window, so the content view must already be set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'mEtPwd'", SubEditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'mEtNewPwd'", SubEditText.class);
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mEtNewPwd = null;
  }
}
