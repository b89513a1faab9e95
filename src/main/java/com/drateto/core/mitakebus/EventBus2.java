package com.drateto.core.mitakebus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Small in-process event bus of the quote SDK. Registered objects receive posted events through
 * their {@link Subscribe} methods whose single parameter type accepts the event; a post may be
 * limited to subscribers of one class.
 */
public class EventBus2 {

    private static final EventBus2 INSTANCE = new EventBus2();

    private static final class Subscription {
        final Object target;
        final Method method;

        Subscription(Object target, Method method) {
            this.target = target;
            this.method = method;
        }
    }

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    public static EventBus2 getDefault() {
        return INSTANCE;
    }

    public static EventBus2 getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null || isRegistered(subscriber)) {
            return;
        }
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    subscriptions.add(new Subscription(subscriber, m));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        List<Subscription> gone = new ArrayList<>();
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                gone.add(s);
            }
        }
        subscriptions.removeAll(gone);
    }

    public boolean isRegistered(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) {
                return true;
            }
        }
        return false;
    }

    /** Delivers the event to every matching subscriber. */
    public void post(Object event) {
        post(event, null);
    }

    /** Delivers the event only to subscribers that are instances of {@code target} (all if null). */
    public void post(Object event, Class<?> target) {
        if (event == null) {
            return;
        }
        for (Subscription s : subscriptions) {
            if (target != null && !target.isInstance(s.target)) {
                continue;
            }
            if (!s.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                s.method.invoke(s.target, event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
