/*
 * A response bean that nests three things under the base response fields. They are an int logger
 * type, a LoggerInfoEntity with its own LoggerExtendEntity, and a LoggerProfileEntity holding only
 * a name. Data only goes down: a caller reaches the extended figures through
 * getLogger_info().getLoggerExtendEntity(), and each step can be null when that part was never
 * set. The one method with behaviour is LoggerInfoEntity.getStatus. It keeps the raw int and
 * converts it through StatusCode on every read.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.base.StatusCode;

public class GetCollectorDetailRetBean extends BaseResponseBean {
    /**
     * A primitive int, so an unset value and a real 0 both read as 0.
     */
    private int logger_type;
    private LoggerInfoEntity logger_info;
    /**
     * The field and accessor names use this spelling as they stand. Renaming the field changes
     * every getter and setter that names it.
     */
    private LoggerProfileEntity logger_pofile;

    public int getLogger_type() {
        return logger_type;
    }

    public void setLogger_type(int logger_type) {
        this.logger_type = logger_type;
    }

    public LoggerInfoEntity getLogger_info() {
        return logger_info;
    }

    public void setLogger_info(LoggerInfoEntity logger_info) {
        this.logger_info = logger_info;
    }

    public LoggerProfileEntity getLogger_pofile() {
        return logger_pofile;
    }

    public void setLogger_pofile(LoggerProfileEntity logger_pofile) {
        this.logger_pofile = logger_pofile;
    }

    /**
     * Holds version and status data for one logger, plus a nested LoggerExtendEntity for link and
     * frame figures. Reading from the outer bean needs a null check on this object first.
     */
    public static class LoggerInfoEntity {
        private int type;
        private String updateDate;
        private String firmwareDeveloperVersion;
        private int dataloggerVersion;
        private LoggerExtendEntity loggerExtendEntity;
        /**
         * Only setStatus writes this raw int, and no getter returns it. getStatus hands back the
         * converted Type.CollectorStatus instead, so the raw code cannot be read back from
         * outside.
         */
        private int status;

        /**
         * 1 normal, 2 offline, 3 alarm; anything else is unknown.
         */
        public Type.CollectorStatus getStatus() {
            // The conversion runs again on each call, with nothing cached. For example,
            // setStatus(2) followed by two getStatus() calls passes 2 to
            // StatusCode.toCollectorStatus twice.
            return StatusCode.toCollectorStatus(status);
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getFirmwareDeveloperVersion() {
            return firmwareDeveloperVersion;
        }

        public void setFirmwareDeveloperVersion(String firmwareDeveloperVersion) {
            this.firmwareDeveloperVersion = firmwareDeveloperVersion;
        }

        public int getDataloggerVersion() {
            return dataloggerVersion;
        }

        public void setDataloggerVersion(int dataloggerVersion) {
            this.dataloggerVersion = dataloggerVersion;
        }

        public LoggerExtendEntity getLoggerExtendEntity() {
            return loggerExtendEntity;
        }

        public void setLoggerExtendEntity(LoggerExtendEntity loggerExtendEntity) {
            this.loggerExtendEntity = loggerExtendEntity;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class LoggerProfileEntity {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Plain int and String figures for the logger's link and frame counters. Every int reads 0 and
     * every String reads null when unset. There is no range check, so negative or out-of-range
     * numbers pass through unchanged.
     */
    public static class LoggerExtendEntity {
        private int signalStrength;
        private int maxLinedNum;
        private int uploadFreq;
        private int sample;
        private int headBeatFreq;
        private int wifikitMode;
        private String wifikitVersion;
        private String deviceVersion;
        private int sendFrame;
        private int recvFrame;
        private int breakFrame;
        private String communicationOperator;
        private String ccidEsn;
        private String baseStationId;

        public int getSignalStrength() {
            return signalStrength;
        }

        public void setSignalStrength(int signalStrength) {
            this.signalStrength = signalStrength;
        }

        public int getMaxLinedNum() {
            return maxLinedNum;
        }

        public void setMaxLinedNum(int maxLinedNum) {
            this.maxLinedNum = maxLinedNum;
        }

        public int getUploadFreq() {
            return uploadFreq;
        }

        public void setUploadFreq(int uploadFreq) {
            this.uploadFreq = uploadFreq;
        }

        public int getSample() {
            return sample;
        }

        public void setSample(int sample) {
            this.sample = sample;
        }

        public int getHeadBeatFreq() {
            return headBeatFreq;
        }

        public void setHeadBeatFreq(int headBeatFreq) {
            this.headBeatFreq = headBeatFreq;
        }

        public int getWifikitMode() {
            return wifikitMode;
        }

        public void setWifikitMode(int wifikitMode) {
            this.wifikitMode = wifikitMode;
        }

        public String getWifikitVersion() {
            return wifikitVersion;
        }

        public void setWifikitVersion(String wifikitVersion) {
            this.wifikitVersion = wifikitVersion;
        }

        public String getDeviceVersion() {
            return deviceVersion;
        }

        public void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }

        public int getSendFrame() {
            return sendFrame;
        }

        public void setSendFrame(int sendFrame) {
            this.sendFrame = sendFrame;
        }

        public int getRecvFrame() {
            return recvFrame;
        }

        public void setRecvFrame(int recvFrame) {
            this.recvFrame = recvFrame;
        }

        public int getBreakFrame() {
            return breakFrame;
        }

        public void setBreakFrame(int breakFrame) {
            this.breakFrame = breakFrame;
        }

        public String getCommunicationOperator() {
            return communicationOperator;
        }

        public void setCommunicationOperator(String communicationOperator) {
            this.communicationOperator = communicationOperator;
        }

        public String getCcidEsn() {
            return ccidEsn;
        }

        public void setCcidEsn(String ccidEsn) {
            this.ccidEsn = ccidEsn;
        }

        public String getBaseStationId() {
            return baseStationId;
        }

        public void setBaseStationId(String baseStationId) {
            this.baseStationId = baseStationId;
        }
    }
}
