package com.draradex.rrgf.view.devicechartpicker.bean;

import java.util.List;

/**
 * What a device's chart picker offers, read from the asset file "<sensor>_chart_picker_struct.txt":
 * groups of chart parameters, each parameter named by its data key, e.g.
 * {"typeParamDescriptors":[{"typeParams":[{"param":"1ao"}]}]}.
 */
public class DeviceChartPickerStruct {
    private List<PDescriptor> typeParamDescriptors;

    public List<PDescriptor> getTypeParamDescriptors() {
        return typeParamDescriptors;
    }

    public void setTypeParamDescriptors(List<PDescriptor> typeParamDescriptors) {
        this.typeParamDescriptors = typeParamDescriptors;
    }

    public static class PDescriptor {
        private List<TypeParam> typeParams;

        public List<TypeParam> getTypeParams() {
            return typeParams;
        }

        public void setTypeParams(List<TypeParam> typeParams) {
            this.typeParams = typeParams;
        }

        public static class TypeParam {
            private String param;

            public String getParam() {
                return param;
            }

            public void setParam(String param) {
                this.param = param;
            }
        }
    }
}
