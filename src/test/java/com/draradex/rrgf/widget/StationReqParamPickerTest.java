/*
 * Checks the plant list's sort picker: tapping item2 opens a list, and tapping row 2 there reports
 * the request param, stores sort type 2 and shows the label for entry 2 of station_req_param_sort
 * in item2.
 */
package com.draradex.rrgf.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.StationReqParamBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StationReqParamPickerTest {

    @Test
    public void chosenSortIsReportedAndShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StationReqParamPicker picker = StationReqParamPicker_.build(activity, null);
        // The picker is set as content and the looper idled so layout and posted setup finish
        // before any click.
        activity.setContentView(picker);
        ShadowLooper.idleMainLooper();
        final StringBuilder heard = new StringBuilder();
        picker.setOnParamChangedListener(new StationReqParamPicker.OnParamChangedListener() {
            @Override
            public void onParamChanged(StationReqParamBean param) {
                // Scope and sort type are recorded as "scope/sort", so one string checks both.
                heard.append(param.getScope()).append('/').append(param.getSortType());
            }
        });

        // Tapping item2 opens the list; the row is then built straight from mListViewPop's adapter
        // at position 2, with a spare FrameLayout as parent.
        picker.findViewById(R.id.item2).performClick();
        View row = picker.mListViewPop.mAdapter.getView(2, null, new FrameLayout(activity));
        // Tapping the row's tv chooses sort 2; idling delivers any posted callback. "0/2" means
        // the scope stays 0.
        row.findViewById(R.id.tv).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("0/2", heard.toString());
        assertEquals(2, picker.getReqParam().getSortType());
        String[] sorts = activity.getResources().getStringArray(R.array.station_req_param_sort);
        // item2's label is its first child, compared with array entry 2.
        TextView item2Text = (TextView) ((ViewGroup) picker.findViewById(R.id.item2)).getChildAt(0);
        assertEquals(sorts[2], item2Text.getText().toString());
    }
}
