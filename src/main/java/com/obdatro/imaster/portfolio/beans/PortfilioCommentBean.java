/*
 * Plain data holder for one portfolio comment, with public string fields.
 */
package com.obdatro.imaster.portfolio.beans;

public class PortfilioCommentBean {

    public String id;
    public String status;
    public String symbol;
    public String create_time;
    public String update_time;
    public String content;
}
