/*
 * Carries a profile response that nests one MessageSettingEntity of seven int settings beneath the
 * base response fields. The outer bean only holds and hands out the nested object, so
 * getMessageSettingEntity returns null until setMessageSettingEntity has been called.
 */
package com.draradex.rrgf.net.retbean.online;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class GetMyMindProfileRetBean extends BaseResponseBean {
    /**
     * Null until set, so callers reading the settings must check it before calling any of the
     * entity's getters.
     */
    private MessageSettingEntity messageSettingEntity;

    public MessageSettingEntity getMessageSettingEntity() {
        return messageSettingEntity;
    }

    public void setMessageSettingEntity(MessageSettingEntity messageSettingEntity) {
        this.messageSettingEntity = messageSettingEntity;
    }

    /**
     * Seven int settings, each with a plain getter and setter; nothing checks the values, so any
     * int, including ones other than 0 and 1, is stored and returned unchanged.
     */
    public static class MessageSettingEntity {
        /**
         * A field that is never set reads 0, Java's default for int, so an absent value looks the
         * same as an explicit 0.
         */
        private int is_my_station_alarm;
        private int is_my_station_notification;
        private int is_my_station_alarm_email;
        private int is_my_station_alarm_sms;
        /**
         * is_hidden and the two message fields share the int type and plain handling of the
         * station alarm fields above.
         */
        private int is_hidden;
        private int is_manage_msg;
        private int is_offline_msg;

        public int getIs_my_station_alarm() {
            return is_my_station_alarm;
        }

        public void setIs_my_station_alarm(int is_my_station_alarm) {
            this.is_my_station_alarm = is_my_station_alarm;
        }

        public int getIs_my_station_notification() {
            return is_my_station_notification;
        }

        public void setIs_my_station_notification(int is_my_station_notification) {
            this.is_my_station_notification = is_my_station_notification;
        }

        public int getIs_my_station_alarm_email() {
            return is_my_station_alarm_email;
        }

        public void setIs_my_station_alarm_email(int is_my_station_alarm_email) {
            this.is_my_station_alarm_email = is_my_station_alarm_email;
        }

        public int getIs_my_station_alarm_sms() {
            return is_my_station_alarm_sms;
        }

        public void setIs_my_station_alarm_sms(int is_my_station_alarm_sms) {
            this.is_my_station_alarm_sms = is_my_station_alarm_sms;
        }

        public int getIs_hidden() {
            return is_hidden;
        }

        public void setIs_hidden(int is_hidden) {
            this.is_hidden = is_hidden;
        }

        public int getIs_manage_msg() {
            return is_manage_msg;
        }

        public void setIs_manage_msg(int is_manage_msg) {
            this.is_manage_msg = is_manage_msg;
        }

        public int getIs_offline_msg() {
            return is_offline_msg;
        }

        public void setIs_offline_msg(int is_offline_msg) {
            this.is_offline_msg = is_offline_msg;
        }
    }
}
