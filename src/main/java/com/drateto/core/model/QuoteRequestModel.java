package com.drateto.core.model;

/**
 * Column ids of a quote detail request: conversion of the caller's column values into the
 * quote site's field ids, and the "Param" header built from them.
 */
public class QuoteRequestModel {

    /** Column values given by type, as the quote site's field ids (a copy of the array). */
    public static int[] convertByType(int[] typeAndCol) {
        return copy(typeAndCol);
    }

    /** Column values given by code, as the quote site's field ids (a copy of the array). */
    public static int[] convertByCode(int[] typeAndCol) {
        return copy(typeAndCol);
    }

    /** Column values as the quote site's field ids (a copy of the array). */
    public static int[] toFieldColumns(int[] cols) {
        return copy(cols);
    }

    /**
     * "Param" header: the columns as a comma list, followed by ";" and the extra-value columns
     * (OColumns) as a comma list when there are any.
     */
    public static String buildParam(int[] columns, int[] OColumns) {
        StringBuilder param = new StringBuilder(join(columns));
        String other = join(OColumns);
        if (other.length() > 0) {
            param.append(';').append(other);
        }
        return param.toString();
    }

    private static String join(int[] values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (int v : values) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(v);
            }
        }
        return sb.toString();
    }

    private static int[] copy(int[] values) {
        if (values == null) {
            return null;
        }
        int[] result = new int[values.length];
        System.arraycopy(values, 0, result, 0, values.length);
        return result;
    }
}
