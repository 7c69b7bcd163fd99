/*
 * Holds app-wide values in static fields: ad slot and platform codes, privacy pages per language,
 * the default currency, default city and coordinates, capacity, area and fee ranges per station
 * type, unit scales, time conversions, number-format patterns, text sizes and a sentinel string.
 * Nothing here runs logic; derived values such as the seconds-per-week chain are built from
 * earlier constants, and callers read the fields directly.
 */
package com.draradex.rrgf.constant;

public class Constant {

    public static final int AD_POSITION_FIRST = 14;
    public static final int AD_POSITION_POP = 15;
    public static final int AD_POSITION_BANNER = 13;
    public static final int AD_PLANTFORM = 5;
    public static final int AD_RUNTYPE_ACTIVE = 16;

    public static final String PRIVACY_URL_EN = "http://www.app.example/en/privacy.html";
    public static final String PRIVACY_URL_ZH = "http://www.app.example/privacy.html";

    public static final String DEFAULT_CURRENCY = "CNY";
    public static final int DEFAULT_CURRENCY_ID = 19;

    public static final int J_PUSH_SEQUENCE = 1;

    /**
     * Defaults come in language pairs: the ZH city goes with DEFAULT_ZH_LON/LAT and the EN city
     * goes with DEFAULT_EN_LON/LAT, with longitude declared before latitude.
     */
    public static final String DEFAULT_ZH_CITY = "无锡";
    public static final String DEFAULT_EN_CITY = "Berlin";

    public static final double DEFAULT_ZH_LON = 120.362177;
    public static final double DEFAULT_ZH_LAT = 31.508301;
    public static final double DEFAULT_EN_LON = 13.404954;
    public static final double DEFAULT_EN_LAT = 52.5200066;

    /**
     * Each default capacity equals the lower bound of the matching range below, e.g.
     * COMMERCIAL_DEFALUT_CAPACITY 24 is COMMERCIAL_CAPACITY[0].
     */
    public static final int DOMESTIC_DEFALUT_CAPACITY = 1;
    public static final int COMMERCIAL_DEFALUT_CAPACITY = 24;
    public static final int INDUSTRIAL_DEFALUT_CAPACITY = 600;
    public static final int GROUND_DEFALUT_CAPACITY = 1800;

    public static final int PLANT_ENERGY_BY_DEVICE = 1;
    public static final int PLANT_ENERGY_BY_ADD = 2;

    public static final int PLANT_PICTURE_MAX_SIZE = 5;

    public static final int DEVICE_ITEM_VSIZE = 27;
    public static final int DEVICE_ITEM_USIZE = 15;
    public static final int DEVICE_CUR_VSIZE = 37;
    public static final int DEVICE_CUR_USIZE = 15;

    public static final String INVERTER_KEY_ENERGY_DAY = "1bd";
    public static final String INVERTER_KEY_ENERGY_TOTAL = "1bc";
    public static final String INVERTER_KEY_ENERGY_MONTH = "1be";
    public static final String INVERTER_KEY_ENERGY_YEAR = "1bf";
    public static final String INVERTER_KEY_POWER = "1ao";
    public static final String INVERTER_KEY_TEMP = "1df";
    public static final String INVERTER_KEY_STATUS = "1ez";
    public static final String INVERTER_KEY_RUN_TIME = "1eo";

    public static final int INVERTER_INPUT = 1;
    public static final int INVERTER_OUTPUT = 2;

    /**
     * Scale factors for large readings: T is 10^12 and must be a long because it is above the int
     * limit of about 2.1 × 10^9, while G at 10^9 still fits in an int.
     */
    public static final long T = 1000000000000L;
    public static final int _100_M = 100000000;
    public static final int _10_K = 10000;
    public static final int G = 1000000000;
    public static final int M = 1000000;
    public static final int K = 1000;

    public static final int MSECS_IN_SEC = 1000; //每秒钟的毫秒

    public static final int SECS_OF_MIN = 60;//每分钟所含的秒
    /**
     * Derived chain: 60 × 60 = 3600 seconds per hour, 24 × 3600 = 86400 per day, and 7 × 86400 =
     * 604800 per week, all within int range.
     */
    public static final int SECS_OF_HOUR = 60 *SECS_OF_MIN;
    public static final int SECS_OF_DAY = 24 * SECS_OF_HOUR;
    public static final int SECS_OF_WEEK = 7 * SECS_OF_DAY;
    public static final int DAYS_OF_WEEK = 7;
    public static final int MONTHS_OF_YEAR = 12;
    public static final float DEFAULT_AREA = 83.33f;    //默认平均1KW占地面积

    /**
     * Ranges are {lower, upper} pairs, and each type's upper bound is the next type's lower bound
     * (24, 600, 1800). Whether a boundary value counts as one type or the next depends on the
     * comparison the caller uses.
     */
    public static int[] DOMESTIC_CAPACITY = {1, 24};
    public static int[] COMMERCIAL_CAPACITY = {24, 600};
    public static int[] INDUSTRIAL_CAPACITY = {600, 1800};
    public static int[] GROUND_CAPACITY = {1800, 100000};

    public static int[] DOMESTIC_AREA = {10, 400};
    public static int[] COMMERCIAL_AREA = {400, 10000};
    public static int[] INDUSTRIAL_AREA = {10000, 30000};
    public static int[] GROUND_AREA = {30000, Integer.MAX_VALUE};

    public static int[] DOMESTIC_FEE_ElCM = {20, 1200};
    public static int[] COMMERCIAL_FEE_ElCM = {1200, 3600};
    /**
     * This range starts at 1200, as COMMERCIAL_FEE_ElCM does, so values from 1200 to 3600 lie in
     * both ranges.
     */
    public static int[] INDUSTRIAL_FEE_ElCM = {1200, 5000};
    public static int[] GROUND_FEE_ElCM= {5000, Integer.MAX_VALUE};

    /**
     * The defaults 100, 2000 and 3000 lie inside the domestic, commercial and industrial fee
     * ranges; ground has no default here.
     */
    public static int DOMESTIC_FEE_ElCM_DEFAULT = 100;
    public static int COMMERCIAL_FEE_ElCM_DEFAULT = 2000;
    public static int INDUSTRIAL_FEE_ElCM_DEFAULT = 3000;

    /**
     * In DecimalFormat pattern syntax these keep at least one integer digit and at most three or
     * two fraction digits, and they drop trailing zeros: 2.50 shows as 2.5, and with the first
     * pattern 0.1234 shows as 0.123.
     */
    public static final String PRICE_UNIT_FORM_3 = "#0.###";
    public static final String PRICE_UNIT_FORM_2 = "#0.##";

    public static final String TIME_PICKER_START = "2000-01-01";

    /* dimen */
    public static final int card_item_value_size = 27;
    public static final int card_item_unit_size = 12;
    public static final int card_cur_value_size = 40;
    public static final int card_cur_unit_size = 15;

    /* 设备默认的Adapter没有时，不可以使用：00000作为Adapter-Version来访问网络 */
    public static final String ADAPTER_NULL_FLAG = "00000";

    public static final String DEFAULT_BASE_FILE_URL = "/xiaomai";
}
