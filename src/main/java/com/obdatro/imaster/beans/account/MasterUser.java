/*
 * Holds a user's profile and login record as public String fields with no logic. Counts, dates,
 * sex and status are all kept as text, so any caller needing numbers or dates must parse them
 * itself.
 */
package com.obdatro.imaster.beans.account;

public class MasterUser {
	public String addr;
	public String job;
	public String buser_avater;
	public String b_user_mobilephone;
	public String password;
	public String bapp_broker_id;
	public String loginmobile;
	public String truename;
	public String buser_name;
	public String avater;
	public String userId;
	public String id;
	public String create_play_count;
	public String type;
	public String b_user_sacid;
	public String fromwhichsys;
	public String create_time;
	public String last_login;
	public String token;
	public String status;
	public String birthday;
    public String registerRank;

	public String join_play_count;//我参加了多少次参加玩
	public String company;
	public String update_time;
	public String bapp_broker_time;
	public String nickname;
	public String sex;
}
