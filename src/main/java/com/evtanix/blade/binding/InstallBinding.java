/*
 * Marks a type so its binding is installed into the component named by component(). The annotation
 * stays in class files but cannot be seen through reflection at run time.
 */
package com.evtanix.blade.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记一个类型绑定安装到某个组件.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface InstallBinding {
    // 绑定给 哪个组件
    Class<?> component();

    // 绑定的类型
    Class<?>[] boundTypes() default {Object[].class};

    boolean scoped() default false;

    Class<?> qualifier() default Object.class;
}
