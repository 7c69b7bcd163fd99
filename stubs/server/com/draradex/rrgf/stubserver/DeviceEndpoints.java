/*
 * Part of the stand-in API server (see ApiServer): the data logger and inverter endpoints, at the
 * paths of LoggerService and HttpApi (plant/bind_plant_device, plant/get_plant_device_list,
 * logger/..., device/...).
 */
package com.draradex.rrgf.stubserver;

import com.draradex.rrgf.stubserver.Devices.Inverter;
import com.draradex.rrgf.stubserver.Devices.Logger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.draradex.rrgf.stubserver.ApiServer.OK;
import static com.draradex.rrgf.stubserver.ApiServer.REFUSED;
import static com.draradex.rrgf.stubserver.ApiServer.result;

class DeviceEndpoints {

    static void register(final ApiServer server) {
        final Devices devices = server.devices;
        final Accounts accounts = server.accounts;

        // ---- data loggers ----
        server.register("plant/bind_plant_device", r -> {
            if (accounts.byUid(r.longParam("uid")) == null || r.param("gsn") == null || r.param("gsn").isEmpty()) {
                return result(REFUSED);
            }
            for (String gsn : r.param("gsn").split(",")) {
                if (!gsn.isEmpty() && !devices.bind(r.longParam("plant_id"), gsn)) {
                    return result(REFUSED);
                }
            }
            return result(OK);
        });
        server.register("logger/check_datalogger", r -> {
            String sn = r.param("sn");
            boolean valid = sn != null && sn.matches("[0-9]{6,}") && devices.logger(sn) == null;
            return result(valid ? OK : REFUSED);
        });
        server.register("logger/get_collector_detail", r -> collectorDetail(devices.logger(r.param("gsn"))));
        server.register("logger/get_datalogger_detail", r -> collectorDetail(devices.logger(r.param("sn"))));
        server.register("logger/get_last_frame", r -> {
            Logger l = devices.logger(r.param("sn"));
            if (l == null) {
                return result(REFUSED);
            }
            Map<String, Object> m = result(OK);
            m.put("lastDate", l.updateDate);
            return m;
        });
        server.register("logger/edit_collector", r -> {
            Logger l = devices.logger(r.param("gsn"));
            if (l == null) {
                return result(REFUSED);
            }
            l.name = r.param("name");
            return result(OK);
        });
        server.register("logger/delete_logger", r -> {
            Logger l = devices.logger(r.param("gsn"));
            if (l == null || l.plantId != r.longParam("plant_id")) {
                return result(REFUSED);
            }
            devices.loggers.remove(l.gsn);
            return result(OK);
        });
        server.register("logger/config_to_network", r -> {
            Inverter i = inverter(devices, r.param("device_id"));
            if (i == null || r.param("gsn") == null) {
                return result(REFUSED);
            }
            i.gsn = r.param("gsn");
            return result(OK);
        });

        // ---- plant's device list ----
        server.register("plant/get_plant_device_list", r -> {
            long plantId = r.longParam("plant_id");
            List<Map<String, Object>> loggers = new ArrayList<>();
            for (Logger l : devices.loggersOf(plantId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("gsn", l.gsn);
                m.put("name", l.name);
                m.put("logger_type", l.loggerType);
                m.put("status", l.status);
                m.put("all", count(devices, l.gsn));
                loggers.add(m);
            }
            List<Map<String, Object>> inverters = new ArrayList<>();
            for (Inverter i : devices.invertersOf(plantId)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", i.id);
                m.put("sn", i.sn);
                m.put("name", i.name);
                m.put("sensor", i.sensor);
                m.put("status", i.status);
                m.put("data", i.data);
                inverters.add(m);
            }
            Map<String, Object> m = result(OK);
            m.put("logger_list", loggers);
            m.put("invert_list", inverters);
            return m;
        });

        // ---- inverters ----
        server.register("device/get_invert_detail", r -> {
            Inverter i = inverter(devices, r.param("device_id"));
            if (i == null) {
                return result(REFUSED);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("name", i.name);
            info.put("brand", i.brand);
            info.put("model", i.model);
            Map<String, Object> invert = new LinkedHashMap<>();
            invert.put("device_id", String.valueOf(i.id));
            invert.put("name", i.name);
            invert.put("sensor", i.sensor);
            invert.put("status", i.status);
            invert.put("offline", i.status == 2 ? 1 : 0);
            invert.put("updateDate", i.updateDate);
            invert.put("data", i.data);
            invert.put("info", com.alibaba.fastjson.JSON.toJSONString(info));
            Map<String, Object> m = result(OK);
            m.put("invert", invert);
            Logger l = devices.logger(i.gsn);
            if (l != null) {
                Map<String, Object> li = new LinkedHashMap<>();
                li.put("gsn", l.gsn);
                li.put("status", l.status);
                li.put("logger_type", l.loggerType);
                m.put("logger_info", li);
                Map<String, Object> lp = new LinkedHashMap<>();
                lp.put("name", l.name);
                m.put("logger_pofile", lp);
            }
            return m;
        });
        server.register("device/edit_device_info", r -> {
            Inverter i = inverter(devices, r.param("device_id"));
            if (i == null) {
                return result(REFUSED);
            }
            i.name = r.param("name");
            i.brand = r.param("brand");
            i.model = r.param("model");
            return result(OK);
        });
        server.register("device/delete_device", r -> {
            Inverter i = inverter(devices, r.param("device_id"));
            if (i == null || i.plantId != r.longParam("plant_id")) {
                return result(REFUSED);
            }
            devices.inverters.remove(i.id);
            return result(OK);
        });
    }

    private static Map<String, Object> collectorDetail(Logger l) {
        if (l == null) {
            return result(REFUSED);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("status", l.status);
        info.put("type", l.loggerType);
        info.put("updateDate", l.updateDate);
        info.put("firmwareDeveloperVersion", l.firmware);
        info.put("dataloggerVersion", 1);
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("name", l.name);
        Map<String, Object> m = result(OK);
        m.put("logger_type", l.loggerType);
        m.put("logger_info", info);
        m.put("logger_pofile", profile);
        return m;
    }

    private static Inverter inverter(Devices devices, String deviceId) {
        try {
            return deviceId == null ? null : devices.inverters.get(Long.parseLong(deviceId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int count(Devices devices, String gsn) {
        int n = 0;
        for (Inverter i : devices.inverters.values()) {
            if (gsn.equals(i.gsn)) {
                n++;
            }
        }
        return n;
    }
}
