/*
 * Binds the pull-to-refresh list of a DataLoggersToConfigActivity to its lv field, and nulls it on
 * unbind.
 */
package com.draradex.rrgf.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.R;

public class DataLoggersToConfigActivity_ViewBinding implements Unbinder {
  private DataLoggersToConfigActivity target;

  public DataLoggersToConfigActivity_ViewBinding(DataLoggersToConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DataLoggersToConfigActivity_ViewBinding(DataLoggersToConfigActivity target, View source) {
    this.target = target;

    // Throws if source has no view with id lv, or if that view is not a PullToRefreshListView.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    DataLoggersToConfigActivity target = this.target;
    // Only one unbind is allowed per binding; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
