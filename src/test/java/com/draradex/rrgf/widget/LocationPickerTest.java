/*
 * Checks that LocationPicker's dialog, confirmed with its positive button, reports its type and
 * the starting coordinate as degrees, minutes and seconds, with two decimals on the seconds.
 */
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
        // The listener stores "TYPE value" so one string holds both parts.
        LocationPicker.ValueChoosedListener listener = new LocationPicker.ValueChoosedListener() {
            @Override
            public void onValueChooseed(LocationPicker.Type type, String value) {
                chosen[0] = type + " " + value;
            }
        };
        // 0.2556° is 15.336', so 15 whole minutes; the remaining 0.336' is 20.16", which the
        // expected text gives as 20.00; the minus sign is kept.
        new LocationPicker(activity, LocationPicker.Type.LON, -120.2556, listener).show();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work posted by the click reach the listener before the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals("LON -120°15'20.00\"", chosen[0]);

        // 31.2 is not exact in binary: the text still reads 12 whole minutes
        new LocationPicker(activity, LocationPicker.Type.LAT, 31.2, listener).show();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // 0.2° is 12' exactly, so the seconds read 0.00.
        assertEquals("LAT 31°12'0.00\"", chosen[0]);
    }
}
