/*
 * Public-field holder for a group's details: text and image fields, member list, linked Portfolio
 * and integer flags. Callers fill and read fields directly.
 */
package com.obdatro.imaster.im.group.beans;

import com.obdatro.imaster.im.friends.beans.IMFriend;
import com.obdatro.imaster.portfolio.beans.Portfolio;

import java.util.List;

public class GroupDetail {

    public String qrcode;
    public String gdesc;
    public String gnick;
    public String gname;
    public String gimage;
    public int count;
    public String comment;

    public Portfolio portfolio;

    public List<IMFriend> groupmembers;

    public int status;
    public int mute;
    public int can_quit;
    public int user_auth;
    public int in_group;
}
