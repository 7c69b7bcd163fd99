/*
 * Shows one company's name, address, type and logo, fetched by id, and lets the plant owner link
 * that company to a plant or unlink it. onCreate reads the company type, plant id, company id,
 * current link state and ownership from the launching intent. afterView then sets the title, shows
 * the button area only to owners, labels the button and starts the fetch. onConfirm picks one of
 * four requests by link state and company type; a success flips isBinded and sets isModify, and
 * onFinish relabels the button and stops the progress. On back, a changed link state goes back to
 * the caller as the result.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetCompanyRetBean;
import com.draradex.rrgf.util.ProgressUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.widget.SubToolbar;

public class CompanyDetailActivity extends AbstractActivity {

    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.ivProgress)
    ImageView ivProgress;
    @BindView(R.id.lyButton)
    FrameLayout lyButton;

    /**
     * Set true after any successful link or unlink; onBackKey uses it to choose between RESULT_OK
     * with the new state and RESULT_CANCELED.
     */
    private boolean isModify = false;

    @BindView(R.id.toolbar)
    SubToolbar toolbar;

    /**
     * Null when the intent has no "companyType"; then no title is set and none of the label or
     * request branches below applies.
     */
    Type.CompanyType companyType;
    /**
     * Plant the company is linked to or unlinked from; -1 when the extra is missing.
     */
    long plantId;
    /**
     * Company to fetch and to link; also returned on back. Defaults to -1.
     */
    int companyId;
    /**
     * Current link state: it starts from the caller's value and changes only in a success
     * callback. It drives the button label and colour and which request onConfirm sends.
     */
    boolean isBinded;
    /**
     * Only decides whether the link/unlink button area is visible.
     */
    boolean isOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        companyType = (Type.CompanyType) intent.getSerializableExtra("companyType");
        plantId = intent.getLongExtra("plantId", -1);
        companyId = intent.getIntExtra("companyId", -1);
        isBinded = intent.getBooleanExtra("isBinded", false);
        isOwner = intent.getBooleanExtra("isOwner", false);
        setContentView(R.layout.company_detail_activity);
        // The views must be bound before afterView, which writes to the toolbar, button and text
        // views.
        ButterKnife.bind(this);
        afterView();
    }

    void afterView() {
        if (companyType != null)
            switch (companyType) {
                case INSTALLER:
                    toolbar.setMidText(getString(R.string.company_detail_activity_1));
                    break;
                case DISTRIBUTOR:
                    toolbar.setMidText(getString(R.string.company_detail_activity_6));
                    break;
            }

        // 只要是owner，就要显示关联或取消关联的按钮
        lyButton.setVisibility(isOwner ? View.VISIBLE : View.GONE);
        // Labels the button from the passed-in state at once, before the company details arrive.
        updateBtn();
        doGet(companyId);
    }

    /**
     * Picks one of four labels by type and link state; for example, an installer with isBinded
     * true gets companydetailactivity_1. The colour is set for any type: red while linked, blue
     * otherwise.
     */
    private void updateBtn() {
        if (companyType == Type.CompanyType.INSTALLER)
            btnConfirm.setText(isBinded ?
                    mAppContext.getString(R.string.companydetailactivity_1)
                    : mAppContext.getString(R.string.companydetailactivity_2));
        else if (companyType == Type.CompanyType.DISTRIBUTOR)
            btnConfirm.setText(isBinded ?
                    mAppContext.getString(R.string.companydetailactivity_5)
                    : mAppContext.getString(R.string.companydetailactivity_6));
        btnConfirm.setBackgroundColor(isBinded ? getResources().getColor(R.color.red)
                : getResources().getColor(R.color.text_blue));
    }

    /**
     * Fills the text views and the logo from the server's company record once the request
     * succeeds.
     */
    private void doGet(int companyId) {
        HttpApi.getCompany(companyId, this, new AbsHttpResponseListener<GetCompanyRetBean>(this) {
            @Override
            protected void onSuccessResultCode(GetCompanyRetBean bean) {
                super.onSuccessResultCode(bean);
                tvName.setText(bean.getName());
                tvAddr.setText(bean.getAddress());
                tvType.setText(StationUtil.parseCompanyType(bean.getType()));
                // Uses the first non-empty of logo1, logo2 and logo3, appended to the base path.
                // For example, logo1 "" and logo2 "b.png" give base path + "b.png". If all three
                // are empty, logo3 is appended as it is.
                String picUrl;
                if (!TextUtils.isEmpty(bean.getLogo1())){
                    picUrl = bean.getBaisc_path() + bean.getLogo1();
                }else if (!TextUtils.isEmpty(bean.getLogo2())){
                    picUrl = bean.getBaisc_path() + bean.getLogo2();
                }else {
                    picUrl = bean.getBaisc_path() + bean.getLogo3();
                }
                // ic_company_portrait is the placeholder drawable for the logo.
                LoadImageUtil.loadImage(picUrl, R.drawable.ic_company_portrait, iv);
            }
        });
    }

    /**
     * Starts the progress on the button, then sends unlink when isBinded is true and link
     * otherwise. Installers go through HttpApi callbacks, distributors through a PlantServiceImpl
     * observable.
     */
    @OnClick(R.id.btnConfirm)
    void onConfirm() {
        ProgressUtil.enableProgress(btnConfirm, ivProgress);
        if (isBinded) {
            if (companyType == Type.CompanyType.INSTALLER) {
                // Installer unlink sends only plantId, not companyId.
                HttpApi.deleteAssociation(plantId, this, new AbsHttpResponseListener<BaseResponseBean>(this) {
                    @Override
                    protected void onSuccessResultCode(BaseResponseBean bean) {
                        super.onSuccessResultCode(bean);
                        ToastUtil.showViewToastShort(mAppContext,
                                mAppContext.getString(R.string.companydetailactivity_3),
                                -1);
                        // The state changes only here, so a failed request leaves isBinded and the
                        // button label as they were.
                        CompanyDetailActivity.this.isBinded = false;
                        CompanyDetailActivity.this.isModify = true;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        // Relabels the button from whatever isBinded now holds, then hides the
                        // progress.
                        updateBtn();
                        ProgressUtil.disableProgress(btnConfirm, ivProgress);
                    }

                    @Override
                    protected void onErrorResultCode(int resultCode) {
                        // result code -1 gets its own message
                        if (resultCode == -1) {
                            ToastUtil.showViewToastShort(mAppContext, getString(R.string.company_detail_error_1));
                        } else {
                            // Codes other than -1 fall through to the base listener's error
                            // handling.
                            super.onErrorResultCode(resultCode);
                        }
                    }
                });
            } else if (companyType == Type.CompanyType.DISTRIBUTOR) {
                // Distributor unlink passes both plantId and companyId. CommonSubscriber reports
                // success through onRightReturn and failure through onErrorReturn.
                new PlantServiceImpl(this).delEpc(plantId, companyId).subscribe(new CommonSubscriber<BaseResponseBean>(this) {
                    @Override
                    protected void onRightReturn(BaseResponseBean responseBean) {
                        ToastUtil.showViewToastShort(mAppContext,
                                mAppContext.getString(R.string.companydetailactivity_3),
                                -1);
                        CompanyDetailActivity.this.isBinded = false;
                        CompanyDetailActivity.this.isModify = true;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        updateBtn();
                        ProgressUtil.disableProgress(btnConfirm, ivProgress);
                    }

                    @Override
                    protected void onErrorReturn(int resultCode) {
                        // result code -1 gets its own message
                        if (resultCode == -1) {
                            ToastUtil.showViewToastShort(mAppContext, getString(R.string.company_detail_error_1));
                        } else {
                            super.onErrorReturn(resultCode);
                        }
                    }
                });
            }
        } else {
            if (companyType == Type.CompanyType.INSTALLER) {
                // Installer link sends companyId and plantId.
                HttpApi.addAssociation(companyId, plantId, this, new AbsHttpResponseListener<BaseResponseBean>(this) {
                    @Override
                    protected void onSuccessResultCode(BaseResponseBean bean) {
                        super.onSuccessResultCode(bean);
                        ToastUtil.showViewToastShort(mAppContext,
                                mAppContext.getString(R.string.companydetailactivity_4),
                                -1);
                        CompanyDetailActivity.this.isBinded = true;
                        CompanyDetailActivity.this.isModify = true;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        updateBtn();
                        ProgressUtil.disableProgress(btnConfirm, ivProgress);
                    }

                    @Override
                    protected void onErrorResultCode(int resultCode) {
                        // result code -1 gets its own message
                        if (resultCode == -1) {
                            ToastUtil.showViewToastShort(mAppContext, getString(R.string.company_detail_error_1));
                        } else {
                            super.onErrorResultCode(resultCode);
                        }
                    }
                });
            } else if (companyType == Type.CompanyType.DISTRIBUTOR) {

                // Distributor link through the same observable path as delEpc, with the same
                // callbacks.
                new PlantServiceImpl(this).addEpc(plantId, companyId).subscribe(new CommonSubscriber<BaseResponseBean>(this) {
                    @Override
                    protected void onRightReturn(BaseResponseBean responseBean) {
                        ToastUtil.showViewToastShort(mAppContext,
                                mAppContext.getString(R.string.companydetailactivity_4),
                                -1);
                        CompanyDetailActivity.this.isBinded = true;
                        CompanyDetailActivity.this.isModify = true;
                    }

                    @Override
                    protected void onFinish() {
                        super.onFinish();
                        updateBtn();
                        ProgressUtil.disableProgress(btnConfirm, ivProgress);
                    }

                    @Override
                    protected void onErrorReturn(int resultCode) {
                        // result code -1 gets its own message
                        if (resultCode == -1) {
                            ToastUtil.showViewToastShort(mAppContext, getString(R.string.company_detail_error_1));
                        } else {
                            super.onErrorReturn(resultCode);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBackKey() {
        // The result is set before the base back handling runs. For example, opened with isBinded
        // false, a successful link returns RESULT_OK with this companyId and "isBind" true. Note
        // the key "isBind", not the "isBinded" key read in onCreate.
        if(isModify){
            Intent intent = new Intent();
            intent.putExtra("companyId", companyId);
            intent.putExtra("isBind", isBinded);
            this.setResult(RESULT_OK, intent);
        }else{
            this.setResult(RESULT_CANCELED);
        }
        super.onBackKey();
    }
}
