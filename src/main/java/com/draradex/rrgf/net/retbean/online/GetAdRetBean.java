/*
 * A response bean that adds a list of entries to the base response fields. Each entry carries four
 * strings: a name, a picture, a url and a button text. Nothing is checked or converted here.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import java.util.List;

public class GetAdRetBean extends BaseResponseBean {
    /**
     * Null until setList is called, so callers must tell a missing list apart from an empty one
     * before looping over it.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One entry. The pic and url values are kept exactly as given, with no check that they form a
     * valid address. Any unset field reads null.
     */
    public static class ListEntity {
        private String name;
        private String pic;
        private String url;
        private String buttontext;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getButtontext() {
            return buttontext;
        }

        public void setButtontext(String buttontext) {
            this.buttontext = buttontext;
        }
    }
}
