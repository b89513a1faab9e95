package com.drateto.core.response.compound;

import com.drateto.core.response.Response;

import java.util.ArrayList;

/**
 * Rise/fall counts reply (/zdline, /zdline30d): one field array per row (time or day and its
 * counts), in reply order.
 */
public class CompoundUpDownResponse extends Response {
    public ArrayList<String[]> list;
}
