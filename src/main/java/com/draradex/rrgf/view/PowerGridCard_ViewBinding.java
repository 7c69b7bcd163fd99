/*
 * Connects PowerGridCard to its layout. It fills six TextViews and one ImageView by id, and sends
 * clicks on the grid help icon to showDialog through a debounced listener. unbind sets every bound
 * field back to null and removes the click listener from the icon. It may be called once, because
 * a repeated call throws IllegalStateException.
 */
package com.draradex.rrgf.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class PowerGridCard_ViewBinding implements Unbinder {
  private PowerGridCard target;

  private View ivDoubtGridView;

  public PowerGridCard_ViewBinding(PowerGridCard target) {
    // The single-argument form searches the card's own view hierarchy for every id.
    this(target, target);
  }

  public PowerGridCard_ViewBinding(final PowerGridCard target, View source) {
    this.target = target;

    // Each required lookup checks both that the id exists and that its view has the expected
    // class. The message names the field so a mismatch can be traced to the layout.
    target.tvETodayInGrid = Utils.findRequiredViewAsType(source, R.id.tvETodayInGrid, "field 'tvETodayInGrid'", TextView.class);
    target.tvEMonthInGird = Utils.findRequiredViewAsType(source, R.id.tvEMonthInGird, "field 'tvEMonthInGird'", TextView.class);
    target.tvETodayFromGrid = Utils.findRequiredViewAsType(source, R.id.tvETodayFromGrid, "field 'tvETodayFromGrid'", TextView.class);
    target.tvEMonthFromGrid = Utils.findRequiredViewAsType(source, R.id.tvEMonthFromGrid, "field 'tvEMonthFromGrid'", TextView.class);
    target.tvGridStatus = Utils.findRequiredViewAsType(source, R.id.tvGridStatus, "field 'tvGridStatus'", TextView.class);
    target.tvCurGridPower = Utils.findRequiredViewAsType(source, R.id.tvCurGridPower, "field 'tvCurGridPower'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    View view;
    // Only the clicked view is kept, so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.ivDoubtGrid, "method 'showDialog'");
    ivDoubtGridView = view;
    // The debounced listener ignores taps that follow too closely, which prevents stacked dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PowerGridCard target = this.target;
    // A null target means the bindings were already released, and that repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the card from holding views after the layout is discarded.
    target.tvETodayInGrid = null;
    target.tvEMonthInGird = null;
    target.tvETodayFromGrid = null;
    target.tvEMonthFromGrid = null;
    target.tvGridStatus = null;
    target.tvCurGridPower = null;
    target.iv = null;

    // Removing the listener releases the anonymous class and, through it, the card.
    ivDoubtGridView.setOnClickListener(null);
    ivDoubtGridView = null;
  }
}
