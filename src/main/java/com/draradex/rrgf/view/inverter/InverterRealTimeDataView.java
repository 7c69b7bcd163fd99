/*
 * Builds a white column of labelled readings from a RealDataViewStruct and then fills it with one
 * inverter's live values. onInflateChildView must run before update. It creates the views for each
 * part and stores them on the struct's own Item objects. Each first section holds large values two
 * per row. An optional second section holds smaller values with dividers. update decodes the
 * response's JSON data into InverterDataEntityForAll. fillValue then flattens that entity into a
 * map keyed by protocol name and writes formatted text into the stored views. Items and data are
 * linked only through those protocol names.
 */
package com.draradex.rrgf.view.inverter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.annotation.JSONField;
import com.draradex.rrgf.R;
import com.draradex.rrgf.activity.InverterDetailActivity;
import com.draradex.rrgf.base.AbsFrameLayout;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailRetBean;
import com.draradex.rrgf.net.retbean.online.InverterDataEntityForAll;
import com.draradex.rrgf.util.BigDecimalUtil;
import com.draradex.rrgf.util.DeviceChartUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.JsonUtil;
import com.draradex.rrgf.util.MeasureUtil;
import com.draradex.rrgf.util.NumStrParseUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.view.inverter.bean.RealDataViewStruct;
import com.draradex.rrgf.widget.BatteryQuantityImageView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InverterRealTimeDataView extends AbsFrameLayout<InverterDetailActivity> implements InverterDetailView {

    /** 段落左右边距 */
    private final int PAD_LEFT_RIGHT;
    /** 段落上下边距 */
    private final int PAD_TOP_BOTTOM;

    /** 第二段的item左边距离 */
    private final int MARGIN_LEFT;
    /** 第1段的item上边距离 */
    private final int FIRST_SEC_MARGIN_TOP;

    /**
     * Set by onInflateChildView and read by fillValue and resetItem. The Item objects in it carry
     * the views created for them, so they must be inflated before any value can be shown.
     */
    private RealDataViewStruct viewStruct;


    /**
     * Converts the 17 dp and 10 dp spacings to pixels once. The converted values size every row
     * and section built later.
     */
    public InverterRealTimeDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
        PAD_LEFT_RIGHT = MeasureUtil.dip2px(mAppContext, 17);
        PAD_TOP_BOTTOM = MeasureUtil.dip2px(mAppContext, 10);
        MARGIN_LEFT = MeasureUtil.dip2px(mAppContext, 17);
        FIRST_SEC_MARGIN_TOP = MeasureUtil.dip2px(mAppContext, 10);
    }

    /**
     * 构建View组件结构
     */
    public void onInflateChildView(RealDataViewStruct realDataViewStruct) {
        // Every part becomes its own vertical layout inside one root column. The root is added to
        // this frame only after all parts are built, so each call adds one more root.
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Kept so that fillValue later reaches the same Item objects whose views are attached
        // below.
        viewStruct = realDataViewStruct;
        for (RealDataViewStruct.Part part : realDataViewStruct.getParts()) {
            LinearLayout partLayout = new LinearLayout(getContext());
            partLayout.setOrientation(LinearLayout.VERTICAL);
            partLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //第一个部分必有，第二个部分可选
            partLayout.addView(onInflateFirstSection(part.getFirstSection()));
            if (part.getSecondSection() != null) {
                partLayout.addView(onInflateSecondSection(part.getSecondSection()));
            }

            root.addView(partLayout);
        }
        addView(root);
    }

    /**
     * Pads the whole section and packs items two per row, each row with a top margin. For example,
     * 5 items give rows (0,1), (2,3) and (4). The last row has one weighted item, which then spans
     * the full width.
     */
    private View onInflateFirstSection(RealDataViewStruct.FirstSection firstSection) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setPadding(PAD_LEFT_RIGHT, PAD_TOP_BOTTOM, PAD_LEFT_RIGHT, PAD_TOP_BOTTOM);

        for (int i = 0; i < firstSection.getItems().size(); i += 2) {
            LinearLayout row = new LinearLayout(getContext());
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, FIRST_SEC_MARGIN_TOP, 0, 0);
            row.setLayoutParams(lp);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.addView(onInflateFirstItem(firstSection.getItems().get(i)));
            if (i + 1 < firstSection.getItems().size()) {
                row.addView(onInflateFirstItem(firstSection.getItems().get(i + 1)));
            }
            layout.addView(row);

        }

        // One horizontal divider after all rows closes the section.
        layout.addView(inflateHDivide());
        return layout;
    }

    /**
     * Unlike the first section, padding goes on each row, and every row is followed by its own
     * horizontal divider.
     */
    private View onInflateSecondSection(RealDataViewStruct.SecondSection secondSection) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < secondSection.getItems().size(); i += 2) {
            LinearLayout row = new LinearLayout(getContext());
            row.setPadding(PAD_LEFT_RIGHT, PAD_TOP_BOTTOM, PAD_LEFT_RIGHT, PAD_TOP_BOTTOM);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(onInflateSecondItem(secondSection.getItems().get(i)));
            if (i + 1 < secondSection.getItems().size()) {
                // The vertical divider is added only when the right-hand item is visible, so a
                // hidden right item leaves no stray line.
                boolean isVisiable = secondSection.getItems().get(i + 1).isVisiable();
                if (isVisiable) {
                    row.addView(inflateVDivide());
                }
                LinearLayout v = onInflateSecondItem(secondSection.getItems().get(i + 1));
                // Reuses the weighted params set in onInflateSecondItem and adds a left margin,
                // which keeps the right column clear of the divider.
                LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) v.getLayoutParams();
                p.setMargins(MARGIN_LEFT, 0, 0, 0);
                row.addView(v, p);
            }
            layout.addView(row);
            layout.addView(inflateHDivide());
        }
        return layout;
    }

    /**
     * A "1cv" item gets the battery layout and is marked only by setContainer. fillValue uses that
     * non-null container to detect it. Other items store tvTag and tvValue instead. Both kinds use
     * width 0 with weight 1, so two items share a row equally.
     */
    private LinearLayout onInflateFirstItem(RealDataViewStruct.Item item) {
        LinearLayout v;
        if ("1cv".equals(item.getProtocolName())) {//电池类型比较特殊，不是文字描述
            v = (LinearLayout) inflate(mAppContext,
                    R.layout.battery_status_layout, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            v.setLayoutParams(layoutParams);
            item.setContainer(v);
            v.setVisibility(item.isVisiable() ? View.VISIBLE : View.GONE);
        } else {
            v = (LinearLayout) inflate(mAppContext,
                    R.layout.inverter_section_item_layout, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            v.setLayoutParams(layoutParams);

            TextView tvTag = (TextView) v.findViewById(R.id.tvTag);
            TextView tvValue = (TextView) v.findViewById(R.id.tvValue);
            item.setTvTag(tvTag);
            item.setTvValue(tvValue);
            // The first section uses the larger text sizes: 15 for the name and 46 for the value.
            tvTag.setTextSize(15);
            tvTag.setTextColor(getContext().getResources().getColor(R.color.text_light_black));
            tvValue.setTextSize(46);
            tvValue.setTextColor(getContext().getResources().getColor(R.color.text_blue));

            v.setVisibility(item.isVisiable() ? View.VISIBLE : View.GONE);
        }

        return v;

    }

    /**
     * Same as the text branch of onInflateFirstItem but with sizes 14 and 27 and darker colours.
     * There is no battery case here, so every second-section item is shown as text.
     */
    private LinearLayout onInflateSecondItem(RealDataViewStruct.Item item) {
        LinearLayout v = (LinearLayout) inflate(mAppContext,
                R.layout.inverter_section_item_layout, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        v.setLayoutParams(layoutParams);

        TextView tvTag = (TextView) v.findViewById(R.id.tvTag);
        TextView tvValue = (TextView) v.findViewById(R.id.tvValue);
        item.setTvTag(tvTag);
        item.setTvValue(tvValue);
        tvTag.setTextSize(14);
        tvTag.setTextColor(getContext().getResources().getColor(R.color.text_dark_gray));
        tvValue.setTextSize(27);
        tvValue.setTextColor(getContext().getResources().getColor(R.color.black));
        v.setVisibility(item.isVisiable() ? LinearLayout.VISIBLE : LinearLayout.GONE);
        return v;
    }


    @Override
    public void update(Object data) {
        // data must be a GetInverterDetailRetBean, otherwise the cast throws ClassCastException.
        GetInverterDetailRetBean reponse = (GetInverterDetailRetBean) data;
        if (reponse.getInvert().getOffline() == 1) {
        }
        // The readings arrive as a JSON string inside the response and are decoded into a single
        // entity before display.
        InverterDataEntityForAll entity = JsonUtil.parseObject(reponse.getInvert().getData(),
                InverterDataEntityForAll.class, false, false);
        fillValue(entity);
    }

    /**
     * Puts each item's localised name and a "--" placeholder into its text views, skipping items
     * flagged to ignore device status.
     */
    private void resetItem() {
        for (RealDataViewStruct.Part part : viewStruct.getParts()) {
            for (RealDataViewStruct.Item item : part.getFirstSection().getItems()) {
                if (!item.isIgnoreDeviceStatus()) {
                    item.getTvTag().setText(DeviceChartUtil.parseShowNameWithLanEnv(mAppContext, item.getShowName()));
                    item.getTvValue().setText("--");
                }
            }
            for (RealDataViewStruct.Item item : part.getSecondSection().getItems()) {
                if (!item.isIgnoreDeviceStatus()) {
                    item.getTvTag().setText(DeviceChartUtil.parseShowNameWithLanEnv(mAppContext, item.getShowName()));
                    item.getTvValue().setText("--");
                }
            }
        }
    }

    /**
     * Builds a name-to-string map from the entity by reflection, then walks every part. Each item
     * looks up its value by protocol name and formats it through DeviceChartUtil.
     */
    private void fillValue(InverterDataEntityForAll entity) {
        Map<String, String> valueMap = new HashMap<String, String>();

        // getDeclaredFields returns only fields declared on the entity's own class, so inherited
        // fields never reach the map.
        Field[] fileds = entity.getClass().getDeclaredFields();

        for (Field field : fileds) {
            JSONField meta = field.getAnnotation(JSONField.class);
            // Only fields annotated with JSONField and marked for deserialising are read, keyed by
            // the annotation's name. A field named "1ct" is stored under "1ct". A field that is
            // not a String makes the cast throw ClassCastException, which neither catch handles.
            if (meta != null && meta.deserialize()) {
                try {
                    // Needed because the entity's fields may be private.
                    field.setAccessible(true);
                    valueMap.put(meta.name(), (String) field.get(entity));
                } catch (IllegalArgumentException e) {
                    ExceptionUtil.handleException(e);
                } catch (IllegalAccessException e) {
                    ExceptionUtil.handleException(e);
                }
            }
        }

        for (RealDataViewStruct.Part part : viewStruct.getParts()) {
            for (RealDataViewStruct.Item item : part.getFirstSection().getItems()) {
                // Only the "1cv" battery item has a container. findViewById searches this whole
                // view and returns the first view carrying each id.
                if (item.getContainer() != null) {//1cv特殊处理
                    BatteryQuantityImageView bv = (BatteryQuantityImageView) findViewById(R.id.ivBatteryQuantity);
                    TextView tv = (TextView) findViewById(R.id.tvBatterState);
                    TextView tvScale = (TextView) findViewById(R.id.tvBatterScale);

                    // A valid "85" shows "85.0%", because the float is concatenated. The battery
                    // image gets 85.0 / 100 at two decimal places. When the value is invalid, the
                    // image is set to zero and the percentage text keeps its earlier value.
                    if (StringUtil.isStringValueValid(valueMap.get(item.getProtocolName()))) {
                        float capacity = Float.parseFloat(valueMap.get(item.getProtocolName()));
                        tvScale.setText(capacity + "%");
                        bv.setElectricQuantity(BigDecimalUtil.divide(String.valueOf(capacity), "100", 2));
                    } else {
                        bv.setElectricQuantity(BigDecimal.ZERO);
                    }

                    // Maps the entity's battery status to a label. Any status not listed here
                    // falls to the default text.
                    switch (entity.getHoleBatteryStatus()) {
                        case CHARGING:
                            tv.setText(mAppContext.getString(R.string.inverterrealtimedataview_2));
                            break;
                        case DISCHARGING:
                            tv.setText(mAppContext.getString(R.string.inverterrealtimedataview_1));
                            break;
                        case STATIC:
                            tv.setText(mAppContext.getString(R.string.devicelistfragment_5));
                            break;
                        case NONE_BATTERY:
                            tv.setText(mAppContext.getString(R.string.inverterrealtimedataview_4));
                            break;
                        default:
                            tv.setText(mAppContext.getString(R.string.inverterrealtimedataview_3));
                            break;
                    }

                    // The battery item has no tvTag or tvValue, so the text handling below must be
                    // skipped.
                    continue;
                }
                item.getTvTag().setText(DeviceChartUtil.parseShowNameWithLanEnv(mAppContext, item.getShowName()));


                // A non-metadata item is composite. Its value is the sum over its list of protocol
                // names, passed to parseValue with the first-section sizes 37 and 15.
                if (!item.isMetadata()) {
                    item.getTvValue().setText(DeviceChartUtil.parseValue(calculateCompositeData(item, valueMap),
                            item.getUnitKey(), 37, 15, item.getUnit()));
                    continue;
                }
                // For this sensor, "1ct" is shown as an absolute value. The value must be present
                // and numeric, otherwise parseFloat throws; a missing value uses the plain display.
                // The emptiness check comes first so that a null sensor does not throw.
                if (!TextUtils.isEmpty(entity.getSensor()) && entity.getSensor().equals("2703")
                        && item.getProtocolName().equals("1ct") && valueMap.get(item.getProtocolName()) != null) {
                    float value = Float.parseFloat(valueMap.get(item.getProtocolName()));
                    item.getTvValue().setText(DeviceChartUtil.parseValue(Math.abs(value) + "", item.getUnitKey(),
                            37, 15, item.getUnit()));
                    continue;
                }
                // A plain metadata item shows the raw map value for its own protocol name. That
                // value is null when the entity had no such field.
                item.getTvValue().setText(DeviceChartUtil.parseValue(valueMap.get(item.getProtocolName()),
                        item.getUnitKey(), 37, 15, item.getUnit()));
            }

            if (part.getSecondSection() != null) {
                for (RealDataViewStruct.Item item : part.getSecondSection().getItems()) {
                    // A second-section item whose protocol name is not in the map is left
                    // untouched and keeps its earlier text. For composite items, only
                    // getProtocolName is checked here, not the full list.
                    if (valueMap.containsKey(item.getProtocolName())) {
                        item.getTvTag().setText(DeviceChartUtil.parseShowNameWithLanEnv(mAppContext, item.getShowName()));
                        if (!item.isMetadata()) {
                            item.getTvValue().setText(DeviceChartUtil.parseValue(calculateCompositeData(item, valueMap),
                                    item.getUnitKey(), 27, 15, item.getUnit()));
                        } else if (item.getProtocolName().equals("1ez")) {

                            String[] systemStates = getResources().getStringArray(
                                    R.array.dowell_systemstate);
                            // A non-integer value throws here. A missing value or an index outside
                            // the string array leaves the earlier text. The smaller text size stays
                            // on this view after later updates.
                            int mod = valueMap.get(item.getProtocolName()) == null ? -1 : Integer.parseInt(valueMap.get(item.getProtocolName()));
                            if (mod > -1 && mod < systemStates.length) {
                                item.getTvValue().setTextSize(15);
                                item.getTvValue().setText(systemStates[mod]);
                            }
                        } else if (item.getProtocolName().equals("1ji")) {

                            // Same rules as "1ez": a null value gives -1, and only an index inside
                            // the array is shown at size 15.
                            String[] systemStates = getResources().getStringArray(R.array.dowell_runsetmod);
                            int mod = valueMap.get(item.getProtocolName()) == null ? -1 : Integer.parseInt(valueMap.get(item.getProtocolName()));
                            if (mod > -1 && mod < systemStates.length) {
                                item.getTvValue().setTextSize(15);
                                item.getTvValue().setText(systemStates[mod]);
                            }
                        } else {
                            item.getTvValue().setText(DeviceChartUtil.parseValue(valueMap.get(item.getProtocolName()),
                                    item.getUnitKey(), 27, 15, item.getUnit()));
                        }
                    }

                }
            }
        }

    }

    /**
     * 计算组合型数据的值，当为多路数据时，就需要求和
     */
    private NumStrParseUtil.FloatV calculateCompositeData(RealDataViewStruct.Item item, Map<String, String> valueMap) {
        // Starts from FloatV.getDefalue and adds every value that parses as valid, marking the sum
        // valid. Missing or unparsable entries are skipped. With "1.5", "" and "2", the result is
        // the default's value plus 3.5. If no entry is valid, the default itself is returned.
        List<String> metaDatas = item.getProtocolNames();
        NumStrParseUtil.FloatV f = NumStrParseUtil.FloatV.getDefalue();
        for (String metaData : metaDatas) {
            NumStrParseUtil.FloatV p = NumStrParseUtil.parseFloat(valueMap.get(metaData));
            if (p.isValid()) {
                f = new NumStrParseUtil.FloatV(f.value + p.value, true);
            }
        }

        return f;
    }

    private View inflateHDivide() {
        View v = new View(getContext());
        v.setBackgroundColor(getContext().getResources().getColor(R.color.line_color));
        v.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, 2));
        return v;
    }

    private View inflateVDivide() {
        View v = new View(getContext());
        v.setBackgroundColor(getContext().getResources().getColor(R.color.line_color));
        v.setLayoutParams(new FrameLayout.LayoutParams(2, LayoutParams.MATCH_PARENT));
        return v;
    }
}
