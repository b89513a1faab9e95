/*
 * Reads the module definitions from an XML resource, found by name in the constructor, into
 * ModuleBean objects keyed by id. A pull parser opens a bean on each module start tag, fills it
 * from the id, type, class and category child tags, and stores it on the matching end tag. The
 * same pass fills a class-name-to-id map, so getModuleNameClassMap only has content after
 * parseModuleDefine has run. A missing resource yields an empty result, and a parse error stops
 * the loop and returns the modules completed so far.
 */
package com.jalvirex.android.app_engine.config;

import android.content.Context;
import android.content.res.Resources;

import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.CommonUtil;
import com.jalvirex.android.app_engine.beans.ModuleBean;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ModuleDefineConfig {

	private static final String RES_NAME_MODULE_CONFIG = "engine_module_define";
	public static final String TAG_MODULE = "module";
	public static final String TAG_ID = "id";
	public static final String TAG_TYPE = "type";
	public static final String TAG_CLASS = "class";
	public static final String TAG_CATEGORY = "category";
	private Context mContext;
	
	/**
	 * Maps each parsed module's class name to its id; it is filled as a side effect of
	 * parseModuleDefine and never cleared, so parsing again adds entries or overwrites entries
	 * with the same class name.
	 */
	private HashMap<String, String> mModuleNameClassMap;
	/**
	 * Resolved once here; getXml throws NotFoundException for an id the resources don't hold, and
	 * parseModuleDefine catches that and returns an empty map.
	 */
	private int mModuleConfigResId;
	
	public static final String MODULE_MAIN = "main-activity";
	public static final String MODULE_LEFT_MENU = "left-menu";
	public static final String MODULE_RIGHT_MENU = "right-menu";
	
	protected ModuleDefineConfig(Context context){
		mContext = context;
		mModuleNameClassMap = new HashMap<String, String>();
        mModuleConfigResId = Utilities.getResourceID(context, "xml", RES_NAME_MODULE_CONFIG);
	}
	
	/**
	 * Builds a new map on each call; a later module with the same id replaces an earlier one in
	 * both maps.
	 */
	public HashMap<String, ModuleBean> parseModuleDefine(){
		
		HashMap<String, ModuleBean> moduleMap = new HashMap<String, ModuleBean>();
		
		XmlPullParser xmlParser = null;
		
        try{
            xmlParser = this.mContext.getResources().getXml(mModuleConfigResId);
        }catch (Resources.NotFoundException e){
            Logger.info(Configuration.class, "菜单按钮配置文件不存在");
        }
        if(xmlParser == null){
            return moduleMap;
        }
        
        try{
        	ModuleBean moduleBean = null;
        	// Moves off the initial START_DOCUMENT event so the loop starts at the first real
        	// token.
        	xmlParser.next();
            int eventType = xmlParser.getEventType();
            while (XmlPullParser.END_DOCUMENT != eventType){
                String nodeName;
                switch (eventType){
	                case XmlPullParser.START_TAG:
	                    nodeName = xmlParser.getName();
	                    // A new module tag replaces any bean still open, so an unclosed module is
	                    // dropped rather than stored.
	                    if(nodeName.equalsIgnoreCase(TAG_MODULE)){
	                    	moduleBean = new ModuleBean();
	                    }else if(moduleBean != null){
	                    	if(nodeName.equalsIgnoreCase(TAG_ID)){
	                    		try{
	                                // nextText returns the element's text and leaves the parser on
	                                // that element's END_TAG, which the next() at the bottom of
	                                // the loop then steps past.
	                                String tempStr = xmlParser.nextText();
	                                moduleBean.setId(clearString(tempStr));
	                            }catch (XmlPullParserException e){
	                                Logger.info(MenuDefineConfig.class, e.getMessage());
	                            }catch (IOException e){
	                                Logger.info(MenuDefineConfig.class, e.getMessage());
	                            }
	                    	}else if(nodeName.equalsIgnoreCase(TAG_TYPE)){
	                    		try{
	                                String tempStr = xmlParser.nextText();
	                                // Short.valueOf throws NumberFormatException for text that
	                                // isn't a number or is outside the short range, such as 40000;
	                                // the type is then left unset and parsing goes on.
	                                moduleBean.setType(Short.valueOf(clearString(tempStr)));
	                            }catch (NumberFormatException e){
	                                Logger.info(MenuDefineConfig.class, "位置格式错误，应该为short类型");
	                            }catch (XmlPullParserException e){
	                                Logger.info(MenuDefineConfig.class, e.getMessage());
	                            }catch (IOException e){
	                                Logger.info(MenuDefineConfig.class, e.getMessage());
	                            }
	                    	}else if(nodeName.equalsIgnoreCase(TAG_CLASS)){
	                    		try{
	                    			String tempStr = xmlParser.nextText();
	                    			moduleBean.setCls(clearString(tempStr));
	                    		}catch (XmlPullParserException e){
	                                Logger.info(MenuDefineConfig.class, e.getMessage());
	                            }catch (IOException e){
	                                Logger.info(MenuDefineConfig.class, e.getMessage());
	                            }
	                    	}else if(nodeName.equalsIgnoreCase(TAG_CATEGORY)){
	                    		try{
	                                String tempStr = xmlParser.nextText();
	                                // Parsed the same way as type; AppEngine and EngineMsgService
	                                // branch on this value.
	                                moduleBean.setCategory(Short.valueOf(clearString(tempStr)));
	                            }catch (NumberFormatException e){
	                                Logger.info(MenuDefineConfig.class, "位置格式错误，应该为short类型");
	                            }catch (XmlPullParserException e){
	                                Logger.info(MenuDefineConfig.class, e.getMessage());
	                            }catch (IOException e){
	                                Logger.info(MenuDefineConfig.class, e.getMessage());
	                            }
	                    	}
	                    	
	                    }
	                    break;
	                case XmlPullParser.END_TAG:
	                	nodeName = xmlParser.getName();
	                	// Only the closing module tag commits the bean; closing child tags fall
	                	// through and are skipped.
	                	if(nodeName.equalsIgnoreCase(TAG_MODULE)){
	                		if(moduleBean != null){
	                			moduleMap.put(moduleBean.getId(), moduleBean);
		                		mModuleNameClassMap.put(moduleBean.getCls(), moduleBean.getId());
		                		// Cleared so stray child tags after this module are ignored until
		                		// the next module tag opens a bean.
		                		moduleBean = null;
	                		}
	                	}
	                        
	                    break;
                }
                eventType = xmlParser.next();
            }
        }catch (XmlPullParserException e){
            Logger.info(Configuration.class, "解析模块定义配置异常：" + e.getMessage());
        }catch (IOException e){
        	Logger.info(Configuration.class, "解析模块定义配置异常：" + e.getMessage());
        }
		return moduleMap;
	}
	
	private String clearString(String origin) {
		return CommonUtil.clearString(origin);
    }
	
	public HashMap<String, String> getModuleNameClassMap() {
		// Returns the live map held by this object, so callers see later parses as well.
		return mModuleNameClassMap;
	}
}
