/*
 * Builds one shared configuration object on first request by parsing three XML resources. It keeps
 * the style map, the menu button list, the module map and the module-name-to-class map. Each
 * getter returns the stored collection itself.
 */
package com.jalvirex.android.app_engine.config;

import android.content.Context;

import com.jalvirex.android.app_engine.beans.MenuButtonBean;
import com.jalvirex.android.app_engine.beans.ModuleBean;

import java.util.HashMap;
import java.util.List;

public class Configuration
{
	public static final String RES_DIRECTORY = "xml";
	/**
	 * 存放单例对象
	 */
	private static Configuration sInstance;

	private List<MenuButtonBean> mMenuDefineConfig;

	private HashMap<String, ModuleBean> mModuleConfig;

	private HashMap<String, String> mModuleNameClassMap;

	private HashMap<String, String> mEngineStyleConfig;

	private Configuration(Context context)
	{
		// Each parser returns an empty collection when its resource is missing, so these fields
		// are never left unset by a missing file.
		mEngineStyleConfig = new EngineStyleConfig(context).parseMenuStyleDefine();
		mMenuDefineConfig = new MenuDefineConfig(context).parseMenuDefine();
		ModuleDefineConfig moduleDefineConfig = new ModuleDefineConfig(context);
		mModuleConfig = moduleDefineConfig.parseModuleDefine();
		mModuleNameClassMap = moduleDefineConfig.getModuleNameClassMap();
	}

	public static Configuration getInstance(Context context)
	{
		// Only the first call's context is used to parse. Every later call returns the cached
		// instance and ignores its argument.
		if (sInstance == null)
		{
			sInstance = new Configuration(context);
		}
		return sInstance;
	}
	
	public HashMap<String, String> getEngineStyleConfig() {
		return mEngineStyleConfig;
	}

	public List<MenuButtonBean> getMenuDefineConfig()
	{
		return mMenuDefineConfig;
	}

	public HashMap<String, ModuleBean> getModuleConfig()
	{
		return mModuleConfig;
	}

	public HashMap<String, String> getModuleNameClassMap()
	{
		return mModuleNameClassMap;
	}
}
