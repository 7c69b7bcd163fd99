/*
 * Request bean for a lookup keyed by locale_id, name, type and page, all taken in the constructor.
 * page is kept as given, so whether counting starts at 0 or 1 is left to the caller and the
 * receiving side. name may be null, since nothing here checks it.
 */
package com.draradex.rrgf.net.reqbean.online;

public class GetResidenceReqbean extends BaseUidReqBean {
    private int locale_id;
    private String name;
    private int type;
    private int page;

    public GetResidenceReqbean(int locale_id, String name, int type, int page) {
        this.locale_id = locale_id;
        this.name = name;
        this.type = type;
        this.page = page;
    }

    public int getLocale_id() {
        return locale_id;
    }

    public void setLocale_id(int locale_id) {
        this.locale_id = locale_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
