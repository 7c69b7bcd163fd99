package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts;
import com.draradex.rrgf.stubserver.Plants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plant parameter screens against the stand-in server, logged in as the plant's owner. */
public class PlantParamScreensTest extends ServerTest {

    private Plants.Plant plant;

    @Before
    public void logInAsOwner() {
        Accounts.Account a = server.accounts.create();
        a.email = "ann@example.org";
        a.password = "pw";
        UserDao.getInStance().createOrUpdate(new UserBean(a.email, a.password, a.uid, a.newToken(), null, a.email,
                null, null, null, "Ann"));
        plant = server.plants.create(a.uid, "Roof");
        plant.capacity = "5";
        plant.profile.put("dip", "30");
    }

    @Test
    public void capacityChosenFromTheParameterListIsSavedOnTheServer() throws Exception {
        Intent intent = new Intent(MyApplication.getAppContext(), PlantParamActivity.class).putExtra("stationId", plant.id);
        PlantParamActivity params = Robolectric.buildActivity(PlantParamActivity.class, intent).setup().get();
        final LinearLayout rows = (LinearLayout) params.findViewById(R.id.lyParams);
        await(() -> rows.getChildCount() > 0);
        TextView capacityRow = (TextView) rows.getChildAt(2);
        assertTrue(capacityRow.getText().toString().endsWith("5.0"));

        capacityRow.performClick();
        Intent edit = shadowOf(params).getNextStartedActivity();
        assertEquals(CapacityEditActivity_.class.getName(), edit.getComponent().getClassName());
        final Activity capacity = Robolectric.buildActivity(CapacityEditActivity_.class, edit).setup().get();
        ((EditText) capacity.findViewById(R.id.etCapacity)).setText("12.5");
        ((CapacityEditActivity) capacity).onRightClick();
        await(() -> capacity.isFinishing());

        assertEquals("12.5", plant.capacity);
        assertEquals("30", plant.profile.get("dip"));
        assertEquals(Activity.RESULT_OK, shadowOf(capacity).getResultCode());
    }
}
