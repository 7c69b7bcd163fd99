package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class GetStationPowerStaticMonthRetBean extends BaseResponseBean {
}
