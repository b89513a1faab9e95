// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.ai;

/**
 * Life of an AI robot: created (ready for tasks) and destroyed.
 */
public interface EvsaVelAIEvent {

    void onRobotCreate(String robotId);

    void onRobotDestroy(String robotId);
}
