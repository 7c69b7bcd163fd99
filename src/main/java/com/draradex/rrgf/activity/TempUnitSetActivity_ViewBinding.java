/*
 * Finds the lv list and subtoolbar views in the activity window and assigns them to
 * TempUnitSetActivity's mLv and subtoolbar fields. unbind nulls both fields and throws if it is
 * called a second time.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubToolbar;

public class TempUnitSetActivity_ViewBinding implements Unbinder {
  private TempUnitSetActivity target;

  public TempUnitSetActivity_ViewBinding(TempUnitSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TempUnitSetActivity_ViewBinding(TempUnitSetActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes this lookup throw, so the layout must contain
    // both ids.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", ListView.class);
    target.subtoolbar = Utils.findRequiredViewAsType(source, R.id.subtoolbar, "field 'subtoolbar'", SubToolbar.class);
  }

  @Override
  public void unbind() {
    TempUnitSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.subtoolbar = null;
  }
}
