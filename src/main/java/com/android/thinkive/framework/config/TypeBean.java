package com.android.thinkive.framework.config;

/** One type entry of the quote configuration; the configuration files in the tree declare none. */
public class TypeBean {
}
