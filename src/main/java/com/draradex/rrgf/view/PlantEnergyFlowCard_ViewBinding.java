/*
 * Connects PlantEnergyFlowCard's @BindView fields to views, and unbind clears those fields again.
 * The constructor looks up each id under a source view and assigns the result to the card. The
 * single-argument constructor uses the card itself as the source, so the card's views must already
 * be inflated when binding runs.
 */
package com.draradex.rrgf.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.BatteryQuantityImageView;
import com.draradex.rrgf.widget.PlantEnergyFlowWidget;

public class PlantEnergyFlowCard_ViewBinding implements Unbinder {
  private PlantEnergyFlowCard target;

  public PlantEnergyFlowCard_ViewBinding(PlantEnergyFlowCard target) {
    // Uses the card as both the target and the view tree to search.
    this(target, target);
  }

  public PlantEnergyFlowCard_ViewBinding(PlantEnergyFlowCard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // and the quoted field name appears in the error. Every id here must therefore exist in the
    // card's layout.
    target.energyFlowWidget = Utils.findRequiredViewAsType(source, R.id.energyFlowWidget, "field 'energyFlowWidget'", PlantEnergyFlowWidget.class);
    target.lyFadian = Utils.findRequiredViewAsType(source, R.id.lyFadian, "field 'lyFadian'", LinearLayout.class);
    target.lyYongdian = Utils.findRequiredViewAsType(source, R.id.lyYongdian, "field 'lyYongdian'", LinearLayout.class);
    target.layoutMicroinverter = Utils.findRequiredViewAsType(source, R.id.layoutMicroinverter, "field 'layoutMicroinverter'", LinearLayout.class);
    target.tvMicroinverter = Utils.findRequiredViewAsType(source, R.id.tvMicroinverter, "field 'tvMicroinverter'", TextView.class);
    target.layoutGenerator = Utils.findRequiredViewAsType(source, R.id.layoutGenerator, "field 'layoutGenerator'", LinearLayout.class);
    target.tvGenerator = Utils.findRequiredViewAsType(source, R.id.tvGenerator, "field 'tvGenerator'", TextView.class);
    target.lyDianchi = Utils.findRequiredViewAsType(source, R.id.lyDianchi, "field 'lyDianchi'", LinearLayout.class);
    target.lyPanglu = Utils.findRequiredViewAsType(source, R.id.lyPanglu, "field 'lyPanglu'", LinearLayout.class);
    target.lyDianWang = Utils.findRequiredViewAsType(source, R.id.lyDianWang, "field 'lyDianWang'", LinearLayout.class);
    target.tvFadianPower = Utils.findRequiredViewAsType(source, R.id.tvFadianPower, "field 'tvFadianPower'", TextView.class);
    target.tvYongdianPower = Utils.findRequiredViewAsType(source, R.id.tvYongdianPower, "field 'tvYongdianPower'", TextView.class);
    target.tvDianchiPower = Utils.findRequiredViewAsType(source, R.id.tvDianchiPower, "field 'tvDianchiPower'", TextView.class);
    target.tvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tvBatteryPercent, "field 'tvBatteryPercent'", TextView.class);
    target.tvPanglu = Utils.findRequiredViewAsType(source, R.id.tvPanglu, "field 'tvPanglu'", TextView.class);
    target.tvDianwangPower = Utils.findRequiredViewAsType(source, R.id.tvDianwangPower, "field 'tvDianwangPower'", TextView.class);
    target.ivBatteryQuantity = Utils.findRequiredViewAsType(source, R.id.ivBatteryQuantity, "field 'ivBatteryQuantity'", BatteryQuantityImageView.class);
  }

  @Override
  public void unbind() {
    PlantEnergyFlowCard target = this.target;
    // Calling unbind a second time throws. target is cleared first, so the binding drops its own
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the card's hold on its views, so the card must not touch them
    // after unbind.
    target.energyFlowWidget = null;
    target.lyFadian = null;
    target.lyYongdian = null;
    target.layoutMicroinverter = null;
    target.tvMicroinverter = null;
    target.layoutGenerator = null;
    target.tvGenerator = null;
    target.lyDianchi = null;
    target.lyPanglu = null;
    target.lyDianWang = null;
    target.tvFadianPower = null;
    target.tvYongdianPower = null;
    target.tvDianchiPower = null;
    target.tvBatteryPercent = null;
    target.tvPanglu = null;
    target.tvDianwangPower = null;
    target.ivBatteryQuantity = null;
  }
}
