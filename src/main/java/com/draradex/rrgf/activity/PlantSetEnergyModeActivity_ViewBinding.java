/*
 * Assigns the activity's lvMode list from the window's decor view or from a given root view, and
 * clears it again in unbind.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

/**
 * Binds the mode list; throws if R.id.lvMode is missing or is no ListView.
 */
public class PlantSetEnergyModeActivity_ViewBinding implements Unbinder {
  private PlantSetEnergyModeActivity target;

  public PlantSetEnergyModeActivity_ViewBinding(PlantSetEnergyModeActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PlantSetEnergyModeActivity_ViewBinding(PlantSetEnergyModeActivity target, View source) {
    this.target = target;

    target.lvMode = Utils.findRequiredViewAsType(source, R.id.lvMode, "field 'lvMode'", ListView.class);
  }

  @Override
  public void unbind() {
    PlantSetEnergyModeActivity target = this.target;
    // unbind may run only once: target is cleared below, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity holds no view reference after unbinding.
    target.lvMode = null;
  }
}
