/*
 * Action that opens an Android Activity chosen by an integer ID, with a flag telling the caller
 * whether to close the current one. createIntent looks the ID up in the static activityClasses
 * table and builds the Intent from the current top Activity. It adds the url as the "param" extra
 * and the EQActivityInfo as the "extend" extra when each is set. activityNames gives names for IDs
 * 0, 1 and 3 only. activityClasses starts empty, so an Intent can only be built for IDs put into
 * it, for example through getActivityClasses().
 */
package com.evtanix.app.event.action;

import android.app.Activity;
import android.content.Intent;

import com.evtanix.app.event.struct.EQActivityInfo;
import com.evtanix.lib.utils.ActivityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 界面跳转动作
 * 
 */
public class EQGotoActivityAction extends EQAction {

	public static final int ACTIVITY_HQ_LOGIN = 0;
	public static final int ACTIVITY_WEB_VIEW = 1;
	public static final int ACTIVITY_ID_2 = 2;
	public static final int ACTIVITY_FILE_MANAGER = 3;
	public static final int ACTIVITY_ID_4 = 4;
	public static final int ACTIVITY_ID_5 = 5;
	public static final int ACTIVITY_ID_6 = 6;
	public static final int ACTIVITY_ID_7 = 7;
	public static final int ACTIVITY_ID_8 = 8;

	/**
	 * Shared mutable table starting empty. An ID with no entry makes createIntent return null.
	 */
	public static Map<Integer, Class<?>> activityClasses = new HashMap<Integer, Class<?>>();

	/**
	 * Only IDs 0, 1 and 3 have names. getActivityName returns null for the rest, for example
	 * ACTIVITY_ID_2.
	 */
	public static Map<Integer, String> activityNames = new HashMap<Integer, String>();

	static {
		activityNames.put(ACTIVITY_HQ_LOGIN, "hq_login");
		activityNames.put(ACTIVITY_WEB_VIEW, "web_view");
		activityNames.put(ACTIVITY_FILE_MANAGER, "file_manager");
	}

	public int gotoActivityId;
	/** 是否关闭当前页面 */
    public boolean exitCurrent;
	public String url;
	
	// 跳转的附加参数
	public EQActivityInfo activityInfo = null;

    public EQGotoActivityAction(int sysEventType, int gotoActivityId, boolean exitCurrent) {
		super(sysEventType);
		this.gotoActivityId = gotoActivityId;
        this.exitCurrent = exitCurrent;
	}

	/**
	 * 
	 * @param sysEventType
	 * @param  gotoActivityId 要跳转到的Activity ID
	 * @param exitCurrent 是否要销毁当前Activity
	 * @param url 跳转参数
	 */
    public EQGotoActivityAction(int sysEventType, int gotoActivityId, boolean exitCurrent, String url) {
		super(sysEventType);
		this.gotoActivityId = gotoActivityId;
        this.exitCurrent = exitCurrent;
		this.url = url;
	}
	
	/**
	 * 
	 * @param sysEventType
	 * @param  gotoActivityId 要跳转到的Activity ID
	 * @param exitCurrent 是否要销毁当前Activity
	 * @param activityInfo 跳转参数
	 */
    public EQGotoActivityAction(int sysEventType, int gotoActivityId, boolean exitCurrent, EQActivityInfo activityInfo) {
		super(sysEventType);
		this.gotoActivityId = gotoActivityId;
        this.exitCurrent = exitCurrent;
        // With null info, both url and activityInfo stay null. Otherwise url is copied from the
        // info, so the Intent carries it under "param" as well as the whole object under "extend".
        if (null != activityInfo) {
            this.url = activityInfo.url;
            this.activityInfo = activityInfo;
        }
	}

	@Override
	public int getClassType() {
		return 7502;
	}

	public static Map<Integer, Class<?>> getActivityClasses() {
		return activityClasses;
	}

	public static Map<Integer, String> getActivityNames() {
		return activityNames;
	}
	
	public String getActivityName(){
		return activityNames.get(gotoActivityId);
	}

    /**
     * 获取关闭当前页标示
     * 
     * @return 是否关闭当前页标示
     */
    public boolean isExitCurrent() {
        return exitCurrent;
    }

	public Intent createIntent() {
		
		// Returns null in two cases: the ID has no registered class, or there is no top Activity
		// to start from.
		Class<?> activityClass = activityClasses.get(gotoActivityId); 
		if(activityClass != null){
			Activity curActivity = ActivityUtils.getTopActivity();
			if(curActivity != null){
				Intent intent = new Intent(curActivity, activityClass);
				// Each extra is added only when set, so a receiver may find "param" or "extend"
				// missing.
				if (url != null) {
                    intent.putExtra("param", url);

				}

				if (null != activityInfo){
				    intent.putExtra("extend", activityInfo);
				}
				return intent;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("EQGotoActivityAction{");
		sb.append("mGotoActivityId=").append(gotoActivityId);
        sb.append(", bExitCurrent=").append(exitCurrent);
		sb.append(", param=\'").append(url).append('\'');
		sb.append('}');
		return sb.toString();
	}
	
}
