/*
 * Drives LocationHelper's permission flow on a Robolectric activity. Subscribing starts the
 * runtime permission request, and the test answers it by hand through the permissions fragment. It
 * then declines the dialog that offers the system settings. The expected outcome is that the
 * screen finishes, a custom toast shows the refusal text, and the observable emits a single null
 * instead of a location.
 */
package com.draradex.rrgf.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LocationHelperTest {

    /**
     * A bare subclass gives Robolectric a concrete activity with AbstractActivity's behaviour to
     * host the helper.
     */
    public static class Screen extends AbstractActivity {
    }

    /** Location refused for good, and the settings offer declined: a tip, the screen ends, no location. */
    @Test
    public void refusedLocationEndsTheScreenWithATip() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        final List<AMapLocation> heard = new ArrayList<>();
        // Records every emission, null included; a null item is how the refusal shows up in the
        // final asserts.
        LocationHelper.locObservale(screen).subscribe(new Action1<AMapLocation>() {
            @Override
            public void call(AMapLocation location) {
                heard.add(location);
            }
        });
        // Runs the posted work, so the request is made and its fragment is added before it is
        // looked up.
        ShadowLooper.idleMainLooper();

        // The permissions library asks through a headless fragment found by this tag; calling its
        // result callback directly plays the system dialog's answer.
        RxPermissions.HolderFragment asker = (RxPermissions.HolderFragment)
                screen.getFragmentManager().findFragmentByTag("RxPermissionsStandIn");
        int denied = PackageManager.PERMISSION_DENIED;
        // Refusing all three permissions at once leads the helper to offer the settings dialog
        // instead of asking for a location.
        asker.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{denied, denied, denied});
        ShadowLooper.idleMainLooper();

        // The settings offer is the latest dialog, and its negative button is the decline.
        Dialog toSettings = ShadowDialog.getLatestDialog();
        ((android.app.AlertDialog) toSettings).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Declining finishes the hosting screen rather than leaving it open without a location.
        assertTrue(screen.isFinishing());
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.textView1);
        assertEquals(screen.getString(R.string.plantlocationactivity_13), tip.getText().toString());
        // Exactly one emission, and it is null: the subscriber learns of the refusal through one
        // item, not through an error.
        assertEquals(1, heard.size());
        assertNull(heard.get(0));
    }
}
