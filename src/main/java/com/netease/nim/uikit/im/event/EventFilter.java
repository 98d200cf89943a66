/*
 * Drops IM subscription events that are older than the newest event already accepted for the same
 * event type and publisher account. A process-wide singleton maps each such pair to its latest
 * accepted publish time. Entries are never removed, so the filter remembers across calls. Events
 * are checked in list order, so an older event listed after a newer one in the same batch is
 * dropped too.
 */
package com.netease.nim.uikit.im.event;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventFilter {

    private Map<KeyModel, Long> timeFilter = new HashMap<KeyModel, Long>();

    /**
     * Holder class: the JVM creates the instance when getInstance first touches this class.
     */
    private static class Instance {
        private static EventFilter instance = new EventFilter();
    }

    private EventFilter() {

    }

    public static EventFilter getInstance() {
        return Instance.instance;
    }


    /**
     * 过滤旧事件
     * <p/>
     * 1. 过滤相同事类型下发布源相同的旧事件(如有两条订阅事件，事件源是相同用户，但是状态值status不同，只接收最新的那条事件)
     * <p/>
     * 2. 事件发布是有序。如果收到相同类型，并且相同发布源，则发布时间不能早于历史时间，否则为过期事件，将被丢弃
     * e.g event1(eventType:1, publishTime:1823231231, sender:userA) event2(eventType:1, publishTime:378529279, sender:userA)
     * 此时如果收到事件event2,则本次事件为过期事件(历史时间戳大于该事件时间戳)
     */
    public List<Event> filterOlderEvent(List<Event> srcEvents) {

        // Null or empty input returns null, not an empty list.
        if (srcEvents == null || srcEvents.isEmpty()) {
            return null;
        }
        List<Event> result = new ArrayList<>();
        for (Event e : srcEvents) {
            KeyModel keyModel = new KeyModel(e.getEventType(), e.getPublisherAccount());
            long newEventTimeStamp = e.getPublishTime();
            // The check is strictly less-than, so equal timestamps are kept. For example, with 100
            // stored for (type 1, userA), an event at 50 is dropped, while one at 100 is kept and
            // stored again.
            if (timeFilter.containsKey(keyModel)) {
                // 获取旧事件最后时间戳
                long oldTimeStamp = timeFilter.get(keyModel);
                // 如果新事件时间戳早于旧事件最后时间戳，则为旧事件，否则为有效事件
                if (newEventTimeStamp < oldTimeStamp) {
                    // drop older event
                    continue;
                }
            }
            // Only kept events reach this line, so the stored time for a key never decreases.
            timeFilter.put(keyModel, newEventTimeStamp);
            result.add(e);
        }
        return result;
    }

    private static class KeyModel {

        private int eventType;
        private String id = "";

        public KeyModel(int eventType, String id) {
            this.eventType = eventType;
            this.id = id;
        }

        @Override
        public int hashCode() {
            if (id == null) {
                return eventType;
            }
            // A null id hashes to the type alone. For example, type 1 with an id hash of 2 gives 1
            // + 64 = 65. Keys that are equal always get equal hashes, as equals requires.
            return eventType + id.hashCode() * 32;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null || (!(o instanceof KeyModel))) {
                return false;
            }

            KeyModel other = (KeyModel) o;
            if (eventType != other.eventType)
                return false;

            if (id == null) {
                return other.id == null;
            }
            return id.equals(other.id);
        }
    }
}
