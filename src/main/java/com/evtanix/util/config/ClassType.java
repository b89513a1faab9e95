package com.evtanix.util.config;

/**
 * An object that tells its kind by a numeric class type (e.g. the event actions).
 */
public interface ClassType {
    int getClassType();
}
