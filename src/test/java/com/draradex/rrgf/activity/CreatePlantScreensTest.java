/*
 * Walks the whole plant-creation flow across four screens, then checks the plant the server
 * stored. The user is saved locally with a token issued by the server. An earlier serial check
 * leaves behind a logger serial that another plant has since taken. The map screen's WebView is
 * driven through its client and its JavaScript bridge, the figures screen through its fields and
 * toolbar, and the intro screen through the name field. Each screen's started intent builds the
 * next, and the last one must open the new plant's main screen.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Accounts;
import com.draradex.rrgf.stubserver.Plants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Creating a plant: its place on the map, its figures, its name; the server then holds it (with no logger typed earlier). */
public class CreatePlantScreensTest extends ServerTest {

    @Test
    public void aPlantPlacedPricedAndNamedIsCreatedForTheUserAndOpened() throws Exception {
        Accounts.Account a = server.accounts.create();
        a.email = "ann@example.org";
        // Saving the user in UserDao gives the screens a logged-in account whose token came from
        // the server's account.
        UserDao.getInStance().createOrUpdate(new UserBean(a.email, "pw", a.uid, a.newToken(), null, a.email,
                null, null, null, "Ann"));
        // An earlier logger set-up: a serial typed and checked for another plant, which then took the logger.
        final Activity input = Robolectric.buildActivity(InputDataLoggerActivity.class, new Intent()).setup().get();
        ((EditText) input.findViewById(R.id.etSn)).setText("401234567");
        input.findViewById(R.id.btn).performClick();
        // Waiting for a started activity shows the serial check has finished before the logger is
        // bound elsewhere.
        await(() -> shadowOf(input).getNextStartedActivity() != null);
        // Binding the checked serial to a second plant leaves it unusable for the new plant. It
        // also gives the owner the second of the two plants counted at the end.
        server.devices.bind(server.plants.create(a.uid, "Barn").id, "401234567");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // startByCreatePlant only records an intent on the host activity. The map screen is then
        // built from that intent, with fine-location permission already granted on the
        // application.
        PlantLocationActivity.startByCreatePlant(host, Type.PlantAction.CREATE_STATION);
        final PlantLocationActivity loc = Robolectric.buildActivity(PlantLocationActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The WebView is the first child of the webView container, not the container itself.
        WebView map = (WebView) ((ViewGroup) loc.findViewById(R.id.webView)).getChildAt(0);
        // a link to another site opens in the browser, not beside the page's bridge
        shadowOf(map).getWebViewClient().shouldOverrideUrlLoading(map, "http://other.example/page");
        assertEquals("http://other.example/page", shadowOf(loc).getNextStartedActivity().getDataString());
        // The link went to a started activity, and the page itself did not navigate there.
        assertNotEquals("http://other.example/page", shadowOf(map).getLastLoadedUrl());

        // "Next" asks the map page for the drawn roof; the page answers through the "control" interface.
        loc.onRightClick();
        // Next becomes a javascript: URL load that calls getPlantPositionInfo on the page.
        assertEquals("javascript:getPlantPositionInfo()", shadowOf(map).getLastLoadedUrl());
        ((PlantLocationActivity.JsInteration) shadowOf(map).getJavascriptInterface("control")).sharePositionInfo(
                "[[31.5,120.25],[31.5,120.26],[31.51,120.26]]", "100", "31.5", "120.25", "Lake Road 3");
        // The bridge gets the outline as coordinate pairs, followed by further figures, the
        // latitude, the longitude and the address. The second screen is started once this answer
        // is handled, so the test waits for its intent.
        await(() -> shadowOf(loc).peekNextStartedActivity() != null);
        Intent second = shadowOf(loc).getNextStartedActivity();
        assertEquals(CreateStationSecStepActivity_.class.getName(), second.getComponent().getClassName());

        final CreateStationSecStepActivity step = Robolectric.buildActivity(CreateStationSecStepActivity_.class, second)
                .setup().get();
        final TextView yearly = (TextView) step.findViewById(R.id.tvAverageYearlyElc);
        // The yearly figure being filled shows the screen's data has loaded before any field is
        // typed.
        await(() -> yearly.getText().length() > 0);
        // a lone decimal point is no number yet: the delayed check leaves it alone
        ((EditText) step.findViewById(R.id.etNetPrice)).setText(".");
        // Advancing the clock one second runs the delayed check while the field holds only the
        // point. The values typed next replace it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((EditText) step.findViewById(R.id.etNetPrice)).setText("0.45");
        ((EditText) step.findViewById(R.id.etBuildCost)).setText("20000");
        // The toolbar's right action moves from the figures to the intro screen.
        tapToolbarRight(step);
        Intent third = shadowOf(step).getNextStartedActivity();
        assertEquals(StationIntroActivity.class.getName(), third.getComponent().getClassName());

        final StationIntroActivity intro = Robolectric.buildActivity(StationIntroActivity.class, third).setup().get();
        ((EditText) intro.findViewById(R.id.et_1)).setText("Lake House");
        tapToolbarRight(intro);
        // The intro starts the next screen only after the create request returns, so once it
        // appears the server can be read.
        await(() -> shadowOf(intro).peekNextStartedActivity() != null);

        List<Plants.Plant> plants = server.plants.ofOwner(a.uid);
        // Two plants: Barn from the setup and the one just created.
        assertEquals(2, plants.size());
        Plants.Plant p = plants.get(0);
        assertEquals("Lake House", p.name);
        assertEquals("Lake Road 3", p.profile.get("addr"));
        assertEquals("0.45", p.profile.get("price_net"));
        assertEquals("20000", p.profile.get("cost"));
        // Coordinates are stored as floats, hence the tolerance of 0.001.
        assertEquals(31.5f, p.latitude, 0.001f);
        assertEquals(120.25f, p.longitude, 0.001f);
        Intent main = shadowOf(intro).getNextStartedActivity();
        assertEquals(StationMainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen opens on the id the server gave the new plant; -1 is the fallback when
        // the extra is absent.
        assertEquals(p.id, main.getLongExtra("stationId", -1));
    }
}
