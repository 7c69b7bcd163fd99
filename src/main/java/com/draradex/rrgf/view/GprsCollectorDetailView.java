/*
 * Fills a GPRS collector's detail panel with signal, communication style, device limit, version,
 * frame counters, frequencies, operator, CCID and base station id. updateUi first chooses between
 * an image and a text signal indicator. In the offline, configuring and failed states, or when
 * extended data is missing, it shows the text indicator, hides the image and writes nothing else.
 * The type argument only changes the communication style label. The fields are assigned by
 * GprsCollectorDetailView_ViewBinding.
 */
package com.draradex.rrgf.view;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.fragment.CollectorOverviewFragment;
import com.draradex.rrgf.help.CollectorHelper;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;
import com.draradex.rrgf.widget.StateImageView;

public class GprsCollectorDetailView extends AbsFrameLayout<Activity> {
	StateImageView ivSignal;

	TextView tvMaxDevice;

	TextView tvVersion;

	TextView tvTotalSendFrame;

	TextView tvTotalRecvFrame;

	TextView tvUploadFreq;

	TextView tvHeartFreq;

	TextView tvSamplingFreq;

	TextView tvCCID;

	TextView tvOperator;

	TextView tvLossFrame;

	TextView tvBaseStationId;

	TextView tvSignal;

	TextView tvCommStyle;

	public GprsCollectorDetailView(Context context) {
		super(context, null, R.layout.gprs_collector_detail_view);
	}

	/**
	 * The entity must be non-null; type may be any value, and only UNKNOW changes the output.
	 */
	public void updateUi(GetCollectorDetailRetBean.LoggerInfoEntity loggerInfoEntity, CollectorOverviewFragment.Type type){
		if (loggerInfoEntity.getStatus()==Type.CollectorStatus.OFF_LINE||loggerInfoEntity.getStatus()==Type.CollectorStatus.CONFIG_WAIT_FOR_RESULT
				||loggerInfoEntity.getStatus()==Type.CollectorStatus.CONFIG_WAIT_TO_NET||loggerInfoEntity.getStatus()==Type.CollectorStatus.CONFIG_FAILED) {
			// Text signal is shown instead of the icon whenever no live data will be written.
			tvSignal.setVisibility(VISIBLE);
			ivSignal.setVisibility(GONE);
			return;
		}
		// The icon is made visible before the extended-data check, so the null branch below must
		// switch back to the text indicator.
		ivSignal.setVisibility(VISIBLE);
		tvSignal.setVisibility(GONE);

		GetCollectorDetailRetBean.LoggerExtendEntity loggerExtendEntity = loggerInfoEntity.getLoggerExtendEntity();
		if (loggerExtendEntity==null) {
			tvSignal.setVisibility(VISIBLE);
			ivSignal.setVisibility(GONE);
			return;
		}

		// Type UNKNOW shows a localized label; every other type shows "GPRS".
		tvCommStyle.setText(type==CollectorOverviewFragment.Type.UNKNOW?mAppContext.getString(R.string.gprscollectordetailview_4):"GPRS");

		// The raw signal strength is converted by CollectorHelper using the INNER_GPRS collector
		// type into the value StateImageView.setSignal accepts.
		int signalSize = CollectorHelper.convertSignal(loggerExtendEntity.getSignalStrength(),Type.CollectorType.INNER_GPRS);
		ivSignal.setSignal(signalSize);
		tvMaxDevice.setText(loggerExtendEntity.getMaxLinedNum() + "");
		// Null version, operator and CCID strings show "--"; the counters and base station id are
		// concatenated with "" and get no placeholder.
		tvVersion.setText(loggerExtendEntity.getDeviceVersion() == null ? "--" : loggerExtendEntity.getDeviceVersion());
		tvTotalSendFrame.setText(loggerExtendEntity.getSendFrame() + "");
		tvTotalRecvFrame.setText(loggerExtendEntity.getRecvFrame() + "");
		tvLossFrame.setText(loggerExtendEntity.getBreakFrame() + "");
		tvUploadFreq.setText(TextSpanUtils.getValueWithUnit(loggerExtendEntity.getUploadFreq() + "", mAppContext.getString(R.string.gprscollectordetailview_1),25,15));
		tvSamplingFreq.setText(TextSpanUtils.getValueWithUnit(loggerExtendEntity.getSample() + "", mAppContext.getString(R.string.gprscollectordetailview_2),25,15));
		tvHeartFreq.setText(TextSpanUtils.getValueWithUnit(loggerExtendEntity.getHeadBeatFreq() + "", mAppContext.getString(R.string.gprscollectordetailview_3),25,15));
		tvOperator.setText(loggerExtendEntity.getCommunicationOperator() == null ? "--" : loggerExtendEntity.getCommunicationOperator());
		tvCCID.setText(loggerExtendEntity.getCcidEsn() == null ? "--" : loggerExtendEntity.getCcidEsn());
		tvBaseStationId.setText(loggerExtendEntity.getBaseStationId() + "");
	}
}
