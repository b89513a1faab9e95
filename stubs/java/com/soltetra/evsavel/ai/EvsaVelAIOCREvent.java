// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.ai;

/**
 * Progress of a text recognition of images task.
 */
public interface EvsaVelAIOCREvent extends EvsaVelAIAbilityEvent {
}
