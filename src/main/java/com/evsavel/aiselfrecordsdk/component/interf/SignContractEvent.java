package com.evsavel.aiselfrecordsdk.component.interf;

/**
 * Asks the host to load a contract (by url) or to sign one (with the signing parameters) during
 * the recording.
 */
public interface SignContractEvent {

    void onRequestContract(String url);

    void onSignContract(String params);
}
