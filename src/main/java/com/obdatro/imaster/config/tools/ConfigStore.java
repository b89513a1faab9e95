/*
 * Keeps the configuration groups parsed by ConfigParse in one static map keyed by upper-cased
 * group name, and looks up single values by group and item name. initialize runs the parser, which
 * fills the map through addConfig. The typed getters convert the first matching item's priority
 * value, and return "", 0, 0.0 or false when the group or name is absent.
 */
package com.obdatro.imaster.config.tools;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class ConfigStore {

    /**
     * Static state shared by the whole process; entries stay until they are removed or replaced.
     */
    private static HashMap<String, ArrayList<ConfigurationTagBean>> mConfigCache = new HashMap<String, ArrayList<ConfigurationTagBean>>();

    public static void addConfig(String s_tagName,
                                 ArrayList<ConfigurationTagBean> al_config) {
        // Keys are upper-cased, so "net" and "NET" share one entry, and adding a group again
        // replaces its list.
        ConfigStore.mConfigCache.put(s_tagName.toUpperCase(), al_config);
    }

    public static void removeConfig(String s_tagName) {
        // The key is not upper-cased here: removing "NET" clears what addConfig("net", ...)
        // stored, while removing "net" does nothing.
        if (ConfigStore.mConfigCache.containsKey(s_tagName)) {
            ConfigStore.mConfigCache.remove(s_tagName);
        }
    }

    public static ArrayList<ConfigurationTagBean> getConfig(String s_tagName) {
        // Returns null for an unknown group.
        return ConfigStore.mConfigCache.get(s_tagName.toUpperCase());
    }

    public static String getConfigValue(String s_tagName, String s_name) {
        if (ConfigStore.mConfigCache.containsKey(s_tagName.toUpperCase())) {
            for (ConfigurationTagBean o_ConfigurationTagBean : ConfigStore.mConfigCache
                    .get(s_tagName.toUpperCase())) {
                // Item names match exactly and case-sensitively; if a name repeats within a group,
                // the first item wins.
                if (s_name.equals(o_ConfigurationTagBean.getName())) {
                    return o_ConfigurationTagBean.getPriorityValue();
                }
            }
        }
        return "";
    }

    public static int getIntConfigValue(String s_tagName, String s_name) {
        if (ConfigStore.mConfigCache.containsKey(s_tagName.toUpperCase())) {
            for (ConfigurationTagBean o_ConfigurationTagBean : ConfigStore.mConfigCache
                    .get(s_tagName.toUpperCase())) {
                if (s_name.equals(o_ConfigurationTagBean.getName())) {
                    // An unparseable priority value, such as an empty one, throws
                    // NumberFormatException instead of returning the 0 default.
                    return Integer.parseInt(o_ConfigurationTagBean
                            .getPriorityValue());
                }
            }
        }
        return 0;
    }

    public static double getDoubleConfigValue(String s_tagName, String s_name) {
        if (ConfigStore.mConfigCache.containsKey(s_tagName.toUpperCase())) {
            for (ConfigurationTagBean o_ConfigurationTagBean : ConfigStore.mConfigCache
                    .get(s_tagName.toUpperCase())) {
                if (s_name.equals(o_ConfigurationTagBean.getName())) {
                    return Double.parseDouble(o_ConfigurationTagBean
                            .getPriorityValue());
                }
            }
        }
        return 0;
    }

    public static boolean getBooleanConfigValue(String s_tagName, String s_name) {
        if (ConfigStore.mConfigCache.containsKey(s_tagName.toUpperCase())) {
            for (ConfigurationTagBean o_ConfigurationTagBean : ConfigStore.mConfigCache
                    .get(s_tagName.toUpperCase())) {
                if (s_name.equals(o_ConfigurationTagBean.getName())) {
                    // Any value other than "true" (ignoring case) gives false, the same result as
                    // a missing entry.
                    return Boolean.parseBoolean(o_ConfigurationTagBean
                            .getPriorityValue());
                }
            }
        }
        return false;
    }

    public static void initialize(InputStream inputStream) {
        // Each call parses another document into the same map: new group names are added and
        // existing ones are overwritten.
        new ConfigParse(inputStream).parseConfig();
    }

    public static void initialize(XmlPullParser parser) {
        new ConfigParse(parser).parseConfig();
    }
}
