package com.draradex.rrgf.net.reqbean.online;

import com.draradex.rrgf.net.reqbean.base.BaseReqBean;

/**
 * A request made for the signed-in user: HttpUtil fills uid before sending.
 */
public class BaseUidReqBean extends BaseReqBean {
    private long uid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
