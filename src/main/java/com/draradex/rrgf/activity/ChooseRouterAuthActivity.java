/*
 * Offers five router security options in a single-choice list and returns the tapped one as three
 * extras: auth, encry and routerSecureType. Each extra is derived from the list position by its
 * own switch, so the order of the auth array must stay aligned with all three switches.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rxnetaction.wifi.WiFiSecureType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.choose_router_auth_activity)
public class ChooseRouterAuthActivity extends AbstractActivity {
    /**
     * These are display labels only. Position 1, WEP, returns auth OPEN with an empty encry, and
     * positions 3 and 4 differ only in encry, TKIP versus AES.
     */
    private String[] auth = new String[]{"NONE", "WEP", "WPAPSK", "WPA2PSK-TKIP", "WPA2PSK-AES"};
    @ViewById(R.id.lv)
    ListView mLv;

    @AfterViews
    void afterView() {
        mLv.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, auth));
    }

    @ItemClick(R.id.lv)
    void onItemClicked(int pos) {
        // isItemChecked is false when the ListView has no choice mode, and then a tap returns
        // nothing. In single-choice mode the tapped row is already checked when this runs.
        if (mLv.isItemChecked(pos)) {
            Intent intent = new Intent();
            intent.putExtra("auth", getAuth(pos));
            intent.putExtra("encry", getEncry(pos));
            intent.putExtra("routerSecureType", getSecureType(pos));
            setResult(RESULT_OK, intent);
            AppUtil.finish_(mPActivity);
        }
    }


    /**
     * Positions outside 0 to 4 fall back to OPEN, the initial value.
     */
    private String getAuth(int choosePos) {
        String result = "OPEN";
        switch (choosePos) {
            case 0:
                result = "OPEN";
                break;
            case 1:
                result = "OPEN";
                break;
            case 2:
                result = "WPAPSK";
                break;
            case 3:
                result = "WPA2PSK";
                break;
            case 4:
                result = "WPA2PSK";
                break;
        }

        return result;
    }

    private WiFiSecureType getSecureType(int choosePos) {
        WiFiSecureType result = WiFiSecureType.OPEN;
        switch (choosePos) {
            case 0:
                result = WiFiSecureType.OPEN;
                break;
            case 1:
                result = WiFiSecureType.WEP;
                break;
            case 2:
                result = WiFiSecureType.WPA;
                break;
            case 3:
                result = WiFiSecureType.WPA2;
                break;
            case 4:
                result = WiFiSecureType.WPA2;
                break;
        }

        return result;
    }


    /**
     * Only the two WPA2 rows carry a cipher name; every other position, including out-of-range
     * ones, yields an empty string.
     */
    private String getEncry(int choosePos) {

        String result = "";
        switch (choosePos) {
            case 0:
                result = "";
                break;
            case 1:
                result = "";
                break;
            case 2:
                result = "";
                break;
            case 3:
                result = "TKIP";
                break;
            case 4:
                result = "AES";
                break;
        }

        return result;
    }
}
