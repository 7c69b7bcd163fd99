/*
 * Shows one collector's details. The launching intent supplies its id, status and plant and the
 * viewer's role, and two child fragments give an overview tab and an attached-devices tab. The
 * public update methods fill in the name, serial and last-update text. A more menu, hidden for
 * guests, offers deletion: it asks for confirmation, calls the server and marks the collector list
 * dirty before closing. The warning banner follows the status until the user taps it away.
 */
package com.draradex.rrgf.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.fragment.CollectorOverviewFragment;
import com.draradex.rrgf.fragment.CollectorOwnDevicesFragment;
import com.draradex.rrgf.help.CollectorHelper;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.newpop.AbsPop;
import com.draradex.rrgf.newpop.CollectorPop;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.view.SubPagerTabStripForCollector;

import java.util.Date;
import java.util.TimeZone;

/**
 * 采集器详情页面
 */
public class CollectorDetailActivity extends AbstractActivity {

	/**
	 * Read from the intent in onCreate. plantId and ownerType fall back to -1 when absent, and a
	 * null gsn turns the delete path into a no-op.
	 */
	public long plantId;
	public Type.CollectorStatus status;
	public int ownerType;
	public String gsn;
	public String name;


	SubPagerTabStripForCollector strip;

	ViewGroup mLyroot;
	private CollectorPop collectorPop;
	TextView tvBrand;
    TextView tvName;
	TextView tvSn;
	TextView tvStatus;
	ImageButton btnMore;
    TextView tvUpdateStatus;
	private FragmentManager mFragmentManager = null;
	private AbstractFragment<CollectorDetailActivity> collectorOverviewFrag = null;
	private AbstractFragment<CollectorDetailActivity> collectorOwnDevicesFrag = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		gsn = intent.getStringExtra("gsn");
		status = (Type.CollectorStatus) intent.getSerializableExtra("status");
		plantId = intent.getLongExtra("plantId",-1);
		ownerType = intent.getIntExtra("ownerType", -1);
		this.setContentView(R.layout.collector_detail_activity);
		ButterKnife.bind(this);

		// afterView relies on both the intent fields and the bound views, so it runs only after
		// both are set.
		afterView();
	}




	void afterView() {
        // With no status extra, the icon and banner are left as laid out.
        if(status != null) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, CollectorHelper.parseCollectorStatusDrawableRes(status), 0);
			// Once the banner has been tapped away it stays hidden. Otherwise it shows for every
			// status except NORMAL.
			if (!isWarningClicked) {
				tvStatus.setVisibility((status == Type.CollectorStatus.NORMAL ? View.GONE : View.VISIBLE));
			}
            tvStatus.setBackgroundColor(CollectorHelper.parseCollectorStatusColorForTip(status));
            tvStatus.setText(CollectorHelper.parseCollectorStatusTips(status));
        }

		// The fragments must exist before the tab listener can show or hide them.
		initFragment();
		strip.setOnPagerTabChoosedListener(new SubPagerTabStripForCollector.OnPagerTabChoosedListener() {

			@Override
			public void onPagerTabChoosed(int index) {
				FragmentTransaction transaction = mFragmentManager
						.beginTransaction();
				// Index 0 shows the overview and index 1 the devices list, each refreshed through
				// onUpdate. Any other index commits an empty transaction.
				switch (index) {
				case 0:
					transaction.hide(collectorOwnDevicesFrag);
					transaction.show(collectorOverviewFrag);
					collectorOverviewFrag.onUpdate();
					break;
				case 1:
					transaction.hide(collectorOverviewFrag);
					transaction.show(collectorOwnDevicesFrag);
					collectorOwnDevicesFrag.onUpdate();
					break;
				}

				transaction.commit();
			}
		});
		collectorPop = new CollectorPop(this);
		collectorPop.setOnPopActionToggledListener(collectorPopActionToggled);

		Type.AccountRelationshipInPlant ownerTypeEnum = StationUtil
				.parseAccoutRelationshipInPlant(ownerType);
		// Every role except GUEST gets the more button, so guests cannot reach the delete action.
		btnMore.setVisibility(ownerTypeEnum != Type.AccountRelationshipInPlant.GUEST ? View.VISIBLE
				: View.GONE);

	}

	private AbsPop.OnPopActionToggledListener collectorPopActionToggled = new AbsPop.OnPopActionToggledListener() {
		@Override
		public void onActionToggled(AbsPop.PopAction pa) {
			// Without a collector id, no menu action can be carried out.
			if (gsn == null) {
				return;
			}

			if (pa.getActionType() == CollectorPop.ActionType.DELETE_COLLECTOR) {
				doDelete();
			}
		}
	};

	private void doDelete() {
		if (gsn == null) {
			return;
		}
		// The dialog title is the formatted prompt containing the collector id.
		new CustomAlertDialog.Builder(this)
				.setTitle(String.format(mAppContext.getString(R.string.collectordetailactivity_7), gsn))

				.setPositiveButton(mAppContext.getString(R.string.collectordetailactivity_8),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								HttpApi.deleteLogger(plantId, gsn,1,mPActivity,
										new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
											@Override
											protected void onSuccessResultCode(BaseResponseBean ret) {
												super.onSuccessResultCode(ret);
												// Records in shared preferences that the collector
												// list has changed, then closes this screen.
												SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.COLLECTOR_LIST_DIRTY, true);
												AppUtil.finish_(mPActivity);
											}
										});

							}
						})
				.setNegativeButton(mAppContext.getString(R.string.collectordetailactivity_9),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).create().show();

	}




	private void initFragment() {
		mFragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = mFragmentManager.beginTransaction();
		collectorOverviewFrag = (AbstractFragment<CollectorDetailActivity>) mFragmentManager
				.findFragmentByTag("collectorOverviewFragment");
		collectorOwnDevicesFrag = (AbstractFragment<CollectorDetailActivity>) mFragmentManager
				.findFragmentByTag("collectorOwnDevicesFragment");
		// Fragments restored by the fragment manager, for example after recreation, are reused
		// only when both tags are found. Otherwise a fresh pair is created.
		if (collectorOverviewFrag != null && collectorOwnDevicesFrag != null) {
			return;
		}
		collectorOverviewFrag = new CollectorOverviewFragment();
		collectorOwnDevicesFrag = new CollectorOwnDevicesFragment();

		// Both fragments share one container. The overview starts visible and the devices fragment
		// hidden, which matches tab 0.
		transaction.add(R.id.frg, collectorOverviewFrag,
				"collectorOverviewFragment");
		transaction.show(collectorOverviewFrag);

		transaction.add(R.id.frg, collectorOwnDevicesFrag,
				"collectorOwnDevicesFragment");
		transaction.hide(collectorOwnDevicesFrag);

		transaction.commit();
	}

	void onBack() {
		super.onBackKey();
	}



	void onMore() {
		collectorPop.showAtLocation(mLyroot, Gravity.TOP, 0, 0);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (RESULT_OK == resultCode) {
			
			// A successful result for request code 4 carries text under "ret", which is shown as
			// the collector name.
			if (4 == requestCode) {
				String ret = data.getStringExtra("ret");
				
				tvName.setText(ret);
			}
		}
	}


	public void updateDeviceStatus(String lastUpdateTime, TimeZone tz){
		// A null or empty time, or a missing zone, leaves the status text unchanged.
		if (lastUpdateTime == null || tz == null || TextUtils.isEmpty(lastUpdateTime)){
			return;
		}
		Date current = DateTimeUtil.getCurrentDate();
		// The current time is shifted into the given zone so it can be compared with the remote
		// timestamp, which is parsed without a zone.
		current = DateTimeUtil.changeStringFormat(current,tz);
		Date remoteDate = DateTimeUtil.getDateFromTimeStr(lastUpdateTime,"yyyy-MM-dd HH:mm:ss");
		// Example: now 10:05:00 and last update 10:00:00 give a diff of 300000 ms.
		long diff = current.getTime()  - remoteDate.getTime();
		String status = DateTimeUtil.calculateDiffTimeSingleFeild(diff);
		// A null from the formatter selects a fixed message instead of the formatted elapsed time.
		if (status == null){
			tvUpdateStatus.setText(mAppContext.getString(R.string.collectordetailactivity_10));
		}else{
            tvUpdateStatus.setText(String.format(mAppContext.getString(R.string.inverterdetailactivity_6), status));
		}
	}




	/**
	 * Stores the name and fills the header. The brand text is a fixed literal, and an empty or
	 * null name shows a placeholder string.
	 */
	public void onUpdateLoggerProfile(String name) {
		this.name = name;
		tvSn.setText(this.gsn);
		tvBrand.setText("SolarMAN");
		tvName.setText(TextUtils.isEmpty(name) ? mAppContext.getString(R.string.collectordetailactivity_3) : name);
	}



    /**
     * Hides the warning banner and records the dismissal, which afterView checks before showing
     * the banner.
     */
    void onStatusClicked(){
		isWarningClicked = true;
		tvStatus.setVisibility(View.GONE);
    }

	/**
	 * Stays false until the banner is tapped away.
	 */
	private boolean isWarningClicked = false;

}
