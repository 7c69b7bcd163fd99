/*
 * Typing a name in the plant search lists the matches, and the Done key ends the search and
 * returns them. Two plants exist and only one name contains the typed text, so the list must
 * settle at one row. The result intent carries the matches under searchResults as a parcelable
 * list, with RESULT_OK.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.StationSearchParam;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.net.retbean.SearchStationsRetBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Find tab's screens against the stand-in server. */
public class FindScreensTest extends ServerTest {

    @Test
    public void searchingByNameListsTheMatchingPlantsAndHandsThemBack() throws Exception {
        server.plants.create(1, "Roof").capacity = "5";
        server.plants.create(2, "Barn Solar").capacity = "30";
        Intent intent = new Intent(MyApplication.getAppContext(), FindStationSearchActivity_.class)
                .putExtra("stationSearchParam", new StationSearchParam());
        final Activity search = Robolectric.buildActivity(FindStationSearchActivity_.class, intent).setup().get();
        final ListView lv = (ListView) search.findViewById(R.id.lv);
        EditText et = (EditText) search.findViewById(R.id.et_1);

        et.setText("Barn");
        // The search runs on text change; a count of 1 means the answer has been shown.
        await(() -> lv.getAdapter().getCount() == 1);
        // The editor's Done action ends the search and sets the result.
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        ArrayList<SearchStationsRetBean.ListEntity> results =
                shadowOf(search).getResultIntent().getParcelableArrayListExtra("searchResults");
        assertEquals(1, results.size());
        assertEquals("Barn Solar", results.get(0).getName());
    }
}
