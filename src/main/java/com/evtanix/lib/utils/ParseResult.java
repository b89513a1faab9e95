package com.evtanix.lib.utils;

import java.util.HashMap;
import java.util.Vector;

/** What {@link LegacyUtils} reads from an XML or JSON reply: type, code, message, text and item rows. */
public class ParseResult {
    public String type;
    public String code;
    public String message;
    public String text;
    public Vector<HashMap<String, String>> items;
}
