/*
 * Holds the settings for one action check as plain ints and turns them into a JSONObject. Callers
 * fill it through the setters, take actionType from the BRAC_AI_LD_ACTION_* constants, then call
 * getJsonObject.
 */
package com.soltetra.evsavel.ai.param;

import com.soltetra.evsavel.util.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LdParam {
    
    
    /**
     * Starts at 0, which matches none of the action constants, so it has to be set before
     * serializing.
     */
    private int actionType;
    private int passLevel;
    private int circleX;
    private int circleY;
    private int circleR;
    
    /**
     * Kept only in source and carrying no check of its own, it marks int values meant to hold one
     * of the constants below, at no runtime cost.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BRAC_AI_LD_ACTION{}
    

    public static final int BRAC_AI_LD_ACTION_BLINK  =  0x00000001;		
    public static final int BRAC_AI_LD_ACTION_MOUTH  =	0x00000002;		
    public static final int BRAC_AI_LD_ACTION_HEAD_TO_LEFT	=		0x00000003;	
    public static final int BRAC_AI_LD_ACTION_HEAD_TO_RIGHT	=		0x00000004;	
    public static final int BRAC_AI_LD_ACTION_NOD= 0x00000005;		
    public static final int BRAC_AI_LD_ACTION_YAW=	0x00000006;

    public LdParam() {
        super();
    }
    
    /**
     * Builds a new object on each call under the lowercase keys actiontype, passlevel, circlex,
     * circley and circler; fields never set go out as 0.
     */
    public JSONObject getJsonObject() {
        JSONObject object = new JSONObject();
        object.put("actiontype", actionType);
        object.put("passlevel", passLevel);
        object.put("circlex", circleX);
        object.put("circley", circleY);
        object.put("circler", circleR);
        return object;
    }
    
    public int getActionType() {
        return actionType;
    }
    
    public int getCircleR() {
        return circleR;
    }
    
    public int getCircleX() {
        return circleX;
    }
    
    public int getCircleY() {
        return circleY;
    }
    
    public int getPassLevel() {
        return passLevel;
    }
    
    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
    
    public void setCircleR(int circleR) {
        this.circleR = circleR;
    }
    
    public void setCircleX(int circleX) {
        this.circleX = circleX;
    }
    
    public void setCircleY(int circleY) {
        this.circleY = circleY;
    }
    
    public void setPassLevel(int passLevel) {
        this.passLevel = passLevel;
    }  
    
}
