/*
 * Request bean carrying one picture for a plant: num, the picture content as the string pic_data,
 * and ext, with the plant id held by BasePlantIdUidReqBean. pic_data is stored as the string
 * given, and this class does no encoding or size check.
 */
package com.draradex.rrgf.net.reqbean.online;

public class UploadReplacePlantPicReqBean extends BasePlantIdUidReqBean {
    private int num;
    private String pic_data;
    private String ext;

    public UploadReplacePlantPicReqBean(long plant_id, int num, String pic_data, String ext) {
        super(plant_id);
        this.num = num;
        this.pic_data = pic_data;
        this.ext = ext;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPic_data() {
        return pic_data;
    }

    public void setPic_data(String pic_data) {
        this.pic_data = pic_data;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
