package com.evtanix.lib.communication;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the connection service is built from: one config per connection type (created on first
 * request, in registration order), the request routers and the request builder factory.
 */
public class ServiceConfig {

    private final Map<Class<? extends AbstractConnectionConfig>, AbstractConnectionConfig> configs = new LinkedHashMap<>();
    private final List<IRequestRouter> requestRouters = new CopyOnWriteArrayList<>();
    private IRequestBuilderFactory requestBuilderFactory;

    /**
     * The config of that type, created with its no-argument constructor and registered when
     * there is none yet; null when it can't be created.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T extends AbstractConnectionConfig> T getConfig(Class<T> type) {
        if (type == null) {
            return null;
        }
        AbstractConnectionConfig config = configs.get(type);
        if (config == null) {
            try {
                Constructor<T> c = type.getDeclaredConstructor();
                c.setAccessible(true);
                config = c.newInstance();
                configs.put(type, config);
            } catch (Exception e) {
                return null;
            }
        }
        return (T) config;
    }

    public <T extends AbstractConnectionConfig> T getConnectionConfig(Class<T> type) {
        return getConfig(type);
    }

    /** Registers a config made by the caller (replacing one of the same type). */
    public synchronized void addConnectionConfig(AbstractConnectionConfig config) {
        if (config != null) {
            configs.put(config.getClass(), config);
        }
    }

    public synchronized void removeConnectionConfig(Class<? extends AbstractConnectionConfig> type) {
        configs.remove(type);
    }

    public synchronized List<AbstractConnectionConfig> getConnectionConfigs() {
        return new ArrayList<>(configs.values());
    }

    /** Adds a router; routers see each request in the order they were added. */
    public void setRequestRouter(IRequestRouter router) {
        if (router != null && !requestRouters.contains(router)) {
            requestRouters.add(router);
        }
    }

    public void removeRequestRouter(IRequestRouter router) {
        requestRouters.remove(router);
    }

    public List<IRequestRouter> getRequestRouters() {
        return requestRouters;
    }

    public IRequestBuilderFactory getRequestBuilderFactory() {
        return requestBuilderFactory;
    }

    public void setRequestBuilderFactory(IRequestBuilderFactory factory) {
        this.requestBuilderFactory = factory;
    }
}
