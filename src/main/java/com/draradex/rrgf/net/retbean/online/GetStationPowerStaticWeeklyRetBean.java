package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import java.util.List;

public class GetStationPowerStaticWeeklyRetBean extends BaseResponseBean {
    /** The period's values in order, one per chart point. */
    private List<Float> data;

    public List<Float> getData() {
        return data;
    }
}
