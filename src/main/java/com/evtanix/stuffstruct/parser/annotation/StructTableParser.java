package com.evtanix.stuffstruct.parser.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Table Struct.
 */
@Retention(value = RetentionPolicy.CLASS)
@Target(value = ElementType.TYPE)
public @interface StructTableParser {

    /**
     * table list head.
     */
    @Retention(value = RetentionPolicy.CLASS)
    @Target(value = ElementType.TYPE)
    @interface TableListHead {
    }

    /**
     * table list data.
     */
    @Retention(value = RetentionPolicy.CLASS)
    @Target(value = ElementType.TYPE)
    @interface TableListData {
    }
}
