/*
 * Binds a received-message row view's result and time labels into its tvRet and tvTime fields, and
 * clears both again on unbind.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class LocalControlActivity$RecvItemView_ViewBinding implements Unbinder {
  private LocalControlActivity.RecvItemView target;

  public LocalControlActivity$RecvItemView_ViewBinding(LocalControlActivity.RecvItemView target) {
    // The row view is its own source, so the ids are looked up only among that row's children and
    // not across the whole list.
    this(target, target);
  }

  public LocalControlActivity$RecvItemView_ViewBinding(LocalControlActivity.RecvItemView target,
      View source) {
    this.target = target;

    target.tvRet = Utils.findRequiredViewAsType(source, R.id.tvRet, "field 'tvRet'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalControlActivity.RecvItemView target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRet = null;
    target.tvTime = null;
  }
}
