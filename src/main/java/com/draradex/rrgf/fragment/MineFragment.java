/*
 * Profile tab of the main activity: it shows the user's portrait, name and ID, plus recharge and
 * insurance entries with "new" badges, and drives an account migration flow. Pull-to-refresh
 * reloads the profile through HttpApi and asks MigrationPresenter for the migration status. The
 * presenter answers through viewCallback, which chains dialogs: advice, then notice, then time
 * slot choice, then submit, then a result dialog. The shared flag USER_INFO_IS_MODIFYED decides
 * when onResume or onUpdate starts a refresh. The presenter is created in onCreateView and
 * detached in onDestroyView.
 */
package com.draradex.rrgf.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.AboutActivity;
import com.draradex.rrgf.activity.InsuranceActivity;
import com.draradex.rrgf.activity.MainActivity;
import com.draradex.rrgf.activity.SelfInfoActivity;
import com.draradex.rrgf.activity.SetActivity;
import com.draradex.rrgf.activity.SimCardRechargeActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.LangConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.migration.adapter.TimeListAdapter;
import com.draradex.rrgf.migration.bean.response.TimeQuantum;
import com.draradex.rrgf.migration.presenter.IMigrationViewCallback;
import com.draradex.rrgf.migration.presenter.MigrationPresenter;
import com.draradex.rrgf.migration.widget.DefaultDialog;
import com.draradex.rrgf.migration.widget.SuccessDialog;
import com.draradex.rrgf.migration.widget.TimeListDialog;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.util.AppUtil;

import java.util.List;

public class MineFragment extends AbstractFragment<MainActivity> {
    @BindView(R.id.iv_portrait)
    ImageView ivPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.ly_charge)
    LinearLayout lyCharge;
    @BindView(R.id.iv_new)
    ImageView ivNew;
    @BindView(R.id.ly_insurance)
    LinearLayout lyInsurance;
    @BindView(R.id.iv_insurance_new)
    ImageView ivInsuranceNew;
    @BindView(R.id.scrollview)
    PullToRefreshScrollView scrollview;
    @BindView(R.id.ly_new)
    LinearLayout lyNew;

    /**
     * Last successful profile response; it stays null until doGet succeeds, and selfInfo does
     * nothing while it is null.
     */
    private GetUserInfoRetBean getUserInfoRetBean;
    /**
     * Portrait address built in doGet and passed on to the self info, settings and about screens;
     * null before the first load.
     */
    private String portraitUrl;
    private MigrationPresenter migrationPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_fragment, container, false);
        ButterKnife.bind(this, view);
        // Both setup steps finish before onResume can start a refresh, and the refresh listener
        // needs migrationPresenter to exist.
        afterView();
        initPresenter();
        return view;
    }

    /**
     * Sets up the entry rows and the refresh listener. It also sets USER_INFO_IS_MODIFYED to true,
     * so the first onResume or onUpdate after view creation always loads data.
     */
    void afterView() {
        // The recharge and insurance rows appear only for the Chinese language setting and are
        // hidden entirely otherwise.
        if (AppUtil.getLanInt(mAppContext) == LangConstant.LANGUAGE_ZH) {
            lyCharge.setVisibility(View.VISIBLE);
            // The first-use flag defaults to true, so the badge shows until onCharge stores false.
            if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_FIRST_USE_CHARGE, true)) {
                ivNew.setVisibility(View.VISIBLE);
            } else {
                ivNew.setVisibility(View.INVISIBLE);
            }
            lyInsurance.setVisibility(View.VISIBLE);
            if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_FIRST_USE_INSURANCE, true)) {
                ivInsuranceNew.setVisibility(View.VISIBLE);
            } else {
                ivInsuranceNew.setVisibility(View.INVISIBLE);
            }
        } else {
            lyCharge.setVisibility(View.GONE);
            lyInsurance.setVisibility(View.GONE);
        }
        // One pull reloads both the profile and the migration eligibility and status.
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                doGet();//拉伸则刷新数据
                getMigrationAccountInfo();
            }
        });

        //若个人信息变更，则返回此页面，也需要刷新
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.USER_INFO_IS_MODIFYED, true);
    }


    private void initPresenter() {
        // presenter init
        migrationPresenter = new MigrationPresenter(mPActivity);
        // Registers viewCallback so presenter results open the dialogs below; the presenter holds
        // it until detachView.
        migrationPresenter.attachView(viewCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Check and clear the flag together so each change triggers a single refresh.
        // setRefreshing starts the refresh that runs the listener set in afterView.
        if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.USER_INFO_IS_MODIFYED)) {
            scrollview.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.USER_INFO_IS_MODIFYED, false);
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        // Repeats the onResume check, so whichever runs first refreshes and the other finds the
        // flag already false.
        if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.USER_INFO_IS_MODIFYED)) {
            scrollview.setRefreshing();
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.USER_INFO_IS_MODIFYED, false);
        }
    }

    private void doGet() {
        // Only a user id above zero sends the request.
        if (UserDao.getInStance().getUid() > 0) {
            HttpApi.getUserInfo(null, new AbsHttpResponseListener<GetUserInfoRetBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(GetUserInfoRetBean getUserInfoRetBean) {
                    super.onSuccessResultCode(getUserInfoRetBean);

                    MineFragment.this.getUserInfoRetBean = getUserInfoRetBean;

                    // A photo value containing "http" is used as is; otherwise it is joined to the
                    // returned path, so path "p/" and photo "a.jpg" give "p/a.jpg".
                    if (getUserInfoRetBean.getPhoto() != null && getUserInfoRetBean.getPhoto().contains("http")) {
                        portraitUrl = getUserInfoRetBean.getPhoto();
                    } else {
                        portraitUrl = getUserInfoRetBean.getPath() + getUserInfoRetBean.getPhoto();
                    }

                    // The response arrives asynchronously, so the view may already be unbound.
                    if (ivPortrait != null) {
                        LoadImageUtil.loadPortrait(LoadImageUtil
                                .createPortraitTag(UserDao.getInStance().getUid()), portraitUrl, ivPortrait);
                    }
                    // Nickname is shown when present and the email otherwise; selfInfo and set
                    // apply the same rule.
                    tvName.setText(TextUtils.isEmpty(getUserInfoRetBean.getNikename()) ? getUserInfoRetBean.getEmail() : getUserInfoRetBean.getNikename());
                    tvId.setText(mAppContext.getString(R.string.minefragment_1) + (UserDao.getInStance().getUid() == 0 ? "--" : UserDao.getInStance().getUid() + ""));
                }

                @Override
                protected void onFinish() {
                    // Ends the pull-to-refresh animation; scrollview is null-checked because the
                    // view may be gone by now.
                    super.onFinish();
                    if (scrollview != null) {
                        scrollview.onRefreshComplete();
                    }
                }
            });
        }
    }

    /**
     * Opens the self info screen only after the profile has loaded, passing the user id,
     * signature, display name and portrait address.
     */
    void selfInfo() {
        if (getUserInfoRetBean != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("ownerId", UserDao.getInStance().getUid());
            bundle.putString("desc", getUserInfoRetBean.getSignature());
            bundle.putString("name", TextUtils.isEmpty(getUserInfoRetBean.getNikename()) ?
                    getUserInfoRetBean.getEmail() : getUserInfoRetBean.getNikename());
            bundle.putString("portraitUrl", portraitUrl);
            AppUtil.startActivity_(mPActivity, SelfInfoActivity.class, bundle);
        }
    }

    /**
     * Unlike selfInfo, settings always open; the profile extras are added only when a profile is
     * loaded.
     */
    void set() {
        Bundle bundle = new Bundle();
        if (getUserInfoRetBean != null) {
            bundle.putString("desc", getUserInfoRetBean.getSignature());
            bundle.putString("nikeName", TextUtils.isEmpty(getUserInfoRetBean.getNikename()) ?
                    getUserInfoRetBean.getEmail() : getUserInfoRetBean.getNikename());
            bundle.putString("url", portraitUrl);
        }
        AppUtil.startActivity_(mPActivity, SetActivity.class, bundle);
    }

    void onAbout() {
        Bundle bundle = new Bundle();
        bundle.putString("url", portraitUrl);
        AppUtil.startActivity_(mPActivity, AboutActivity.class, bundle);
    }

    /**
     * Stores the first-use flag as false and hides the badge at once, so it stays hidden on later
     * visits.
     */
    void onCharge() {
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_FIRST_USE_CHARGE, false);
        ivNew.setVisibility(View.INVISIBLE);
        Bundle bundle = new Bundle();

        bundle.putString("title", getResources().getString(R.string.charge_str));
        AppUtil.startActivity_(mPActivity, SimCardRechargeActivity.class, bundle);
    }

    /**
     * Same pattern as onCharge, but for the insurance flag and badge.
     */
    void onInsurance() {
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_FIRST_USE_INSURANCE, false);
        ivInsuranceNew.setVisibility(View.INVISIBLE);
        Bundle bundle = new Bundle();

        bundle.putString("title", getResources().getString(R.string.insurance_str));
        AppUtil.startActivity_(mPActivity, InsuranceActivity.class, bundle);
    }

    /**
     * State 5 is set back to 1 before the dialog is shown. State 3 sets the manual tag, which
     * showMigrationingDialog needs before it shows anything.
     */
    void onNew() {
        int state = migrationPresenter.getTransferDto().getState();
        if (state == 5) {
            migrationPresenter.getTransferDto().setState(1);
        } else if (state == 3) {
            migrationPresenter.setMigrationingManualTag(true);
        }
        migrationPresenter.onShowDialog();
    }

    // 获取当前状态
    private void getMigrationAccountInfo() {
        migrationPresenter.getMigrationAccountInfo();
    }

    /**
     * 提示弹窗
     */
    private void applyForDialog() {
        // First step of the migration flow: the apply button closes this dialog and opens the
        // notice dialog.
        final DefaultDialog dialog = new DefaultDialog(mPActivity);
        dialog.getMessageWidget()
                .setText(Html.fromHtml(getString(R.string.migration_advice)));
        dialog.setPositive(getString(R.string.migration_apply), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                noticeDialog();
            }
        });

        dialog.show();
    }

    /**
     * 迁移须知弹窗
     */
    private void noticeDialog() {
        // Second step: confirming closes it and asks the presenter for the time slots.
        final DefaultDialog dialog = new DefaultDialog(mPActivity);
        dialog.setTitle(getString(R.string.migration_notice_title));
        dialog.setMessage(getString(R.string.migration_notice));

        dialog.setPositive(getString(R.string.create_station_sec_step_activity_3), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getTimeList();
            }
        });

        dialog.show();
    }

    // 获取可选时间段
    private void getTimeList() {
        // The presenter answers through showTimeListDialog with slots, or showNoTimeListToast when
        // there are none.
        migrationPresenter.getMigrationTimeList();
    }

    /**
     * 时间段选择弹窗
     */
    private void timeListDialog(List<TimeQuantum> timeQuantumList) {
        // Tapping a row only moves the adapter's selected index and redraws; nothing is sent until
        // submit.
        final TimeListDialog dialog = new TimeListDialog(mPActivity);
        dialog.setTimeList(timeQuantumList);

        dialog.setOnSelectListener(new TimeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dialog.getTimeListAdapter().setSelectIndex(position);
                dialog.getTimeListAdapter().notifyDataSetChanged();
            }
        });

        dialog.setOnSubmitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the slot at the adapter's current selected index.
                final TimeQuantum timeQuantum = dialog.getTimeListAdapter()
                        .getTimeQuantumList().get(dialog.getTimeListAdapter().getSelectIndex());
                submit(timeQuantum);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 提交所选时间段
    private void submit(TimeQuantum timeQuantum) {
        migrationPresenter.submit(timeQuantum);
    }

    // 通用弹窗组件
    private void otherDialog(String message, final int migrationStatus) {
        // Titles and colours are set only for statuses 2, 3 and 5. Status 1, from
        // showNoTimeListToast, shows just the message.
        final DefaultDialog dialog = new DefaultDialog(mPActivity);
        //根据弹窗状态显示标题
        if (migrationStatus == 2) {
            dialog.setTitle(getString(R.string.migration_submit_success_title));
            dialog.getTextTitle().setTextColor(
                    getResources().getColor(R.color.migration_light_green));
        } else if (migrationStatus == 3) {
            dialog.setTitle(getString(R.string.migration_loading_title));
            dialog.getTextTitle().setTextColor(
                    getResources().getColor(R.color.blue_3));
        } else if (migrationStatus == 5) {
            dialog.setTitle(getString(R.string.migration_failed_title));
            dialog.getTextTitle().setTextColor(
                    getResources().getColor(R.color.red));
        }

        // 提示内容
        dialog.setMessage(message);

        // 确定键
        dialog.setPositive(getString(R.string.plant_income_view_8), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the status 3 dialog tells the presenter, through setPromptMigrationing,
                // that the in-progress notice was acknowledged.
                if (migrationStatus == 3) {
                    migrationPresenter.setPromptMigrationing();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Receives the presenter's results and sends each one to the matching dialog or toast above.
     */
    private IMigrationViewCallback viewCallback = new IMigrationViewCallback() {

        @Override
        public void eligibility(boolean isEligibility) {
            // Shows the migration entry row only when the account qualifies; otherwise it is
            // removed from the layout.
            lyNew.setVisibility(isEligibility ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showSuggestToMigrationDialog() {
            applyForDialog();
        }

        @Override
        public void showTimeListDialog(List<TimeQuantum> list) {
            timeListDialog(list);
        }

        @Override
        public void showNoTimeListToast() {
            otherDialog(getString(R.string.migration_no_time), 1);
        }

        // 提交时间后 弹窗
        @Override
        public void showNoMigrationDialog() {
            // The success text is formatted with the range held in the presenter's transfer
            // object.
            String message = String.format(getString(R.string.migration_submit_success),
                    migrationPresenter.getTransferDto().getRange());
            otherDialog(message, 2);
        }

        // 迁移中 弹窗
        @Override
        public void showMigrationingDialog() {
            // Shown only when the manual tag is set, which onNew does for state 3.
            if (migrationPresenter.isMigrationingManualTag()) {
                otherDialog(getString(R.string.migration_loading), 3);
            }
        }

        @Override
        public void showMigrationSuccessDialog() {
            final SuccessDialog successDialog = new SuccessDialog(mPActivity);
            successDialog.show();
        }

        // 迁移 失败 弹窗
        @Override
        public void showMigrationFailedDialog() {
            otherDialog(getString(R.string.migration_failed), 5);
        }

        //　网络请求失败　toast提示
        @Override
        public void requestError(String errorMessage) {
            ToastUtil.showShort(mPActivity, errorMessage);
        }
    };

    @Override
    public void onDestroyView() {
        // Detach first so presenter results cannot reach the view callback after the view is
        // destroyed.
        migrationPresenter.detachView();
        super.onDestroyView();
    }
}
