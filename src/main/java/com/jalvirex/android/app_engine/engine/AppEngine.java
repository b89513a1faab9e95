/*
 * Hosts the app's modules as embedded child activities inside one ActivityGroup, driven by the
 * engine configuration held on CoreApplication. Once a content view is set, onContentChanged
 * registers this activity with the application and init starts one child activity per configured
 * menu button whose module has category 0, recording each module's decor view and its list index.
 * Module messages reach onEngineMsg and are handled on the UI thread by EngineMsgService, which
 * can change the back-key mode and exit hint that dispatchKeyEvent reads. Theme changes restyle
 * the menu buttons in onChange.
 */
package com.jalvirex.android.app_engine.engine;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.Toast;

import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.interfaces.IModule;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.CommonUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.beans.MenuButtonBean;
import com.jalvirex.android.app_engine.beans.ModuleBean;
import com.jalvirex.android.base.theme.ThemeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppEngine extends ActivityGroup implements ThemeManager.changeThereLister {

	private CoreApplication mApplication;
	
	private HashMap<String, ModuleBean> mModuleDefineMap;
	/**
	 * Module name to the index of its decor view in mModuleViews; only modules whose child
	 * activity started in init have an entry.
	 */
	private HashMap<String, Integer> mModuleViewPositionMap;
	private HashMap<String, String> mMenuConfig;
	private List<View> mModuleViews;
	private LocalActivityManager mActivityManager;
	private EngineMsgService mEngineMsgService;
	/**
	 * Shared with the application and looked up by the menu's current module when the back key is
	 * forwarded to a module.
	 */
	private HashMap<String, IModule> mModuleInstanceMap;
	private Menu mMenu;
	private List<MenuButtonBean> menuDefine;
    
	/**
	 * Ensures the message sent from onResume goes out only on the first resume.
	 */
	private boolean isFirstResume = true;
	
	public static final String STARTCONFIG = "startconfig";

	// 当前处于哪种按键处理方式
	private String mBackKeyHandler = "engine";
	// 首页退出程序提示
	private String mExitAppHint = "再按一次退出程序";
	// 退出程序计时
	private long mExitTime;

	/**
	 * Only stores launch data here; the modules are loaded later in onContentChanged, after a
	 * content view exists.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 获取intent中的数据
		getIntentData();
	}

	/**
	 * A non-empty params extra is saved under STARTCONFIG in preferences; an absent or empty extra
	 * leaves any value stored earlier unchanged.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		String config = intent.getStringExtra("params");
		if (!TextUtils.isEmpty(config)) {
			PreferencesUtils.putString(this, STARTCONFIG, config);
		}
	}

	/**
	 * Android calls this after each content view change, so addActivity and init run again on
	 * every setContentView.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		
		
		mApplication = (CoreApplication) getApplication();
		mApplication.addActivity(this);
		// 初始化加载模块
		init();
	}
	
	/**
	 * 设置应用上下文中的当前Activity
	 */
	private void setAppContext(IModule module) {
		// Null modules and modules that are not Activities are ignored, leaving the application's
		// current activity unchanged.
		if (module == null || !(module instanceof Activity))
			return;
		CoreApplication appContext = ((CoreApplication) this.getApplication());
		appContext.setMe((Activity) module);
	}

	/**
	 * Depends on mApplication, which onContentChanged assigns just before calling this.
	 */
	private void init() {
		mActivityManager = getLocalActivityManager();
		
		mModuleViewPositionMap = new HashMap<String, Integer>();
		mModuleViews = new ArrayList<View>();
		mModuleDefineMap = mApplication.getEngineConfig().getModuleConfig();
		mMenuConfig = mApplication.getEngineConfig().getEngineStyleConfig();
		
		mEngineMsgService = new EngineMsgService(this);
		mModuleInstanceMap = mApplication.getModuleInstanceMap();

		mMenu = new Menu(this);
		List<MenuButtonBean> menuDefines = mApplication.getEngineConfig().getMenuDefineConfig();
		menuDefine = menuDefines;
		// With no menu definitions no module is started, but the theme listener below is still
		// registered.
		if (menuDefines == null || menuDefines.size() < 1){
		    Logger.info("菜单不存在或菜单按钮初始化失败");
		}else{
		    Class classInstance = null;
		    int size = menuDefines.size();
	        for(int i = 0; i < size; i++){
	            MenuButtonBean bean = menuDefines.get(i);
	            if(!Utilities.isEmptyAsString(bean.getModule())){
	                Intent intent = null;
	                try{
                	    ModuleBean moduleBean = mModuleDefineMap.get(bean.getModule());
                	    // Only category 0 modules are embedded here; category 2 modules are
                	    // launched as separate activities by EngineMsgService. A button naming an
                	    // undefined module gets a null bean, the call throws, the general catch
                	    // logs it and intent stays null, so that button is skipped.
                	    if(moduleBean.getCategory() != 0)
                	    	continue;
                		classInstance = Class.forName(moduleBean.getCls());
                		intent = new Intent(this, classInstance);
                		// Every embedded module receives the extras this engine activity was
                		// launched with.
                		intent.putExtras(this.getIntent().getExtras());
	                }catch (ClassNotFoundException cfe){
	                    Logger.info("未找到模块：" + bean.getModule() + "对应的Activity");
	                }catch (Exception e){
	                    Logger.info("初始化模块：" + bean.getModule() + "异常：" + e.getMessage());
	                }
	                // Both must be set, which only happens when the class lookup and intent
	                // creation above succeeded for this button.
	                if(intent != null && classInstance != null){
	                	try {
							// The module name doubles as the LocalActivityManager id; the index
							// stored is the view's position, so the third module started gets 2.
							Window window = mActivityManager.startActivity(bean.getModule(), intent);
							mModuleViews.add(window.getDecorView());
							mModuleViewPositionMap.put(bean.getModule(), mModuleViews.size() - 1);
							Logger.info("初始化模块成功：" + bean.getModule());
	                	}catch (Exception e){
	                		e.printStackTrace();
	                	} 
	                }
	            }
	        }
		}
		// Registers onChange for theme switches only after the menu has been built.
		ThemeManager.getInstance(this).SetOnChangeThereLister(this);
	}

	public void onEngineMsg(final AppMsg msg) {
		// Callers may be on any thread; posting keeps all message handling, which touches views
		// and the window, on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mEngineMsgService.onMessage(msg);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Cleared before sending so later resumes never repeat this message.
		if (isFirstResume) {
			isFirstResume = false;
			AppMsg msg = new AppMsg("", "", String.valueOf(2002), null);
			mApplication.sendMessage(msg);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the back key's ACTION_DOWN is intercepted; in "none" mode it goes to the default
		// handling below, and for any other mode string the event is consumed by the return true.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && !"none".equals(mBackKeyHandler)) {
			if ("engine".equals(mBackKeyHandler)) {
				// mExitTime starts at 0, so the first press always shows the hint; a second press
				// within 2000 ms exits, for example presses at 10000 and 11500 exit, while 10000
				// and 12500 show the hint again.
				if ((System.currentTimeMillis() - mExitTime) > 2000) {
					Toast.makeText(this, mExitAppHint, Toast.LENGTH_SHORT).show();
					mExitTime = System.currentTimeMillis();
				} else {
					mApplication.exit();
				}
			}

			// In module mode the event goes to the current module if it is an Activity; otherwise
			// a message with that module's name is sent through the application instead.
			if ("module".equals(mBackKeyHandler)) {
				IModule iModule = mModuleInstanceMap.get(mMenu.getCurrentModule());
				if (iModule instanceof Activity) {
					((Activity) iModule).dispatchKeyEvent(event);
				} else {
					AppMsg msg = new AppMsg(mMenu.getCurrentModule(), "", String.valueOf(10003), null);
					mApplication.sendMessage(msg);
				}
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 主题更换时，主界面对应更换Button的状态
	 */
	@Override
	public void onChange() {
		Log.i("lxp", "----in AppEngine-onChange-> ");
		String themeStr = ThemeManager.getInstance(this).getCurrentTheme();
		Log.i("lxp", "----in AppEngine-onChange-Theme--> " + themeStr);
		if(menuDefine == null)
		{
			menuDefine = mApplication.getEngineConfig().getMenuDefineConfig();
		}
		List<View> views = mMenu.getButtonViews();
		Resources res = mApplication.getResources();
		int textColorID = 0;
		for (int i = 0; i < views.size(); i++) {
			MenuButtonBean bean = menuDefine.get(i);
			View view = views.get(i);
			Log.i("lxp", "----in AppEngine-onChange-view--> " + view);
			if (view instanceof RadioButton) {
				RadioButton rb = (RadioButton) view;
				Log.i("lxp", "----in createButtons--Theme--> " + themeStr);
				int drawableID = 0;
				if (themeStr.equals("0")) {
					drawableID = bean.getIconSelectorResName() != null ? Utilities.getResourceID(mApplication, "drawable", bean.getIconSelectorResName()) : 0;

					try {
						// If the configured colour lookup throws, the button text falls back to
						// the platform white colour.
						textColorID = Utilities.getResourceID(mApplication, "drawable", mMenuConfig.get("button-text-color"));
					} catch (Exception e) {
						textColorID = android.R.color.white;
					}
				} else if (themeStr.equals("1")) {
					drawableID = bean.getIconSelectorResNameRed() != null ? Utilities.getResourceID(mApplication, "drawable", bean.getIconSelectorResNameRed()) : 0;
					try {
						textColorID = Utilities.getResourceID(mApplication, "drawable", mMenuConfig.get("button-text-color_r"));
					} catch (Exception e) {
						textColorID = android.R.color.white;
					}
				}
				try {
					// A drawable id of 0, used when no icon selector is configured, makes
					// getDrawable throw NotFoundException, which is logged and leaves the button's
					// icon unchanged.
					Drawable drawable = res.getDrawable(drawableID);
					drawable.setBounds(0, CommonUtil.dip2px(mApplication, 15), drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight() - 5);
					rb.setCompoundDrawables(null, drawable, null, null);
					rb.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
				} catch (Resources.NotFoundException e) {
					Logger.info(MenuButton.class, "配置的菜单按钮的图标资源未找到：" + e.getMessage());
				} catch (Exception e) {
					Logger.info(MenuButton.class, "配置的菜单按钮的图标资源错误：" + e.getMessage());
				}
				try {
					ColorStateList textColor = res.getColorStateList(textColorID);
					rb.setTextColor(textColor);
				} catch (Resources.NotFoundException e) {
					Logger.info(MenuButton.class, "配置的菜单按钮的字体颜色资源未找到：" + e.getMessage());
				} catch (Exception e) {
					Logger.info(MenuButton.class, "配置的菜单按钮的字体颜色资源错误：" + e.getMessage());
				}
			}
			// Redraws every button, RadioButton or not, with its new state.
			view.invalidate();
		}
	}

	@Override
	protected void onRestart() {
		Log.i("lxp", "----in AppEngine-onRestart-> ");
		super.onRestart();
	}

	public Menu getMenu() {
		return mMenu;
	}

	public HashMap<String, ModuleBean> getModuleDefineMap() {
		return mModuleDefineMap;
	}

	public HashMap<String, Integer> getModuleViewPositionMap() {
		return mModuleViewPositionMap;
	}

	public List<View> getModuleViews() {
		return mModuleViews;
	}

	/**
	 * dispatchKeyEvent acts on "engine", "module" and "none"; EngineMsgService only ever passes
	 * one of these three.
	 */
	public void setBackKeyHandler(String mBackKeyHandler) {
		this.mBackKeyHandler = mBackKeyHandler;
	}

	public void setExitAppHint(String mExitAppHint) {
		this.mExitAppHint = mExitAppHint;
	}

}
