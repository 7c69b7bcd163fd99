/*
 * Binds MessageListActivity's list and toolbar fields to views found under a source view, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * source; a second unbind throws because target is already null.
 */
package com.draradex.rrgf.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubToolbar;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type, naming the
    // field in the message.
    target.mLv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'mLv'", PullToRefreshListView.class);
    target.subtoolbar = Utils.findRequiredViewAsType(source, R.id.subtoolbar, "field 'subtoolbar'", SubToolbar.class);
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLv = null;
    target.subtoolbar = null;
  }
}
