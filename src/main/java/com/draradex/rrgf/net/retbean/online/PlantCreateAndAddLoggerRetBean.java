/*
 * Bundles two step responses, a plant-creation response and a device-list response, into one
 * BaseResponseBean whose inherited result holds the combined code; both are stored as given and
 * may be replaced later through the setters.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class PlantCreateAndAddLoggerRetBean extends BaseResponseBean {
    private CompleteIntentionPlantRetBean plantCreateRetBean;
    private GetDeviceListRetBean getDeviceListRetBean;

    /**
     * result is the code of the step that decided the outcome: 1 when the plant was created, the
     * logger bound and the device list read.
     */
    public PlantCreateAndAddLoggerRetBean(int result, CompleteIntentionPlantRetBean plantCreateRetBean,
                                          GetDeviceListRetBean getDeviceListRetBean) {
        // The code goes through the inherited setResult, so callers read it the same way as the
        // result of any single response.
        setResult(result);
        this.plantCreateRetBean = plantCreateRetBean;
        this.getDeviceListRetBean = getDeviceListRetBean;
    }

    public CompleteIntentionPlantRetBean getPlantCreateRetBean() {
        return plantCreateRetBean;
    }

    public void setPlantCreateRetBean(CompleteIntentionPlantRetBean plantCreateRetBean) {
        this.plantCreateRetBean = plantCreateRetBean;
    }

    public GetDeviceListRetBean getGetDeviceListRetBean() {
        return getDeviceListRetBean;
    }

    public void setGetDeviceListRetBean(GetDeviceListRetBean getDeviceListRetBean) {
        this.getDeviceListRetBean = getDeviceListRetBean;
    }
}
