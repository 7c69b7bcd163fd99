/*
 * Generated ButterKnife binding that assigns the two energy labels of PlantConsumeEnergyCardNoIn
 * by id and clears them again on unbind.
 */
package com.draradex.rrgf.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class PlantConsumeEnergyCardNoIn_ViewBinding implements Unbinder {
  private PlantConsumeEnergyCardNoIn target;

  public PlantConsumeEnergyCardNoIn_ViewBinding(PlantConsumeEnergyCardNoIn target) {
    // The card is a View, so it is both the target and the tree searched.
    this(target, target);
  }

  public PlantConsumeEnergyCardNoIn_ViewBinding(PlantConsumeEnergyCardNoIn target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a TextView.
    target.tvTodayEConsume = Utils.findRequiredViewAsType(source, R.id.tvTodayEConsume, "field 'tvTodayEConsume'", TextView.class);
    target.tvEMonthConsume = Utils.findRequiredViewAsType(source, R.id.tvEMonthConsume, "field 'tvEMonthConsume'", TextView.class);
  }

  @Override
  public void unbind() {
    PlantConsumeEnergyCardNoIn target = this.target;
    // Clearing this.target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayEConsume = null;
    target.tvEMonthConsume = null;
  }
}
