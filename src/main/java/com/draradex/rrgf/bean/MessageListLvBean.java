package com.draradex.rrgf.bean;

import com.draradex.rrgf.adapter.base.AdapterMultiTypeDataBean;
import com.draradex.rrgf.message.msgbean.BaseMsgBean;

/**
 * A row of the message list: a date header (type 0, with its time) or a message (type 1).
 */
public class MessageListLvBean extends AdapterMultiTypeDataBean {
    private String dateTime;
    private BaseMsgBean baseMsgBean;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public BaseMsgBean getBaseMsgBean() {
        return baseMsgBean;
    }

    public void setBaseMsgBean(BaseMsgBean baseMsgBean) {
        this.baseMsgBean = baseMsgBean;
    }
}
