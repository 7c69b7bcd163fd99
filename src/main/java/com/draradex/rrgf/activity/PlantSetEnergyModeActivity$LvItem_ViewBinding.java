/*
 * Binds the CheckedTextView with id tv_1 into an energy-mode row, searching the row view itself
 * when only the row is given. unbind nulls the field and throws IllegalStateException if it runs
 * twice.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class PlantSetEnergyModeActivity$LvItem_ViewBinding implements Unbinder {
  private PlantSetEnergyModeActivity.LvItem target;

  public PlantSetEnergyModeActivity$LvItem_ViewBinding(PlantSetEnergyModeActivity.LvItem target) {
    this(target, target);
  }

  public PlantSetEnergyModeActivity$LvItem_ViewBinding(PlantSetEnergyModeActivity.LvItem target,
      View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    PlantSetEnergyModeActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
  }
}
