/*
 * Lets the user choose a timezone for one plant. The timezone list is loaded from the server into
 * a ListView that has one header row, and the plant's current timezone, taken from the
 * GetPlantIntroRetBean extra, is pre-checked. Clicking a checked row sends a modify-plant request
 * with the new timezone id. On success the activity returns the id and a description as its
 * result. Because of the header, ListView position pos maps to adapter index pos - 1 throughout,
 * and LvItem rows read their check state back from the activity's ListView.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.rrgf.adapter.base.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.FindTimezoneListRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.util.AppUtil;

import java.math.BigDecimal;
import java.util.List;

public class TimezoneActivity extends AbstractActivity {


    ListView mLv;

    long plantId;
    GetPlantIntroRetBean mStationIntroRet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // -1 when the caller passed no plant id.
        plantId = intent.getLongExtra("plantId", -1);
        // Null when the caller passed no plant info; onItemClicked then just leaves without
        // saving.
        mStationIntroRet = intent.getParcelableExtra("extra");
        setContentView(R.layout.timezone_activity);
        ButterKnife.bind(this);
        afterView();
    }


    Adapter mAdapter;

    void afterView() {

        // The header is added before setAdapter; it occupies position 0 and shifts every timezone
        // row down by one.
        mLv.addHeaderView(HeadItem.build(this, HeadItem.class));

        mAdapter = new Adapter(this);
        mLv.setAdapter(mAdapter);
        HttpApi.findTimezoneList(mPActivity, new AbsHttpResponseListener<FindTimezoneListRetBean>(mPActivity){

            @Override
            protected void onSuccessResultCode(FindTimezoneListRetBean retBean) {
                // The rows are filled before the current timezone is checked, so the position to
                // check exists.
                mAdapter.setDatas(retBean.getArealist());

                if(mStationIntroRet!=null){
                    // Linear search by id: if the entry at index 2 matches, the loop breaks with i
                    // = 2 and ListView position 3 is checked; if nothing matches, the loop ends
                    // with i equal to the list size.
                    int i = 0;
                    for(; i < retBean.getArealist().size(); i++) {
                        if(retBean.getArealist().get(i).getId() == mStationIntroRet.getTime_zone_id()) {
                            break;
                        }
                    }
                    // -1 when the plant's timezone is not in the list
                    if(i >= retBean.getArealist().size()) {
                        i = -1;
                    }
                    // list positions are shifted by one for the header view
                    if(i > -1) {
                        mLv.setItemChecked(i + 1, true);
                    }

                }
            }
        });

    }

    /**
     * Builds each row as an LvItem from the time_zone_checked_lv_item layout, holding
     * ArealistEntity data.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<FindTimezoneListRetBean.ArealistEntity, TimezoneActivity> {

        public Adapter(Activity act) {
            super(act, LvItem.class, R.layout.time_zone_checked_lv_item);
        }
    }

    void onItemClicked(int pos) {
        if(mStationIntroRet==null){
            onBackKey();
            return;
        }
        // Positions below the header count are the header row, and only a row that is now checked
        // triggers the update.
        if(pos >= mLv.getHeaderViewsCount() && mLv.isItemChecked(pos)){
            ModifyPlantReqBean reqBean = new ModifyPlantReqBean(mStationIntroRet);
            // Capacities above 9999999999.99 are clamped before sending, e.g. "12000000000" is
            // sent as "9999999999.99"; compareTo returns 1 only when the value is larger.
            BigDecimal capacityNew = new BigDecimal(reqBean.getCapacity());
            if(capacityNew.compareTo(BigDecimal.valueOf(99_9999_9999.99)) ==1){
                reqBean.setCapacity("9999999999.99");
            }
            // pos - 1 turns the ListView position into the adapter index, given exactly one
            // header.
            reqBean.setTime_zone(mAdapter.getItem(pos-1).getId());
            reqBean.setPlant_id(plantId);
            new PlantServiceImpl(this).modifyPlant(reqBean).subscribe(new CommonSubscriber<BaseResponseBean>(this){
                @Override
                protected void onRightReturn(BaseResponseBean resp) {
                    Intent result = new Intent();
                    result.putExtra("timezone",mAdapter.getItem(pos-1).getId());
                    // The English description is returned only when the app language is "en";
                    // every other language gets the localized description.
                    if (AppUtil.getLan(mAppContext).equals("en")) {
                        result.putExtra("timezoneDesc", mAdapter.getItem(pos-1).getDescriptionEn());
                    }else {
                        result.putExtra("timezoneDesc", mAdapter.getItem(pos-1).getDescription());
                    }
                    // The caller receives RESULT_OK with the "timezone" id and "timezoneDesc"
                    // extras.
                    setResult(RESULT_OK,result);
                    AppUtil.finish_(mPActivity);
                }
            });

        }
    }


    /**
     * List row that implements Checkable by delegating to mTvChecked, so check changes from the
     * ListView's choice mode show on the text view.
     */
    static class LvItem
            extends AbsLvItemView<FindTimezoneListRetBean.ArealistEntity, TimezoneActivity>
            implements Checkable {


        CheckedTextView mTvChecked;


        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends FindTimezoneListRetBean.ArealistEntity> entities) {
            super.updateUi(pos, entities);
            // The check mark comes from the activity's ListView, so a recycled row shows the
            // current selection and not a stale state.
            boolean isChecked = mPActivity.mLv.isItemChecked(pos);
            mTvChecked.setChecked(isChecked);
            // Uses the Chinese description when the device locale language is "zh", and the
            // English one otherwise.
            if (getResources().getConfiguration().locale.getLanguage().equals("zh")) {
                mTvChecked.setText(entity.getDescription());
            } else {
                mTvChecked.setText(entity.getDescriptionEn());
            }

        }


        @Override
        public boolean isChecked() {
            return mTvChecked.isChecked();
        }

        @Override
        public void setChecked(boolean enable) {
            mTvChecked.setChecked(enable);
        }

        @Override
        public void toggle() {
            mTvChecked.toggle();
        }
    }

    /**
     * Header row inflated from time_zone_lv_head; afterView adds it above the timezone rows.
     */
    public static class HeadItem extends AbsFrameLayout {

        public HeadItem(Context context) {
            super(context, null, R.layout.time_zone_lv_head);
        }
    }
}
