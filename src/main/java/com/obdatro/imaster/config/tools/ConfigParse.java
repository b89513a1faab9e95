/*
 * Reads a three-level XML document with a pull parser and loads it into ConfigStore. Each
 * second-level element names a group. Each third-level element inside it becomes a
 * ConfigurationTagBean with a name, description, route flag and list of values split on '|'. At a
 * group's closing tag, its list is stored under the upper-cased element name, which replaces any
 * earlier group of that name. Parse and I/O errors are logged, and groups finished before the
 * error stay stored.
 */
package com.obdatro.imaster.config.tools;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigParse {

    private XmlPullParser xmlParse = null;

    public ConfigParse(InputStream inputStream) {
        xmlParse = Xml.newPullParser();
        try {
            // A setInput failure is only printed, and the parser is kept without input.
            xmlParse.setInput(inputStream, "utf-8");
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    public ConfigParse(XmlPullParser parse) {
        xmlParse = parse;
    }

    public void parseConfig() {
        ArrayList<ConfigurationTagBean> o_list = null;
        String s_key_name = null;
        try {
            // On a fresh parser, this first next() moves past START_DOCUMENT onto the root
            // element.
            xmlParse.next();
            int eventType = xmlParse.getEventType();
            // Element depth: the root is level 1, groups are level 2 and items are level 3; deeper
            // elements are counted but ignored.
            int o_level = 0;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        o_level = 0;
                        break;
                    case XmlPullParser.START_TAG:
                        o_level++;
                        if (o_level == 2) {
                            // A new list for each group keeps items from being carried over from
                            // the previous group.
                            o_list = new ArrayList<ConfigurationTagBean>();
                            s_key_name = xmlParse.getName();
                        } else if (o_level == 3) {
                            ConfigurationTagBean o_configItem = new ConfigurationTagBean();
                            String s_name = xmlParse.getAttributeValue(null, "name");
                            String s_des = xmlParse.getAttributeValue(null, "description");
                            String s_value = xmlParse.getAttributeValue(null, "value");
                            String s_route = xmlParse.getAttributeValue(null, "route");
                            //name与value是从属属性
                            if ((s_name == null || s_name.equals("")) && xmlParse.getAttributeCount() >= 2) {
                                s_name = xmlParse.getAttributeValue(0);
                                s_value = xmlParse.getAttributeValue(1);
                            }

                            if (s_name == null || s_name.equals("")) {
                                // The item is skipped, but depth was already incremented and its
                                // END_TAG still decrements it, so the levels stay balanced.
                                break;
                            }

                            o_configItem.setName(s_name);
                            o_configItem.setDescription(s_des);
                            // 解析多个值
                            String[] s_values = (s_value == null ? "" : s_value).split("\\|");
                            ArrayList<String> al_values = new ArrayList<String>();
                            for (int i = 0; i < s_values.length; i++) {
                                al_values.add(s_values[i]);
                            }
                            // An absent or empty route means false; Boolean.parseBoolean returns
                            // true only for "true", ignoring case.
                            if (s_route != null && !s_route.equals("")) {
                                o_configItem.setRoute(Boolean.parseBoolean(s_route));
                            } else {
                                o_configItem.setRoute(false);
                            }
                            o_configItem.setValue(al_values);
                            // The first split value becomes the priority value that the
                            // ConfigStore getters return.
                            o_configItem.setPriorityValue(al_values.get(0));
                            o_list.add(o_configItem);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Only a group's closing tag stores its list; the name is upper-cased here
                        // and again inside addConfig.
                        if (o_level == 2) {
                            ConfigStore.addConfig(s_key_name.toUpperCase(), o_list);
                            s_key_name = null;
                        }
                        o_level--;
                        break;
                }
                eventType = xmlParse.next();
            }
        } catch (XmlPullParserException e) {
            Log.d("JALVIREX'LOGGER", "XmlPullParserException解析", e);
        } catch (IOException e) {
            Log.d("JALVIREX'LOGGER", "IOException", e);
        }
    }

}
