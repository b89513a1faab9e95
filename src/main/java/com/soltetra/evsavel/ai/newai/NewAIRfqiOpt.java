/*
 * Holds the settings for a fusion quality-check AI request; only mode 1 is defined, and
 * NewAIParamCheck's RFQI null check accepts any request.
 */
package com.soltetra.evsavel.ai.newai;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NewAIRfqiOpt extends NewAIBaseOpt
{
    /** BRAC_AI_RFQI_MODE
    * <p>AIRouter 融合质检 </p>
    */
   @Retention(RetentionPolicy.SOURCE)
   public @interface BRAC_AI_RFQI_MODE {}

    /**
     * 融合质检
     */
    public static final int BRAC_AI_RFQI_MODE_FILEEDETECT = 1;



    @Override
    public void setMode(int mode)
    {
        this.mode = mode;
    }
}
