package com.evtanix.router.service;

import com.evtanix.router.core.Debugger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Service registry: interface -> key -> implementation class. Registrations come from the generated
 * com.evtanix.router.generated.ServiceLoaderInit, run once on first use. An implementation marked
 * singleton is created once and shared; otherwise every lookup creates a new instance.
 */
public final class ServiceLoader<I> {

    static final String GENERATED_INIT = "com.evtanix.router.generated.ServiceLoaderInit";

    private static final Object LOCK = new Object();
    private static final Map<Class<?>, ServiceLoader<?>> LOADERS = new HashMap<>();
    private static final Map<Class<?>, Object> SINGLETONS = new HashMap<>();
    private static volatile boolean initialized;
    private static boolean initializing;

    /** One registered implementation. */
    private static final class ServiceImpl {
        final String key;
        final Class<?> implementation;
        final boolean singleton;

        ServiceImpl(String key, Class<?> implementation, boolean singleton) {
            this.key = key;
            this.implementation = implementation;
            this.singleton = singleton;
        }
    }

    private final Class<I> interfaceClass;
    /** Keeps registration order; a repeated key replaces the earlier entry in place. */
    private final LinkedHashMap<String, ServiceImpl> impls = new LinkedHashMap<>();

    private ServiceLoader(Class<I> interfaceClass) {
        this.interfaceClass = interfaceClass;
    }

    /**
     * Registers an implementation of interfaceClass under key (the implementation's class name when
     * key is empty). A second registration with the same key replaces the first.
     */
    public static void put(Class<?> interfaceClass, String key, Class<?> implementClass, boolean singleton) {
        if (interfaceClass == null || implementClass == null) {
            Debugger.fatal("ServiceLoader.put: null class for key %s", key);
            return;
        }
        if (!interfaceClass.isAssignableFrom(implementClass)) {
            Debugger.fatal("ServiceLoader.put: %s does not implement %s",
                    implementClass.getName(), interfaceClass.getName());
            return;
        }
        String k = key == null || key.isEmpty() ? implementClass.getName() : key;
        synchronized (LOCK) {
            loaderLocked(interfaceClass).impls.put(k, new ServiceImpl(k, implementClass, singleton));
        }
    }

    /** Runs the generated registrations once; later calls do nothing. */
    public static void lazyInit() {
        if (initialized) {
            return;
        }
        synchronized (LOCK) {
            // initializing: a lookup made by the registrations themselves (same thread) must not
            // start them again; other threads wait on LOCK until they are done.
            if (initialized || initializing) {
                return;
            }
            initializing = true;
            try {
                Class.forName(GENERATED_INIT).getMethod("init").invoke(null);
            } catch (ClassNotFoundException e) {
                Debugger.w("ServiceLoader: %s not found, no generated registrations", GENERATED_INIT);
            } catch (Throwable t) {
                Debugger.e("ServiceLoader: generated registration failed");
                Debugger.fatal(t);
            } finally {
                initializing = false;
                initialized = true;
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> ServiceLoader<T> load(Class<T> interfaceClass) {
        lazyInit();
        synchronized (LOCK) {
            return (ServiceLoader<T>) loaderLocked(interfaceClass);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ServiceLoader<?> loaderLocked(Class<?> interfaceClass) {
        ServiceLoader<?> loader = LOADERS.get(interfaceClass);
        if (loader == null) {
            loader = new ServiceLoader(interfaceClass);
            LOADERS.put(interfaceClass, loader);
        }
        return loader;
    }

    public Class<I> getInterfaceClass() {
        return interfaceClass;
    }

    /** Registered keys, in registration order. */
    public List<String> getKeys() {
        synchronized (LOCK) {
            return new ArrayList<>(impls.keySet());
        }
    }

    /** The implementation class registered under key, or null. */
    public Class<?> getClass(String key) {
        synchronized (LOCK) {
            ServiceImpl impl = impls.get(key);
            return impl == null ? null : impl.implementation;
        }
    }

    /** The instance registered under key, or null when none is registered or it cannot be made. */
    public <T extends I> T get(String key) {
        ServiceImpl impl;
        synchronized (LOCK) {
            impl = impls.get(key);
        }
        return impl == null ? null : this.<T>instance(impl);
    }

    /** The first registered implementation, or null when there is none. */
    public <T extends I> T getDefault() {
        ServiceImpl first = null;
        synchronized (LOCK) {
            if (!impls.isEmpty()) {
                first = impls.values().iterator().next();
                if (impls.size() > 1) {
                    Debugger.d("%s has %d implementations, using %s", interfaceClass.getName(),
                            impls.size(), first.key);
                }
            }
        }
        return first == null ? null : this.<T>instance(first);
    }

    /** One instance of every registration, in registration order; those that fail are left out. */
    public <T extends I> List<T> getAll() {
        List<ServiceImpl> list;
        synchronized (LOCK) {
            list = new ArrayList<>(impls.values());
        }
        if (list.isEmpty()) {
            return Collections.emptyList();
        }
        List<T> result = new ArrayList<>(list.size());
        for (ServiceImpl impl : list) {
            T t = instance(impl);
            if (t != null) {
                result.add(t);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private <T extends I> T instance(ServiceImpl impl) {
        try {
            if (!impl.singleton) {
                return (T) create(impl.implementation);
            }
            synchronized (LOCK) {
                Object o = SINGLETONS.get(impl.implementation);
                if (o == null) {
                    o = create(impl.implementation);
                    if (o != null) {
                        SINGLETONS.put(impl.implementation, o);
                    }
                }
                return (T) o;
            }
        } catch (Throwable t) {
            Debugger.e("ServiceLoader: cannot create %s", impl.implementation.getName());
            Debugger.fatal(t);
            return null;
        }
    }

    /** A Kotlin object's INSTANCE, else a new instance from the no-argument constructor. */
    private static Object create(Class<?> clazz) throws Exception {
        try {
            Field f = clazz.getDeclaredField("INSTANCE");
            if (Modifier.isStatic(f.getModifiers()) && clazz.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                Object o = f.get(null);
                if (o != null) {
                    return o;
                }
            }
        } catch (NoSuchFieldException ignored) {
            // an ordinary class
        }
        Constructor<?> c = clazz.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }
}
