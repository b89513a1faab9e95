// Stand-in for the on-device face liveness SDK (not served by any registry): only the members this app calls.
package com.dravelin.ivs.alg;

/** Receives detector results. */
public interface ResultListener {
    void onLiveFound(HSFaceLivenessResult result);

    void onActionPass(HSActionType actionType);
}
