package com.android.thinkive.framework.config;

/** One type entry of the quote configuration. */
public class TypeBean {
}
