package com.jalvirex.aqf.info.beans.parameter;

/**
 * Base of the parameters of the stock information (F10) services; the shared quotation service
 * parameters (paging, sort, stock selection) under the information package.
 */
public class BasicServiceParameter extends com.jalvirex.aqf.bean.parameter.BasicServiceParameter {
}
