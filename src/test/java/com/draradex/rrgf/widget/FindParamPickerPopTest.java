/*
 * Checks the plant search popup: on confirm, the checked plant type is written into the same
 * StationSearchParam the popup was given, and that object goes to the listener. The capacity range
 * expected at confirm is 0 to 1000, although the param started with a low capacity of 50.
 */
package com.draradex.rrgf.widget;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.StationSearchParam;
import com.draradex.rrgf.constant.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FindParamPickerPopTest {

    @Test
    public void theChosenPlantTypeAndTheWholeCapacityRangeAreHandedOnOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The popup comes from FindParamPickerPop_.getInstance_; the low capacity of 50 gives a
        // starting value that the confirm must replace.
        FindParamPickerPop pop = FindParamPickerPop_.getInstance_(activity);
        StationSearchParam param = new StationSearchParam();
        param.setLowCapacity(50);
        pop.setStationSearchParam(param);
        // A one-element array lets the lambda store the confirmed param for the assertions.
        final StationSearchParam[] confirmed = new StationSearchParam[1];
        pop.setOnParamChangedListener(p -> confirmed[0] = p);
        // Idling the main looper lets posted work finish; the content is then taken from the
        // latest popup recorded by Robolectric's application shadow.
        pop.showAsDropDown(activity.getWindow().getDecorView(), 0, 0);
        ShadowLooper.idleMainLooper();
        View content = ((PopupWindow) shadowOf(activity.getApplication()).getLatestPopupWindow()).getContentView();

        ((RadioGroupLinear) content.findViewById(R.id.rg_1)).check(R.id.rBtnType2);
        content.findViewById(R.id.tv_1).performClick();
        ((RadioGroupLinear) content.findViewById(R.id.rg_1)).check(R.id.rBtnType3);
        // btn_1 confirms; rBtnType3 is the last type checked, and INDUSTRIAL is the type expected.
        content.findViewById(R.id.btn_1).performClick();

        // assertSame means the popup edits and hands on the caller's object rather than a new one.
        assertSame(param, confirmed[0]);
        assertEquals(Type.StationType.INDUSTRIAL.toNum(), param.getStationType());
        assertEquals(0, param.getLowCapacity());
        assertEquals(1000, param.getUpperCapacity());
    }
}
