package com.draradex.rrgf.net.reqbean.base;

/**
 * Marker for request beans: HttpUtil turns their public getters into request parameters.
 */
public class BaseReqBean {
}
