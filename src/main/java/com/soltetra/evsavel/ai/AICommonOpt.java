package com.soltetra.evsavel.ai;

/** Values shared by the AI options: the AI vendor and, for vendor services, the service type. */
public class AICommonOpt {

    /** The vendor that serves an AI request. */
    public enum BRAC_AI_FIRM {
        BRAC_AI_FIRM_IFLYTEK(1),
        BRAC_AI_FIRM_ALIYUN(2),
        BRAC_AI_FIRM_SOLTETRA(3),
        BRAC_AI_FIRM_AI_DALRAVEX(4);

        public final int firm;

        BRAC_AI_FIRM(int firm) {
            this.firm = firm;
        }
    }

    /** Service type sent with vendor requests. */
    public enum BRAC_AI_SVC_TYPE {
        BRAC_AI_SVC_TYPE_DEFAULT(0);

        public final int svcType;

        BRAC_AI_SVC_TYPE(int svcType) {
            this.svcType = svcType;
        }
    }
}
