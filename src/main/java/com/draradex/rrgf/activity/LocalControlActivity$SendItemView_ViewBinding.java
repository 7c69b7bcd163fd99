/*
 * Binds a sent-message row view's tvSend and tvTime labels, found within the row itself, and nulls
 * both on unbind, which may run only once.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class LocalControlActivity$SendItemView_ViewBinding implements Unbinder {
  private LocalControlActivity.SendItemView target;

  public LocalControlActivity$SendItemView_ViewBinding(LocalControlActivity.SendItemView target) {
    // Passing the row view as source limits the lookup to that row's own subtree, which matters in
    // a list where many rows share these ids.
    this(target, target);
  }

  public LocalControlActivity$SendItemView_ViewBinding(LocalControlActivity.SendItemView target,
      View source) {
    this.target = target;

    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalControlActivity.SendItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSend = null;
    target.tvTime = null;
  }
}
