/*
 * Builds connections by calling a class's public no-argument constructor through reflection; the
 * constructor is looked up once, when the factory is built.
 */
package com.evtanix.lib.connection;

import java.lang.reflect.Constructor;

/**
 * 功能: 使用反射构造Connection
 */
public class ReflectiveConnectionFactory<T extends IConnection> implements ConnectionFactory<T> {
    public final Constructor<? extends T> constructor;

    /**
     * @param connectionClass 反射需要构造的类
     */
    public ReflectiveConnectionFactory(Class<? extends T> connectionClass) {
        try {
            // getConstructor finds public constructors only, so a class lacking a public no-arg
            // constructor fails here rather than later in create.
            this.constructor = connectionClass.getConstructor();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + connectionClass.getSimpleName() +
                    " does not have a public non-arg constructor", e);
        }
    }

    @Override
    public T create() {
        try {
            return constructor.newInstance();
        } catch (Throwable t) {
            // Any failure, including exceptions thrown by the constructor itself, is wrapped in an
            // unchecked exception.
            throw new RuntimeException("Unable to create Channel from class " + constructor.getDeclaringClass(), t);
        }
    }
}
