// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.ai;

/**
 * Progress of a speaker recognition task.
 */
public interface EvsaVelAISREvent extends EvsaVelAIAbilityEvent {
}
