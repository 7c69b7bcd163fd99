/*
 * Connects the name field to et_1, the phone field to et_2 and the toolbar to subToolbar under a
 * root view. The one-argument constructor uses the decor view, so it must run after
 * setContentView. unbind clears all three fields, and a second call throws. No click listeners are
 * set.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubToolbar;

public class StationIntroActivity_ViewBinding implements Unbinder {
  private StationIntroActivity target;

  public StationIntroActivity_ViewBinding(StationIntroActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StationIntroActivity_ViewBinding(StationIntroActivity target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'mEtPhone'", EditText.class);
    target.subToolbar = Utils.findRequiredViewAsType(source, R.id.subToolbar, "field 'subToolbar'", SubToolbar.class);
  }

  @Override
  public void unbind() {
    StationIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtPhone = null;
    target.subToolbar = null;
  }
}
