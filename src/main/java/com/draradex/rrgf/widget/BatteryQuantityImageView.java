/*
 * Picks a battery-level drawable state from a charge fraction between 0 and 1. setElectricQuantity
 * maps the value to a level from 1 to 6 and calls refreshDrawableState. The framework then calls
 * onCreateDrawableState, which merges the matching custom state attribute so that a state-list
 * drawable can pick the image.
 */
package com.draradex.rrgf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.draradex.rrgf.R;

import java.math.BigDecimal;

public class BatteryQuantityImageView extends ImageView {
    /**
     * 0 until the first setElectricQuantity call, and 0 adds no custom state; afterwards it is 1
     * to 6 and indexes VIEW_STATE_SETS.
     */
    private int quantity;

    private final int[] QUANTITY_0 = {R.attr.electric_quantity_0};
    private final int[] QUANTITY_1 = {R.attr.electric_quantity_1};
    private final int[] QUANTITY_2 = {R.attr.electric_quantity_2};
    private final int[] QUANTITY_3 = {R.attr.electric_quantity_3};
    private final int[] QUANTITY_4 = {R.attr.electric_quantity_4};
    private final int[] QUANTITY_5 = {R.attr.electric_quantity_5};
    /**
     * Slot 0 stays null and is never read, because level 0 skips the merge.
     */
    private final int[][] VIEW_STATE_SETS = new int[7][];

    {
        VIEW_STATE_SETS[1] = QUANTITY_0;
        VIEW_STATE_SETS[2] = QUANTITY_1;
        VIEW_STATE_SETS[3] = QUANTITY_2;
        VIEW_STATE_SETS[4] = QUANTITY_3;
        VIEW_STATE_SETS[5] = QUANTITY_4;
        VIEW_STATE_SETS[6] = QUANTITY_5;
    }


    public BatteryQuantityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setElectricQuantity(BigDecimal percent) throws IllegalArgumentException {

       // Each band includes its upper bound: exactly 0 gives 1, (0, 0.2] gives 2, and so on up to
       // (0.6, 0.8], which gives 5. Anything else, including values above 0.8 and negatives, gives
       // 6. compareTo ignores scale, so "0.20" lands in band 2. For example, 0.35 gives 3, which
       // sets electric_quantity_2.
       if (percent.compareTo(new BigDecimal("0")) == 0) {//percent@0%
           quantity = 1;
       } else if (percent.compareTo(new BigDecimal("0")) == 1//percent>0
               && (percent.compareTo(new BigDecimal("0.2")) == -1//percent<20%
               || percent.compareTo(new BigDecimal("0.2")) == 0)) {
           quantity = 2;
       } else if (percent.compareTo(new BigDecimal("0.2")) == 1//percent>20%
               && (percent.compareTo(new BigDecimal("0.4")) == -1//percent<40%
               || percent.compareTo(new BigDecimal("0.4")) == 0)) {
           quantity = 3;
       } else if (percent.compareTo(new BigDecimal("0.4")) == 1//percent>40%
               && (percent.compareTo(new BigDecimal("0.6")) == -1//percent<60%
               || percent.compareTo(new BigDecimal("0.6")) == 0)) {
           quantity = 4;
       } else if (percent.compareTo(new BigDecimal("0.6")) == 1//percent>60%
               && (percent.compareTo(new BigDecimal("0.8")) == -1//percent<80%
               || percent.compareTo(new BigDecimal("0.8")) == 0)) {
           quantity = 5;
       } else {
           quantity = 6;
       }


        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {

        // One extra slot is reserved only when a state will be merged, because mergeDrawableStates
        // writes into that spare space.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + (quantity == 0 ? 0 : 1));

        if (this.quantity != 0) {
            mergeDrawableStates(drawableState, VIEW_STATE_SETS[this.quantity]);
        }

        return drawableState;
    }
}
