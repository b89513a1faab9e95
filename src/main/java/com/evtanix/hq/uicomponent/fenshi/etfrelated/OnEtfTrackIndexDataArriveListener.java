/*
 * Callback pair through which the client reports a parsed index quote or any failure.
 */
package com.evtanix.hq.uicomponent.fenshi.etfrelated;

public interface OnEtfTrackIndexDataArriveListener {
    void notifyEtfTrackIndexDataArrive(EtfTrackIndexDataModel etfTrackIndexDataModel);

    void notifyEtfTrackIndexDataError(Exception e);
}
