package com.soltetra.evsavel.transfer;

/** Told whether a sent buffer was answered by the peer before its timeout. */
public interface EvsaVelTransBufferReceivedEvent {

    void transBufferStatus(boolean success);
}
