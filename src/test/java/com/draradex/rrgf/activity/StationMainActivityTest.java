/*
 * Opens StationMainActivity for plants built on the server object inherited from ServerTest, after
 * CollectorDetailActivityTest.login, and checks what the screen shows. The checks cover the header
 * figures and weather, the share card, and the devices tab with its inverter and logger lists.
 * They also cover a storage plant's battery and card layout, a plant lacking production, grid and
 * battery parts, and the plant tab's editing of name and type. openPlantScreen and openPlantTab
 * are the shared steps: they open the screen, await the plant's name and switch tabs. Layout
 * checks measure views only after the main looper has been idled. Editing flows build each next
 * screen from the intent the previous one started, and hand results back with receiveResult.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.fragment.DeviceListFragment;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts;
import com.draradex.rrgf.stubserver.Plants;
import com.draradex.rrgf.util.BitmapUtil;

import com.linearlistview.LinearListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StationMainActivityTest extends ServerTest {

    @Test
    public void showsThePlantTheServerHoldsAndSharesItsDayAndWeather() throws Exception {
        Accounts.Account a = CollectorDetailActivityTest.login(server);
        Plants.Plant plant = server.plants.create(a.uid, "Roof");
        // energyDay is a text on the server; the screen adds kWh after it, so 12.5 becomes
        // 12.5kWh.
        plant.energyDay = "12.5";
        plant.weather.put("main", "Clouds");
        plant.weather.put("sunrise", "07:50");
        plant.weatherTime = "2026-12-16 09:30:00";

        // as the home tab's plant list opens it
        Intent intent = new Intent(MyApplication.getAppContext(), StationMainActivity.class)
                .putExtra("stationId", plant.id).putExtra("latitude", 0f).putExtra("longtitude", 0f);
        final StationMainActivity activity = Robolectric.buildActivity(StationMainActivity.class, intent).setup().get();
        // tvRichu holds the weather's sunrise. Awaiting it as well as the name makes sure the
        // weather has arrived before the day's energy is read.
        await(() -> "Roof".contentEquals(activity.tvName.getText()) && "07:50".contentEquals(activity.tvRichu.getText()));
        TextView eToday = activity.findViewById(R.id.tvEToday);
        assertEquals("12.5kWh", eToday.getText().toString());

        // Idling before the share click runs any work posted while the screen loaded.
        ShadowLooper.idleMainLooper();
        activity.btnShare.performClick();
        // The popup and its view are private, so they are read through ReflectionHelpers as
        // mSharePop and then its popView field.
        View share = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mSharePop"), "popView");
        // the card the share buttons hand over as a picture holds the plant's texts
        View card = share.findViewById(R.id.lyShareView);
        // tvDate holds the date part of weatherTime, with slashes in place of dashes and no time
        // of day. The card's tvPlantName carries the weather's main value.
        assertEquals("2026/12/16", ((TextView) card.findViewById(R.id.tvDate)).getText().toString());
        assertEquals("Clouds", ((TextView) card.findViewById(R.id.tvPlantName)).getText().toString());
        // The picture BitmapUtil renders from the card must reach at least the bottom of
        // tvPlantName, so that text lies inside the shared image.
        assertTrue(BitmapUtil.convertViewToBitmap(card).getHeight() >= card.findViewById(R.id.tvPlantName).getBottom());
        // The final idle drains work left over from the click.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theDevicesTabListsThePlantsInvertersAndLoggers() throws Exception {
        Accounts.Account a = CollectorDetailActivityTest.login(server);
        Plants.Plant plant = server.plants.create(a.uid, "Roof");
        // Two loggers are bound to the plant. GSN gets INV-1 and INV-2, and the second serial gets
        // INV-3, which gives three inverter rows and two logger rows below.
        server.devices.bind(plant.id, CollectorDetailActivityTest.GSN);
        server.devices.bind(plant.id, "401234568");
        server.devices.addInverter(CollectorDetailActivityTest.GSN, "INV-1");
        server.devices.addInverter(CollectorDetailActivityTest.GSN, "INV-2");
        server.devices.addInverter("401234568", "INV-3");

        final StationMainActivity activity = openPlantScreen(plant);
        // Child 2 of the upper tab bar is the devices tab. After idling, its fragment is the
        // second one the fragment manager lists.
        activity.mTabIndicator1.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();

        Fragment devices = activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(devices instanceof DeviceListFragment);
        final LinearListView list = devices.getView().findViewById(R.id.lv);
        // The adapter is checked for null before its count, because the list may have no adapter
        // yet.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("INV-1", ((GetDeviceListRetBean.InvertListEntity) list.getAdapter().getItem(0)).getSn());
        assertRowsStackedUnderTheSwitch(devices.getView(), list, 3);
        // The third inverter row opens InverterDetailNewActivity.
        list.getChildAt(2).performClick();
        assertEquals(InverterDetailNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // rbtn_2 switches the same LinearListView to loggers, and the count drops from 3 to 2 once
        // they load. Logger rows open CollectorDetailActivity.
        devices.getView().findViewById(R.id.rbtn_2).performClick();
        await(() -> list.getAdapter().getCount() == 2);
        assertRowsStackedUnderTheSwitch(devices.getView(), list, 2);
        list.getChildAt(1).performClick();
        assertEquals(CollectorDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each row has the list's width, under the row before it; the inverters/loggers switch comes before the rows. */
    private static void assertRowsStackedUnderTheSwitch(View tab, LinearListView list, int rows) {
        // Idling lays the rows out before their sizes and positions are read.
        ShadowLooper.idleMainLooper();
        assertEquals(rows, list.getChildCount());
        for (int i = 0; i < rows; i++) {
            View row = list.getChildAt(i);
            assertEquals(list.getWidth(), row.getWidth());
            // Each row may touch the one above but never overlap it; the first row is only checked
            // for a non-zero height.
            assertTrue(row.getHeight() > 0 && (i == 0 || row.getTop() >= list.getChildAt(i - 1).getBottom()));
        }
        // rg is the inverters/loggers switch, and it must end at or above the list's top.
        assertTrue(tab.findViewById(R.id.rg).getBottom() <= list.getTop());
    }

    @Test
    public void aStoragePlantShowsItsBatteryCharge() throws Exception {
        Accounts.Account a = CollectorDetailActivityTest.login(server);
        Plants.Plant plant = server.plants.create(a.uid, "Shed");
        plant.installation = 4;
        // The battery part's soc text gets a percent sign: 85 is shown as 85%.
        plant.parts.get("battery").put("soc", "85");

        Intent intent = new Intent(MyApplication.getAppContext(), StationMainActivity.class)
                .putExtra("stationId", plant.id);
        final StationMainActivity activity = Robolectric.buildActivity(StationMainActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.tvBatteryQuantity) != null);
        assertEquals("85%", ((TextView) activity.findViewById(R.id.tvBatteryQuantity)).getText().toString());

        // the screen opens on the overview, the tab both bars underline
        assertTrue(activity.mTabIndicator1.getChildAt(1).isSelected() && activity.mTabIndicator2.getChildAt(1).isSelected());
        // its cards lie one under another, full width, and the flow card's power texts apart
        ShadowLooper.idleMainLooper();
        // Each card must take the container's full width, and every card after the first must
        // start at or below the previous one's bottom.
        ViewGroup cards = activity.findViewById(R.id.lyCardContainer);
        for (int i = 0; i < cards.getChildCount(); i++) {
            assertEquals(cards.getWidth(), cards.getChildAt(i).getWidth());
            assertTrue(i == 0 || cards.getChildAt(i).getTop() >= cards.getChildAt(i - 1).getBottom());
        }
        // The four power texts of the flow card. The nested loops compare each of their six pairs,
        // and no two on-screen rectangles may intersect.
        int[] ids = {R.id.tvFadianPower, R.id.tvYongdianPower, R.id.tvDianchiPower, R.id.tvDianwangPower};
        for (int i = 0; i < ids.length; i++) {
            for (int j = i + 1; j < ids.length; j++) {
                assertFalse(Rect.intersects(onScreen(activity.findViewById(ids[i])), onScreen(activity.findViewById(ids[j]))));
            }
        }
    }

    @Test
    public void anOverviewWithoutProductionGridOrBatteryPartsStillShowsThePlant() throws Exception {
        Accounts.Account a = CollectorDetailActivityTest.login(server);
        Plants.Plant plant = server.plants.create(a.uid, "Barn");
        // a surplus feed-in plant, whose screen has the flow card; the server sends only its consumption
        plant.installation = 2;
        plant.hasPowerOut = false;
        plant.parts.remove("power_net");
        plant.parts.remove("battery");
        // With power_net and battery removed, power_in is the only power part left. Its 1500 is
        // shown in kW as 1.5kW, both in the flow card and in the consumption text.
        plant.parts.get("power_in").put("power", "1500");

        final StationMainActivity activity = openPlantScreen(plant);
        TextView flowConsumption = activity.findViewById(R.id.tvYongdianPower);
        TextView consumption = activity.findViewById(R.id.tvCurConsumePower);
        assertEquals("1.5kW", flowConsumption.getText().toString());
        assertEquals("1.5kW", consumption.getText().toString());
        // With no battery part, the battery percent view is gone rather than empty.
        assertEquals(View.GONE, activity.findViewById(R.id.tvBatteryPercent).getVisibility());
    }

    /** The plant screen of the plant, once it shows the plant's name. */
    private static StationMainActivity openPlantScreen(Plants.Plant plant) throws Exception {
        Intent intent = new Intent(MyApplication.getAppContext(), StationMainActivity.class)
                .putExtra("stationId", plant.id);
        final StationMainActivity activity = Robolectric.buildActivity(StationMainActivity.class, intent).setup().get();
        // The await on tvName marks the screen as loaded. The idle after it runs posted work, so
        // callers get a laid-out screen.
        await(() -> plant.name.contentEquals(activity.tvName.getText()));
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps the plant tab; its view. */
    private static View openPlantTab(StationMainActivity activity) {
        // Child 0 of the upper tab bar is the plant tab. Its view is read from fragment index 1,
        // the same index the devices test reads after opening its tab.
        activity.mTabIndicator1.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().getFragments().get(1).getView();
    }

    private static Rect onScreen(View v) {
        // getLocationOnScreen fills x, then y. Together with the view's size they give the
        // rectangle that Rect.intersects compares.
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    @Test
    public void thePlantTabShowsThePlantsNameAndInstallation() throws Exception {
        Accounts.Account a = CollectorDetailActivityTest.login(server);
        Plants.Plant plant = server.plants.create(a.uid, "Roof");

        final StationMainActivity activity = openPlantScreen(plant);
        final View intro = openPlantTab(activity);
        await(() -> "Roof".contentEquals(((TextView) intro.findViewById(R.id.tvName)).getText()));
        // A plant created with no further settings shows the stationutil_installation_1 text.
        assertEquals(activity.getString(R.string.stationutil_installation_1),
                ((TextView) intro.findViewById(R.id.tvInstallation)).getText().toString());
    }

    @Test
    public void theOwnerRenamesThePlantAndChangesItsTypeFromThePlantTab() throws Exception {
        Accounts.Account a = CollectorDetailActivityTest.login(server);
        Plants.Plant plant = server.plants.create(a.uid, "Roof");
        // The plant starts with type 2 in its profile before the type list changes it.
        plant.profile.put("type", "2");

        final StationMainActivity activity = openPlantScreen(plant);
        final View intro = openPlantTab(activity);
        final TextView tvName = intro.findViewById(R.id.tvName);
        await(() -> "Roof".contentEquals(tvName.getText()));

        intro.findViewById(R.id.lyName).performClick();
        // The started intent is replayed to build the name editor, just as the caller would open
        // it.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        final SingleEditTextActivity name = Robolectric.buildActivity(SingleEditTextActivity.class, edit).setup().get();
        ((EditText) name.findViewById(R.id.et_1)).setText("Barn Roof");
        name.findViewById(R.id.sub_toolbar_right).performClick();
        await(name::isFinishing);
        // The server's plant name changes as soon as the editor finishes. tvName follows only
        // after receiveResult delivers the editor's result.
        assertEquals("Barn Roof", plant.name);
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        assertEquals("Barn Roof", tvName.getText().toString());

        // the other parameters: the type row opens the type list
        intro.findViewById(R.id.lyOther).performClick();
        Intent paramsIntent = shadowOf(activity).getNextStartedActivity();
        PlantParamActivity params = Robolectric.buildActivity(PlantParamActivity.class, paramsIntent).setup().get();
        final LinearLayout rows = params.findViewById(R.id.lyParams);
        // The first row of lyParams is the type row.
        rows.getChildAt(0).performClick();
        Intent typeIntent = shadowOf(params).getNextStartedActivity();
        final Activity types = Robolectric.buildActivity(StationTypeActivity_.class, typeIntent).setup().get();
        ((ListView) types.findViewById(R.id.lv)).performItemClick(null, 2, 2);
        await(types::isFinishing);
        assertEquals(String.valueOf(Type.StationType.INDUSTRIAL.toNum()), plant.profile.get("type"));
        shadowOf(params).receiveResult(typeIntent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        // the list is read again and shows it
        await(() -> ((TextView) rows.getChildAt(0)).getText().toString().endsWith(": " + Type.StationType.INDUSTRIAL.toNum()));

        // back on the plant tab, pulling it down shows the new type
        activity.mScrollView.setRefreshing();
        // After the pull-down refresh, tvType shows the stationutil_type_4 text for the new type.
        final TextView tvType = intro.findViewById(R.id.tvType);
        await(() -> activity.getString(R.string.stationutil_type_4).contentEquals(tvType.getText()));
    }
}
