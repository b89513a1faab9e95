package com.drateto.core.response;

import java.util.ArrayList;

/**
 * Convertible bond quote reply (/kzzquotelist, /kzzquote): one field array per bond, in reply
 * order.
 */
public class ConvertibleDebtListResponse extends Response {
    public ArrayList<String[]> list;
}
