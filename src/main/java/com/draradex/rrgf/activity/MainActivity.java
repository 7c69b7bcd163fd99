/*
 * Hosts three bottom tabs and drives the migration dialogs for a MigrationPresenter. The tabs are
 * the home page, messages with an unread badge, and an account tab that swaps between a visitor
 * fragment and a signed-in fragment. onCreate builds the tabs and a LocalReceiver, attaches
 * viewCallback to the presenter and asks it for account info. The presenter answers through
 * viewCallback, which either starts the chain applyForDialog, noticeDialog, time list and submit,
 * or shows a result dialog. onResume picks the account fragment and tab from the current uid,
 * registers the receiver and refreshes the badge; onPause unregisters it, so the badge only
 * updates live while the activity is in front.
 */
package com.draradex.rrgf.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.fragment.HomePageFragment;
import com.draradex.rrgf.fragment.MessageFragment_;
import com.draradex.rrgf.fragment.MineFragment;
import com.draradex.rrgf.fragment.MineFragmentVisitor;
import com.draradex.rrgf.migration.adapter.TimeListAdapter;
import com.draradex.rrgf.migration.bean.response.TimeQuantum;
import com.draradex.rrgf.migration.presenter.IMigrationViewCallback;
import com.draradex.rrgf.migration.presenter.MigrationPresenter;
import com.draradex.rrgf.migration.widget.DefaultDialog;
import com.draradex.rrgf.migration.widget.SuccessDialog;
import com.draradex.rrgf.migration.widget.TimeListDialog;
import com.draradex.rrgf.receiver.LocalReceiver;
import com.draradex.rrgf.widget.BadgeView;
import com.yingzhen.tab.FragmentTabHost;
import com.yingzhen.tab.TabView;

import java.util.List;

public class MainActivity extends AbstractActivity {
    public FragmentTabHost fragmentTabHost;
    private BadgeView msgBadgeView;
    private LocalReceiver mMsgLocalReceiver;
    /**
     * Starts at -1, which no real uid matches, so the first onResume always selects a tab; later
     * resumes select one only when the uid has changed.
     */
    private long lastUid = -1; // 上一次的userId
    /**
     * Read from the "tabIndexToShow" extra in onCreate (default 0) and used only when onResume
     * finds a signed-in user with a new uid.
     */
    int tabIndexToShow = 0; // 指定要显示的tab页

    /**
     * Created in initPresenter and detached in onDestroy; every migration request in this class
     * goes through it.
     */
    private MigrationPresenter migrationPresenter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        tabIndexToShow = intent.getIntExtra("tabIndexToShow", 0);
        SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT, true);
        ActivityManager.getStackManager().pushActivity(mPActivity);
        setContentView(R.layout.station_activity);
        ButterKnife.bind(this);
        // afterView must run before onResume, which registers mMsgLocalReceiver and reads the tabs
        // that afterView builds.
        afterView();

        // initPresenter must come before getMigrationAccountInfo, which calls into
        // migrationPresenter; viewCallback is already set by then because field initializers run
        // when the activity is constructed, before onCreate.
        initPresenter();

        getMigrationAccountInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 有意不保存状态
    }

    void afterView() {
        initView();
        mMsgLocalReceiver = new LocalReceiver();
        mMsgLocalReceiver.addOnMessageReceivedListener(new LocalReceiver.SimpleLocalReceiver() {
            @Override
            public void onInnerMsgReceived(Intent intent) {
                super.onInnerMsgReceived(intent);
                updateMsgNum();
                // Only the message tab (index 1) is refreshed, and only while it is the current
                // tab; the badge is updated whichever tab is showing.
                if (fragmentTabHost.getCurrentTab() == 1) {
                    // Fragments are looked up by their tab index as a decimal string, the same tag
                    // scheme both tab listeners in initView rely on.
                    Fragment f = fragManager.findFragmentByTag("1");
                    if (f != null && f instanceof AbstractFragment) {
                        ((AbstractFragment) f).onUpdate();
                    }
                }
            }
        });
    }

    private void initPresenter() {
        migrationPresenter = new MigrationPresenter(this);
        migrationPresenter.attachView(viewCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration in onResume; broadcasts sent while paused are missed, which is
        // why onResume recounts the badge right after registering.
        LocalBroadcastManager.getInstance(mAppContext).unregisterReceiver(mMsgLocalReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A uid of 0 is treated as visitor mode.
        long uid = UserDao.getInStance().getUid();
        // Tab 2 holds the account page; it is replaced only when its fragment type does not match
        // the login state or it is missing, so repeated resumes keep the existing fragment.
        Fragment fragment = fragmentTabHost.findFragmentByIndex(2);
        if (uid == 0) {//切换到访客模式
            if (fragment instanceof MineFragment || fragment == null)
                fragmentTabHost.replace(2, MineFragmentVisitor.class, null);

            // Example: the first resume with uid 0 compares against -1 and jumps to tab 0; a later
            // resume with the same uid leaves the current tab alone.
            if (lastUid != uid)
                setCurrentTab(0);
        } else {//切换到普通用户模式
            if (fragment instanceof MineFragmentVisitor || fragment == null)
                fragmentTabHost.replace(2, MineFragment.class, null);
            // A newly signed-in user, say uid 42 after a visitor session with 0, lands on
            // tabIndexToShow instead of tab 0.
            if (lastUid != uid)
                setCurrentTab(tabIndexToShow);
        }
        lastUid = uid;

        // Only broadcasts with exactly this action reach mMsgLocalReceiver.
        IntentFilter intentFilter = new IntentFilter("com.draradex.rrgf.innermsg");
        LocalBroadcastManager.getInstance(mAppContext).registerReceiver(mMsgLocalReceiver, intentFilter);
        updateMsgNum();

        // Checked last so it overrides the tab chosen above; the flag is cleared straight after,
        // so each time it is set it moves to tab 2 only once.
        boolean isShowSolarmanId = SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.IS_SHOW_SOLARMAN_ID, false);
        if (isShowSolarmanId) {
            setCurrentTab(2);
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_SHOW_SOLARMAN_ID, false);
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // setup must precede addFragment; tabs go in at indexes 0 to 2, and tab 2 starts as the
        // visitor page until onResume decides which account fragment fits.
        fragmentTabHost.setup(getApplicationContext(), getSupportFragmentManager());
        TabView tabView = createTabView(R.drawable.selector_btn_station, true, null);
        fragmentTabHost.addFragment(0, HomePageFragment.class, tabView, null);
        // Kept in a field so updateMsgNum can change it later; only the message tab gets a badge.
        msgBadgeView = new BadgeView(mAppContext);
        tabView = createTabView(R.drawable.selector_btn_msg, false, msgBadgeView);
        fragmentTabHost.addFragment(1, MessageFragment_.class, tabView, null);
        tabView = createTabView(R.drawable.selector_btn_mine, false, null);
        fragmentTabHost.addFragment(2, MineFragmentVisitor.class, tabView, null);

        // A double tap asks that tab's fragment, if it is an AbstractFragment, for
        // onDoubleClickedUpdate, while a plain tab change calls onUpdate on the newly shown
        // fragment.
        fragmentTabHost.setOnTabDoubleClickedListener(new FragmentTabHost.OnTabDoubleClickedListener() {
            public void onTabDoubleClicked(int tabIndex) {
                Fragment f = fragManager.findFragmentByTag("" + tabIndex);
                if (f != null && f instanceof AbstractFragment) {
                    ((AbstractFragment) f).onDoubleClickedUpdate();
                }
            }
        });

        fragmentTabHost.setOnTabChangedListener(new FragmentTabHost.OnTabChangedListener() {
            @Override
            public void onTabChanged(int oldTabIndex, int newTabIndex) {
                Fragment f = fragManager.findFragmentByTag("" + newTabIndex);
                if (f != null && f instanceof AbstractFragment) {
                    ((AbstractFragment) f).onUpdate();
                }
            }
        });
    }

    /**
     * Inflates one tab cell, sets its icon and initial selection (only tab 0 starts selected),
     * and, when a badge is given, anchors it to the icon's top centre with margins 18 left and 2
     * top.
     */
    private TabView createTabView(int imgDrawable, boolean isSelected, BadgeView badgeView) {
        TabView tabView = (TabView) LayoutInflater.from(mAppContext).inflate(R.layout.tab_view_layout, null, false);
        ImageView iv = (ImageView) tabView.findViewById(R.id.iv);
        iv.setImageResource(imgDrawable);
        tabView.setSelected(isSelected);
        if (badgeView != null) {
            badgeView.setBadgeGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeView.setBadgeMargin(18, 2, 0, 0);
            badgeView.setTargetView(iv);
        }
        return tabView;
    }

    /**
     * Indexes match those used in initView: 0 home page, 1 messages, 2 account.
     */
    public void setCurrentTab(int tabIndex) {
        fragmentTabHost.setCurrentTab(tabIndex);
    }

    private void updateMsgNum() {
        // Counts unchecked messages of every type on each call, both when the receiver fires and
        // on every resume.
        long count = MsgDao.getInStance().queryCount(Type.MsgType.MSG_ALL, Type.MsgCheckStatusType.UNCHECKED);

        if (msgBadgeView != null) {
            // Zero hides the badge, 1 to 999 shows the number and 1000 or more shows "999+" (1500
            // unread gives "999+"); the int cast is only reached below 1000.
            if (count == 0) {
                msgBadgeView.setVisibility(View.GONE);
            } else if (count < 1000) {
                msgBadgeView.setVisibility(View.VISIBLE);
                msgBadgeView.setBadgeCount((int) count);
            } else {
                msgBadgeView.setVisibility(View.VISIBLE);
                msgBadgeView.setText("999+");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in initPresenter, and runs before super.onDestroy.
        migrationPresenter.detachView();
        super.onDestroy();
    }

    /**
     * 分离模式请求账户信息
     */
    private void getMigrationAccountInfo() {
        // The presenter reports back through viewCallback, for example with
        // showSuggestToMigrationDialog or one of the status dialogs.
        migrationPresenter.getMigrationAccountInfo();
    }

    /**
     * 是否申请
     */
    private void applyForDialog() {
        // First step of the migration chain: the advice text is rendered from HTML, and the apply
        // button leads on to noticeDialog.
        final DefaultDialog dialog = new DefaultDialog(mPActivity);
        dialog.getMessageWidget().setText(Html.fromHtml(getString(R.string.migration_advice)));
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
     * 迁移须知
     */
    private void noticeDialog() {
        final DefaultDialog dialog = new DefaultDialog(mPActivity);
        dialog.setTitle(getString(R.string.migration_notice_title));
        dialog.setMessage(getString(R.string.migration_notice));
        // Confirming closes this dialog and asks the presenter for time slots, which come back
        // through showTimeListDialog or showNoTimeListToast.
        dialog.setPositive(getString(R.string.create_station_sec_step_activity_3), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getTimeList();
            }
        });
        dialog.show();
    }

    /**
     * 获取时间列表
     */
    private void getTimeList() {
        migrationPresenter.getMigrationTimeList();
    }

    /**
     * 展示时间列表
     *
     * @param timeQuantumList 时间范围列表
     */
    private void timeListDialog(List<TimeQuantum> timeQuantumList) {
        final TimeListDialog dialog = new TimeListDialog(mPActivity);
        dialog.setTimeList(timeQuantumList);
        // Tapping a row only records it as the adapter's selected index and redraws the list;
        // nothing is sent until submit is pressed.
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
                // Submits the slot at the adapter's current selected index, then closes the
                // dialog.
                TimeQuantum timeQuantum = dialog.getTimeListAdapter().getTimeQuantumList().get(dialog.getTimeListAdapter().getSelectIndex());
                submit(timeQuantum);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 提交选中的时间范围
     * @param timeQuantum 时间范围
     */
    private void submit(TimeQuantum timeQuantum) {
        migrationPresenter.submit(timeQuantum);
    }

    /**
     * 行内提示框
     *
     * @param content 提示内容
     * @param status  1:无可选时间
     *                2:提交成功
     *                3:正在迁移
     *                5:迁移失败
     */
    private void otherDialog(String content, final int status) {
        // Statuses 2, 3 and 5 each get their own title and title colour; status 1 keeps the
        // dialog's default title and shows only the content.
        final DefaultDialog dialog = new DefaultDialog(mPActivity);
        if (status == 2) {
            dialog.setTitle(getString(R.string.migration_submit_success_title));
            dialog.getTextTitle().setTextColor(getResources().getColor(R.color.migration_light_green));
        } else if (status == 3) {
            dialog.setTitle(getString(R.string.migration_loading_title));
            dialog.getTextTitle().setTextColor(getResources().getColor(R.color.blue_3));
        } else if (status == 5) {
            dialog.setTitle(getString(R.string.migration_failed_title));
            dialog.getTextTitle().setTextColor(getResources().getColor(R.color.red));
        }

        dialog.setMessage(content);
        dialog.setPositive(getString(R.string.plant_income_view_8), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the in-progress dialog (status 3) notifies the presenter on confirm,
                // through setPromptMigrationing, before closing.
                if (status == 3)
                    migrationPresenter.setPromptMigrationing();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Bridges presenter results to this activity's dialogs and toasts.
     */
    private IMigrationViewCallback viewCallback = new IMigrationViewCallback() {
        @Override
        public void eligibility(boolean eligibility) {

        }

        @Override
        public void showSuggestToMigrationDialog() {
            applyForDialog();
        }

        @Override
        public void showTimeListDialog(List<TimeQuantum> timeQuantumList) {
            timeListDialog(timeQuantumList);
        }

        @Override
        public void showNoTimeListToast() {
            otherDialog(getString(R.string.migration_no_time), 1);
        }

        @Override
        public void showNoMigrationDialog() {
            // The message is filled with the range from the presenter's transfer data, so the
            // presenter must hold that object before calling this.
            String text = String.format(getString(R.string.migration_submit_success), migrationPresenter.getTransferDto().getRange());
            otherDialog(text, 2);
        }

        @Override
        public void showMigrationingDialog() {
            otherDialog(getString(R.string.migration_loading), 3);
        }

        @Override
        public void showMigrationSuccessDialog() {
            new SuccessDialog(mPActivity).show();
        }

        @Override
        public void showMigrationFailedDialog() {
            otherDialog(getString(R.string.migration_failed), 5);
        }

        @Override
        public void requestError(String msg) {
            // Request errors are shown as a short toast rather than a dialog.
            ToastUtil.showShort(mPActivity, msg);
        }
    };
}
