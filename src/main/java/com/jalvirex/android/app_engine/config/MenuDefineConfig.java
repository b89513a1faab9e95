/*
 * Reads the "engine_menu_define" resource into a list of MenuButtonBean in document order,
 * unsorted. A start tag named button begins a new bean. Known child tags fill its fields, and the
 * matching end tag appends the bean to the list. Numeric fields are parsed as short; text that
 * fails to parse is logged and leaves the bean's default. The parser is closed in the finally
 * block whether parsing succeeds or fails.
 */
package com.jalvirex.android.app_engine.config;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.CommonUtil;
import com.jalvirex.android.app_engine.beans.MenuButtonBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析菜单按钮配置文件
 */
public class MenuDefineConfig
{
	private static final String RES_NAME_MENU_DEFINE = "engine_menu_define";
	
	public static final String TAG_BUTTON = "button";
	public static final String TAG_POSITION = "position";
	public static final String TAG_BUTTON_TYPE = "button-type";
	public static final String TAG_TEXT = "text";
	public static final String TAG_ICON_RES_NAME = "icon-res-name";
	public static final String TAG_ICON_RES_NAME_RED = "icon-res-name_red";
	public static final String TAG_MODULE = "module";
	public static final String TAG_VISIBILITY = "visibility";
	
	private int mMenuDefineResId;
	
	private Context mContext;

	protected MenuDefineConfig(Context context)
	{
		super();
		mContext = context;
		// A missing resource surfaces later as Resources.NotFoundException from getXml in
		// parseMenuDefine and yields an empty list.
		mMenuDefineResId = Utilities.getResourceID(context,
				Configuration.RES_DIRECTORY, RES_NAME_MENU_DEFINE);
	}

	public List<MenuButtonBean> parseMenuDefine()
	{
		/* 解析XML文件 */
		XmlPullParser xmlPullParser = null;
		try
		{
			xmlPullParser = mContext.getResources().getXml(
					mMenuDefineResId);
		}
		catch (Resources.NotFoundException e)
		{
			Logger.info(MenuDefineConfig.class, "菜单按钮配置文件不存在");
		}
		// The list is created before the null check, so a missing resource returns an empty list,
		// never null.
		List<MenuButtonBean> menuDefineConfig = new ArrayList<MenuButtonBean>();
		if (xmlPullParser == null)
			return menuDefineConfig;
		try
		{
			xmlPullParser.next();
			// 事件类型
			int eventType = xmlPullParser.getEventType();

			// Holds the button currently being built; null means the walk is outside any button
			// element.
			MenuButtonBean buttonBean = null;
			while (XmlPullParser.END_DOCUMENT != eventType)
			{
				switch (eventType)
				{
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						final String name = xmlPullParser.getName();
						// A second button start tag before the first one closes replaces the open
						// bean. The earlier bean is never added to the list.
						if (name.equalsIgnoreCase(TAG_BUTTON))
						{
							buttonBean = new MenuButtonBean();
							break;
						}

						// Known child tags appearing outside a button element are skipped here.
						if (null == buttonBean)
							break;

						if (name.equalsIgnoreCase(TAG_POSITION))
						{
							try
							{
								// Short.valueOf accepts only -32768 to 32767. For example, "40000"
								// or "abc" throws NumberFormatException, which is logged, and
								// position stays 0.
								final String value = clearString(xmlPullParser.nextText());
								buttonBean.setPosition(Short.valueOf(value));
							}
							catch (NumberFormatException numberFormatException)
							{
								Logger.info(MenuDefineConfig.class, "位置格式错误，应该为short类型");
							}
							catch (XmlPullParserException pullParserException)
							{
								Logger.info(MenuDefineConfig.class, pullParserException.getMessage());
							}
							catch (IOException iOException)
							{
								Logger.info(MenuDefineConfig.class, iOException.getMessage());
							}
						} else if (name.equalsIgnoreCase(TAG_BUTTON_TYPE))
						{
							try
							{
								final String value = clearString(xmlPullParser.nextText());
								// On a bad number the bean keeps its default button type of 1.
								buttonBean.setButtonType(Short.valueOf(value));
							}
							catch (NumberFormatException numberFormatException)
							{
								Logger.info(MenuDefineConfig.class, "位置格式错误，应该为short类型");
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
						else if (name.equalsIgnoreCase(TAG_ICON_RES_NAME))
						{
							try
							{
								final String value = clearString(xmlPullParser.nextText());
								buttonBean.setIconSelectorResName(value);
							}
							catch (XmlPullParserException pullParserException)
							{
								Logger.info(MenuDefineConfig.class, pullParserException.getMessage());
							}
							catch (IOException iOException)
							{
								Logger.info(MenuDefineConfig.class, iOException.getMessage());
							}
						} else if (name.equalsIgnoreCase(TAG_ICON_RES_NAME_RED))
						{
							try
							{
								final String value = clearString(xmlPullParser.nextText());
								buttonBean.setIconSelectorResNameRed(value);
							}
							catch (XmlPullParserException pullParserException)
							{
								Logger.info(MenuDefineConfig.class, pullParserException.getMessage());
							}
							catch (IOException iOException)
							{
								Logger.info(MenuDefineConfig.class, iOException.getMessage());
							}
						} else if (name.equalsIgnoreCase(TAG_MODULE))
						{
							try
							{
								final String value = clearString(xmlPullParser.nextText());
								buttonBean.setModule(value);
							}
							catch (XmlPullParserException pullParserException)
							{
								Logger.info(MenuDefineConfig.class, pullParserException.getMessage());
							}
							catch (IOException iOException)
							{
								Logger.info(MenuDefineConfig.class, iOException.getMessage());
							}
						} else if (name.equalsIgnoreCase(TAG_TEXT))
						{
							try
							{
								final String value = clearString(xmlPullParser.nextText());
								buttonBean.setText(value);
							}
							catch (XmlPullParserException pullParserException)
							{
								Logger.info(MenuDefineConfig.class, pullParserException.getMessage());
							}
							catch (IOException iOException)
							{
								Logger.info(MenuDefineConfig.class, iOException.getMessage());
							}
						} else if (name.equalsIgnoreCase(TAG_VISIBILITY))
						{
							try
							{
								final String value = clearString(xmlPullParser.nextText());
								// Only NumberFormatException and IOException are caught locally
								// here. An XmlPullParserException from nextText therefore reaches
								// the outer catch and ends the whole walk.
								buttonBean.setVisibility(Short.valueOf(value));
							}
							catch (NumberFormatException numberFormatException)
							{
								Logger.info(MenuDefineConfig.class, numberFormatException.getMessage());
							}
							catch (IOException iOException)
							{
								Logger.info(MenuDefineConfig.class, iOException.getMessage());
							}
						}
						break;
					case XmlPullParser.END_TAG:
						final String endName = xmlPullParser.getName();
						// The bean is added only when a button end tag closes an open bean.
						// Clearing the variable afterwards makes any later child tags fall under
						// the null check above.
						if (endName.equalsIgnoreCase(TAG_BUTTON) 
								&& null != buttonBean)
						{
							menuDefineConfig.add(buttonBean);
							buttonBean = null;
						}
						break;
					default:
						break;
				}

				eventType = xmlPullParser.next();
			}
		}
		catch (XmlPullParserException e)
		{
			// Buttons already closed are kept in the result, while a bean still open at the error
			// is dropped.
			Logger.info(Configuration.class, "解析菜单按钮配置异常：" + e.getMessage());
		}
		catch (IOException e)
		{
			Logger.info(Configuration.class, "解析菜单按钮配置异常：" + e.getMessage());
		}
		finally
		{
			// Only an XmlResourceParser has close, so a plain XmlPullParser or a null reference is
			// left as is.
			if (xmlPullParser instanceof XmlResourceParser)
				((XmlResourceParser) xmlPullParser).close();
		}

		return menuDefineConfig;
	}
	
	/**
	 * All text values, including those parsed as numbers, are cleaned here before use.
	 */
	private String clearString(final String source) {
		return CommonUtil.clearString(source);
	}
}
