/*
 * Drives the inverter detail screen and the rename screen against the server object inherited from
 * ServerTest. Setup logs an account in, binds a data logger to plant 7 and adds one inverter. The
 * tests then expect to see that inverter's name, brand, model and JSON data on screen, or check
 * them on the server after an edit. Each test builds its activity from an Intent carrying the
 * plant id, the inverter's server id as a string and other extras. It waits for the load with
 * await before reading views or the server's state.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.device.InverterRealTimeEntity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.newpop.AbsPop;
import com.draradex.rrgf.stubserver.Devices;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class InverterDetailNewActivityTest extends ServerTest {

    private Devices.Inverter inverter;

    @Before
    public void inverterOnTheServer() {
        // Logs in through the helper of CollectorDetailActivityTest, then binds the logger serial
        // to plant 7, which is the plantId every intent below passes.
        CollectorDetailActivityTest.login(server);
        server.devices.bind(7, "401234567");
        inverter = server.devices.addInverter("401234567", "INV123");
        inverter.name = "South string";
        inverter.brand = "Acme";
        inverter.model = "X5";
        // Both arrays hold a single entry: the detail grid's count of one and the UPS tab's first
        // item named Output voltage rest on this data.
        inverter.data = "{\"sn\":\"INV123\",\"loggerSn\":\"401234567\",\"acOutTotalPower\":\"1.5\","
                + "\"realTimeDataBMS\":[{\"key\":\"b1\",\"name\":\"SOC\",\"value\":\"80\",\"unit\":\"%\"}],"
                + "\"realTimeDataUPS\":[{\"key\":\"u1\",\"name\":\"Output voltage\",\"value\":\"230\",\"unit\":\"V\"}]}";
    }

    @Test
    public void showsTheInverterTheServerHoldsAndTheOwnerDeletesIt() throws Exception {
        Intent intent = new Intent(MyApplication.getAppContext(), InverterDetailNewActivity.class)
                .putExtra("plantId", 7L).putExtra("deviceId", String.valueOf(inverter.id))
                .putExtra("status", Type.InverterStatus.NORMAL).putExtra("ownerType", 1);
        // setup() runs the lifecycle to resume, but the inverter's data arrives later, so the name
        // is awaited before any other view is read.
        final InverterDetailNewActivity activity = Robolectric.buildActivity(InverterDetailNewActivity.class, intent).setup().get();
        final TextView tvName = activity.findViewById(R.id.tvName);
        await(() -> "South string".equals(tvName.getText().toString()));
        assertEquals("Acme", ((TextView) activity.findViewById(R.id.tvBrand)).getText().toString());
        assertEquals("INV123", ((TextView) activity.findViewById(R.id.tvSn)).getText().toString());
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals(1, grid.getAdapter().getCount());

        // After btnMore opens the popup, reflection reads the private devicePop and AbsPop.popView
        // fields to reach the popup's view. Idling the main looper lets queued UI work run before
        // btn_2 is clicked. The dialog's positive button then confirms, the activity finishes, and
        // the server's inverter list must be empty.
        activity.findViewById(R.id.btnMore).performClick();
        Field f = InverterDetailNewActivity.class.getDeclaredField("devicePop");
        f.setAccessible(true);
        Field pv = AbsPop.class.getDeclaredField("popView");
        pv.setAccessible(true);
        View popView = (View) pv.get(f.get(activity));
        ShadowLooper.idleMainLooper();
        popView.findViewById(R.id.btn_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        await(activity::isFinishing);
        assertTrue(server.devices.inverters.isEmpty());
    }

    @Test
    public void theUpsTabShowsTheUpsReadings() throws Exception {
        Intent intent = new Intent(MyApplication.getAppContext(), InverterDetailNewActivity.class)
                .putExtra("plantId", 7L).putExtra("deviceId", String.valueOf(inverter.id)).putExtra("ownerType", 1);
        final InverterDetailNewActivity activity = Robolectric.buildActivity(InverterDetailNewActivity.class, intent).setup().get();
        final TextView tvName = activity.findViewById(R.id.tvName);
        await(() -> "South string".equals(tvName.getText().toString()));
        // Both fragments are looked up by tag; the status fragment starts visible and the UPS
        // fragment hidden.
        Fragment battery = activity.getSupportFragmentManager().findFragmentByTag("inverterStatusFragment");
        Fragment ups = activity.getSupportFragmentManager().findFragmentByTag("inverterUPSFragment");
        assertTrue(battery.isVisible() && !ups.isVisible());

        // The tab widget's first child holds the tab views, and index 1 must be labelled UPS. Each
        // click is followed by an idle so the fragment switch runs before visibility is checked.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(0);
        assertEquals("UPS", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ups.isVisible() && !battery.isVisible());
        // The UPS fragment's grid adapter yields InverterRealTimeGridEntity items; item 0 comes
        // from the realTimeDataUPS entry set up above.
        GridView grid = ups.getView().findViewById(R.id.gridView);
        assertEquals("Output voltage", ((InverterRealTimeEntity.InverterRealTimeGridEntity) grid.getAdapter().getItem(0)).getName());

        tabs.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(battery.isVisible() && !ups.isVisible());
    }

    @Test
    public void renamingSendsTheNewNameWithTheOtherFields() throws Exception {
        // type 0 opens the single-field edit as a rename. Brand, model and plantId travel with the
        // inverter id so they can be sent along with the new name.
        Intent intent = new Intent(MyApplication.getAppContext(), SingleEditTextActivity.class)
                .putExtra("type", 0).putExtra("initStr", "South string").putExtra("invert_id", String.valueOf(inverter.id))
                .putExtra("inverter_brand", "Acme").putExtra("inverter_model", "X5").putExtra("plantId", 7L);
        final SingleEditTextActivity activity = Robolectric.buildActivity(SingleEditTextActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.et_1)).setText("East string");
        // onRightClick submits the form. Once the activity finishes, the server inverter must hold
        // the new name with brand and model unchanged, and it must still exist.
        activity.onRightClick();
        await(activity::isFinishing);
        assertEquals("East string", inverter.name);
        assertEquals("Acme", inverter.brand);
        assertEquals("X5", inverter.model);
        assertFalse(server.devices.inverters.isEmpty());
    }
}
