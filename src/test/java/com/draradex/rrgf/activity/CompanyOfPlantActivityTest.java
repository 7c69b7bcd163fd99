/*
 * Drives the plant owner's company list from start to finish. A plant with one installer and one
 * distributor is set up on the server, and the list is opened for installers. Its only row opens
 * the company detail, whose confirm button unbinds the installer. The detail's result is then
 * passed back to the list by hand, because the test builds each activity itself instead of letting
 * one start the other. The list must then empty and report RESULT_OK. The server object is read
 * both before and after the screens act.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts;
import com.draradex.rrgf.stubserver.CompanyEndpoints;
import com.draradex.rrgf.stubserver.Plants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The plant's company list, opened from the plant's intro as its owner. */
public class CompanyOfPlantActivityTest extends ServerTest {

    @Test
    public void theOwnerUnbindsThePlantsInstallerFromItsList() throws Exception {
        Accounts.Account a = CollectorDetailActivityTest.login(server);
        Plants.Plant plant = server.plants.create(a.uid, "Roof");
        CompanyEndpoints.Company installer = server.companies.create("Sun Fitters", Type.CompanyType.INSTALLER.valueOf());
        server.companies.bindInstaller(plant.id, installer.id);
        // A distributor is bound as well, so the count of 1 below shows that the list keeps only
        // the company type given in the extras.
        server.companies.bindDistributor(plant.id, server.companies.create("Panel Shop", Type.CompanyType.DISTRIBUTOR.valueOf()).id);
        // as StationIntroFragment.onInstaller passes them to the owner
        Bundle extras = new Bundle();
        extras.putLong("plantId", plant.id);
        // The flag is put as a Serializable rather than with putBoolean, matching how the plant
        // intro passes it to this screen.
        extras.putSerializable("isOwner", true);
        extras.putSerializable("companyType", Type.CompanyType.INSTALLER);
        Intent intent = new Intent(MyApplication.getAppContext(), CompanyOfPlantActivity.class).putExtras(extras);
        CompanyOfPlantActivity list = Robolectric.buildActivity(CompanyOfPlantActivity.class, intent).setup().get();
        final ListView lv = (ListView) list.findViewById(R.id.lv);
        await(() -> lv.getAdapter().getCount() > 0);
        assertEquals(1, lv.getAdapter().getCount());

        // Queued main-looper work runs before the row is clicked.
        ShadowLooper.idleMainLooper();
        shadowOf(lv).performItemClick(0);
        // The row starts the detail for a result. Its intent is used below both to build the
        // detail and to route the result back to the list.
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        final CompanyDetailActivity detail = Robolectric.buildActivity(CompanyDetailActivity.class, open.intent).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.tvName);
        await(() -> "Sun Fitters".contentEquals(name.getText()));
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.btnConfirm).performClick();
        // Waiting for the confirm button to be enabled again lets the unbind answer land before
        // the server's record is checked.
        await(() -> detail.findViewById(R.id.btnConfirm).isEnabled());
        ShadowLooper.idleMainLooper();
        assertNull(server.companies.installerOf(plant.id));
        // After the unbind, the button's text becomes the string companydetailactivity_2.
        assertEquals(detail.getString(R.string.companydetailactivity_2), ((TextView) detail.findViewById(R.id.btnConfirm)).getText().toString());

        detail.onBackKey();
        // Activities built separately do not pass results to each other, so the detail's result
        // code and intent are handed to the list explicitly.
        shadowOf(list).receiveResult(open.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        await(() -> lv.getAdapter().getCount() == 0);
        // The list in turn reports RESULT_OK to whatever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }
}
