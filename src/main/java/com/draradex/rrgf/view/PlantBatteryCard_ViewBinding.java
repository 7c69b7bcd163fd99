/*
 * Generated ButterKnife binding for PlantBatteryCard: the constructor finds six views by id,
 * stores them in the card's fields and wires the ivDoubtBar image to the card's showDialog method,
 * and unbind reverses this. Lookup throws if any required id is missing from the inflated layout,
 * so the layout and the fields must stay in step.
 */
package com.draradex.rrgf.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.BatteryQuantityImageView;

public class PlantBatteryCard_ViewBinding implements Unbinder {
  private PlantBatteryCard target;

  /**
   * Kept only so unbind can detach the click listener it set.
   */
  private View ivDoubtBarView;

  public PlantBatteryCard_ViewBinding(PlantBatteryCard target) {
    this(target, target);
  }

  /**
   * target is final so the anonymous click listener can call it.
   */
  public PlantBatteryCard_ViewBinding(final PlantBatteryCard target, View source) {
    this.target = target;

    target.tvBatteryQuantity = Utils.findRequiredViewAsType(source, R.id.tvBatteryQuantity, "field 'tvBatteryQuantity'", TextView.class);
    target.tvBatterState = Utils.findRequiredViewAsType(source, R.id.tvBatterState, "field 'tvBatterState'", TextView.class);
    target.tvTodayOut = Utils.findRequiredViewAsType(source, R.id.tvTodayOut, "field 'tvTodayOut'", TextView.class);
    target.tvTodayIn = Utils.findRequiredViewAsType(source, R.id.tvTodayIn, "field 'tvTodayIn'", TextView.class);
    target.tvCurBatteryPower = Utils.findRequiredViewAsType(source, R.id.tvCurBatteryPower, "field 'tvCurBatteryPower'", TextView.class);
    target.ivBatteryQuantity = Utils.findRequiredViewAsType(source, R.id.ivBatteryQuantity, "field 'ivBatteryQuantity'", BatteryQuantityImageView.class);
    View view = Utils.findRequiredView(source, R.id.ivDoubtBar, "method 'showDialog'");
    ivDoubtBarView = view;
    // The debouncing listener ignores further clicks that arrive before the main thread runs
    // again, so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PlantBatteryCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBatteryQuantity = null;
    target.tvBatterState = null;
    target.tvTodayOut = null;
    target.tvTodayIn = null;
    target.tvCurBatteryPower = null;
    target.ivBatteryQuantity = null;

    // Removing the listener drops the icon's reference to the card.
    ivDoubtBarView.setOnClickListener(null);
    ivDoubtBarView = null;
  }
}
