/*
 * Fills a WiFi collector detail panel from a collector detail bean. For the offline and the three
 * configuration states, updateUi shows only the text signal label and returns. For every other
 * state it shows the signal icon and fills the communication style, signal level, maximum device
 * count, three frequencies with units, kit model and version from the extend entity. The view
 * fields are assigned by WifiCollectorDetailView_ViewBinding from the layout passed to the
 * superclass constructor.
 */
package com.draradex.rrgf.view;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.help.CollectorHelper;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;
import com.draradex.rrgf.widget.StateImageView;

public class WifiCollectorDetailView extends AbsFrameLayout<Activity> {

    @BindView(R.id.ivSignal)
    StateImageView ivSignal;
    @BindView(R.id.tvMaxDevice)
    TextView tvMaxDevice;
    @BindView(R.id.tvKitVersion)
    TextView tvKitVersion;
    @BindView(R.id.tvKitModel)
    TextView tvKitModel;
    @BindView(R.id.tvUploadFreq)
    TextView tvUploadFreq;
    @BindView(R.id.tvHeartFreq)
    TextView tvHeartFreq;
    @BindView(R.id.tvSamplingFreq)
    TextView tvSamplingFreq;
    @BindView(R.id.tvSignal)
    TextView tvSignal;
    @BindView(R.id.tvCommStyle)
    TextView tvCommStyle;

    public WifiCollectorDetailView(Context context) {
        super(context, null, R.layout.wifi_collector_detail_view);
    }

    public void updateUi(GetCollectorDetailRetBean.LoggerInfoEntity item) {
        // In these four states nothing else is written, so the other text views keep whatever an
        // earlier call set.
        if(item.getStatus() == Type.CollectorStatus.OFF_LINE
                ||item.getStatus()==Type.CollectorStatus.CONFIG_WAIT_FOR_RESULT
                ||item.getStatus()==Type.CollectorStatus.CONFIG_WAIT_TO_NET
                ||item.getStatus()==Type.CollectorStatus.CONFIG_FAILED
                ) {
            tvSignal.setVisibility(VISIBLE);
            ivSignal.setVisibility(GONE);
            return;
        }
        ivSignal.setVisibility(VISIBLE);
        tvSignal.setVisibility(GONE);
        GetCollectorDetailRetBean.LoggerExtendEntity extendEntity = item.getLoggerExtendEntity();
        // With no extend entity the icon stays visible, but every text field, including the
        // communication style, keeps its earlier value.
        if (extendEntity == null) {
            return;
        }
        tvCommStyle.setText("WiFi");
        // The raw strength is converted with the outside-WiFi collector type before it drives the
        // icon state.
        int signal = CollectorHelper.convertSignal(extendEntity.getSignalStrength(), Type.CollectorType.OUTSIDE_WIFI);
        ivSignal.setSignal(signal);
        // Concatenating with an empty string turns the value into text for display.
        tvMaxDevice.setText(extendEntity.getMaxLinedNum() + "");
        // All three frequency rows pass the same pair of sizes, 25 and 15, so value and unit look
        // alike across rows.
        tvUploadFreq.setText(TextSpanUtils.getValueWithUnit(extendEntity.getUploadFreq() + "", mAppContext.getString(R.string.wificollectordetailview_1), 25, 15));
        tvSamplingFreq.setText(TextSpanUtils.getValueWithUnit(extendEntity.getSample() + "", mAppContext.getString(R.string.wificollectordetailview_2), 25, 15));
        tvHeartFreq.setText(TextSpanUtils.getValueWithUnit(extendEntity.getHeadBeatFreq() + "", mAppContext.getString(R.string.wificollectordetailview_3), 25, 15));
        tvKitModel.setText(CollectorHelper.parseKitMode(extendEntity.getWifikitMode()));
        tvKitVersion.setText(extendEntity.getDeviceVersion());
    }
}
