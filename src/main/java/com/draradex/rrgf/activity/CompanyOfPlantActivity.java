/*
 * Shows the installers or distributors linked to one plant, chosen by the companyType extra, and
 * lets the plant owner search for another company. onCreate reads the plantId, isOwner and
 * companyType extras and binds the views. afterView then sets the toolbar and search texts, hides
 * the search row for non-owners, starts the plant intro fetch and attaches the list adapter. The
 * fetch callback filters the returned companies by type into the adapter. Both the search row and
 * a list tap open child screens for result; an OK result is passed on to this screen's caller and
 * triggers a refetch.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.rrgf.adapter.base.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean.CompanyEntity;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubToolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 看自己安装商/经销商或添加
 */
public class CompanyOfPlantActivity extends AbstractActivity {

    ListView lv;
    Adapter madapter;
    SubToolbar toolbar;
    TextView tvSearch;
    FrameLayout lySearch;

    /**
     * Null when the extra is missing. In that case no titles are set, and fetched data is never
     * shown, because onRightReturn matches neither type.
     */
    Type.CompanyType companyType;
    long plantId;
    boolean isOwner;
    private static final int REQUEST_MODIFY_COMPANY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        companyType = (Type.CompanyType) intent.getSerializableExtra("companyType");
        // Stays -1 when the caller passes no plant id; the value is still sent to the service and
        // forwarded to child screens.
        plantId = intent.getLongExtra("plantId", -1);
        isOwner = intent.getBooleanExtra("isOwner", false);
        setContentView(R.layout.company_of_plant_activity);
        ButterKnife.bind(this);
        afterView();
    }

    /**
     * Wired by the view binding as the click handler of lySearch. It forwards the same plant id,
     * owner flag and company type to SearchCompanyActivity under REQUEST_MODIFY_COMPANY, so an OK
     * result there reaches onActivityResult.
     */
    void onSearch() {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putBoolean("isOwner", isOwner);
        bundle.putSerializable("companyType", companyType);
        AppUtil.startActivityForResult_(mPActivity, SearchCompanyActivity.class, bundle, REQUEST_MODIFY_COMPANY);
    }

    void afterView() {
        if (companyType != null) {
            switch (companyType) {
                case INSTALLER:
                    // 安装商
                    toolbar.setMidText(getString(R.string.company_detail_activity_1));
                    tvSearch.setText(getString(R.string.company_of_plant_activity_2));
                    break;
                case DISTRIBUTOR:
                    // 经销商
                    toolbar.setMidText(getString(R.string.company_detail_activity_6));
                    tvSearch.setText(getString(R.string.company_of_plant_activity_3));
                    break;
                default:
                    break;
            }
        }
        if (!isOwner) {
            // 不是电站拥有者，所有背景不是 加号
            lySearch.setVisibility(View.GONE);
        }

        doGet(plantId);
        madapter = new Adapter(this);
        lv.setAdapter(madapter);
        // Opens the tapped company's detail with isBinded true, its company_id and the same plant
        // context, under the same request code, so an OK result from either child screen reloads
        // this list.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CompanyEntity item = madapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBinded", true);
                bundle.putInt("companyId", item.getCompany_id());
                bundle.putLong("plantId", plantId);
                bundle.putBoolean("isOwner", isOwner);
                bundle.putSerializable("companyType", companyType);
                AppUtil.startActivityForResult_(mPActivity, CompanyDetailActivity.class, bundle, REQUEST_MODIFY_COMPANY);
            }
        });
    }

    /**
     * Requests the plant intro for plantId and keeps only companies of the current companyType.
     * For any other type, including null, the adapter is left unchanged.
     */
    private void doGet(long plantId) {
        new PlantServiceImpl(mPActivity)
                .getPlantIntro(plantId)
                .subscribe(new CommonSubscriber<GetPlantIntroRetBean>(mPActivity) {
                    @Override
                    protected void onRightReturn(GetPlantIntroRetBean result) {
                        if (companyType == Type.CompanyType.INSTALLER) {
                            madapter.setDatas(separateInstallers(result.getCompany()));
                        } else if (companyType == Type.CompanyType.DISTRIBUTOR) {
                            madapter.setDatas(separateDistributors(result.getCompany()));
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so an OK result from any child screen is forwarded with an
        // empty intent and the list is reloaded.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, new Intent());
            doGet(plantId);
        }
    }

    /**
     * A list adapter with one row type; each row is an ItemView inflated from
     * company_of_plant_item_layout.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<CompanyEntity, CompanyOfPlantActivity> {

        public Adapter(Activity context) {
            super(context, ItemView.class, R.layout.company_of_plant_item_layout);
        }
    }

    static class ItemView extends AbsLvItemView<CompanyEntity, CompanyOfPlantActivity> {
        TextView tvName;
        ImageView iv;

        public ItemView(Context context, int layoutRes) {
            super(context, layoutRes);
        }

        /**
         * Runs the base updateUi before reading entity, then shows the company name and logo.
         */
        @Override
        public void updateUi(int position, List<? extends CompanyEntity> mDatas) {
            super.updateUi(position, mDatas);
            tvName.setText(entity.getCompany_name());

            // Uses the first non-empty value of logo1 and logo2, otherwise logo3 even when it is
            // empty, each prefixed with company_basic_path. For example, an empty logo1 and a
            // logo2 of "b.png" give the basic path followed by "b.png". The ic_company_portrait
            // drawable is passed to LoadImageUtil along with the image path.
            String logo = !TextUtils.isEmpty(entity.getCompany_logo1()) ? entity.getCompany_basic_path() + entity.getCompany_logo1()
                    : !TextUtils.isEmpty(entity.getCompany_logo2()) ? entity.getCompany_basic_path() + entity.getCompany_logo2()
                    : entity.getCompany_basic_path() + entity.getCompany_logo3();
            LoadImageUtil.loadImage(logo, R.drawable.ic_company_portrait, iv);
        }
    }

    /**
     * Returns a new list of the entries whose company_type equals the INSTALLER code. A null input
     * gives an empty list rather than null, so setDatas always receives a list.
     */
    private List<CompanyEntity> separateInstallers(List<CompanyEntity> list) {
        List<CompanyEntity> result = new ArrayList<>();
        if (list != null) {

            for (CompanyEntity ce : list) {
                if (ce.getCompany_type() == Type.CompanyType.INSTALLER.valueOf()) {
                    result.add(ce);
                }
            }
        }
        return result;
    }

    /**
     * Same filter as separateInstallers, but for the DISTRIBUTOR code.
     */
    private List<CompanyEntity> separateDistributors(List<CompanyEntity> list) {
        List<CompanyEntity> result = new ArrayList<>();
        if (list != null) {
            for (CompanyEntity ce : list) {
                if (ce.getCompany_type() == Type.CompanyType.DISTRIBUTOR.valueOf()) {
                    result.add(ce);
                }
            }
        }
        return result;
    }
}
