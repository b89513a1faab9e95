/*
 * Public-field holder for a conversation entry; isTitle starts at 0.
 */
package com.obdatro.imaster.im.group.beans;

public class FriendAndGroup {
    public String conversationid;
    public String icon;
    public String name;
    public int type;

    public int isTitle = 0;
}
