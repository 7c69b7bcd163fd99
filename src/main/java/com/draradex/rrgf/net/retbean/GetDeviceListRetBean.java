/*
 * Holds a device-list response: plant-level info plus separate lists of loggers and inverters. The
 * nested entities keep status-like values as the raw ints or strings they were set with and
 * convert them only when read. Plant state goes through PlantStatusHelper, collector status and
 * config status through StatusCode, inverter status through a local switch, and the inverter
 * sensor through hex parsing. Both row classes extend AdapterMultiTypeDataBean; inverter rows pass
 * 1 to its constructor, while logger rows use its no-argument one. No list is created here, so
 * each stays null until its setter runs.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.help.PlantStatusHelper;
import com.draradex.rrgf.adapter.base.AdapterMultiTypeDataBean;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.base.StatusCode;
import java.util.List;

public class GetDeviceListRetBean extends BaseResponseBean {
    private PlantInfoEntity plant_info;
    private List<LoggerListEntity> logger_list;
    private List<InvertListEntity> invert_list;

    public PlantInfoEntity getPlant_info() {
        return plant_info;
    }

    public void setPlant_info(PlantInfoEntity plant_info) {
        this.plant_info = plant_info;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up here; it is
     * null until setLogger_list runs.
     */
    public List<LoggerListEntity> getLogger_list() {
        return logger_list;
    }

    public void setLogger_list(List<LoggerListEntity> logger_list) {
        this.logger_list = logger_list;
    }

    public List<InvertListEntity> getInvert_list() {
        return invert_list;
    }

    public void setInvert_list(List<InvertListEntity> invert_list) {
        this.invert_list = invert_list;
    }

    /**
     * state is set as an int but read only as a Type.StationStatus; no getter returns the raw
     * number.
     */
    public static class PlantInfoEntity {
        private String time_zone;
        private int state;

        public Type.StationStatus getState() {
            // The conversion runs on each call; the stored int is never replaced by the parsed
            // value.
            return PlantStatusHelper.parsePlantStatus(state);
        }

        public String getTime_zone() {
            return time_zone;
        }

        public void setTime_zone(String time_zone) {
            this.time_zone = time_zone;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * With no constructor of its own, it gets the implicit one, which calls
     * AdapterMultiTypeDataBean's no-argument constructor.
     */
    public static class LoggerListEntity extends AdapterMultiTypeDataBean {
        private String gsn;
        private String name;
        private int logger_type;
        private int all;
        private int off_line;
        private int status;
        private int config_status;

        /**
         * 1 normal, 2 offline, 3 alarm; anything else is unknown.
         */
        public Type.CollectorStatus getStatus() {
            // status is converted on every call; setStatus takes the raw int, which has no getter
            // of its own.
            return StatusCode.toCollectorStatus(status);
        }

        /**
         * 1 waiting for network, 2 waiting for the result, 3 failed, 4 succeeded; anything else is unknown.
         */
        public Type.CollectorStatus getConfig_status() {
            // Uses StatusCode.toConfigStatus, a separate mapping from the one for status, though
            // both return Type.CollectorStatus.
            return StatusCode.toConfigStatus(config_status);
        }

        public String getGsn() {
            return gsn;
        }

        public void setGsn(String gsn) {
            this.gsn = gsn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLogger_type() {
            return logger_type;
        }

        public void setLogger_type(int logger_type) {
            this.logger_type = logger_type;
        }

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public int getOff_line() {
            return off_line;
        }

        public void setOff_line(int off_line) {
            this.off_line = off_line;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setConfig_status(int config_status) {
            this.config_status = config_status;
        }
    }

    public static class InvertListEntity extends AdapterMultiTypeDataBean {
        /** An inverter row of the device list (row type 1; loggers are type 0). */
        public InvertListEntity() {
            super(1);
        }

        private long id;
        private String sn;
        private String name;
        private int type;
        /**
         * Stored as the string given by setSensor; only getSensor turns it into a number.
         */
        private String sensor;
        private int status;
        private String data;

        // sensor is a hex string; 0x42 when it cannot be parsed, as in GetInverterDetailRetBean
        public int getSensor() {
            try {
                // Base 16 without a prefix: "1A" gives 26 and "-1" gives -1. "0x1A", null, or
                // anything above "7FFFFFFF", such as "FFFFFFFF", throws and falls to the catch.
                return Integer.parseInt(sensor, 16);
            } catch (Exception e) {
                return 0x42;
            }
        }

        /**
         * 1 normal, 2 offline, 3 alarm; anything else reads as normal.
         */
        public Type.InverterStatus getStatus() {
            // Only 2 and 3 have cases; 1 leaves the switch like any other value, e.g. 0 or 4, and
            // reaches the final return.
            switch (status) {
                case 2:
                    return Type.InverterStatus.OFF_LINE;
                case 3:
                    return Type.InverterStatus.ALARM;
            }
            return Type.InverterStatus.NORMAL;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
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

        public void setSensor(String sensor) {
            this.sensor = sensor;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
