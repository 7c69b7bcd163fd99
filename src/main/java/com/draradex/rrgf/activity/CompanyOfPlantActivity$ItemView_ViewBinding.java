/*
 * Binds the name label and image of one CompanyOfPlantActivity list row to its fields, and nulls
 * them on unbind.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class CompanyOfPlantActivity$ItemView_ViewBinding implements Unbinder {
  private CompanyOfPlantActivity.ItemView target;

  public CompanyOfPlantActivity$ItemView_ViewBinding(CompanyOfPlantActivity.ItemView target) {
    // ItemView is itself a View, so its own children are searched for tvName and iv.
    this(target, target);
  }

  public CompanyOfPlantActivity$ItemView_ViewBinding(CompanyOfPlantActivity.ItemView target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompanyOfPlantActivity.ItemView target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.iv = null;
  }
}
