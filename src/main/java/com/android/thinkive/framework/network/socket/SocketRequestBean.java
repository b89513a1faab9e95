package com.android.thinkive.framework.network.socket;

import com.android.thinkive.framework.network.RequestBean;

/**
 * Adds a SocketResponseListener and a SocketType to the fields of a RequestBean.
 */
public class SocketRequestBean extends RequestBean {
    private SocketResponseListener listener;
    private SocketType socketType;

    /**
     * Empty bean, to be filled through the inherited setters and the two below.
     */
    public SocketRequestBean() {
    }

    /**
     * Copies the base fields from an existing RequestBean through its getters and setters.
     * listener and socketType are not taken from the source and stay null until their setters are
     * called.
     */
    public SocketRequestBean(RequestBean requestBean) {
        this.setCacheTimeout(requestBean.getCacheTimeout());
        this.setParam(requestBean.getParam());
        this.setCacheType(requestBean.getCacheType());
        this.setSequence(requestBean.getSequence());
        this.setProtocolType(requestBean.getProtocolType());
        this.setUrlName(requestBean.getUrlName());
        this.setShouldCache(requestBean.shouldCache());
        this.setStartTime(requestBean.getStartTime());
        this.setHeader(requestBean.getHeader());
    }

    public SocketResponseListener getListener() {
        return listener;
    }

    public SocketType getSocketType() {
        return socketType;
    }

    public void setListener(SocketResponseListener listener) {
        this.listener = listener;
    }

    public void setSocketType(SocketType socketType) {
        this.socketType = socketType;
    }
}
