/*
 * Connects OrientationSetActivity to its layout for ButterKnife. The list with id lv goes into mLv
 * and the toolbar into subtoolbar, and unbind clears both fields and the target.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubToolbar;

public class OrientationSetActivity_ViewBinding implements Unbinder {
  private OrientationSetActivity target;

  public OrientationSetActivity_ViewBinding(OrientationSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrientationSetActivity_ViewBinding(OrientationSetActivity target, View source) {
    this.target = target;

    // The layout id lv differs from the field name mLv, and the quoted name appears only in the
    // error raised when the view is missing.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.subtoolbar = Utils.findRequiredViewAsType(source, R.id.subtoolbar, "field 'subtoolbar'", SubToolbar.class);
  }

  @Override
  public void unbind() {
    OrientationSetActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.subtoolbar = null;
  }
}
