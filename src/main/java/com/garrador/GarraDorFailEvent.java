/*
 * Carries one integer failure code, posted over EventBus by the failure page.
 */
package com.garrador;

public class GarraDorFailEvent {
    int errorCode;

    public GarraDorFailEvent(int errorCode){
        this.errorCode = errorCode;
    }

    public int getErrorCode(){
        return errorCode;
    }
}
