/*
 * Shared constants for the curve module: a type code, two event names and a delay in milliseconds.
 */
package com.evtanix.quotes.core.templatemodule.curve.constants;

/**
 * Curve 常量
 */
public class QuoteCurveConstants {

    public static final String CURVE_TYPE  = "5";

    public static final String SEE_EVENT   = "ISee";
    public static final String GOTO_EVENT  = "GoTo";

    public static final long DELAY_MS = 10L;
}
