/*
 * Binds the ShSwitchView with id sw from the window decor view into the privacy screen's mSw
 * field; unbind nulls it and throws IllegalStateException if called again.
 */
package com.draradex.rrgf.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.sevenheaven.iosswitch.ShSwitchView;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.mSw = Utils.findRequiredViewAsType(source, R.id.sw, "field 'mSw'", ShSwitchView.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSw = null;
  }
}
