/*
 * A response bean that adds no fields of its own to the base response. Its only member is the
 * nested DeviceWapperBean, which holds two lists of key, name, value and unit rows. The two row
 * types have identical fields but are separate classes, so a list of one cannot be assigned to a
 * field typed for the other. All values, including numbers, are carried as strings.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import java.util.List;

public class GetInverterDetailNewRetBean extends BaseResponseBean {
    /**
     * A static nested class, so it can be created and filled without an outer
     * GetInverterDetailNewRetBean instance. Each of its lists stays null until set.
     */
    public static class DeviceWapperBean {
        private List<RealTimeDataBMSEntity> realTimeDataBMS;
        private List<RealTimeDataUPSEntity> realTimeDataUPS;

        public List<RealTimeDataBMSEntity> getRealTimeDataBMS() {
            return realTimeDataBMS;
        }

        public void setRealTimeDataBMS(List<RealTimeDataBMSEntity> realTimeDataBMS) {
            this.realTimeDataBMS = realTimeDataBMS;
        }

        public List<RealTimeDataUPSEntity> getRealTimeDataUPS() {
            return realTimeDataUPS;
        }

        public void setRealTimeDataUPS(List<RealTimeDataUPSEntity> realTimeDataUPS) {
            this.realTimeDataUPS = realTimeDataUPS;
        }

        /**
         * One row. The key, display name, value and unit are all strings, so a numeric value must
         * be parsed by the caller, and a missing one reads null.
         */
        public static class RealTimeDataBMSEntity {
            private String key;
            private String name;
            private String value;
            private String unit;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }

        /**
         * Same four string fields as RealTimeDataBMSEntity, but a distinct type. Code written for
         * one does not accept the other without copying the fields over.
         */
        public static class RealTimeDataUPSEntity {
            private String key;
            private String name;
            private String value;
            private String unit;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
