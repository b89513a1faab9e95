package com.evtanix.lib.utils;

/** A {@link ParseResult} of a reply that also carries a phone number. */
public class XMLParseResult extends ParseResult {
    public String phone;
}
