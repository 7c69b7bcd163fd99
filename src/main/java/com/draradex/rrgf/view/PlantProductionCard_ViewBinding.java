/*
 * Connects PlantProductionCard to its layout. It fills the four TextViews and the
 * EfficiencyInstrument dial, and sends clicks on the help icon to showTip through a debounced
 * listener. unbind clears every bound field and the click listener. It may run only once, because
 * a second call throws IllegalStateException, so it must come after the last updateDate call.
 */
package com.draradex.rrgf.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rrgf.R;
import com.draradex.rrgf.widget.EfficiencyInstrument;

public class PlantProductionCard_ViewBinding implements Unbinder {
    private PlantProductionCard target;

    private View ivDoubtPowerView;

    public PlantProductionCard_ViewBinding(PlantProductionCard target) {
        // Passing the card as both target and source makes the card's own view tree the place
        // where the ids are found.
        this(target, target);
    }

    public PlantProductionCard_ViewBinding(final PlantProductionCard target, View source) {
        this.target = target;

        target.tvDailyHour = Utils.findRequiredViewAsType(source, R.id.tvDailyHour, "field 'tvDailyHour'", TextView.class);
        target.tvEToday = Utils.findRequiredViewAsType(source, R.id.tvEToday, "field 'tvEToday'", TextView.class);
        target.tvETotal = Utils.findRequiredViewAsType(source, R.id.tvETotal, "field 'tvETotal'", TextView.class);
        target.tvCurPower = Utils.findRequiredViewAsType(source, R.id.tvCurPower, "field 'tvCurPower'", TextView.class);
        // The panel must be an EfficiencyInstrument in the layout, or the typed lookup fails.
        target.panel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'panel'", EfficiencyInstrument.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivDoubtPower, "method 'showTip'");
        ivDoubtPowerView = view;
        // The debounced listener filters rapid repeated taps, so one tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTip();
            }
        });
    }

    @Override
    public void unbind() {
        PlantProductionCard target = this.target;
        // A null target means unbind already ran. The exception marks that second call as misuse.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDailyHour = null;
        target.tvEToday = null;
        target.tvETotal = null;
        target.tvCurPower = null;
        target.panel = null;

        // Detaching the listener stops the retained click view from keeping the card reachable.
        ivDoubtPowerView.setOnClickListener(null);
        ivDoubtPowerView = null;
    }
}
