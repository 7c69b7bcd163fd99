/*
 * Groups the app's enums as nested types of one holder. Plain state and category sets cover
 * messages, stations, collectors, inverters, weather, battery, grid, map, screen, paging, account
 * role and plant action. Other enums carry a value, either a numeric code read through toNum(),
 * getNum(), getIndexRes() or valueOf(), or Android resource ids from R for chart labels and icons.
 * The plain enums are told apart only by identity, name and declaration order.
 */
package com.draradex.rrgf.constant;

import com.draradex.rrgf.R;

public class Type {

    public enum LoggerChipType {
        LPB,
        A11
    }

    /**
     * MSG_ALL stands for every category at once beside the four specific ones, much as ALL does in
     * MsgCheckStatusType.
     */
    public enum MsgType {

        //该枚举只用来指代服务器数据类别，而不是区分结构体类型
        MSG_ALL,
        MSG_FEEDBACK,       //意见反馈
        MSG_NOTICE,         //通知
        MSG_WARNING,        //告警
        MSG_CONFIG_RESULT   //配置结果
    }

    public enum MsgCheckStatusType {
        CHECKED,
        UNCHECKED,
        ALL
    }

    /**
     * There are no explicit codes, so ordinal() follows declaration order; inserting or moving a
     * constant changes the ordinal of every constant after it.
     */
    public enum StationStatus {
        OFF_LINE,                       //离线
        ALARM,                          //告警
        NORMAL,                         //正常
        NO_DEVCIE_CONNECTED,            //无设备
        TRANSFERING                     //传输中
    }

    public enum CollectorStatus {
        NORMAL,
        OFF_LINE,
        ALARM,
        CONFIG_WAIT_TO_NET,
        CONFIG_WAIT_FOR_RESULT,
        CONFIG_SUCCESS,
        CONFIG_FAILED,
        UNKNOW
    }

    public enum CollectorType {
        OUTSIDE_GPRS,           //外联型GPRS
        INNER_GPRS,             //内联型GPRS
        OUTSIDE_WIFI,           //外联型WIFI
        INNER_WIFI              //内联型WIFI
    }

    public enum InverterStatus {
        NORMAL,             //正常
        OFF_LINE,           //离线
        ALARM               //告警
    }

    public enum MapType {
        AMAP,                   //高德地图类型
        GMAP                    //谷歌地图类型
    }

    /**
     * Codes do not follow declaration order: GROUND has ordinal 3 but toNum() 1, and ALL uses -1,
     * which lies outside the real types. Convert with toNum() rather than ordinal().
     */
    public enum StationType {
        DOMESTIC(2),             //户用
        COMMERCIAL(3),           //商用
        INDUSTRIAL(4),           //工业
        GROUND(1),               //地面
        ALL(-1);                 //全
        private int num;

        StationType(int number) {
            this.num = number;
        }

        public int toNum() {
            return this.num;
        }
    }

    /**
     * After ALL(-1), the codes 1 to 5 equal the ordinals, e.g. REMAIN_IN is ordinal 2 and toNum()
     * 2. Only ALL differs, with ordinal 0 and code -1.
     */
    public enum InstallationType {
        ALL(-1),                        //所有类型
        ALL_IN_DISTRIBUTED(1),          //自发自用
        REMAIN_IN(2),                   //余量上网
        NO_IN(3),                       //全额上网
        STORAGE(4),
        ALL_IN_GROUND(5);
        private int num;

        InstallationType(int number) {
            this.num = number;
        }

        public int toNum() {
            return this.num;
        }
    }

    public enum Repay {
        AverageCapital(1),              //等额本金
        FixedPaymentMortgage(2);        //等额本息
        private int num;

        Repay(int number) {
            this.num = number;
        }

        public int toNum(){
            return this.num;
        }
    }

    public enum WeatherType {
        SUN,                    //太阳
        RAIN,                   //雨
        SNOW,                   //雪
        THUNDER,                //电雨
        CLOUD,                  //云
        UNKNOW,
        THUNDER_SNOW,           //电雪
        THUNDER_RAIN,           //雷雨
        OVERCAST,               //阴
        FOG                     //雾
    }

    public enum BatteryStatus {
        CHARGING,
        DISCHARGING,
        STATIC,
        ERROR,
        NONE_BATTERY
    }

    public enum PowerGridStatus {
        IN,
        BUY_FROM,
        STATAIC,
        ERROR
    }

    // 电站折线统计图那个加减时间的类型
    public enum PlantChartDate {

        /**
         * Each constant stores a string resource id that getTextRes() returns. MONTH is declared
         * last with picker_5, so ordinal() and values() put it after TOTAL rather than between
         * WEEK and YEAR.
         */
        DAY(R.string.station_chart_param_picker_1),
        WEEK(R.string.station_chart_param_picker_2),
        YEAR(R.string.station_chart_param_picker_3),
        TOTAL(R.string.station_chart_param_picker_4),
        MONTH(R.string.station_chart_param_picker_5);

        private int textRes;

        PlantChartDate(int engNameId) {
            this.textRes = engNameId;
        }

        public int getTextRes() {
            return textRes;
        }
    }

    // 电站折线统计图那个加减时间的类型
    public enum ChartDate {

        /**
         * num equals the ordinal for all four constants (0 to 3); unlike PlantChartDate, this enum
         * has no MONTH.
         */
        DAY(0),
        WEEK(1),
        YEAR(2),
        TOTAL(3);

        private int num;

        ChartDate(int engNameId) {
            this.num = engNameId;
        }

        public int getNum() {
            return num;
        }
    }

    public enum PlantChartItem {

        /**
         * INCOME passes the same string id twice, so getTextRes1() and getTextRes2() return the
         * same text for it. Every other item has a _1/_2 pair.
         */
        INCOME(R.string.plant_chart_item_production_0, R.string.plant_chart_item_production_0, R.drawable.selector_rg_tubiao_fense),

        PRODUCT(R.string.plant_chart_item_production_1, R.string.plant_chart_item_production_2, R.drawable.selector_rg_tubiao_power_lan),
        CONSUME(R.string.plant_chart_item_consume_1, R.string.plant_chart_item_consume_2, R.drawable.selector_rg_tubiao_lvse),

        IN_GRID(R.string.plant_chart_item_in_grid_1, R.string.plant_chart_item_in_grid_2, R.drawable.selector_rg_tubiao_zise),
        FROM_GRID(R.string.plant_chart_item_from_grid_1, R.string.plant_chart_item_from_grid_2, R.drawable.selector_rg_tubiao_lanse),

        CHARGE_BATTERY(R.string.plant_chart_item_charge_1, R.string.plant_chart_item_charge_2, R.drawable.selector_rg_tubiao_huangse),
        DISCHARGE_BATTERY(R.string.plant_chart_item_discharge_1, R.string.plant_chart_item_discharge_2, R.drawable.selector_rg_tubiao_qianlanse),

        SELF_CONSUME_PERCENT(R.string.plant_chart_item_percent_1, R.string.plant_chart_item_percent_2, R.drawable.selector_rg_tubiao_anhongse);

        private int textRes1;
        private int textRes2;
        private int drawableRes;

        PlantChartItem(int engNameId1, int engNameId2, int res) {
            this.textRes1 = engNameId1;
            this.textRes2 = engNameId2;
            this.drawableRes = res;
        }

        public int getTextRes1() {
            return textRes1;
        }

        public int getTextRes2() {
            return textRes2;
        }

        public int getDrawableRes() {
            return drawableRes;
        }
    }


    public enum ChartItemResource {

        /**
         * Index values 0 to 7 match the declaration order, which is alphabetical by name, so
         * getIndexRes() equals ordinal() for each constant.
         */
        AN_HONG(0),
        FEN_SE(1),
        HUANG_SE(2),

        JU_SE(3),
        LAN_SE(4),
        LV_SE(5),

        QIAN_LAN(6),
        ZI_SE(7);

        private int indexRes;

        ChartItemResource(int res) {
            this.indexRes = res;
        }

        public int getIndexRes() {
            return indexRes;
        }
    }

    public enum ScreenOrientation {
        LADNSCAPE,
        PORTRIAT
    }

    public enum ViewPagerDirection {
        TO_RIGHT,
        TO_LEFT
    }

    public enum AccountRelationshipInPlant {
        OWNER,              //所有者
        GUEST,              //无权限
        AUTHORIZED_USER     //被授权用户
    }

    public enum PlantAction {
        CREATE_INTENTION,           //创建意向电站
        EDIT_INTENTION,              //修改意向电站
        CREATE_STATION,             //创建正式电站
        EDIT_STATION,               //修改正式电站
        IMPLEMENT_INTENTION     ;   //将意向电站转化为正式电站
    }

    public enum CompanyType {
        PRODUCER(1),
        DISTRIBUTOR(2),
        INSTALLER(3),
        OPERATOR(4);

        private int value;

        CompanyType(int value) {
            this.value = value;
        }

        /**
         * This instance method returns the int code, e.g. INSTALLER.valueOf() is 3. It differs
         * from the static valueOf(String) that every enum has, which finds a constant by its name.
         */
        public int valueOf(){
            return value;
        }
    }
}
