package com.draradex.rrgf.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LocationPickerTest {

    @Test
    public void okReportsTheShownValueAsSexagesimal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] chosen = new String[1];
        new LocationPicker(activity, LocationPicker.Type.LON, -120.2556, new LocationPicker.ValueChoosedListener() {
            @Override
            public void onValueChooseed(LocationPicker.Type type, String value) {
                chosen[0] = type + " " + value;
            }
        }).show();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("LON -120°15'20.00\"", chosen[0]);
    }
}
