/*
 * Base for AI helpers: holds a robot set by the caller and reports it alive only when one is set
 * and its isAlive() returns true.
 */
package com.evsavel.aiselfrecordsdk.util.ai;

import com.soltetra.evsavel.ai.EvsaVelAIRobot;

abstract class BaseAI {

    private EvsaVelAIRobot mEvsaVelAiRobot;
    private boolean isOpen = true;

    public boolean isEvsaVelRobotIsAlive(){
        if(mEvsaVelAiRobot == null) return false;
        return mEvsaVelAiRobot.isAlive();
    }
    public void setEvsaVelAiRobot(EvsaVelAIRobot mEvsaVelAiRobot) {
        this.mEvsaVelAiRobot = mEvsaVelAiRobot;
    }
}
