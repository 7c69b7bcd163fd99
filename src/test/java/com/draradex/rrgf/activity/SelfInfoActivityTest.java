/*
 * Opens the mine tab of MainActivity, goes on to SelfInfoActivity, gives a GPS fix through
 * ShadowDeviceLocationManager and checks the list the info screen builds. plant() creates a server
 * plant with a position, energy total and capacity, and text() renders one row through the adapter
 * and reads a text view from it. The list's first row holds the totals, followed by the plants.
 */
package com.draradex.rrgf.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.ShadowDeviceLocationManager;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts;
import com.draradex.rrgf.stubserver.Plants;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** My info, opened from the mine tab: the user's plants, placed by the phone's GPS fix. */
@Config(shadows = ShadowDeviceLocationManager.class)
public class SelfInfoActivityTest extends ServerTest {

    @Test
    public void myInfoListsTheUsersTwoPlantsWithTheirDistanceFromTheGpsFix() throws Exception {
        Accounts.Account acc = server.accounts.create();
        acc.email = "ann@example.org";
        acc.nikename = "Ann";
        UserDao.getInStance().createOrUpdate(new UserBean(acc.email, "pw", acc.uid, acc.newToken(), null,
                acc.email, null, null, null, "Ann"));
        // Roof sits exactly at the coming fix; Barn lies 0.3 degrees further north.
        plant(acc, "Roof", 48.2f, 16.37f, "1000", "5");
        plant(acc, "Barn", 48.5f, 16.37f, "3000", "10");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Tab 2 is the mine tab.
        main.fragmentTabHost.setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        final View mine = main.fragmentTabHost.findFragmentByIndex(2).getView();
        // The nickname in tv_8 shows once the user's data has loaded, so the info row is clicked
        // only after that.
        await(() -> "Ann".contentEquals(((TextView) mine.findViewById(R.id.tv_8)).getText()));
        mine.findViewById(R.id.lySelfInfo).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        SelfInfoActivity info = Robolectric.buildActivity(SelfInfoActivity.class, open).setup().get();

        // A fix at Roof's position makes its distance 0km.
        ShadowDeviceLocationManager.giveFix(48.2, 16.37);
        final ListView lv = ((PullToRefreshListView) info.findViewById(R.id.lv)).getRefreshableView();
        // One totals row plus two plant rows make three, with list headers and footers left out of
        // the count.
        await(() -> lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount() == 3);

        // the totals, then the plants, newest first, each with its distance from the fix
        assertEquals("4MWh", text(lv, 0, R.id.tvTotalEnergy));
        assertEquals("Barn", text(lv, 1, R.id.tvStationName));
        // 0.3 degrees of latitude is about 33 km, with nearly 111 km to each degree.
        assertEquals("33km", text(lv, 1, R.id.tvDistance));
        // Barn's 3000 energy over its capacity of 10 gives 300 hours.
        assertEquals("300h", text(lv, 1, R.id.tvHour));
        assertEquals("Roof", text(lv, 2, R.id.tvStationName));
        assertEquals("0km", text(lv, 2, R.id.tvDistance));
    }

    private Plants.Plant plant(Accounts.Account owner, String name, float lat, float lon, String energy, String capacity) {
        Plants.Plant p = server.plants.create(owner.uid, name);
        p.latitude = lat;
        p.longitude = lon;
        p.energyTotal = energy;
        p.capacity = capacity;
        return p;
    }

    private static String text(ListView lv, int row, int id) {
        // Row numbers skip the list's header views, and a null convertView makes the adapter build
        // a fresh row.
        View v = lv.getAdapter().getView(lv.getHeaderViewsCount() + row, null, lv);
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
