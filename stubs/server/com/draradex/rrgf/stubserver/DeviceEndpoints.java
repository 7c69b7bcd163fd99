/*
 * Part of the stand-in API server (see ApiServer): the data logger and inverter endpoints, at the
 * paths of LoggerService, DeviceService and HttpApi (plant/bind_plant_device, plant/get_plant_device_list,
 * logger/..., device/...).
 */
package com.draradex.rrgf.stubserver;

import com.draradex.rrgf.stubserver.Devices.Inverter;
import com.draradex.rrgf.stubserver.Devices.Logger;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;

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
        // The inverter moves to a new logger serial (the first, if several), which becomes a
        // logger of the inverter's plant.
        server.register("logger/config_to_network", r -> {
            Inverter i = inverter(devices, r.param("device_id"));
            if (i == null || r.param("gsn") == null || r.param("gsn").isEmpty()) {
                return result(REFUSED);
            }
            String[] gsns = r.param("gsn").split(",");
            for (String gsn : gsns) {
                if (!devices.bind(i.plantId, gsn)) {
                    return result(REFUSED);
                }
            }
            i.gsn = gsns[0];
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
            Plants.Plant plant = server.plants.byId(plantId);
            if (plant != null) { // the plant's state, and its time zone from its longitude
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("state", plant.state);
                info.put("time_zone", String.format("GMT%+d", Math.round(plant.longitude / 15f)));
                m.put("plant_info", info);
            }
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
        // Not named in the tree (the app's DeviceService chose it): one reading of an inverter over
        // a period, from its past readings. A day gives each reading; a week or month each day's
        // highest, a year each month's, total each year's (from the first reading's year).
        server.register("device/get_device_chart_data", r -> {
            Inverter i = inverter(devices, r.param("device_id"));
            String param = r.param("param");
            String type = r.param("date_type");
            if (i == null || param == null || type == null) {
                return result(REFUSED);
            }
            synchronized (devices) {
                return chart(i, param, type, r.param("date"));
            }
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

    private static Map<String, Object> chart(Inverter i, String param, String type, String date) {
        LocalDate d = date == null ? LocalDate.now() : LocalDate.parse(date);
        LocalDate start;
        LocalDate end;
        ChronoUnit slot;
        String label;
        switch (type) {
            case "day":
                start = d;
                end = d.plusDays(1);
                slot = null;
                label = null;
                break;
            case "week":
                start = d.with(DayOfWeek.MONDAY);
                end = start.plusWeeks(1);
                slot = ChronoUnit.DAYS;
                label = "yyyy-MM-dd";
                break;
            case "month":
                start = d.withDayOfMonth(1);
                end = start.plusMonths(1);
                slot = ChronoUnit.DAYS;
                label = "yyyy-MM-dd";
                break;
            case "year":
                start = d.withDayOfYear(1);
                end = start.plusYears(1);
                slot = ChronoUnit.MONTHS;
                label = "yyyy-MM";
                break;
            case "total":
                start = (i.readings.isEmpty() ? LocalDate.now() : LocalDate.parse(i.readings.firstKey().substring(0, 10)))
                        .withDayOfYear(1);
                end = LocalDate.now().withDayOfYear(1).plusYears(1);
                slot = ChronoUnit.YEARS;
                label = "yyyy";
                break;
            default:
                return result(REFUSED);
        }
        NavigableMap<String, String> inPeriod = i.readings.subMap(start + " 00:00:00", true, end + " 00:00:00", false);
        List<Map<String, Object>> items = new ArrayList<>();
        if (slot == null) {
            for (Map.Entry<String, String> e : inPeriod.entrySet()) {
                items.add(point(e.getKey().substring(11), value(e.getValue(), param)));
            }
        } else {
            for (LocalDate s = start; s.isBefore(end); s = s.plus(1, slot)) {
                Float max = null;
                for (String text : i.readings.subMap(s + " 00:00:00", true, s.plus(1, slot) + " 00:00:00", false).values()) {
                    Float v = value(text, param);
                    if (v != null && (max == null || v > max)) {
                        max = v;
                    }
                }
                items.add(point(s.format(DateTimeFormatter.ofPattern(label)), max));
            }
        }
        Map<String, Object> m = result(OK);
        m.put("startDate", start.toString());
        m.put("endDate", end.minusDays(1).toString());
        m.put("items", items);
        m.put("data", inPeriod.isEmpty() ? null : inPeriod.lastEntry().getValue());
        return m;
    }

    private static Map<String, Object> point(String time, Float value) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("time", time);
        p.put("value", value);
        return p;
    }

    private static Float value(String data, String param) {
        return com.alibaba.fastjson.JSON.parseObject(data).getFloat(param);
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
        info.put("dataloggerVersion", l.version);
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
