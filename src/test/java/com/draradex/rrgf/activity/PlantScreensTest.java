package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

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
import static org.robolectric.Shadows.shadowOf;

/** The plant screens against the stand-in server, logged in as the owner of one plant. */
public class PlantScreensTest extends ServerTest {

    private Plants.Plant plant;

    @Before
    public void logInAsOwner() {
        Accounts.Account a = server.accounts.create();
        a.email = "ann@example.org";
        a.password = "pw";
        UserDao.getInStance().createOrUpdate(new UserBean(a.email, a.password, a.uid, a.newToken(), null, a.email,
                null, null, null, "Ann"));
        plant = server.plants.create(a.uid, "Roof");
    }

    @Test
    public void choosingTheOtherEnergyModeSetsItOnTheServerAndHandsItBack() throws Exception {
        Intent intent = new Intent(MyApplication.getAppContext(), PlantSetEnergyModeActivity.class)
                .putExtra("plantId", plant.id).putExtra("mode", 1);
        final Activity activity = Robolectric.buildActivity(PlantSetEnergyModeActivity.class, intent).setup().get();
        ListView lv = (ListView) activity.findViewById(R.id.lvMode);

        lv.performItemClick(null, 1, 1);
        await(() -> activity.isFinishing());

        assertEquals(2, plant.energyType);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("energyType", 0));
    }
}
