/*
 * Connects MessageSetRunStationsActivity to its layout for ButterKnife. The constructor looks up
 * the three switch views by id and stores them in the activity's fields. unbind clears those
 * fields and the target, so the activity's views are no longer referenced from here.
 */
package com.draradex.rrgf.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.sevenheaven.iosswitch.ShSwitchView;

public class MessageSetRunStationsActivity_ViewBinding implements Unbinder {
  private MessageSetRunStationsActivity target;

  public MessageSetRunStationsActivity_ViewBinding(MessageSetRunStationsActivity target) {
    // With no view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MessageSetRunStationsActivity_ViewBinding(MessageSetRunStationsActivity target,
      View source) {
    this.target = target;

    target.swNoticeSms = Utils.findRequiredViewAsType(source, R.id.swNoticeSms, "field 'swNoticeSms'", ShSwitchView.class);
    target.swNotice = Utils.findRequiredViewAsType(source, R.id.swNotice, "field 'swNotice'", ShSwitchView.class);
    target.swNoticeEmail = Utils.findRequiredViewAsType(source, R.id.swNoticeEmail, "field 'swNoticeEmail'", ShSwitchView.class);
  }

  @Override
  public void unbind() {
    MessageSetRunStationsActivity target = this.target;
    // A second unbind fails because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swNoticeSms = null;
    target.swNotice = null;
    target.swNoticeEmail = null;
  }
}
