/*
 * A risk notice item: an id and its text content, both public strings.
 */
package com.obdatro.imaster.home.bean;

public class RiskInfoBean {

    public String id;
    public String content;
}
