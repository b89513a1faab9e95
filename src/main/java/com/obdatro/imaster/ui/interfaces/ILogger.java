/*
 * Logging contract with three info overloads: message only, message with class, or with class and
 * Throwable.
 */
package com.obdatro.imaster.ui.interfaces;

public interface ILogger
{

    public void info(Class cls, String s, Throwable throwable);

    public void info(Class cls, String s);

    public void info(String s);
}
