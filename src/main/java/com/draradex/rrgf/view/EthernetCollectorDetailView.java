/*
 * Fills an Ethernet collector's detail panel from a collector detail response entity. updateUi
 * writes nothing when the collector is offline or in one of three configuring or failed states, or
 * when the entity carries no extended data. Otherwise it writes the communication style, the
 * device limit, three frequencies with units, the kit version and the break-frame count. The
 * TextView fields are assigned by EthernetCollectorDetailView_ViewBinding, so binding must happen
 * before updateUi runs.
 */
package com.draradex.rrgf.view;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;

public class EthernetCollectorDetailView extends AbsFrameLayout<Activity> {

	TextView tvMaxDevice;

	TextView tvKitVersion;

	TextView tvUploadFreq;

	TextView tvHeartFreq;

	TextView tvSamplingFreq;

	TextView tvLossNum;

	TextView tvCommStyle;


	public EthernetCollectorDetailView(Context context) {
		super(context, null, R.layout.ethernet_collector_detail_view);
	}


	/**
	 * Fills every row from one collector entity, which must not be null because its status is read
	 * first.
	 */
	public void updateUi(GetCollectorDetailRetBean.LoggerInfoEntity loggerInfoEntity){
		// In these four states the method returns at once, so the views keep whatever text they
		// showed before and no placeholder is written.
		if (loggerInfoEntity.getStatus()==Type.CollectorStatus.OFF_LINE||loggerInfoEntity.getStatus()==Type.CollectorStatus.CONFIG_WAIT_FOR_RESULT
				||loggerInfoEntity.getStatus()==Type.CollectorStatus.CONFIG_WAIT_TO_NET||loggerInfoEntity.getStatus()==Type.CollectorStatus.CONFIG_FAILED) {
			return;
		}
		// A collector in a usable state can still lack extended data; in that case the method also
		// returns without changing any view.
		GetCollectorDetailRetBean.LoggerExtendEntity loggerExtendEntity = loggerInfoEntity.getLoggerExtendEntity();
		if (loggerExtendEntity==null) {
			return;
		}
		tvCommStyle.setText("Ethernet");
		// Concatenating with "" turns the value into text for the view.
		tvMaxDevice.setText(loggerExtendEntity.getMaxLinedNum()+"");
		// The three frequency rows share one pattern: the value as text, a localized unit string,
		// and the same 25 and 15 arguments to TextSpanUtils.getValueWithUnit.
		tvUploadFreq.setText(TextSpanUtils.getValueWithUnit(loggerExtendEntity.getUploadFreq()+"",mAppContext.getString(R.string.ethernetcollectordetailview_1),25,15));
		tvSamplingFreq.setText(TextSpanUtils.getValueWithUnit(loggerExtendEntity.getSample()+"",mAppContext.getString(R.string.ethernetcollectordetailview_2),25,15));
		tvHeartFreq.setText(TextSpanUtils.getValueWithUnit(loggerExtendEntity.getHeadBeatFreq()+"",mAppContext.getString(R.string.ethernetcollectordetailview_3),25,15));
		tvKitVersion.setText(loggerExtendEntity.getWifikitVersion());
		tvLossNum.setText(loggerExtendEntity.getBreakFrame()+"");
	}
}
