/*
 * Integer request codes passed when another screen is opened for a result. The returned result is
 * routed by its code back to the photo, crop, permission or editing step that asked for it.
 */
package com.draradex.rrgf.constant;

/**
 * 跳转时候的请求码
 */
public class RequestCodeConstant {
    public static final int SELECT_IMAGE = 0;     //从相册选择一张图片

    public static final int TAKE_PHOTO = 1;         //拍照

    public static final int CLIP_IMAGE = 2;          //裁切View

    public static final int MQ_NOTICE = 2;

    public static final int CHOOSE_PIC_FORM_GRALLY = 3;

    public static final int REQUEST_CODE_ACQUIRE_PERMISSION_FORM_SET = 10;

    public static final int REQUEST_EDIT_STATION_LOCATION = 16;     //地址编辑

    public static final int REQUEST_EDIT_STATION_TIME_ZONE = 19;    //时区编辑

    public static final int REQUEST_EDIT_COMPANY = 26;

    public static final int REQUEST_EDIT_OTHER = 27;     //输入其他内容

    public static final int REQUEST_EDIT_SELF_INFO = 28;

    public static final int REQUEST_CODE_PLANT_MAP = 29;

    public static final int REQUEST_SET_PLANT = 30;     //设置电站设置

    public static final int REQUEST_PLANT_SET_ENERGY = 31;

    public static final int REQUEST_CURRENCY = 32;     //电站设置-电站信息-修改电站币种

}
