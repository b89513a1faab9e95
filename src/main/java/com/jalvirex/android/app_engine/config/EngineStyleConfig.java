/*
 * Reads the "engine_style" resource from the xml directory into a map of style settings. The
 * constructor resolves the resource id once. parseMenuStyleDefine then walks the pull-parser
 * events. For each start tag matching one of the handled tag constants, it reads the element's
 * text, cleans it through clearString and stores it under that constant. Other tags are skipped. A
 * missing resource yields an empty map, and a parse error returns whatever was stored before it.
 */
package com.jalvirex.android.app_engine.config;

import android.content.Context;
import android.content.res.Resources;

import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.CommonUtil;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EngineStyleConfig
{
	private static final String RES_NAME_MENU_STYLE = "engine_style";
	
	public static final String TAG_MENU_BACKGROUND = "menu-background";
	public static final String TAG_BUTTON_BACKGROUND = "button-background";
	public static final String TAG_BUTTON_TEXT_COLOR = "button-text-color";
	public static final String TAG_BUTTON_TEXT_COLOR_RED = "button-text-color_r";
	public static final String TAG_LAUNCH_IMG = "launch-img";
	public static final String TAG_LAUNCH_STYLE = "launch-style";
	public static final String TAG_ENABLE_HORIZONTAL_SLIDE_INTERCEPT = "enable-horizontal-slide-intercept";
	public static final String TAG_MENU_TOP_LINE_COLOR = "menu-top-line-color";
	public static final String TAG_MENU_STYLE = "menu-style";
	
	private int mMenuStyleResId;
	
	private Context mContext;

	protected EngineStyleConfig(Context context)
	{
		super();
		mContext = context;
		// An id with no resource behind it makes getXml throw Resources.NotFoundException in
		// parseMenuStyleDefine, where it is caught and logged.
		mMenuStyleResId = Utilities.getResourceID(context, Configuration.RES_DIRECTORY, RES_NAME_MENU_STYLE);
	}

	public HashMap<String, String> parseMenuStyleDefine()
	{
		/* 解析XML文件 */
		XmlPullParser xmlPullParser = null;
		try
		{
			xmlPullParser = mContext.getResources().getXml(
					mMenuStyleResId);
		}
		catch (Resources.NotFoundException e)
		{
			Logger.info(Configuration.class, "菜单样式配置文件不存在");
		}
		// The map is created before the null check, so callers get an empty map rather than null
		// when the resource is missing.
		HashMap<String, String> mEngineStyleConfig = new HashMap<>();
		if (xmlPullParser == null)
			return mEngineStyleConfig;
		try
		{
			// This advances from the document start to the first real event, which getEventType
			// then reports for the loop.
			xmlPullParser.next();
			// 事件类型
			int eventType = xmlPullParser.getEventType();
						
			// Each pass handles one event and advances with next() at the bottom. The walk stops
			// at END_DOCUMENT or at the first exception reaching the outer catch.
			while (XmlPullParser.END_DOCUMENT != eventType)
			{
				switch (eventType)
				{
					case XmlPullParser.START_TAG:
						// Names are compared ignoring case, so "Menu-Background" matches too. The
						// key stored is always the lower-case constant, never the document's
						// spelling.
						final String name = xmlPullParser.getName();
						// 菜单背景
						if (name.equalsIgnoreCase(TAG_MENU_BACKGROUND))
						{
							try
							{
								// nextText reads an element that holds only text and leaves the
								// parser on its end tag. If the element holds a child element it
								// throws instead; the inner catch logs this, so only this key is
								// lost and the walk goes on. A repeated tag overwrites the earlier
								// value.
								final String value = xmlPullParser.nextText();
								mEngineStyleConfig.put(TAG_MENU_BACKGROUND, clearString(value));
							}
							catch (XmlPullParserException pullParserException)
							{
								Logger.info(MenuDefineConfig.class, pullParserException.getMessage());
							}
							catch (IOException iOException)
							{
								Logger.info(MenuDefineConfig.class, iOException.getMessage());
							}
							
						} // 菜单按钮背景
						else if (name.equalsIgnoreCase(TAG_BUTTON_BACKGROUND))
						{
							try
							{
								final String value = xmlPullParser.nextText();
								mEngineStyleConfig.put(TAG_BUTTON_BACKGROUND, clearString(value));
							}
							catch (XmlPullParserException pullParserException)
							{
								Logger.info(MenuDefineConfig.class, pullParserException.getMessage());
							}
							catch (IOException iOException)
							{
								Logger.info(MenuDefineConfig.class, iOException.getMessage());
							}
						} // 菜单按钮文字颜色
						else if (name.equalsIgnoreCase(TAG_BUTTON_TEXT_COLOR))
						{
							try
							{
								final String value = xmlPullParser.nextText();
								mEngineStyleConfig.put(TAG_BUTTON_TEXT_COLOR, clearString(value));
							}
							catch (XmlPullParserException pullParserException)
							{
								Logger.info(MenuDefineConfig.class, pullParserException.getMessage());
							}
							catch (IOException iOException)
							{
								Logger.info(MenuDefineConfig.class, iOException.getMessage());
							}
						} // 菜单按钮文字颜色（红色状态）
						else if (name.equalsIgnoreCase(TAG_BUTTON_TEXT_COLOR_RED))
						{
							try
							{
								final String value = xmlPullParser.nextText();
								mEngineStyleConfig.put(TAG_BUTTON_TEXT_COLOR_RED, clearString(value));
							}
							catch (XmlPullParserException pullParserException)
							{
								Logger.info(MenuDefineConfig.class, pullParserException.getMessage());
							}
							catch (IOException iOException)
							{
								Logger.info(MenuDefineConfig.class, iOException.getMessage());
							}
						} // 引导页图片
						else if (name.equalsIgnoreCase(TAG_LAUNCH_IMG))
						{
							try
							{
								final String value = xmlPullParser.nextText();
								mEngineStyleConfig.put(TAG_LAUNCH_IMG, clearString(value));
							}
							catch (XmlPullParserException pullParserException)
							{
								Logger.info(MenuDefineConfig.class, pullParserException.getMessage());
							}
							catch (IOException iOException)
							{
								Logger.info(MenuDefineConfig.class, iOException.getMessage());
							}
						} // 引导页样式
						else if (name.equalsIgnoreCase(TAG_LAUNCH_STYLE))
						{
							try
							{
								final String value = xmlPullParser.nextText();
								mEngineStyleConfig.put(TAG_LAUNCH_STYLE, clearString(value));
							}
							catch (XmlPullParserException pullParserException)
							{
								Logger.info(MenuDefineConfig.class, pullParserException.getMessage());
							}
							catch (IOException iOException)
							{
								Logger.info(MenuDefineConfig.class, iOException.getMessage());
							}
						} 
						else if (name.equalsIgnoreCase(TAG_ENABLE_HORIZONTAL_SLIDE_INTERCEPT))
						{
							try
							{
								final String value = xmlPullParser.nextText();
								mEngineStyleConfig.put(TAG_ENABLE_HORIZONTAL_SLIDE_INTERCEPT, clearString(value));
							}
							catch (XmlPullParserException pullParserException)
							{
								Logger.info(MenuDefineConfig.class, pullParserException.getMessage());
							}
							catch (IOException iOException)
							{
								Logger.info(MenuDefineConfig.class, iOException.getMessage());
							}
						} 
						else if (name.equalsIgnoreCase(TAG_MENU_TOP_LINE_COLOR))
						{
							try
							{
								final String value = xmlPullParser.nextText();
								mEngineStyleConfig.put(TAG_MENU_TOP_LINE_COLOR, clearString(value));
							}
							catch (XmlPullParserException pullParserException)
							{
								Logger.info(MenuDefineConfig.class, pullParserException.getMessage());
							}
							catch (IOException iOException)
							{
								Logger.info(MenuDefineConfig.class, iOException.getMessage());
							}
						}
						// Start tags with unhandled names reach this break unchanged, and the walk
						// simply moves to the next event.
						break;

					default:
						break;
				}

				eventType = xmlPullParser.next();
			}
		}
		catch (XmlPullParserException e)
		{
			// Values stored before the error remain in the returned map.
			Logger.info(Configuration.class, "解析菜单按钮配置异常：" + e.getMessage());
		}
		catch (IOException e)
		{
			Logger.info(Configuration.class, "解析菜单按钮配置异常：" + e.getMessage());
		}

		return mEngineStyleConfig;
	}
	
	/**
	 * Every stored value passes through this one helper, so a change to the cleaning rule applies
	 * to all style keys.
	 */
	private String clearString(final String source) {
		return CommonUtil.clearString(source);
	}

}
