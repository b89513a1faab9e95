/*
 * Finds an implementation of the given interface through Java's ServiceLoader and returns the
 * first provider found, or null when no provider is registered.
 */
package com.obdatro.imaster.autoservice;

import java.util.Iterator;
import java.util.ServiceLoader;

public class AutoServiceUtil {

    /**
     * 通过AutoService（ServiceLoader）获取该接口的第一个实现类
     * @param clazz 接口的依赖注入
     * @param <T> 接口的泛型
     * @return 第一个实现类，没有则为 null
     */
    public static <T> T getServiceImpl(Class<T> clazz){
        ServiceLoader<T> serviceLoader = ServiceLoader.load(clazz);
        Iterator iterator = serviceLoader.iterator();
        // Only the first provider in iteration order is returned and any others are ignored; each
        // call builds a new loader, so providers are looked up again every time.
        if (iterator.hasNext()){
            return (T) iterator.next();
        }
        return null;
    }

}
