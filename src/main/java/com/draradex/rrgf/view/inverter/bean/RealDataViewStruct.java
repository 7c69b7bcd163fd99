/*
 * Holds the layout of a real-time data screen as a tree that fastjson can read and write: a list
 * of parts, each with a first and a second section, each section a list of items. An item links
 * one or more protocol names to a display unit, a unit key and a map of display names. It also
 * carries the label TextView, value TextView and container View that show it. Those three view
 * fields are skipped by fastjson in both directions, so after parsing they stay null until the
 * code that builds the screen sets them.
 */
package com.draradex.rrgf.view.inverter.bean;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Map;

public class RealDataViewStruct {
    /**
     * Null until setParts is called or the parsed data supplies it.
     */
    private List<Part> parts;

    public List<Part> getParts() {
        return parts;
    }

    public void setParts(List<Part> parts) {
        this.parts = parts;
    }

    public static class Part {
        private FirstSection firstSection;
        private SecondSection secondSection;

        public FirstSection getFirstSection() {
            return firstSection;
        }

        public void setFirstSection(FirstSection firstSection) {
            this.firstSection = firstSection;
        }

        public SecondSection getSecondSection() {
            return secondSection;
        }

        public void setSecondSection(SecondSection secondSection) {
            this.secondSection = secondSection;
        }
    }

    public static class FirstSection {
        /**
         * Package-private and null until set; FirstSection and SecondSection have the same shape
         * and differ only in type.
         */
        List<Item> items;

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    public static class SecondSection {
        List<Item> items;

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    public static class Item {
        private String protocolName;
        private boolean isVisiable;
        /**
         * Starts as true, so an item keeps true unless the parsed data or setMetadata sets false.
         */
        private boolean isMetadata = true;
        private List<String> protocolNames;
        /**
         * Because of these annotations, a parsed Item comes back with tvTag, tvValue and container
         * all null.
         */
        @JSONField(deserialize = false, serialize = false)//  不传递属性
        private TextView tvTag;
        @JSONField(deserialize = false, serialize = false)//  不传递属性
        private TextView tvValue;
        private String unit;
        /**
         * Left at 0 when nothing sets it.
         */
        private int unitKey;// 和单位key

        /**
         * Starts as false unless the parsed data or the setter changes it.
         */
        private boolean ignoreDeviceStatus = false;

        @JSONField(deserialize = false, serialize = false)//  不传递属性
        private View container;


        public boolean isMetadata() {
            return isMetadata;
        }

        public void setMetadata(boolean metadata) {
            isMetadata = metadata;
        }

        public List<String> getProtocolNames() {
            return protocolNames;
        }

        public void setProtocolNames(List<String> protocolNames) {
            this.protocolNames = protocolNames;
        }

        public boolean isVisiable() {
            return isVisiable;
        }

        public void setVisiable(boolean visiable) {
            isVisiable = visiable;
        }

        public String getProtocolName() {
            return protocolName;
        }

        public void setProtocolName(String protocolName) {
            this.protocolName = protocolName;
        }

        public TextView getTvTag() {
            return tvTag;
        }

        public void setTvTag(TextView tvTag) {
            this.tvTag = tvTag;
        }

        public TextView getTvValue() {
            return tvValue;
        }

        public void setTvValue(TextView tvValue) {
            this.tvValue = tvValue;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getUnitKey() {
            return unitKey;
        }

        public void setUnitKey(int unitKey) {
            this.unitKey = unitKey;
        }

        public boolean isIgnoreDeviceStatus() {
            return ignoreDeviceStatus;
        }

        public void setIgnoreDeviceStatus(boolean ignoreDeviceStatus) {
            this.ignoreDeviceStatus = ignoreDeviceStatus;
        }

        public View getContainer() {
            return container;
        }

        public void setContainer(View container) {
            this.container = container;
        }

        /**
         * Null until set; the shown code gives no meaning to its keys.
         */
        private Map<String, String> showName;

        public Map<String, String> getShowName() {
            return showName;
        }

        public void setShowName(Map<String, String> showName) {
            this.showName = showName;
        }
    }
}
