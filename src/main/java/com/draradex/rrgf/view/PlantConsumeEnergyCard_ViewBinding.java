/*
 * Generated ButterKnife binding for PlantConsumeEnergyCard: it fills the three consumption labels
 * and makes taps on the ivDoubtEric icon call the card's showDialog, and unbind undoes both. A
 * required id missing from the layout makes construction throw.
 */
package com.draradex.rrgf.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class PlantConsumeEnergyCard_ViewBinding implements Unbinder {
  private PlantConsumeEnergyCard target;

  /**
   * Held so unbind can remove the click listener from the icon.
   */
  private View ivDoubtEricView;

  public PlantConsumeEnergyCard_ViewBinding(PlantConsumeEnergyCard target) {
    this(target, target);
  }

  public PlantConsumeEnergyCard_ViewBinding(final PlantConsumeEnergyCard target, View source) {
    this.target = target;

    target.tvTodayEConsume = Utils.findRequiredViewAsType(source, R.id.tvTodayEConsume, "field 'tvTodayEConsume'", TextView.class);
    target.tvEMonthConsume = Utils.findRequiredViewAsType(source, R.id.tvEMonthConsume, "field 'tvEMonthConsume'", TextView.class);
    target.tvCurConsumePower = Utils.findRequiredViewAsType(source, R.id.tvCurConsumePower, "field 'tvCurConsumePower'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ivDoubtEric, "method 'showDialog'");
    ivDoubtEricView = view;
    // Debouncing keeps a rapid double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PlantConsumeEnergyCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayEConsume = null;
    target.tvEMonthConsume = null;
    target.tvCurConsumePower = null;

    // Without removing it, the icon's listener would still reach the card after its fields are
    // cleared.
    ivDoubtEricView.setOnClickListener(null);
    ivDoubtEricView = null;
  }
}
