/*
 * Assigns MessageSetNotifyActivity's two switch fields from views under a source view and nulls
 * them on unbind; the one-argument constructor searches the window's decor view. A second unbind
 * throws because target is already cleared.
 */
package com.draradex.rrgf.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.sevenheaven.iosswitch.ShSwitchView;

public class MessageSetNotifyActivity_ViewBinding implements Unbinder {
  private MessageSetNotifyActivity target;

  @UiThread
  public MessageSetNotifyActivity_ViewBinding(MessageSetNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSetNotifyActivity_ViewBinding(MessageSetNotifyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a ShSwitchView, so the layout must contain
    // both switches.
    target.swOffline = Utils.findRequiredViewAsType(source, R.id.swOffline, "field 'swOffline'", ShSwitchView.class);
    target.swConfig = Utils.findRequiredViewAsType(source, R.id.swConfig, "field 'swConfig'", ShSwitchView.class);
  }

  @Override
  public void unbind() {
    MessageSetNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swOffline = null;
    target.swConfig = null;
  }
}
