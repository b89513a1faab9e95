/*
 * Supplies the seq id and source that ZixunFilterManager checks against its hidden lists.
 */
package com.evtanix.middleware.data.news.filter;

public interface IFilterNewsInterface {

    String getSeqId();

    String getSource();
}
