/*
 * Fills the inherited QuotationConfigBean from a named XML resource that describes quotation
 * functions and their byte and JSON fields. parseXml walks pull-parser events. Start tags build a
 * field, hfield, function, input, outset or output bean from its attributes, and end tags file the
 * finished bean: fields and hfields by serno, functions by jsonFuncNo. Inputs, outsets and outputs
 * gather into per-function lists that are attached to the function at its end tag. The parser is
 * closed whether parsing succeeds or fails.
 */
package com.android.thinkive.framework.config.parse;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.android.thinkive.framework.config.FieldBean;
import com.android.thinkive.framework.config.FunctionBean;
import com.android.thinkive.framework.util.Log;
import com.android.thinkive.framework.util.ResourceUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析港股配置信息   报价配置文件名称  hkquotefunction.xml</br>
 */
public class HkConfigXmlParser extends BaseQuotationXmlParser {
    public HkConfigXmlParser(Context context) {
        super(context);
    }

    @Override
    public void parseXml(String xmlName) {
        int resId = ResourceUtil.getResourceID(mContext, "xml", xmlName);
        // There is no fallback name here; a resource id of zero or below ends parsing with the
        // bean untouched.
        if (resId <= 0) {
            Log.d("can't find hkquotefunction.xml file in xml dir!!!,return");
            return;
        }
        XmlResourceParser xmlParser = mContext.getResources().getXml(resId);
        try {
            int eventType = xmlParser.getEventType();
            // Each variable holds the element opened at its start tag until its end tag files it;
            // because sibling elements close before the next one opens, one variable per kind is
            // enough.
            FunctionBean functionBean = null;
            FieldBean fieldBean = null;
            // These lists are cleared at each function start tag and replaced at their own start
            // tags. A function with no inputs block gets null.
            ArrayList<FunctionBean.InputBean> inputBeanList = null;
            FunctionBean.InputBean inputBean = null;
            ArrayList<FunctionBean.OutSetBean> outSetBeanList = null;
            FunctionBean.OutSetBean outSetBean = null;
            ArrayList<FunctionBean.OutPutBean> outPutBeanList = null;
            FunctionBean.OutPutBean outPutBean = null;
            String tagName = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tagName = xmlParser.getName();
                        if (tagName.equals("field")) {
                            fieldBean = new FieldBean();
                            fieldBean.setName(xmlParser.getAttributeValue(null, "name"));
                            fieldBean.setType(xmlParser.getAttributeValue(null, "type"));
                            fieldBean.setSerno(xmlParser.getAttributeValue(null, "serno"));
                            fieldBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                            // length is required: a missing attribute passes null to
                            // Integer.parseInt, which throws NumberFormatException; that escapes
                            // the catch blocks below after the finally block closes the parser.
                            fieldBean.setLength(Integer.parseInt(xmlParser.getAttributeValue(null, "length")));
                        } else if (tagName.equals("hfield")) {
                            fieldBean = new FieldBean();
                            fieldBean.setName(xmlParser.getAttributeValue(null, "name"));
                            fieldBean.setType(xmlParser.getAttributeValue(null, "type"));
                            fieldBean.setSerno(xmlParser.getAttributeValue(null, "serno"));
                            fieldBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                            fieldBean.setLength(Integer.parseInt(xmlParser.getAttributeValue(null, "length")));
                        } else if (tagName.equals("function")) {
                            functionBean = new FunctionBean();
                            inputBeanList = null;
                            outSetBeanList = null;
                            outPutBeanList = null;
                            functionBean.setByteFuncNo(xmlParser.getAttributeValue(null, "byteFuncNo"));
                            functionBean.setJsonFuncNo(xmlParser.getAttributeValue(null, "jsonFuncNo"));
                            String modeValue = xmlParser.getAttributeValue(null, "mode");
                            // A missing or empty mode becomes 0.
                            if (TextUtils.isEmpty(modeValue)) {
                                functionBean.setMode(Integer.parseInt("0"));
                            } else {
                                functionBean.setMode(Integer.parseInt(modeValue));
                            }
                            String isStockIndex = xmlParser.getAttributeValue(null, "isStockIndex");
                            // Boolean.parseBoolean is true only for "true" in any letter case, so
                            // a value such as "1" or "yes" gives false, as does a missing
                            // attribute.
                            if (!TextUtils.isEmpty(isStockIndex)) {
                                functionBean.setIsStockIndex(Boolean.parseBoolean(isStockIndex));
                            } else {
                                functionBean.setIsStockIndex(false);
                            }
                        } else if (tagName.equals("inputs")) {
                            inputBeanList = new ArrayList<FunctionBean.InputBean>();
                        } else if (tagName.equals("input")) {
                            // Attributes are read here; the bean joins inputBeanList only when its
                            // end tag arrives.
                            inputBean = new FunctionBean.InputBean();
                            inputBean.setByteName(xmlParser.getAttributeValue(null, "byteName"));
                            inputBean.setJsonName(xmlParser.getAttributeValue(null, "jsonName"));
                            inputBean.setDefaultValue(xmlParser.getAttributeValue(null, "defaultValue"));
                            inputBean.setLength(Integer.parseInt(xmlParser.getAttributeValue(null, "length")));
                            inputBean.setType(xmlParser.getAttributeValue(null, "type"));
                            inputBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                        } else if (tagName.equals("outsets")) {
                            outSetBeanList = new ArrayList<FunctionBean.OutSetBean>();
                        } else if (tagName.equals("outset")) {
                            outSetBean = new FunctionBean.OutSetBean();
                            outSetBean.setName(xmlParser.getAttributeValue(null, "name"));
                            outSetBean.setLength(Integer.parseInt(xmlParser.getAttributeValue(null, "length")));
                            outSetBean.setType(xmlParser.getAttributeValue(null, "type"));
                            outSetBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                        } else if (tagName.equals("outputs")) {
                            outPutBeanList = new ArrayList<FunctionBean.OutPutBean>();
                        } else if (tagName.equals("output")) {
                            outPutBean = new FunctionBean.OutPutBean();
                            outPutBean.setJsonName(xmlParser.getAttributeValue(null, "jsonName"));
                            outPutBean.setByteName(xmlParser.getAttributeValue(null, "byteName"));
                            outPutBean.setType(xmlParser.getAttributeValue(null, "type"));
                            outPutBean.setLength(Integer.parseInt(xmlParser.getAttributeValue(null, "length")));
                            outPutBean.setDescription(xmlParser.getAttributeValue(null, "description"));
                            String unsign = xmlParser.getAttributeValue(null, "unsign");
                            // When unsign is missing or empty the setter is not called and the
                            // OutPutBean keeps its own default.
                            if (!TextUtils.isEmpty(unsign)) {
                                outPutBean.setUnsign(Boolean.parseBoolean(unsign));
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tagName = xmlParser.getName();
                        if (tagName.equals("field")) {
                            // Filing uses the values read at the start tag; the field is keyed by
                            // its serno attribute.
                            mQuotationConfigBean.putFieldBean(fieldBean.getSerno(), fieldBean);
                        } else if (tagName.equals("input")) {
                            // Example: for function > inputs > input, input, each input end tag
                            // adds one InputBean to the list made at the inputs start tag. The
                            // inputs end tag needs no action, because the list is attached when
                            // the function closes.
                            inputBeanList.add(inputBean);
                        } else if (tagName.equals("outset")) {
                            outSetBeanList.add(outSetBean);
                        } else if (tagName.equals("output")) {
                            outPutBeanList.add(outPutBean);
                        } else if (tagName.equals("hfield")) {
                            mQuotationConfigBean.putHFieldBean(fieldBean.getSerno(), fieldBean);
                        } else if (tagName.equals("function")) {
                            // The lists are attached as they stand, and the function is then filed
                            // under jsonFuncNo; byteFuncNo is only stored on the bean.
                            functionBean.setInputs(inputBeanList);
                            functionBean.setOutsets(outSetBeanList);
                            functionBean.setOutPuts(outPutBeanList);
                            mQuotationConfigBean.putFunctionBean(functionBean.getJsonFuncNo(), functionBean);
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (XmlPullParserException e) {
            // Parse and read errors print a stack trace; beans filed before the error remain in
            // the QuotationConfigBean.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the resource parser whether parsing ends normally, with
            // a caught error, or with an uncaught exception such as NumberFormatException.
            xmlParser.close();
        }
    }
}
