/*
 * Builds on a CompleteIntentionReqBean passed to the parent constructor and adds a phone field,
 * which stays null until setPhone is called.
 */
package com.draradex.rrgf.net.reqbean.online;

public class CompletePlantReqBean extends CompleteIntentionReqBean {
    private String phone;

    public CompletePlantReqBean(CompleteIntentionReqBean reqBean) {
        super(reqBean);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
