/*
 * Reads the app's configuration XML resource into three stores: name-value items, request queue
 * descriptions and module descriptions. parseXml looks up tk_config first and falls back to
 * configuration. It walks the pull-parser events, building one bean per module or requestQueue
 * element, and finally hands the module list to the ModuleManager singleton. The getters serve
 * values from these stores until release empties them. Calling parseXml twice without release
 * appends every module and queue entry again, while items with the same name overwrite.
 */
package com.android.thinkive.framework.config.parse;

import android.content.Context;
import android.text.TextUtils;

import com.android.thinkive.framework.config.ModuleConfigBean;
import com.android.thinkive.framework.config.RequestQueueBean;
import com.android.thinkive.framework.config.SystemConfigBean;
import com.android.thinkive.framework.module.ModuleManager;
import com.android.thinkive.framework.util.FormatUtil;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.ResourceUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *         配置文件解析，配置文件参考/res/xml/configuration.xml</br>
 */
public class ConfigurationXmlParser implements IParse {
    private static final String CONFIG_FILE_NAME_NEW = "tk_config";

    private static final String CONFIG_FILE_NAME_OLD = "configuration";

    private HashMap<String, String> mItemConfig;

    private ArrayList<RequestQueueBean> mRequestQueueConfigInfo;

    private ArrayList<ModuleConfigBean> mModuleConfigInfo;

    private Context mContext;

    private ModuleManager mModuleManager;

    public ConfigurationXmlParser(Context context) {
        mContext = context;
        // Fetched once here; parseXml pushes its module list into this manager.
        mModuleManager = ModuleManager.getInstance();
        //模块配置
        mModuleConfigInfo = new ArrayList<ModuleConfigBean>();
        //请求队列配置
        mRequestQueueConfigInfo = new ArrayList<RequestQueueBean>();
        //组件配置
        mItemConfig = new HashMap<String, String>();
    }

    /**
     * 用XMLPullParser解析tk_config.xml配置文件,优先使用新的名字tk_config
     */
    public void parseXml(String xmlName) {
        int resId = ResourceUtil.getResourceID(mContext, "xml", CONFIG_FILE_NAME_NEW);
        // A resource id of zero or below is treated as not found; if neither name resolves, the
        // method returns without touching the ModuleManager.
        if (resId <= 0) {
            resId = ResourceUtil.getResourceID(mContext, "xml", CONFIG_FILE_NAME_OLD);
            if (resId <= 0) {
                Log.d("xmlParser = null !!!,please check the configuration.xml file");
                return;
            }
        }
        XmlPullParser xmlParser = mContext.getResources().getXml(resId);
        try {
            int eventType = xmlParser.getEventType();
            String tagName = null;
            // Each holds the element opened at its start tag until the matching end tag adds it to
            // its list; because sibling elements close before the next one opens, one variable per
            // kind is enough.
            ModuleConfigBean bean = null;
            RequestQueueBean requestQueueBean = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = xmlParser.getName();
                        if ("module".equals(tagName)) {
                            bean = new ModuleConfigBean();
                            bean.setModuleName(xmlParser.getAttributeValue(null, "name"));
                            bean.setModuleClassName(xmlParser.getAttributeValue(null, "class"));
                            bean.setDescription(xmlParser.getAttributeValue(null, "description"));
                        } else if ("item".equals(tagName)) {
                            String attrName = xmlParser.getAttributeValue(null, "name");
                            String attrHost = xmlParser.getAttributeValue(null, "value");
                            // Items go into a HashMap keyed by the name attribute, so a later item
                            // with the same name replaces an earlier one; a missing value
                            // attribute stores null.
                            mItemConfig.put(attrName, attrHost);
                        } else if ("requestQueue".equals(tagName)) {
                            requestQueueBean = new RequestQueueBean();
                            requestQueueBean.setName(xmlParser.getAttributeValue(null, "name"));
                            requestQueueBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                            String threadCount = xmlParser.getAttributeValue(null, "threadCount");
                            // When threadCount is absent or empty the bean keeps its own default;
                            // a non-numeric value makes Integer.parseInt throw
                            // NumberFormatException, which neither catch block below handles.
                            if (!TextUtils.isEmpty(threadCount)) {
                                requestQueueBean.setThreadCount(Integer.parseInt(threadCount));
                            }
                            String attrHost = xmlParser.getAttributeValue(null, "value");
                            requestQueueBean.setValue(FormatUtil.getAddressList(attrHost));
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tagName = xmlParser.getName();
                        if ("module".equals(tagName)) {
                            //取完一个模块的信息之后,把它加入模块配置列表
                            mModuleConfigInfo.add(bean);
                        } else if ("requestQueue".equals(tagName)) {
                            mRequestQueueConfigInfo.add(requestQueueBean);
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (XmlPullParserException e) {
            // Parse and read errors only print a stack trace; entries finished before the error
            // stay in the lists and still reach the ModuleManager below.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //把模块配置下发给模块管理器
        mModuleManager.setModuleConfigInfo(mModuleConfigInfo);
    }

    public void release() {
        // Empties the same list objects returned by getModuleConfig and getRequestQueueConfig, so
        // callers holding those lists see them emptied too.
        mItemConfig.clear();
        mRequestQueueConfigInfo.clear();
        mModuleConfigInfo.clear();
    }

    /**
     * 获得系统配置参数,请使用 getItemConfigValue
     *
     * @param key
     * @return
     */
    public String getSystemConfigValue(String key) {
        return mItemConfig.get(key);
    }

    /**
     * @param key          配置参数的name值
     * @param defaultValue 如果想要获取的configValue为null或者为空 默认值
     * @return
     */
    public String getSystemConfigValue(String key, String defaultValue) {
        // Falls back on both null and empty: an item declared with an empty value returns
        // defaultValue, and so does a key that was never declared.
        String configValue = getSystemConfigValue(key);
        if (TextUtils.isEmpty(configValue)) {
            configValue = defaultValue;
        }
        return configValue;
    }

    /**
     * 获得系统参数
     *
     * @param key
     * @return
     */
    public SystemConfigBean getSystemConfigBean(String key) {
        // Builds a new bean on each call; for an unknown key the bean is still returned, with a
        // null value.
        SystemConfigBean bean = new SystemConfigBean();
        bean.setName(key);
        bean.setValue(mItemConfig.get(key));
        return bean;
    }

    /**
     * 获得组件参数参数,上下文进行动态替换时调用
     *
     * @param key
     * @return
     */
    public String getItemConfigValue(String key) {
        // Reads the same map as getSystemConfigValue(key).
        return mItemConfig.get(key);
    }

    /**
     * 获得模块配置
     *
     * @return
     */
    public ArrayList<ModuleConfigBean> getModuleConfig() {
        // Returns the live list, which stays empty until parseXml finds module elements.
        return mModuleConfigInfo;
    }

    /**
     * 获得队列配置
     */
    public ArrayList<RequestQueueBean> getRequestQueueConfig() {
        return mRequestQueueConfigInfo;
    }
}
