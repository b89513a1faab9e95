// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.ai;

/**
 * Progress of a virtual human task.
 */
public interface EvsaVelAIVHEvent extends EvsaVelAIAbilityEvent {
}
