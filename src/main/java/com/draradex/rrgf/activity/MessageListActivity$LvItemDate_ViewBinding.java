/*
 * Binds the date label of a message-list header row, found inside the row view itself, to tvDate.
 * unbind nulls it and throws if it is called again.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class MessageListActivity$LvItemDate_ViewBinding implements Unbinder {
  private MessageListActivity.LvItemDate target;

  public MessageListActivity$LvItemDate_ViewBinding(MessageListActivity.LvItemDate target) {
    this(target, target);
  }

  public MessageListActivity$LvItemDate_ViewBinding(MessageListActivity.LvItemDate target,
      View source) {
    this.target = target;

    // LvItemDate.updateUi writes the header's formatted day into this field on every display.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListActivity.LvItemDate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
