/*
 * Lets the user search companies of one type and shows which of them are already linked to a given
 * plant. onCreate reads the company type, plant id and owner flag from the intent, binds the
 * views, then afterview sets type-specific hint and empty texts and runs a search when Enter is
 * pressed. doGet joins the company search with the plant's details, flags linked companies and
 * hands the list to the adapter, whose rows build logo URLs from the base path stored with the
 * response. onItemClicked opens the company detail screen for a result, which is relayed back to
 * this screen's caller.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.rrgf.adapter.base.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.online.GetCompanyListRetBean;
import com.draradex.rrgf.net.retbean.online.GetCompanyListRetBean.ListEntity;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubToolbar;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;

public class SearchCompanyActivity extends AbstractActivity {

    ListView mLv;
    SubToolbar toolbar;
    SubEditText mEt1;
    TextView empty_view;
    boolean isOwner;

    Type.CompanyType companyType;
    long plantId;
    Adapter mAdapter;
    private String baseUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        companyType = (Type.CompanyType) intent.getSerializableExtra("companyType");
        // Without a "plantId" extra the id is -1.
        plantId = intent.getLongExtra("plantId", -1);
        isOwner = intent.getBooleanExtra("isOwner", false);

        setContentView(R.layout.search_company_activity);
        ButterKnife.bind(this);
        afterview();
    }

    /**
     * A companyType other than INSTALLER or DISTRIBUTOR, or none at all, keeps the layout's own
     * hint and empty text.
     */
    void afterview() {
        toolbar.setMidText(getString(R.string.company_detail_activity_1));

        mAdapter = new Adapter(this);
        mLv.setAdapter(mAdapter);
        if (companyType != null) {
            switch (companyType) {
                case INSTALLER:
                    mEt1.setHint(getString(R.string.company_of_plant_activity_2));
                    empty_view.setText(getString(R.string.search_company_activity_4));
                    break;
                case DISTRIBUTOR:
                    mEt1.setHint(getString(R.string.company_of_plant_activity_3));
                    empty_view.setText(getString(R.string.search_company_activity_5));
                    break;
                default:
                    break;
            }
        }

        // Returning true for Enter consumes the key, so the edit text never handles it itself;
        // other keys return false and type normally.
        mEt1.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager manager = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                                0);
                    }
                    doGet(mEt1.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

    }

    void onSearch() {
        doGet(mEt1.getText().toString().trim());
    }

    private void doGet(String key) {
        // Attaching the empty view only here means the "no results" text can appear only after a
        // search has run.
        mLv.setEmptyView(empty_view);
        // zip emits only after both requests return, pairing the company list with the plant's
        // companies; for example, results with ids 3 and 5 and a plant listing company 5 yield
        // only id 5 flagged as bound.
        Observable.zip(new PlantServiceImpl(this).getCompanyList(key, companyType.valueOf()), new
                PlantServiceImpl(this).getPlantIntro(plantId), new
                Func2<GetCompanyListRetBean, GetPlantIntroRetBean, GetCompanyListRetBean>() {
                    @Override
                    public GetCompanyListRetBean call(GetCompanyListRetBean getCompanyListRetBean,
                                                      GetPlantIntroRetBean getPlantIntroRetBean) {
                        for (ListEntity entity : getCompanyListRetBean.getList()) {
                            // Each entry is reset first so a company missing from the plant's list
                            // ends unflagged; a repeated match just sets true again.
                            entity.setBindedtoPlant(false);
                            for (GetPlantIntroRetBean.CompanyEntity entity1 : getPlantIntroRetBean
                                    .getCompany()) {
                                if (entity.getId() == entity1.getCompany_id()) {
                                    entity.setBindedtoPlant(true);
                                }
                            }
                        }
                        return getCompanyListRetBean;
                    }
                }).compose(Transformer.<GetCompanyListRetBean>apiTransformer(this, true)).subscribe
                (new CommonSubscriber<GetCompanyListRetBean>(this) {


                    @Override
                    protected void onRightReturn(GetCompanyListRetBean getCompanyListRetBean) {
                        // The base path is stored before the rows are refreshed, so rows drawn
                        // from the new list use the base path from the same response.
                        baseUrl = getCompanyListRetBean.getBaisc_path();
                        mAdapter.setDatas(getCompanyListRetBean.getList());
                    }
                });
    }

    /**
     * Passes the row's bound state, company id, plant, owner flag and type on to
     * CompanyDetailActivity with request code 1.
     */
    void onItemClicked(int position) {
        ListEntity entity = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBinded", entity.isBindedtoPlant());
        bundle.putInt("companyId", entity.getId());
        bundle.putLong("plantId", plantId);
        bundle.putBoolean("isOwner", isOwner);
        bundle.putSerializable("companyType", companyType);
        AppUtil.startActivityForResult_(this, CompanyDetailActivity.class, bundle, 1);

    }

    /**
     * Each row inflates company_of_plant_item_layout into an ItemView.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<ListEntity, SearchCompanyActivity> {

        public Adapter(Activity pActivity) {
            super(pActivity, ItemView.class, R.layout.company_of_plant_item_layout);
        }
    }

    static class ItemView extends AbsLvItemView<ListEntity, SearchCompanyActivity> {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.iv)
        ImageView iv;

        public ItemView(Context pContext, int pLayoutResource) {
            super(pContext, pLayoutResource);
        }

        @Override
        public void updateUi(int pPosition, List<? extends ListEntity> pList) {
            super.updateUi(pPosition, pList);
            tvName.setText(entity.getName());
            String url = null;
            if (!TextUtils.isEmpty(entity.getLogo1())) {
                url = mPActivity.baseUrl + entity.getLogo1();
            } else if (!TextUtils.isEmpty(entity.getLogo2())) {
                url = mPActivity.baseUrl + entity.getLogo2();
            } else {
                url = mPActivity.baseUrl + entity.getLogo3();
            }
            LoadImageUtil.loadImage(url, R.drawable.ic_company_portrait, iv);
        }

    }

    /**
     * Whatever the request code, a RESULT_OK from the detail screen is passed up with its data,
     * and any other result is reported as RESULT_CANCELED.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);

        } else {
            setResult(RESULT_CANCELED);
        }
    }

}
