/*
 * Connects AboutActivity to its layout: it looks up the version TextView and wires two clickable
 * views to onPrivacy and onScope. It uses debounced click listeners, and unbind clears all of
 * these references.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131296650;

  private View view2131296651;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'mTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_4, "method 'onPrivacy'");
    view2131296650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_5, "method 'onScope'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScope();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;

    view2131296650.setOnClickListener(null);
    view2131296650 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
  }
}
