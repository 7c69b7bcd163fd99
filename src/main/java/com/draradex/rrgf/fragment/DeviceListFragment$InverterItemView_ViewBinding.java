/*
 * Fills the nine view fields of an inverter list row from the child views with matching ids, and
 * releases them on unbind. The constructor keeps the row as target and looks up each id in source,
 * casting to the field's type. unbind drops the target, then nulls the same nine fields, and
 * throws if it is called again.
 */
package com.draradex.rrgf.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class DeviceListFragment$InverterItemView_ViewBinding implements Unbinder {
  /**
   * Holds the bound row; becoming null is how unbind detects that it already ran.
   */
  private DeviceListFragment.InverterItemView target;

  /**
   * The row doubles as the search root, which type-checks because InverterItemView is a View.
   */
  public DeviceListFragment$InverterItemView_ViewBinding(DeviceListFragment.InverterItemView target) {
    this(target, target);
  }

  public DeviceListFragment$InverterItemView_ViewBinding(DeviceListFragment.InverterItemView target,
      View source) {
    this.target = target;

    // Any id that is absent from source, or any view of an unexpected class, stops binding with an
    // exception that names the field.
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.tvCurPower = Utils.findRequiredViewAsType(source, R.id.tvCurPower, "field 'tvCurPower'", TextView.class);
    target.tvStatusException = Utils.findRequiredViewAsType(source, R.id.tvStatusException, "field 'tvStatusException'", TextView.class);
    target.tvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.tvBatteryStatus, "field 'tvBatteryStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.lyStatusException = Utils.findRequiredViewAsType(source, R.id.lyStatusException, "field 'lyStatusException'", LinearLayout.class);
    target.lyBatteryStatus = Utils.findRequiredViewAsType(source, R.id.lyBatteryStatus, "field 'lyBatteryStatus'", LinearLayout.class);
    target.lyStatusOfNormal = Utils.findRequiredViewAsType(source, R.id.lyStatusOfNormal, "field 'lyStatusOfNormal'", LinearLayout.class);
    target.ivStatusException = Utils.findRequiredViewAsType(source, R.id.ivStatusException, "field 'ivStatusException'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeviceListFragment.InverterItemView target = this.target;
    // Guards against unbinding twice, which would otherwise look like a silent success.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared so the binding no longer keeps the row alive.
    this.target = null;

    target.tvModel = null;
    target.tvCurPower = null;
    target.tvStatusException = null;
    target.tvBatteryStatus = null;
    target.tvName = null;
    target.lyStatusException = null;
    target.lyBatteryStatus = null;
    target.lyStatusOfNormal = null;
    target.ivStatusException = null;
  }
}
