/*
 * Checks two parts of local control. The first is WriteMultiRegisterFrame: its byte layout, its
 * refusal to encode before values are set, and its length once a CRC is added. The second is
 * LocalCtlSetOneEditableParamActivity's bound check on confirm, whose private onConfirm is reached
 * through reflection.
 */
package com.draradex.rrgf.bean.localctrl;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.LocalCtlSetOneEditableParamActivity;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.localctrl.frame.modbus.WriteMultiRegisterFrame;
import com.draradex.rrgf.exception.FrameEncodeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class LocalControlTest {

    @Test
    public void writeFrameHoldsHeadCountsAndValuesAndNeedsValues() throws Exception {
        WriteMultiRegisterFrame frame = new WriteMultiRegisterFrame((byte) 1, (short) 0x0102, "set");
        // Encoding before setValue must throw FrameEncodeException; the frame stays usable
        // afterwards.
        try {
            frame.encode();
            fail("a frame with no values must not encode");
        } catch (FrameEncodeException expected) {
        }
        frame.setValue(new short[]{0x0A0B, 0x0C0D});
        // Traced from the inputs: unit 1, then function code 16 for Modbus write multiple
        // registers. Next comes address 0x0102 as 1, 2, then register count 2 as 0, 2, then byte
        // count 4, then each value high byte first.
        assertArrayEquals(new byte[]{1, 16, 1, 2, 0, 2, 4, 0x0A, 0x0B, 0x0C, 0x0D}, frame.encode());
        byte[] sent = frame.withCrc();
        // withCrc adds two bytes to the 11 encoded ones, giving 13.
        assertEquals(13, sent.length);
    }

    @Test
    public void oneParamScreenReturnsOnlyValuesWithinItsBounds() throws Exception {
        Intent intent = new Intent(MyApplication.getAppContext(), LocalCtlSetOneEditableParamActivity.class)
                .putExtra("minInt", 0).putExtra("maxInt", 100).putExtra("desc", "Power limit");
        LocalCtlSetOneEditableParamActivity activity = Robolectric.buildActivity(LocalCtlSetOneEditableParamActivity.class, intent).setup().get();
        TextView et = activity.findViewById(R.id.et);
        // onConfirm is private, so it is called through reflection instead of through a view
        // click.
        Method confirm = LocalCtlSetOneEditableParamActivity.class.getDeclaredMethod("onConfirm");
        confirm.setAccessible(true);

        // 101 lies above maxInt 100, so the screen stays open. 100 is then accepted, which shows
        // the upper bound is inclusive.
        et.setText("101");
        confirm.invoke(activity);
        assertFalse(activity.isFinishing());

        et.setText("100");
        confirm.invoke(activity);
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries the parsed number as value and its kind, int here, as type.
        assertEquals(100, shadow.getResultIntent().getIntExtra("value", -1));
        assertEquals("int", shadow.getResultIntent().getStringExtra("type"));
    }
}
