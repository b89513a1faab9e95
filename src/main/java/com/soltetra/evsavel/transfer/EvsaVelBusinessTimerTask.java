package com.soltetra.evsavel.transfer;

/**
 * Timeout poller of the business-transfer channel: the same single-thread poller as the service
 * channel's, with its own queue and results.
 */
public class EvsaVelBusinessTimerTask extends EvsaVelServiceBusinessTimerTask {
}
