/*
 * Holds a plant pictures response as two strings, path and pics. A nested Pics class with five
 * fixed picture slots is declared alongside it, while the outer bean stores pics as one String
 * rather than as a Pics object.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class GetPlantPicsRetBean extends BaseResponseBean {
    private String path;
    /**
     * A single string; any splitting into separate pictures happens outside this class.
     */
    private String pics;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    /**
     * Five independent slots, pic_1 to pic_5, each null until set.
     */
    public static class Pics {
        private String pic_1;
        private String pic_2;
        private String pic_3;
        private String pic_4;
        private String pic_5;

        public String getPic_1() {
            return pic_1;
        }

        public void setPic_1(String pic_1) {
            this.pic_1 = pic_1;
        }

        public String getPic_2() {
            return pic_2;
        }

        public void setPic_2(String pic_2) {
            this.pic_2 = pic_2;
        }

        public String getPic_3() {
            return pic_3;
        }

        public void setPic_3(String pic_3) {
            this.pic_3 = pic_3;
        }

        public String getPic_4() {
            return pic_4;
        }

        public void setPic_4(String pic_4) {
            this.pic_4 = pic_4;
        }

        public String getPic_5() {
            return pic_5;
        }

        public void setPic_5(String pic_5) {
            this.pic_5 = pic_5;
        }
    }
}
