/*
 * Shows one collector's details inside a pull-to-refresh scroll view. When the view is created,
 * the fragment reads the gsn from the host activity and starts a refresh. Each refresh requests
 * the collector detail over HTTP. On success it passes status, profile name and update time to the
 * host activity, maps the numeric logger type to the Type enum, and then rebuilds the content
 * frame with a view chosen by logger version and type. The shared type field must be set before
 * updateUi reads it, and the success callback keeps that order.
 */
package com.draradex.rrgf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draradex.commonutil.viewutil.MeasureUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.CollectorDetailActivity;
import com.draradex.rrgf.base.AbstractFragment;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.GetCollectorDetailReqBean;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;
import com.draradex.rrgf.view.EthernetCollectorDetailView;
import com.draradex.rrgf.view.GprsCollectorDetailView;
import com.draradex.rrgf.view.OldDataLoggerView;
import com.draradex.rrgf.view.WifiCollectorDetailView;

import java.util.TimeZone;

public class CollectorOverviewFragment extends AbstractFragment<CollectorDetailActivity> {

    PullToRefreshScrollView scrollview;
	FrameLayout lyContent;

	private String gsn;
	/**
	 * Starts as UNKNOW and keeps the last mapped value, so a response without logger info leaves
	 * the previous type in place.
	 */
	private Type type = Type.UNKNOW;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.collector_own_devices_frag, container, false);
		ButterKnife.bind(this, view);
		// Must run after bind, because it uses the bound scrollview.
		afterView();

		return view;
	}

	void afterView() {
		gsn = mPActivity.gsn;
		onUpdate();
		// Every pull asks for the detail of the same gsn read in afterView.
		this.scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				doGetCollectorDetail();
			}
		});
	}

	@Override
	public void onUpdate() {
		super.onUpdate();
		this.scrollview.setRefreshing();
	}

	private void doGetCollectorDetail() {

		// The listener is tied to the host activity, whose fields the success callback writes.
		HttpApi.getCollectorDetail(new GetCollectorDetailReqBean(gsn), null, new AbsHttpResponseListener<GetCollectorDetailRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetCollectorDetailRetBean respData) {

				if (respData.getLogger_info() != null) {
					// Status is only overwritten when logger info is present; otherwise the old
					// value stays.
					mPActivity.status = respData.getLogger_info().getStatus();
				}
				// A missing profile is reported to the activity as an empty name.
				mPActivity.onUpdateLoggerProfile(respData.getLogger_pofile() == null ? "" : respData.getLogger_pofile().getName());

				// 更新采集器状态
				if (respData.getLogger_info() != null && respData.getLogger_info().getUpdateDate() != null) {
					// The update date is interpreted in the GMT time zone.
					mPActivity.updateDeviceStatus(respData.getLogger_info().getUpdateDate(), TimeZone.getTimeZone("GMT"));
				}

				// 判断采集器类型
				if (respData.getLogger_info() != null) {

					// Codes 1 and 2 both map to GPRS, 3 to WIFI, 4 to ETHERNET and 5 to CDMA; any
					// other code, such as 0, gives UNKNOW.
					switch (respData.getLogger_info().getType()) {
						case 1:
						case 2:
							type = Type.GPRS;
							break;
						case 3:
							type = Type.WIFI;
							break;
						case 4:
							type = Type.ETHERNET;
							break;
						case 5:
							type = Type.CDMA;
							break;
						default:
							type = Type.UNKNOW;
							break;
					}

				}

				// 更新采集器数据
				GetCollectorDetailRetBean.LoggerInfoEntity loggerInfoEntity = respData.getLogger_info();
				if (loggerInfoEntity != null) {
					// Called after the type mapping so that updateUi's switch sees the freshly set
					// type.
					CollectorOverviewFragment.this.updateUi(loggerInfoEntity);
				}
			}

            @Override
            protected void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh spinner started by setRefreshing or a pull.
                scrollview.onRefreshComplete();
            }
        });
    }

	private void updateUi(GetCollectorDetailRetBean.LoggerInfoEntity loggerInfo) {

		// Only version 2 loggers get a per-type view; every other version shows OldDataLoggerView.
		if (loggerInfo.getDataloggerVersion() == 2) {

			// Clears the previous child so that repeated refreshes replace the view instead of
			// stacking another one.
			this.lyContent.removeAllViews();

			switch (type) {
				// UNKNOW falls through to the GPRS view, which is given the type as well.
				case UNKNOW:
				case GPRS: {
					GprsCollectorDetailView gprsView = GprsCollectorDetailView.build(mPActivity, GprsCollectorDetailView.class);
					gprsView.updateUi(loggerInfo, type);
					this.lyContent.addView(gprsView);

					break;
				}
				case WIFI: {

					WifiCollectorDetailView wifiView = WifiCollectorDetailView.build(mPActivity, WifiCollectorDetailView.class);
					wifiView.updateUi(loggerInfo);
					this.lyContent.addView(wifiView);
					break;
				}
				case ETHERNET: {
					EthernetCollectorDetailView ethernetView = EthernetCollectorDetailView.build(mPActivity, EthernetCollectorDetailView.class);
					ethernetView.updateUi(loggerInfo);
					this.lyContent.addView(ethernetView);
					break;
				}
				default:
					// CDMA has no detail view
					break;
			}

		} else {

			this.lyContent.removeAllViews();
			OldDataLoggerView olderDataLoggerView = OldDataLoggerView.build(mPActivity, OldDataLoggerView.class);
			// The view spans the full screen width, and its height is the screen height minus
			// 250dp in pixels; for example, if dip2px returns 750, a 1920 px screen gives a height
			// of 1170 px.
			this.lyContent.addView(olderDataLoggerView, MeasureUtils.getScreenWidth(mPActivity), MeasureUtils.getScreenHeight(mPActivity) - SizeUtils.dip2px(mAppContext, 250));
		}

	}

	/**
	 * Logger kinds derived from the type code in the detail response.
	 */
	public enum Type {
		GPRS, WIFI, ETHERNET, CDMA, UNKNOW
	}


}
