/*
 * Lets the user pick one currency from a list fetched from the plant service and returns it to the
 * caller. startFrom opens the screen for result with the currently chosen id. onCreate registers
 * the activity with the stack manager, binds the views and starts the fetch. When the list
 * arrives, the row whose id matches is checked. The toolbar's right action returns the checked
 * currency as the "currency" extra with RESULT_OK.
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

import com.draradex.rrgf.adapter.base.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonwidget.widget.SubToolbar;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.RequestCodeConstant;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.online.GetCurrencyRetBean;
import com.draradex.rrgf.util.AppUtil;

import java.util.List;

public class CurrencyActivity extends AbstractActivity {


    ListView lv;
    SubToolbar subtoolbar;
    private Adapter adapter;
    private int currencyId;

    /**
     * Launches with REQUEST_CURRENCY, so the caller's onActivityResult must check that code to
     * read the "currency" extra.
     */
    public static void startFrom(Activity activity, int currencyId) {
        Bundle bundle = new Bundle();
        bundle.putInt("currentCurrencyId", currencyId);
        AppUtil.startActivityForResult_(activity, CurrencyActivity.class, bundle, RequestCodeConstant.REQUEST_CURRENCY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        setContentView(R.layout.currency_activity);
        ButterKnife.bind(this);
        // -1 means there is no current currency; doGet then skips pre-checking a row.
        currencyId = getIntent().getIntExtra("currentCurrencyId", -1);
        initView();
    }

    private void initView() {
        adapter = new Adapter(this);
        lv.setAdapter(adapter);
        doGet();
    }

    private void doGet() {
        new PlantServiceImpl(mPActivity)
                .getCurrency()
                .subscribe(new CommonSubscriber<GetCurrencyRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetCurrencyRetBean result) {
                        adapter.setDatas(result.getCurrencies());
                        if (currencyId != -1) {
                            checkItem(currencyId);
                        }
                    }
                });
    }

    /**
     * Scans the whole list and checks each row whose id equals currency_id. If nothing matches, no
     * row is checked.
     */
    private void checkItem(int currency_id) {
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            if (adapter.getDatas().get(i).getId() == currency_id) {
                lv.setItemChecked(i, true);
            }
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // When no row is checked, the method returns early: no result is set and the screen stays
        // open.
        int checkPosition = lv.getCheckedItemPosition();
        if (checkPosition == ListView.INVALID_POSITION) {
            return;
        }

        GetCurrencyRetBean.CurrenciesEntity entity = adapter.getItem(checkPosition);
        Intent intent = new Intent();
        // The entity is stored as an intent extra, so CurrenciesEntity must be Serializable or
        // Parcelable.
        intent.putExtra("currency", entity);
        setResult(Activity.RESULT_OK, intent);
        onBackKey();

    }

    @Override
    public void onBackKey() {
        super.onBackKey();
    }

    static class Adapter extends AbsSingleTypeLvAdapter<GetCurrencyRetBean.CurrenciesEntity, CurrencyActivity> {
        public Adapter(Activity context) {
            super(context, LvItem.class, R.layout.time_zone_checked_lv_item);
        }
    }

    /**
     * Implements Checkable by delegating to tv1, so the ListView's checked state drives the row's
     * check mark.
     */
    static class LvItem extends AbsLvItemView<GetCurrencyRetBean.CurrenciesEntity, CurrencyActivity> implements Checkable {

        CheckedTextView tv1;

        public LvItem(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        @Override
        public void updateUi(int position, List<? extends GetCurrencyRetBean.CurrenciesEntity> mDatas) {
            super.updateUi(position, mDatas);
            // For example, the code USD with the display name US Dollar is shown as "USD (US
            // Dollar)".
            tv1.setText(entity.getCurrencyCode() + " (" + entity.getDisplayName() + ")");
        }

        @Override
        public void setChecked(boolean checked) {
            tv1.setChecked(checked);
        }

        @Override
        public boolean isChecked() {
            return tv1.isChecked();
        }

        @Override
        public void toggle() {
            tv1.toggle();
        }
    }
}
