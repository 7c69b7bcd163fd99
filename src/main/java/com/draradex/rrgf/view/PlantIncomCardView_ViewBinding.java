/*
 * Binds PlantIncomCardView's three text fields and routes clicks on ivDoubtIncome to showDialog.
 * It keeps a reference to that view so unbind can remove the listener.
 */
package com.draradex.rrgf.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;

public class PlantIncomCardView_ViewBinding implements Unbinder {
  private PlantIncomCardView target;

  private View ivDoubtIncome;

  public PlantIncomCardView_ViewBinding(PlantIncomCardView target) {
    this(target, target);
  }

  public PlantIncomCardView_ViewBinding(final PlantIncomCardView target, View source) {
    this.target = target;

    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tvReduce, "field 'tvReduce'", TextView.class);
    target.tvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tvIncomeTotal, "field 'tvIncomeTotal'", TextView.class);
    target.tvCurIncome = Utils.findRequiredViewAsType(source, R.id.tvCurIncome, "field 'tvCurIncome'", TextView.class);
    // A missing ivDoubtIncome throws, and the error message names showDialog.
    View view = Utils.findRequiredView(source, R.id.ivDoubtIncome, "method 'showDialog'");
    ivDoubtIncome = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives right after the first, so a
    // quick double tap calls showDialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
  }

  @Override
  public void unbind() {
    PlantIncomCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReduce = null;
    target.tvIncomeTotal = null;
    target.tvCurIncome = null;

    // Removing the listener stops the view from calling back into the card after unbind.
    ivDoubtIncome.setOnClickListener(null);
    ivDoubtIncome = null;
  }
}
