/*
 * Drives the plant parameter screens through Robolectric against the server object inherited from
 * ServerTest. Setup stores a new account as the local user and gives it a plant with a capacity of
 * "5" and a "dip" profile entry. Each test builds a screen from an intent and waits with await
 * until the server data is shown. It then acts on the views and reads the same plant object, whose
 * fields the saves change. An edit screen is reached by clicking a row first, then taking the
 * intent that click started from the parent's shadow and building the edit activity from it.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.retbean.online.GetCurrencyRetBean;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts;
import com.draradex.rrgf.stubserver.CompanyEndpoints;
import com.draradex.rrgf.stubserver.Plants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plant parameter screens against the stand-in server, logged in as the plant's owner. */
public class PlantParamScreensTest extends ServerTest {

    /**
     * Shared by every test; the assertions read its fields directly after a save, so the server
     * must write edits into this very object.
     */
    private Plants.Plant plant;

    @Before
    public void logInAsOwner() {
        Accounts.Account a = server.accounts.create();
        a.email = "ann@example.org";
        a.password = "pw";
        // Saving the account with a fresh token as the local user makes the screens open as this
        // plant's owner.
        UserDao.getInStance().createOrUpdate(new UserBean(a.email, a.password, a.uid, a.newToken(), null, a.email,
                null, null, null, "Ann"));
        plant = server.plants.create(a.uid, "Roof");
        plant.capacity = "5";
        // An unrelated profile value that later checks expect to survive an edit of a different
        // field.
        plant.profile.put("dip", "30");
    }

    @Test
    public void capacityChosenFromTheParameterListIsSavedOnTheServer() throws Exception {
        Intent intent = new Intent(MyApplication.getAppContext(), PlantParamActivity.class).putExtra("stationId", plant.id);
        PlantParamActivity params = Robolectric.buildActivity(PlantParamActivity.class, intent).setup().get();
        final LinearLayout rows = (LinearLayout) params.findViewById(R.id.lyParams);
        // Rows are added only after the server's answer arrives, so indexing before this wait
        // would find no children.
        await(() -> rows.getChildCount() > 0);
        // Child 2 of the layout is the capacity row; it shows the stored "5" as "5.0".
        TextView capacityRow = (TextView) rows.getChildAt(2);
        assertTrue(capacityRow.getText().toString().endsWith("5.0"));

        capacityRow.performClick();
        // Pops the intent the click started, so it must follow the click; a second call would not
        // return it again.
        Intent edit = shadowOf(params).getNextStartedActivity();
        assertEquals(CapacityEditActivity_.class.getName(), edit.getComponent().getClassName());
        final Activity capacity = Robolectric.buildActivity(CapacityEditActivity_.class, edit).setup().get();
        ((EditText) capacity.findViewById(R.id.etCapacity)).setText("12.5");
        tapToolbarRight(capacity);
        // The save runs asynchronously and the screen finishes only once it is done, so the
        // server-side checks must wait for this.
        await(() -> capacity.isFinishing());

        assertEquals("12.5", plant.capacity);
        // The untouched "dip" entry shows the capacity save did not replace the rest of the
        // profile.
        assertEquals("30", plant.profile.get("dip"));
        assertEquals(Activity.RESULT_OK, shadowOf(capacity).getResultCode());
    }

    @Test
    public void currencyListWaitsForAChoiceAndHandsItBack() throws Exception {
        // A bare activity serves as the caller so startFrom has something to launch from; its
        // shadow records the launched intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CurrencyActivity.startFrom(host, -1);
        CurrencyActivity list = Robolectric.buildActivity(CurrencyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final ListView lv = (ListView) list.findViewById(R.id.lv);
        // At least two rows must be loaded before row 1 can be checked.
        await(() -> lv.getCount() > 1);
        // Done with no row checked keeps the list open
        tapToolbarRight(list);
        assertFalse(list.isFinishing());

        lv.setItemChecked(1, true);
        tapToolbarRight(list);
        assertTrue(list.isFinishing());
        GetCurrencyRetBean.CurrenciesEntity chosen = (GetCurrencyRetBean.CurrenciesEntity)
                shadowOf(list).getResultIntent().getSerializableExtra("currency");
        // The handed-back entry is matched to row 1 by id.
        assertEquals(((GetCurrencyRetBean.CurrenciesEntity) lv.getItemAtPosition(1)).getId(), chosen.getId());
    }

    @Test
    public void theOwnerBindsAnInstallerToThePlant() throws Exception {
        // The company is registered on the server as an installer so the detail screen can load it
        // by id.
        CompanyEndpoints.Company installer = server.companies.create("Sun Fitters", Type.CompanyType.INSTALLER.valueOf());
        Intent intent = new Intent(MyApplication.getAppContext(), CompanyDetailActivity.class)
                .putExtra("companyType", Type.CompanyType.INSTALLER).putExtra("plantId", plant.id)
                .putExtra("companyId", installer.id).putExtra("isOwner", true);
        CompanyDetailActivity detail = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.tvName);
        // The name appears only after the company's details load, so the confirm button is pressed
        // after that.
        await(() -> "Sun Fitters".contentEquals(name.getText()));

        detail.findViewById(R.id.btnConfirm).performClick();
        // Binding is asynchronous; installerOf stays null until the server records it.
        await(() -> server.companies.installerOf(plant.id) != null);

        // The cast unboxes the id installerOf returns, which can be null before the binding.
        assertEquals(installer.id, (int) server.companies.installerOf(plant.id));
    }

    @Test
    public void newPricesKeepTheCountySubsidy() throws Exception {
        // The plant starts with prices and a county subsidy so the test can see whether saving a
        // new price keeps the subsidy.
        plant.profile.put("price", "0.5");
        plant.profile.put("price_net", "0.4");
        plant.profile.put("subsidy_county", "100");
        plant.profile.put("subsidy_county_years", "5");
        Intent intent = new Intent(MyApplication.getAppContext(), PlantParamActivity.class).putExtra("stationId", plant.id);
        PlantParamActivity params = Robolectric.buildActivity(PlantParamActivity.class, intent).setup().get();
        final LinearLayout rows = (LinearLayout) params.findViewById(R.id.lyParams);
        await(() -> rows.getChildCount() > 0);
        // Child 5 of the layout is the electricity price row.
        rows.getChildAt(5).performClick();
        Intent edit = shadowOf(params).getNextStartedActivity();
        final Activity prices = Robolectric.buildActivity(ElcPriceEditActivity_.class, edit).setup().get();
        ((EditText) prices.findViewById(R.id.etPrice)).setText("0.6");
        tapToolbarRight(prices);
        await(() -> prices.isFinishing());

        assertEquals("0.6", plant.profile.get("price"));
        // The subsidy entries were not on the edited screen; they must come back unchanged after
        // the price save.
        assertEquals("100", plant.profile.get("subsidy_county"));
        assertEquals("5", plant.profile.get("subsidy_county_years"));
    }

    @Test
    public void theOwnerMovesThePlantToANewAddress() throws Exception {
        // The starting place handed to the edit screen; only its address is edited, so the saved
        // coordinates must equal these.
        CompleteIntentionReqBean place = new CompleteIntentionReqBean();
        place.setLatitude(31.5f);
        place.setLongitude(120.25f);
        place.setAddr("Old Road 1");
        Intent intent = new Intent(MyApplication.getAppContext(), PlantLocEditActivity.class)
                .putExtra("plantId", plant.id).putExtra("completeIntentionReqBean", place);
        final PlantLocEditActivity edit = Robolectric.buildActivity(PlantLocEditActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.etAddr)).setText("New Road 2");
        tapToolbarRight(edit);
        await(() -> edit.isFinishing());

        assertEquals("New Road 2", plant.profile.get("addr"));
        // Floats are compared with a 0.001 tolerance.
        assertEquals(31.5f, plant.latitude, 0.001f);
        assertEquals(120.25f, plant.longitude, 0.001f);
    }
}
