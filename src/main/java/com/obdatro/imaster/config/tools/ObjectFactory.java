/*
 * Creates objects and calls methods by name through reflection. invoke$ splits a dotted
 * 'package.Class.method' string and builds a fresh instance with the no-argument getInstance. It
 * then calls the method either with no arguments or with all parameters packed into one Object[]
 * argument. Each reflective exception caught here is logged and gives a null result, so callers
 * cannot tell a failed call from a method that returned null.
 */
package com.obdatro.imaster.config.tools;

import com.obdatro.imaster.util.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ObjectFactory {

    public static Object invoke$(String s_name, Object... o_params) {
        // Splits at the last dot: "a.b.Foo.run" gives class "a.b.Foo" and method "run". With no
        // dot, lastIndexOf returns -1 and substring throws.
        int s_h_index = s_name.lastIndexOf(".");
        String s_h_className = s_name.substring(0, s_h_index);
        String s_h_methodName = s_name.substring(s_h_index + 1);
        Object o = null;
        Object o_class = getInstance(s_h_className);
        if (o_class == null) {
            return o;
        }

        try {
            // With arguments, the class must have a public method taking a single Object[];
            // without arguments, a public no-argument method.
            if (o_params != null && o_params.length > 0) {
                Method o_method = o_class.getClass().getMethod(s_h_methodName,
                        new Class[]{Object[].class});
                // The cast to Object stops varargs expansion, so the method receives the whole
                // array as its one argument.
                o = o_method.invoke(o_class, (Object) o_params);
            } else {
                Method o_method = o_class.getClass().getMethod(s_h_methodName);
                o = o_method.invoke(o_class);
            }
        } catch (SecurityException e) {
            Logger.info(ObjectFactory.class, "@", e);
        } catch (NoSuchMethodException e) {
            Logger.info(ObjectFactory.class, "@", e);
        } catch (IllegalArgumentException e) {
            Logger.info(ObjectFactory.class, "@", e);
        } catch (IllegalAccessException e) {
            Logger.info(ObjectFactory.class, "@", e);
        } catch (InvocationTargetException e) {
            Logger.info(ObjectFactory.class, "@", e);
        }

        return o;
    }

    public static Object getInstance(String s_className) {
        Object o = null;

        try {
            Class e = Class.forName(s_className);
            // Needs a no-argument constructor that is accessible from here; otherwise the caught
            // exception is logged and null is returned.
            o = e.newInstance();
        } catch (InstantiationException e) {
            Logger.info(ObjectFactory.class, "@", e);
        } catch (IllegalAccessException e) {
            Logger.info(ObjectFactory.class, "@", e);
        } catch (ClassNotFoundException e) {
            Logger.info(ObjectFactory.class, "@", e);
        }

        return o;
    }

    public static Object getInstance(String s_className, Object... o_params) {
        Object o = null;
        // Constructor lookup uses each argument's runtime class, so the match is exact: an Integer
        // argument finds a constructor declared with Integer, but not one declared with int or
        // Number.
        int s_multiNum = o_params.length;
        Class<?>[] types = new Class<?>[s_multiNum];

        for (int i = 0; i < s_multiNum; ++i) {
            // A null argument throws here, before the try block.
            types[i] = o_params[i].getClass();
        }

        try {
            Class e = Class.forName(s_className);
            Constructor o_con = e.getConstructor(types);
            Object o_instance = o_con.newInstance(o_params);
            o = o_instance;
        } catch (ClassNotFoundException e) {
            Logger.info(ObjectFactory.class, "@", e);
        } catch (SecurityException e) {
            Logger.info(ObjectFactory.class, "@", e);
        } catch (NoSuchMethodException e) {
            Logger.info(ObjectFactory.class, "@", e);
        } catch (IllegalArgumentException e) {
            Logger.info(ObjectFactory.class, "@", e);
        } catch (InstantiationException e) {
            Logger.info(ObjectFactory.class, "@", e);
        } catch (IllegalAccessException e) {
            Logger.info(ObjectFactory.class, "@", e);
        } catch (InvocationTargetException e) {
            Logger.info(ObjectFactory.class, "@", e);
        }

        return o;
    }
}
