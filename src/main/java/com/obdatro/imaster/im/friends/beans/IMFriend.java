/*
 * Holds one friend row from the server as public fields, plus a sort key and bucket used for
 * alphabetical grouping.
 */
package com.obdatro.imaster.im.friends.beans;

import com.obdatro.imaster.im.contacts.beans.SortKey;

/**
 * 好友列表中的好友对象
 */

public class IMFriend implements Comparable<IMFriend>, SortKey {
    public String id;
    public String user_client_id;
    public String name; //手机名
    public String nickname; //nick
    public String avater;
    public String gnick; //群昵称
    public String create_time;
    public String update_time;
    public String inv_reason;
    public String display_name;
    public int display_nick;
    public String conv_id;
    public String t_user_client_id;
    public int t_user_type;
    public int user_flag;
    public String status;
    public String user_type;

    /**
     * Stays "#" unless the list code overwrites it with the first letter of the display name.
     */
    public String sortKey = "#";
    public int bucket = 0;

    @Override
    public String getSortKey() {
        return sortKey;
    }

    /**
     * Orders by bucket alone; equal buckets return 0, so a stable sort such as Collections.sort
     * keeps server order within one bucket.
     */
    @Override
    public int compareTo(IMFriend imFriend) {
        if (bucket < imFriend.bucket) {
            return -1;
        } else if (bucket == imFriend.bucket) {
            return 0;
        } else {
            return 1;
        }
    }
}
