package com.obdatro.imaster.trade.updateIdCard.event;

import com.obdatro.imaster.adequacy.CheckCustomerBean;

/** A protocol was signed in the web page; tells which one and where the flow goes on. */
public class WebProtocolSignOkEvent {
    public final String protocolName;
    public final String protocolPageTo;
    public final CheckCustomerBean bean;
    public final String newStockSource;

    public WebProtocolSignOkEvent(String protocolName, String protocolPageTo, CheckCustomerBean bean, String newStockSource) {
        this.protocolName = protocolName;
        this.protocolPageTo = protocolPageTo;
        this.bean = bean;
        this.newStockSource = newStockSource;
    }
}
