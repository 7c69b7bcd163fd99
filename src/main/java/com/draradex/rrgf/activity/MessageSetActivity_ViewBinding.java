/*
 * Connects the two clickable rows of MessageSetActivity to its handler methods and removes those
 * listeners on unbind. Each row found is kept in a field so unbind can clear its listener; a
 * second unbind throws because target is already null.
 */
package com.draradex.rrgf.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class MessageSetActivity_ViewBinding implements Unbinder {
  private MessageSetActivity target;

  /**
   * Holds the lyWarning row so unbind can detach its listener; view2131296605 does the same for
   * lyNotify.
   */
  private View view2131296638;

  private View view2131296605;

  @UiThread
  public MessageSetActivity_ViewBinding(MessageSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSetActivity_ViewBinding(final MessageSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lyWarning, "method 'onStationsYunwei'");
    view2131296638 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread runs its next
    // queued task, so a fast double tap starts the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStationsYunwei();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyNotify, "method 'onStationsNotify'");
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStationsNotify();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
  }
}
