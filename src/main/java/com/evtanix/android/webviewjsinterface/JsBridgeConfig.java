package com.evtanix.android.webviewjsinterface;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class JsBridgeConfig{

	public static final String JS_BRIDGE_CONFIG_FILE = "jsBridgeConfig.properties";

	public static final String KEY_SCRIPT_FILE = "JsBridgeScriptFile";

	private static Properties mConfigProperties;

	//if properties file is not exist or cannot be loaded return null
	private static Properties initConfigProperties(Context context){
		Properties properties = null;
		if(context != null){
			InputStream inputStream = null;
			try {
				inputStream = context.getAssets().open(JS_BRIDGE_CONFIG_FILE);
				Properties loaded = new Properties();
				loaded.load(inputStream);
				properties = loaded;
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					if(inputStream != null){
						inputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return properties;
	}

	/**
	 * @return if properties file is not exist <code>null</code> will be return, otherwise the property's value will be return for the specified key,if the value is null <code>null</code> will be return
	 */
	public static String getProperty(Context context, String key){
		if(mConfigProperties == null){
			mConfigProperties = initConfigProperties(context);
		}
		return (mConfigProperties == null)?null:mConfigProperties.getProperty(key);
	}
}
