/*
 * Finds methods and fields by name through reflection. It searches the object's runtime class
 * first and then each superclass, stopping before Object, so private members declared in
 * superclasses are reachable. invokeMethod and the field accessors use these lookups and call
 * setAccessible before use.
 */
package com.obdatro.business.browser.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionUtils {

  /**
   * Returns the match from the most-derived class, or null when none is found. Parameter types
   * must match the declaration exactly. Members declared only on Object are never found. A null
   * object throws NullPointerException.
   */
  public static Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
    Method method = null;

    // walk up the class hierarchy until the method is found
    for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
      try {
        // A lookup failure at one level is ignored so the search continues with the superclass.
        method = clazz.getDeclaredMethod(methodName, parameterTypes);
        return method;
      } catch (Exception e) {
      }
    }

    return null;
  }

  /**
   * Returns null when the method is not found, when a reflective error occurs (the error is
   * printed), or when the method itself returns null or void. Callers cannot tell these cases
   * apart.
   */
  public static Object invokeMethod(Object object, String methodName, Class<?>[] parameterTypes,
                                    Object[] parameters) {
    Method method = getDeclaredMethod(object, methodName, parameterTypes);
    if (method != null) {
      method.setAccessible(true);
      try {
        return method.invoke(object, parameters);
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    }

    return null;
  }

  /**
   * The search is the same as for methods, so a subclass field hides a superclass field of the
   * same name.
   */
  public static Field getDeclaredField(Object object, String fieldName) {
    Field field = null;

    Class<?> clazz = object.getClass();

    // walk up the class hierarchy until the field is found
    for (; clazz != Object.class; clazz = clazz.getSuperclass()) {
      try {
        field = clazz.getDeclaredField(fieldName);
        return field;
      } catch (Exception e) {
      }
    }

    return null;
  }

  public static void setFieldValue(Object object, String fieldName, Object fieldValue) {
    Field field = getDeclaredField(object, fieldName);
    // The field must exist. When it is not found, the null lookup result throws
    // NullPointerException here, and that exception reaches the caller.
    field.setAccessible(true);

    try {
      field.set(object, fieldValue);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
  }

  public static Object getFieldValue(Object object, String fieldName) {
    Object value = null;

    Field field = getDeclaredField(object, fieldName);
    try {
      // When the field is not found, the NullPointerException is caught below and the method
      // returns null.
      field.setAccessible(true);
      value = field.get(object);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return value;
  }
}
