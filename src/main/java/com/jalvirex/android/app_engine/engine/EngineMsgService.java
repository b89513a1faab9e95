/*
 * Carries out the AppMsg messages that AppEngine forwards on the UI thread. The numeric message id
 * picks one action: open a module, show or hide the navigation bar, set the window's soft-input
 * mode, change back-key handling, show a toast or finish the engine. Handlers read their
 * parameters from the message's JSON payload and return quietly when it is null; ids that don't
 * parse as integers or match no case do nothing.
 */
package com.jalvirex.android.app_engine.engine;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.beans.ModuleBean;

import org.json.JSONObject;

public class EngineMsgService {
	private AppEngine mEngine;
	private CoreApplication mApplication;
	
	protected EngineMsgService(AppEngine engine){
		mEngine = engine;
		mApplication = (CoreApplication) mEngine.getApplication();
	}
	
	public void onMessage(AppMsg msg){
		int msgId;
		try{
			// A non-numeric id such as "abc" makes Integer.valueOf throw, and the message is
			// dropped without effect.
			msgId = Integer.valueOf(msg.getMsgId());
		}catch (NumberFormatException nfe){
			return;
		}
		JSONObject data = msg.getMessage();
		// For id 1000 the sender's module name is taken as the module to open, not a field of the
		// payload.
		String senderName = msg.getModuleName();
		
		switch(msgId){
			case 1000:
				onMsgOpenModule(senderName);
				break;
			case 1002:
				onMsgSwitchNavigationMenu(data);
				break;
			case 1003:
				onMsgSetSoftInputMode(data);
				break;
				
			case 1004:
				onMsgSetBackKeyHandler(data);
				break;
			case 1005:
				onShowToast(data);
				break;
			case 1006:
				mEngine.finish();
				break;
		}
	}
	
	/**
	 * 弹框
	 * @param data
	 */
	private void onShowToast(JSONObject data) {
		if (data == null) return;
		// A type of 0, or a missing type, gives a short toast; any other number gives a long one,
		// and blank content shows nothing.
		int type = data.optInt("type", 0);
		String content = data.optString("content");
		if (!StringUtils.isBlank(content)) {
			Toast.makeText(mEngine, content, type == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 设置主页和模块界面返回按钮事件处理方式
	 * @param data
	 */
	private void onMsgSetBackKeyHandler(JSONObject data) {
		if (data == null) return;
		// Values other than "engine", "none" and "module" are ignored, and the custom exit hint
		// text only applies when switching to engine mode.
		String backKeyHandler = data.optString("backKeyHandler", "");
		String text = data.optString("text", "");
		if ("engine".equals(backKeyHandler)) {
			mEngine.setBackKeyHandler(backKeyHandler);
			if (!StringUtils.isBlank(text)) {
				mEngine.setExitAppHint(text);
			}
		} else if ("none".equals(backKeyHandler) || "module".equals(backKeyHandler)) {
			mEngine.setBackKeyHandler(backKeyHandler);
		}
	}

	/**
	 * 打开模块
	 * @param moduleName
	 */
	private void onMsgOpenModule(String moduleName){
		// Names missing from the engine's module definitions are ignored.
		if(!mEngine.getModuleDefineMap().containsKey(moduleName)){
			return;
		}
		
		ModuleBean moduleBean = mEngine.getModuleDefineMap().get(moduleName);
		// Category 2 modules open as separate activities over the engine; every other module is
		// shown by checking its menu button.
		if(moduleBean != null && 2 == moduleBean.getCategory()){
			try{
        	    Class classInstance = Class.forName(mEngine.getModuleDefineMap().get(moduleName).getCls());
        		Intent intent = new Intent(mEngine, classInstance);
        		mEngine.startActivity(intent);
            }catch (ClassNotFoundException cfe){
                Logger.info(MessageService.class, "未找到对应的Activity: " + moduleName);
            }
			return;
		}
		
		mEngine.getMenu().setButtonCheckedByModule(moduleName);
	}
	
	/**
	 * 打开关闭导航菜单
	 * @param data
	 */
	private void onMsgSwitchNavigationMenu(JSONObject data){
		if(data == null){
			return;
		}
		
		try{
	    	String type = data.optString("type", "");
	    	// Types other than "open" and "close" are ignored, and any exception, such as a
	    	// missing menu bar, is caught and logged.
	    	if(type.equals("open")){
	    		mEngine.getMenu().getMenuBar().setVisibility(View.VISIBLE);
	    	}else if(type.equals("close")){
	    		mEngine.getMenu().getMenuBar().setVisibility(View.GONE);
	    	}
	    }catch (Exception e){
	        Logger.info(MessageService.class, "消息1002处理异常: " + e.getMessage());
	    }
	}
	
	/**
	 * 1003键盘与屏幕顶部向下偏移值处理
	 * @param data
	 */
	private void onMsgSetSoftInputMode(JSONObject data){
		if(data == null){
			return;
		}
		
		try{
	    	String type = data.optString("type", "");
	    	Window window = mEngine.getWindow();
	    	if(type.equals("adjustResize")){
	    		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	    	}else if(type.equals("adjustPan")){
	    		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	    	}else if(type.equals("adjustUnspecified")){
	    		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
	    	}else if(type.equals("stateAlwaysHidden")){
	    		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	    	}else if(type.equals("stateHidden")){
	    		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	    	}else if(type.equals("stateVisible")){
	    		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	    	}else{
	    		// Any other text is taken as the raw soft-input flags, so "16" is passed through
	    		// as 16; non-numeric text leaves the mode unchanged.
	    		try{
	    			int convertType = Integer.valueOf(type);
	    			window.setSoftInputMode(convertType);
	    		}catch (NumberFormatException e){
					e.printStackTrace();
				}
	    		
	    	}
		}catch (Exception e){
	        Logger.info(MessageService.class, "消息1003处理异常: " + e.getMessage());
	    }
	}
}
