package com.umeng.analytics;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common, whose classes cannot load on a JVM,
 * see UMConfigure). Instead of sending events to Umeng's servers it keeps them in this process:
 * {@link #events()} lists the custom events received, oldest first; onResume/onPause keep the
 * page sessions in {@link #sessions()}.
 */
public class MobclickAgent {

    /** One custom event: its id and its parameters (empty when none were given). */
    public static final class Event {
        public final String id;
        public final Map<String, Object> params;

        Event(String id, Map<String, ?> params) {
            this.id = id;
            this.params = params == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(params));
        }

        @Override
        public String toString() {
            return id + params;
        }
    }

    private static final List<Event> EVENTS = new CopyOnWriteArrayList<>();
    private static final List<String> SESSIONS = new CopyOnWriteArrayList<>();

    public static List<Event> events() {
        return EVENTS;
    }

    /** "resume:<class>" and "pause:<class>" entries, oldest first. */
    public static List<String> sessions() {
        return SESSIONS;
    }

    /**
     * Events are only kept in memory and never sent, unlike Umeng's SDK, which uploads them.
     */
    public static void onEvent(Context context, String eventId) {
        EVENTS.add(new Event(eventId, null));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        EVENTS.add(new Event(eventId, params));
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        EVENTS.add(new Event(eventId, params));
    }

    /**
     * Only records an entry; Umeng's SDK also times page sessions and reports them.
     */
    public static void onResume(Context context) {
        SESSIONS.add("resume:" + context.getClass().getName());
    }

    public static void onPause(Context context) {
        SESSIONS.add("pause:" + context.getClass().getName());
    }
}
