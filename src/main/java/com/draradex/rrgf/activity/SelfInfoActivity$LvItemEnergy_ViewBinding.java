/*
 * Fills the five text fields of the totals row view with matching child views found in the source
 * view, and unbind later nulls them; each lookup throws if the id is missing or the view is not a
 * TextView, and the message names the field.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class SelfInfoActivity$LvItemEnergy_ViewBinding implements Unbinder {
  private SelfInfoActivity.LvItemEnergy target;

  public SelfInfoActivity$LvItemEnergy_ViewBinding(SelfInfoActivity.LvItemEnergy target) {
    // Used when the row view searches within itself.
    this(target, target);
  }

  public SelfInfoActivity$LvItemEnergy_ViewBinding(SelfInfoActivity.LvItemEnergy target,
      View source) {
    this.target = target;

    target.tvTIncome = Utils.findRequiredViewAsType(source, R.id.tvTIncome, "field 'tvTIncome'", TextView.class);
    target.tvTotaLvlTitle = Utils.findRequiredViewAsType(source, R.id.tvTotaLvlTitle, "field 'tvTotaLvlTitle'", TextView.class);
    target.tvTEnergy = Utils.findRequiredViewAsType(source, R.id.tvTEnergy, "field 'tvTEnergy'", TextView.class);
    target.tvStationLvTitle = Utils.findRequiredViewAsType(source, R.id.tvStationLvTitle, "field 'tvStationLvTitle'", TextView.class);
    target.tvTotalEnergy = Utils.findRequiredViewAsType(source, R.id.tvTotalEnergy, "field 'tvTotalEnergy'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfInfoActivity.LvItemEnergy target = this.target;
    // A second unbind throws instead of silently succeeding, because the first call clears the
    // target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTIncome = null;
    target.tvTotaLvlTitle = null;
    target.tvTEnergy = null;
    target.tvStationLvTitle = null;
    target.tvTotalEnergy = null;
  }
}
