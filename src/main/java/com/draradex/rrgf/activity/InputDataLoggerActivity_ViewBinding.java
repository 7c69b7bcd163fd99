/*
 * Connects InputDataLoggerActivity's toolbar and serial field to the layout and routes clicks on
 * btn to confirm and on tvTip_ to onHelp. unbind clears the fields and both listeners. A binding
 * object may be unbound only once.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.SubToolbar;

public class InputDataLoggerActivity_ViewBinding implements Unbinder {
  private InputDataLoggerActivity target;

  private View btnView;
  private View tvTipView;

  public InputDataLoggerActivity_ViewBinding(InputDataLoggerActivity target) {
    // Resolves the ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public InputDataLoggerActivity_ViewBinding(final InputDataLoggerActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SubToolbar.class);
    target.etSn = Utils.findRequiredViewAsType(source, R.id.etSn, "field 'etSn'", EditText.class);
    // Only the click handler is wired for this button; no field is set for it.
    view = Utils.findRequiredView(source, R.id.btn, "method 'confirm'");
    btnView = view;
    // The debouncing listener drops rapid repeat taps, so one tap starts one validation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTip_, "method 'onHelp'");
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelp();
      }
    });
  }

  @Override
  public void unbind() {
    InputDataLoggerActivity target = this.target;
    // Thrown on a second unbind because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etSn = null;

    // Both listeners are removed so the views no longer refer to the activity.
    btnView.setOnClickListener(null);
    btnView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
  }
}
