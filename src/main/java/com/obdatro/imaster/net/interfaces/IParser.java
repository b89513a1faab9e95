/*
 * Common contract for response parsers: fill their state from raw text, then report a status code
 * and a message.
 */
package com.obdatro.imaster.net.interfaces;

public interface IParser {
     void parse(String content);
     int getCode();
     String getMsg();
}
