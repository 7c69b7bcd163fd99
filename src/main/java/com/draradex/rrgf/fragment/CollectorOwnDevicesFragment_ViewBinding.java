/*
 * Looks up the own-devices fragment's pull-to-refresh list view by id in the layout and nulls the
 * field on unbind.
 */
package com.draradex.rrgf.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.R;

public class CollectorOwnDevicesFragment_ViewBinding implements Unbinder {
  private CollectorOwnDevicesFragment target;

  public CollectorOwnDevicesFragment_ViewBinding(CollectorOwnDevicesFragment target, View source) {
    this.target = target;

    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    CollectorOwnDevicesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind call throw.
    this.target = null;

    target.mLv = null;
  }
}
