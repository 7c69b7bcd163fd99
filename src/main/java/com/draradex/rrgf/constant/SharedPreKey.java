/*
 * Names the string keys under which the app reads and writes SharedPreferences values: language
 * choice, API selection, one-time tip and first-use flags, dirty flags that tell screens to
 * reload, and pending collector configuration data. Keys must stay unique within one preferences
 * file, or two settings would overwrite each other. LAN_OLD is described as a file name rather
 * than a key.
 */
package com.draradex.rrgf.constant;

/**
 * SharedPreferences实例的键的常量
 */
public class SharedPreKey {

    /** 记录语言的文件名 */
    public static String LAN_OLD = "lan";

    /** 记录语言的键 */
    public static String LAN = "language";

    /** 系统默认语言的键 */
    public static String LAN_DEFAULT = "language_default";

    /** 标识是否为Debug模式的键 */

    public static  String DEBUG_API = "debug_api";

    /** 标识使用API的版本的键 */
    public static String API_TYPE = "api_type";

    /** 记录是否显示新手引导的键 */
    public static String IS_SHOW_PLANT_BUILD_TIP = "is_show_plant_build_tip";

    /** 记录是否绑定过公司的键 */
    public static String IS_SHOW_BIND_COMPANY_TIP = "IS_SHOW_BIND_COMPANY_TIP";

    /** 记录是否要直接进入详情页面的键 */
    public static String TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT = "to_plant_main_activity_when_only_one_plant";

    /** 记录当前全局温度单位 */
    public static String TEMP_UNIT = "tempUnit";

    /** 标识账户信息是否已修改 */
    public static String USER_INFO_IS_MODIFYED = "user_info_is_modifyed";

    /** 标识消息列表是否已修改 */
    public static String MESSAGE_LIST_IS_DIRTY = "message_list_is_dirty";

    /** 记录是否显示用户ID */
    public static String IS_SHOW_SOLARMAN_ID = "is_show_solarman_id";

    /** 记录电站信息是否被修改 */
    public static String IS_PLANT_PHOTO_DIRTY = "is_plant_photo_dirty";

    /** 记录电站信息是否被修改 */
    public static String IS_PLANTOVERVIEW_DIRTY = "is_plantoverview_dirty";

    /** 记录电站信息是否被修改 */
    public static String IS_PLANTINTRO_DIRTY = "is_plantintro_dirty";

    /**
     * Saved values are found by this exact string, spelling included, so changing the text orphans
     * whatever earlier runs stored under it; the same holds for every key here.
     */
    public static String CUR_ACCOUNT_CIPHERTEXT = "cur_accout_ciphertext";

    /**
     * The field name says update while the key text says create. Code refers to the field, but the
     * stored text is what identifies the saved value.
     */
    public static String HAVE_UPDATE_INTENTIONS_RECENTLY = "have_create_new_intention_recently";

    /** 记录电站列表是否被修改 */
    public static String HAVE_UPDATE_PLANTS_RECENTLY =  "have_create_new_plant_recently";

    /** 标识设备列表，0000设备是否被刷新过 */
    public static String INVERTER_LIST_DIRTY = "is_inverterlist_dirty";

    /** 标识采集器列表，0000采集器是否被刷新过 */
    public static String COLLECTOR_LIST_DIRTY = "is_collectorlist_dirty";

    /** 记录电表铭牌图的选择方向 */
    public static String ORIENTATION = "orientation";

    public static  String DATAlOGGER_SN ="datalogger_sn";

    /** 记录推送的序列号 */
    public static  String PUSH_SN ="push_sn";

    public static String CURRENCY_TMP = "currency_tmp";

    public static String INSURANCE_API = "insurance_api";

    public static String CHARGE_API = "charge_api";

    public static String CHECK_API = "check_api";

    public static String AD_API = "ad_api";

    public static String IS_FIRST_USE_INSURANCE = "is_first_use_insurance";

    public static String IS_FIRST_USE_CHARGE = "is_first_use_charge";

    public static String NOTICE_ID_STR = "notice_id_str";

    /**
     * These three keys are stored independently, so a reader that needs them to describe the same
     * event depends on all three being written together.
     */
    public static String LAST_RESULT= "last_result";

    public static String LAST_COMMAND = "last_command";

    public static String LAST_DATE = "last_date";

    public static String LAST_AD_DATE = "last_ad_date";

    /** 记录配置流程的入口 */
    public static String CONFIG_FLOW = "config_flow";

    /** 记录配置的采集器来自最近添加还是已添加列表 */
    public static String CONFIG_FROM_RECENT_ADDED_OR_ALREADY_ADDED = "config_from_recent_added_or_already_added";

    /** 记录是否第一次添加设备 */
    public static String FIRST_ADD_DEVICE = "first_add_device";

    /** 记录是否第一次安装 */
    public static String IS_FIRST_INSTALL = "is_first_install";

    /** 记录待配置采集器的序列号 */
    public static String TO_CONFIG_PARAM_GSN = "to_config_param_gsn";

    /** 记录待配置采集器所在电站的ID */
    public static String TO_CONFIG_PARAM_PLANTID = "to_config_param_plantid";
}
