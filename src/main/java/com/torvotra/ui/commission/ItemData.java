/*
 * Holds one commission-adjustment request. It is Serializable, so a whole item can pass between
 * screens as an intent extra. Gson fills it by matching JSON keys to field names. The status codes
 * are mutable public static ints, and the screens compare them with ==.
 */
package com.torvotra.ui.commission;

import java.io.Serializable;

public class ItemData implements Serializable{
	public static int STATUS_DEL = -1;
	public static int STATUS_END = 1;
	public static int STATUS_NEW = 2;
	public static int STATUS_USER_DISAGREE = 3;
	public static int STATUS_BROKER_CANCEL = 4;
	public static int STATUS_AUDIT_PASS = 5; //审核成功
	public static int STATUS_BROKER_FAIL = 6; //生效失败
	public static int STATUS_DISCARD = 7; //已废止
	/**
	 * 0 is also int's default, so a JSON object with no status field reads as agreed.
	 */
	public static int STATUS_USER_AGREE_SERVICE_NOT_PROCESS = 0; //同意

	public String id;
	public String bid;

	public String c_user_id;

	/**
	 * 券商营业部编号
	 */
	public String branchno;

	/**
	 * 状态
1、已结束
2、新增
3、用户不同意
4、经纪人取消
0、用户已同意（调整结果服务器端尚未进行处理）
5、审核通过
6、佣金未生效
7、已废止
	 */
	public int status;

	/**
	 * 客户号
	 */
	public String cust_id;

	public String b_user_mobile;

	public String mobile;

	/**
	 * 客户经理的用户头像地址
	 */
	public String b_user_avater;

	public String c_user_truename;

	public String b_user_name;

	public String cuser_todo_id;

	public String buser_todo_id;

	/**
	 * 经纪人请求调佣时间
	 */
	public String request_time;

	/**
	 * 用户同意调佣时间
	 */
	public String agree_time;

	public String set_time;

	public String create_time;

	public String dsp_status;

	public String dsp_old_commission;

	public String dsp_commission;

	/**
	 * Gson uses this no-arg constructor, which keeps field defaults for keys the JSON lacks.
	 */
	public ItemData(){

	}

}
