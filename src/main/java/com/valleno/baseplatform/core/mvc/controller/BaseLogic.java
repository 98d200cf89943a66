/*
 * Generic observer registry shared by the controller singletons: observers sit in a copy-on-write
 * list, are deduplicated on add, and are handed out as snapshots when events fire.
 */
package com.valleno.baseplatform.core.mvc.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 控制器基类：持有观察者
 */
public class BaseLogic<O> {

    /**
     * Copy-on-write list, so adds and removes from another thread never disturb an iteration
     * already running.
     */
    private final List<O> mObservers = new CopyOnWriteArrayList<>();

    public void addObserver(O observer) {
        // Null and duplicate observers (compared with equals) are ignored, so each registered
        // observer is notified once per event.
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeObserver(O observer) {
        mObservers.remove(observer);
    }

    /** 观察者的快照，遍历时增删观察者不受影响 */
    public ArrayList<O> getObservers() {
        return new ArrayList<>(mObservers);
    }
}
