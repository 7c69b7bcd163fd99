/*
 * Part of the stand-in API server (see ApiServer): the plants' alarm events ("message/...").
 */
package com.draradex.rrgf.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventEndpoints {

    /** An alarm of a plant's device (from_type 1) or data logger (99); times "yyyy-MM-dd HH:mm:ss" GMT. */
    public static class Event {
        public final long id;
        public final long plantId;
        public int fromType = 1;
        public String deviceSn;
        public String gsn;
        public String startTime;
        public String endTime;
        public String error;
        public String code;

        Event(long id, long plantId) {
            this.id = id;
            this.plantId = plantId;
        }
    }

    /** The events, in memory. */
    public static class Events {
        private long nextId = 9001;
        final List<Event> all = new ArrayList<>();

        public synchronized Event create(long plantId) {
            Event e = new Event(nextId++, plantId);
            all.add(e);
            return e;
        }

        public synchronized Event byId(long id) {
            for (Event e : all) {
                if (e.id == id) {
                    return e;
                }
            }
            return null;
        }
    }

    static void register(final ApiServer server) {
        final Events events = server.events;

        // An event of a plant the user owns.
        server.register("message/get_event_detail", r -> {
            Event e = owned(server, r.longParam("event_id"), r.longParam("uid"));
            if (e == null || e.plantId != r.longParam("plant_id")) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("from_type", e.fromType);
            m.put("device_sn", e.deviceSn);
            m.put("gsn", e.gsn);
            m.put("start_time", e.startTime);
            m.put("end_time", e.endTime);
            m.put("error", e.error);
            m.put("code", e.code);
            return m;
        });
        server.register("message/delete_event", r -> {
            Event e = owned(server, r.longParam("event_id"), r.longParam("uid"));
            if (e == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            synchronized (events) {
                events.all.remove(e);
            }
            return ApiServer.result(ApiServer.OK);
        });
    }

    private static Event owned(ApiServer server, long eventId, long uid) {
        Event e = server.events.byId(eventId);
        Plants.Plant p = e == null ? null : server.plants.byId(e.plantId);
        return p != null && p.ownerUid == uid ? e : null;
    }
}
