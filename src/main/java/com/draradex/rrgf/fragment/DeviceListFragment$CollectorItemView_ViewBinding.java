/*
 * Ties the nine view fields of a collector list row to the child views with matching ids, and
 * clears them again on unbind. The constructor looks up each id in source, casts the view to the
 * field's type and keeps the row as target. unbind nulls each of those nine fields and the target,
 * so it can run only once per binding.
 */
package com.draradex.rrgf.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class DeviceListFragment$CollectorItemView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks this binding as already cleared.
   */
  private DeviceListFragment.CollectorItemView target;

  /**
   * Passing the row as both target and source works because the row is itself a View, so the ids
   * are searched among its own children.
   */
  public DeviceListFragment$CollectorItemView_ViewBinding(DeviceListFragment.CollectorItemView target) {
    this(target, target);
  }

  public DeviceListFragment$CollectorItemView_ViewBinding(DeviceListFragment.CollectorItemView target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another class, so the row layout must hold all nine ids.
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.tvStatusException = Utils.findRequiredViewAsType(source, R.id.tvStatusException, "field 'tvStatusException'", TextView.class);
    target.tvOfflineNum = Utils.findRequiredViewAsType(source, R.id.tvOfflineNum, "field 'tvOfflineNum'", TextView.class);
    target.tvOnlineNum = Utils.findRequiredViewAsType(source, R.id.tvOnlineNum, "field 'tvOnlineNum'", TextView.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tvAllNum, "field 'tvAllNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivStatusException = Utils.findRequiredViewAsType(source, R.id.ivStatusException, "field 'ivStatusException'", ImageView.class);
    target.lyStatusException = Utils.findRequiredViewAsType(source, R.id.lyStatusException, "field 'lyStatusException'", LinearLayout.class);
    target.lyStatusOfNormal = Utils.findRequiredViewAsType(source, R.id.lyStatusOfNormal, "field 'lyStatusOfNormal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceListFragment.CollectorItemView target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referencing the row.
    this.target = null;

    target.tvModel = null;
    target.tvStatusException = null;
    target.tvOfflineNum = null;
    target.tvOnlineNum = null;
    target.tvAllNum = null;
    target.tvName = null;
    target.ivStatusException = null;
    target.lyStatusException = null;
    target.lyStatusOfNormal = null;
  }
}
