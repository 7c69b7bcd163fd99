package com.draradex.rrgf.view.devicechartpicker.bean;

import com.draradex.rrgf.constant.Type;

import java.util.List;
import java.util.Map;

/**
 * What the device chart picker offers for one device protocol, read from the asset
 * "0x&lt;sensor&gt;_chart_picker_struct.txt": the date dimensions, and the readings grouped by type
 * (each type and reading with its names per language, each reading with its protocol key and unit
 * key, UnitUtil.UNIT_KEY_*).
 */
public class DeviceChartPickerStruct {
    private List<Type.PlantChartDate> dateKeys;
    private List<PDescriptor> typeParamDescriptors;

    public List<Type.PlantChartDate> getDateKeys() {
        return dateKeys;
    }

    public void setDateKeys(List<Type.PlantChartDate> dateKeys) {
        this.dateKeys = dateKeys;
    }

    public List<PDescriptor> getTypeParamDescriptors() {
        return typeParamDescriptors;
    }

    public void setTypeParamDescriptors(List<PDescriptor> typeParamDescriptors) {
        this.typeParamDescriptors = typeParamDescriptors;
    }

    /** One type of readings. */
    public static class PDescriptor {
        private Map<String, String> showNames;
        private List<TypeParam> typeParams;

        public Map<String, String> getShowNames() {
            return showNames;
        }

        public void setShowNames(Map<String, String> showNames) {
            this.showNames = showNames;
        }

        public List<TypeParam> getTypeParams() {
            return typeParams;
        }

        public void setTypeParams(List<TypeParam> typeParams) {
            this.typeParams = typeParams;
        }

        /** One reading: its protocol key, names and unit key. */
        public static class TypeParam {
            private String param;
            private Map<String, String> showNames;
            private int unitKey;

            public String getParam() {
                return param;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public Map<String, String> getShowNames() {
                return showNames;
            }

            public void setShowNames(Map<String, String> showNames) {
                this.showNames = showNames;
            }

            public int getUnitKey() {
                return unitKey;
            }

            public void setUnitKey(int unitKey) {
                this.unitKey = unitKey;
            }
        }
    }
}
