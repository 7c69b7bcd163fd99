/*
 * Binds a message row's date, info and station-name labels, found within the row view, into its
 * fields. It makes the detail label clickable through a debouncing listener that calls toDetail.
 * unbind clears the three labels, detaches the click listener and refuses a second call.
 */
package com.draradex.rrgf.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class MessageListActivity$LvItem_ViewBinding implements Unbinder {
  private MessageListActivity.LvItem target;

  private View tvDetailView;

  public MessageListActivity$LvItem_ViewBinding(MessageListActivity.LvItem target) {
    this(target, target);
  }

  public MessageListActivity$LvItem_ViewBinding(final MessageListActivity.LvItem target, View source) {
    this.target = target;

    View view;
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tvStationName, "field 'tvStationName'", TextView.class);
    // The detail label is not stored on the row; tvDetailView holds it only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tvDetail, "method 'toDetail'");
    tvDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // toDetail opens either the station screen or the warning detail screen, depending on the
        // list's message type.
        target.toDetail();
      }
    });
  }

  @Override
  public void unbind() {
    MessageListActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvInfo = null;
    target.tvStationName = null;

    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
  }
}
