/*
 * Binds the collector editing screen's name label and sends clicks on the ly_1 row to
 * onDeviceName. The row has no activity field of its own, so its view is held only by this
 * binding, for unbind to detach the listener.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class EditCollectorActivity_ViewBinding implements Unbinder {
  private EditCollectorActivity target;

  private View ly1View;

  public EditCollectorActivity_ViewBinding(EditCollectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditCollectorActivity_ViewBinding(final EditCollectorActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The description names only the method, because ly_1 is looked up solely for its click
    // handler.
    View view = Utils.findRequiredView(source, R.id.ly_1, "method 'onDeviceName'");
    ly1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceName();
      }
    });
  }

  @Override
  public void unbind() {
    EditCollectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;

    // Removing the listener means a later click on the row no longer reaches the activity after
    // unbind.
    ly1View.setOnClickListener(null);
    ly1View = null;
  }
}
