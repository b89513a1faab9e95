package com.evsavel.aiselfrecordsdk.component.interf;

import com.evsavel.aiselfrecordsdk.component.model.SignContractResult;

/**
 * The host's answers to the contract requests: the loaded contract and the signing result.
 */
public interface SignContractReturnEvent {

    void onRequestContractReturn(SignContractResult result);

    void onSignContractReturn(SignContractResult result);
}
