/*
 * Carries a long plantId, 0 if unset, beside the inherited result code.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class CompleteIntentionPlantRetBean extends BaseResponseBean {
    private long plantId;

    public long getPlantId() {
        return plantId;
    }

    public void setPlantId(long plantId) {
        this.plantId = plantId;
    }
}
