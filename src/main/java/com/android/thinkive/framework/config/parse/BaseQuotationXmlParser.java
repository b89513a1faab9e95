/*
 * Holds one QuotationConfigBean, created in the constructor, and answers function, field, K-line
 * field and type lookups by delegating to it. parseXml and release do nothing here, so lookups
 * return whatever a subclass's parseXml put into the bean. HkConfigXmlParser, for instance, fills
 * the field, hfield and function entries.
 */
package com.android.thinkive.framework.config.parse;

import android.content.Context;

import com.android.thinkive.framework.config.FieldBean;
import com.android.thinkive.framework.config.FunctionBean;
import com.android.thinkive.framework.config.QuotationConfigBean;
import com.android.thinkive.framework.config.TypeBean;

import java.util.ArrayList;

/**
 * 抽象基础报价解析类，扩展xml报价解析，报价标签有统一的命名规范</br>
 */
public class BaseQuotationXmlParser implements IParse {
    //Context
    protected Context mContext;

    /**
     * Shared with subclasses, which fill it while parsing; getQuotationConfigBean hands out this
     * same instance.
     */
    protected QuotationConfigBean mQuotationConfigBean;

    public BaseQuotationXmlParser(Context context) {
        mContext = context;
        mQuotationConfigBean = new QuotationConfigBean();
    }

    /**
     * Does nothing in this class, so a parser built directly from it leaves the bean empty.
     */
    public void parseXml(String xmlName) {
    }

    public void release() {
    }

    /**
     * 根据功能号获取功能对象
     * @param functionNo
     * @return
     */
    public FunctionBean getFunctionBean(String functionNo) {
        return mQuotationConfigBean.getFunctionBean(functionNo);
    }

    /**
     * 根据字段编号获取字段对象
     * @param serinal
     * @return
     */
    public FieldBean getFieldBean(String serinal) {
        return mQuotationConfigBean.getFieldBean(serinal);
    }

    /**
     * 根据正常K线字段编号获取字段对象
     * @param serinal
     * @return
     */
    public FieldBean getKFieldBean(String serinal) {
        return mQuotationConfigBean.getKFieldBean(serinal);
    }

    /**
     * 根据涨停板K线字段编号获取字段对象
     * @param serinal
     * @return
     */
    public FieldBean getSFieldBean(String serinal) {
        return mQuotationConfigBean.getSFieldBean(serinal);
    }

    /**
     * 根据港股K线字段编号获取字段对象
     * @param serinal
     * @return
     */
    public FieldBean getHFieldBean(String serinal) {
        return mQuotationConfigBean.getHFieldBean(serinal);
    }

    /**
     * 获取类型数据类
     * @return
     */
    public ArrayList<TypeBean> getTypeInfo() {
        return mQuotationConfigBean.getTypeBeanList();
    }

    /**
     * 根据function类型和转换类型(byte->json,json->byte)
     * @param funcType  功能号
     * @param trans  转换类型(byte->json,json->byte)
     */
    public FieldBean getFieldsBean(String funcType, String trans) {
        return mQuotationConfigBean.getFieldsBean(funcType, trans);
    }

    /**
     * Returns the live bean, so changes made through it are seen by every lookup method here.
     */
    public QuotationConfigBean getQuotationConfigBean(){
        return mQuotationConfigBean;
    }
}
