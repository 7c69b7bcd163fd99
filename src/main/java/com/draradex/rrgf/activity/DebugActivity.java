/*
 * Lets the user pick one of six backend environments from a single-choice list, and stores that
 * choice and the matching endpoint set in shared preferences. onCreate fills the list from
 * languageStrs and checks the row whose index is saved under API_TYPE. onItemClicked runs when a
 * different row becomes checked: it saves the new index, writes the five endpoint values for that
 * index, and then kills the process. List positions and switch cases must stay in the same order,
 * because the position is both the saved index and the case selector.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.os.Process;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;

public class DebugActivity extends AbstractActivity {

    /**
     * Row labels: each label's array index is the environment index stored in API_TYPE and matched
     * by the switch in onItemClicked, so reordering or inserting a label needs the same change in
     * the cases.
     */
    private String[] languageStrs = {"外网", "预发布", "内网192.168.30.41", "内网31", "内网dev1", "内网dev2"};
    /**
     * Index loaded from API_TYPE at start and compared with the tapped row, so picking the
     * environment already in use does nothing.
     */
    private int choosedApiIndex;

    /**
     * Both setItemChecked and isItemChecked rely on the list having a single or multiple choice
     * mode; while the mode is none, no row reads as checked.
     */
    ListView mLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.checkable_lv_activity);
        ButterKnife.bind(this);
        // ArrayAdapter shows each label as one row at the same position as in the array.
        mLv.setAdapter(new ArrayAdapter<String>(this, R.layout.checkable_lv_item_view,languageStrs));
        // Defaults to 0, the first label, when no index has been stored yet.
        choosedApiIndex = SharedPrefUtil.getInt(mAppContext, SharedPreKey.API_TYPE, 0);
        // Checks the saved environment so the list opens showing the current choice.
        mLv.setItemChecked(choosedApiIndex,true);
    }

    /**
     * Example: with 0 saved and row 2 tapped, API_TYPE becomes 2, case 2 writes its five
     * endpoints, and the process ends.
     */
    void onItemClicked(int position) {
        // The row must be checked after the tap and differ from the loaded index; tapping the
        // current row leaves preferences untouched and keeps the process alive.
        if(mLv.isItemChecked(position) && position!=choosedApiIndex){
            // The index is saved before the switch runs, and the switch has no default case, so a
            // position without a case stores only the index and leaves the earlier endpoints in
            // place.
            SharedPrefUtil.putInt(mAppContext,SharedPreKey.API_TYPE,position);
            switch (position){
                case 0:
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.DEBUG_API,"http://api-cdn.portal.example/v/ap.2.0/");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.CHECK_API,"http://203.0.113.10:12301");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.AD_API,"http://api-cdn.portal.example");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.CHARGE_API,"https://www.portal.example/download/h5/recharge/#");
                    // no insurance address: InsuranceActivity then asks the API server for it
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.INSURANCE_API,null);
                    break;
                // Cases 1 to 5 each write a non-null value for all five keys, so INSURANCE_API
                // holds null only after case 0.
                case 1:
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.DEBUG_API,"http://203.0.113.10:18011/v/ap.2.0/");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.CHECK_API,"http://192.168.1.58:38083");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.AD_API,"http://192.168.1.67:8080");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.CHARGE_API,"http://10.42.3.11/app-h5/index.html#");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.INSURANCE_API,"http://10.42.3.11/app-insurance/#/product/list");
                    break;
                case 2:
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.DEBUG_API,"http://192.168.30.41:18003/v/ap.2.0/");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.CHECK_API,"http://192.168.30.41:38083");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.AD_API,"http://192.168.30.41:28080");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.CHARGE_API,"http://10.42.3.11/app-h5/index.html#");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.INSURANCE_API,"http://10.42.3.11/app-insurance/#/product/list");
                    break;
                case 3:
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.DEBUG_API,"http://192.168.1.31:8084/v/ap.2.0/");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.CHECK_API,"http://192.168.1.58:38083");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.AD_API,"http://192.168.1.67:8080");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.CHARGE_API,"http://10.42.3.11/app-h5/index.html#");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.INSURANCE_API,"http://10.42.3.11/app-insurance/#/product/list");
                    break;
                case 4:
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.DEBUG_API,"http://192.168.2.201:9999/v/ap.2.0/");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.CHECK_API,"http://192.168.1.58:38083");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.AD_API,"http://192.168.1.67:8080");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.CHARGE_API,"http://10.42.3.11/app-h5/index.html#");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.INSURANCE_API,"http://10.42.3.11/app-insurance/#/product/list");
                    break;
                case 5:
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.DEBUG_API,"http://192.168.1.217:8089/v/ap.2.0/");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.CHECK_API,"http://192.168.1.58:38083");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.AD_API,"http://192.168.1.67:8080");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.CHARGE_API,"http://10.42.3.11/app-h5/index.html#");
                    SharedPrefUtil.putString(mAppContext,SharedPreKey.INSURANCE_API,"http://10.42.3.11/app-insurance/#/product/list");
                    break;
            }
            // End the process so the stored endpoints are read on the next start
            Process.killProcess(Process.myPid());
        }
    }

}
