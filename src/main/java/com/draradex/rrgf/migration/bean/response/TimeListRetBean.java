/*
 * Server reply listing the offered TimeQuantum ranges; TimeListAdapter.setTimeQuantumList turns a
 * null list into an empty one.
 */
package com.draradex.rrgf.migration.bean.response;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import java.util.List;

public class TimeListRetBean extends BaseResponseBean {
    private List<TimeQuantum> list;

    public List<TimeQuantum> getList() {
        return list;
    }

    public void setList(List<TimeQuantum> list) {
        this.list = list;
    }
}
