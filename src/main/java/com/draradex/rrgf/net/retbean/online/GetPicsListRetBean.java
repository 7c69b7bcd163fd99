/*
 * Holds a picture list response: a path string and a list of ListEntity items, each an int id, an
 * int type and a url string.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import java.util.List;

public class GetPicsListRetBean extends BaseResponseBean {
    private String path;
    /**
     * Stored as the very list passed in rather than a copy, and null until set.
     */
    private List<ListEntity> list;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * type is a plain int; this class gives its values no meaning.
     */
    public static class ListEntity {
        private int id;
        private int type;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
