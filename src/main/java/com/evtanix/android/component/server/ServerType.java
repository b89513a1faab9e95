/*
 * Int constants 0, 1 and 2 for server types, each one more than the last; as a source-only
 * annotation, it leaves no trace at run time.
 */
package com.evtanix.android.component.server;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务器类型
 */
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface ServerType {

    int TYPE_DEFAULT = 0;
    int TYPE_FIRST = TYPE_DEFAULT + 1;
    int TYPE_SECOND = TYPE_FIRST + 1;

}
