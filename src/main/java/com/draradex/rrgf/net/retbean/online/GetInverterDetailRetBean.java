/*
 * Response to an inverter detail query, holding three nested entities: the inverter record, logger
 * info and logger profile. The inverter's data and info, and the profile's info, arrive as JSON
 * strings. They are parsed with JsonUtil.parseObject only when their getters are called and are
 * never cached, so each call parses again. The inverter's status code and hex sensor string are
 * also converted inside their getters.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.JsonUtil;

public class GetInverterDetailRetBean extends BaseResponseBean{
    private InvertEntity invert;
    private LoggerInfoEntity logger_info;
    private LoggerProfileEntity logger_pofile;

    /**
     * Returns null when no inverter entity is present; otherwise it parses the data string. There
     * is no catch here, so any exception from parsing reaches the caller.
     */
    public InverterDataEntityForAll getInverterDataBean(){
        return invert != null ? JsonUtil.parseObject(invert.getData() , InverterDataEntityForAll.class ,
                false, false) : null;
    }

    /**
     * Uses the same null rule as getInverterDataBean, but parse failures are caught and returned
     * as null. A caller therefore cannot tell a missing inverter from unparseable info.
     */
    public InfoEntity getInverterInfoBean(){
        if(invert == null){
            return null;
        }

        try{
            return JsonUtil.parseObject(invert.getInfo() , InfoEntity.class ,
                    false, false) ;
        }catch (Exception e){
            return null;
        }

    }

    public LoggerProfileEntity getLogger_pofile() {
        return logger_pofile;
    }

    public void setLogger_pofile(LoggerProfileEntity logger_pofile) {
        this.logger_pofile = logger_pofile;
    }

    public InvertEntity getInvert() {
        return invert;
    }

    public void setInvert(InvertEntity invert) {
        this.invert = invert;
    }

    public LoggerInfoEntity getLogger_info() {
        return logger_info;
    }

    public void setLogger_info(LoggerInfoEntity logger_info) {
        this.logger_info = logger_info;
    }

    /**
     * Logger profile whose info is kept as a raw string and exposed only in parsed form.
     */
    public static class LoggerProfileEntity{
        private String info;
        private String name;
        private String provider;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvider() {
            return provider;
        }

        public void setProvider(String provider) {
            this.provider = provider;
        }

        /**
         * A null string yields null without calling the parser. Non-null text is parsed on every
         * call with no catch, so a parse failure propagates.
         */
        public InfoEntity getInfo() {
            return info!=null? JsonUtil.parseObject(info , InfoEntity.class ,
                    false, false): null;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * Logger status fields kept as plain values; status and logger_type are returned without any
     * conversion.
     */
    public static class LoggerInfoEntity{
        private int status;
        private int commandType;
        private String gsn;
        private String logger_model;
        private int logger_type;

        public int getLogger_type() {
            return logger_type;
        }

        public void setLogger_type(int logger_type) {
            this.logger_type = logger_type;
        }

        public String getLogger_model() {
            return logger_model;
        }

        public void setLogger_model(String logger_model) {
            this.logger_model = logger_model;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCommandType() {
            return commandType;
        }

        public void setCommandType(int commandType) {
            this.commandType = commandType;
        }

        public String getGsn() {
            return gsn;
        }

        public void setGsn(String gsn) {
            this.gsn = gsn;
        }
    }

    /**
     * Inverter record whose data and info hold raw JSON text, read through the outer bean's
     * parsing getters.
     */
    public static class InvertEntity{
        private String data;
        private String info;
        private String updateDate;

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        /**
         * Maps the numeric status: 1 gives NORMAL, 2 gives OFF_LINE, 3 gives ALARM. Any other
         * value, including 0 from a field that was never set, also gives NORMAL.
         */
        public Type.InverterStatus getStatus() {
            switch (status){
                case 1:
                    return Type.InverterStatus.NORMAL;
                case 3:
                    return Type.InverterStatus.ALARM;
                case 2:
                    return Type.InverterStatus.OFF_LINE;
            }

            return Type.InverterStatus.NORMAL;

        }

        public void setStatus(int status) {
            this.status = status;
        }

        private int status;

        // sensor is a hex string; falls back to 0x42 when it cannot be parsed
        public int getSensor() {
            try{
                // For example, "1A" parses to 26. A null or non-hex string throws
                // NumberFormatException, which goes to ExceptionUtil before the fallback is
                // returned.
                return Integer.parseInt(sensor, 16);
            }catch (Exception e){
                ExceptionUtil.handleException(e);
            }

            return 0x42;
        }

        public void setSensor(String sensor) {
            this.sensor = sensor;
        }

        private String sensor;
        /**
         * offline is stored and returned independently of status, so the two are never reconciled
         * here.
         */
        private int offline;
        private String device_id;
        private String name;

        public int getOffline() {
            return offline;
        }

        public void setOffline(int offline) {
            this.offline = offline;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
