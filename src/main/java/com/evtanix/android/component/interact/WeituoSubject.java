/*
 * Process-wide singleton that keeps observers in the order they were added. It pushes an integer
 * result either to every observer or to the earliest one only.
 */
package com.evtanix.android.component.interact;

import java.util.ArrayList;
import java.util.List;

public class WeituoSubject {
    
    public static final int MODE_ALL = 0;
    public static final int MODE_SINGLE = 1;

    public List<WeituoObserver> observers = new ArrayList<>();
    
    public static final WeituoSubject getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    public void addObserver(WeituoObserver observer) {
        // Duplicates are detected by equals, so an observer appears once and keeps its original
        // position.
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);
    }
    
    public void removeObserver(WeituoObserver observer) {
        observers.remove(observer);
    }
    
    /**
     * 仅仅通知最先加入的观察者
     */
    public void notifyFirstObserver(int result) {
        if (!observers.isEmpty()) {
            // The observer is removed before it is called, so each one hears at most one such
            // notification. The next call reaches the observer added after it.
            WeituoObserver observer = observers.remove(0);
            observer.update(result);
        }
    }
    
    public void clearObservers() {
        if (null == observers || observers.isEmpty()) {
            return;
        }
        observers.clear();
    }
    
    public void notifyObservers(int result) {
        // Observers stay registered here. An update that adds or removes observers during this
        // loop makes the ArrayList iterator throw.
        for (WeituoObserver observer : observers) {
            observer.update(result);
        }
    }
    
    /**
     * This holder class is initialized on the first getInstance call, so INSTANCE is created
     * lazily and exactly once.
     */
    public static class InstanceHolder {
        public static final WeituoSubject INSTANCE = new WeituoSubject();
    }
}
