/*
 * Generated ButterKnife binding that looks up the two energy labels of PlantBatteryCardNoIn in its
 * view tree and later releases them.
 */
package com.draradex.rrgf.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class PlantBatteryCardNoIn_ViewBinding implements Unbinder {
  private PlantBatteryCardNoIn target;

  public PlantBatteryCardNoIn_ViewBinding(PlantBatteryCardNoIn target) {
    // The card is itself a View, so it serves both as the object to fill and as the tree searched.
    this(target, target);
  }

  public PlantBatteryCardNoIn_ViewBinding(PlantBatteryCardNoIn target, View source) {
    this.target = target;

    target.tvTodayOut = Utils.findRequiredViewAsType(source, R.id.tvTodayOut, "field 'tvTodayOut'", TextView.class);
    target.tvTodayIn = Utils.findRequiredViewAsType(source, R.id.tvTodayIn, "field 'tvTodayIn'", TextView.class);
  }

  @Override
  public void unbind() {
    PlantBatteryCardNoIn target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayOut = null;
    target.tvTodayIn = null;
  }
}
