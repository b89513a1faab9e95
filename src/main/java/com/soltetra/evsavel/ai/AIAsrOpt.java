/*
 * Generic holder for one speech recognition request: T is the type of the vendor parameter in
 * param, and nothing else in the class depends on it. The two nested enums carry their numeric
 * codes in public final fields, so a caller reads the number from type or mode rather than from
 * the ordinal. The answer tag is stored in tagOpt. Only the enum fields, content and the tag's
 * userData start non-null; credentials and the address start null.
 */
package com.soltetra.evsavel.ai;

import com.soltetra.evsavel.record.recordtag.TagOpt;

import java.util.List;

/**
 * Speech recognition request: language, mode (2 = live answer), vendor, punctuation and silence
 * settings, vendor credentials, an extra vendor parameter of type T and the answer tag to write.
 */
public class AIAsrOpt<T> {

    /**
     * Each constant carries its code in type; Chinese, with code 1, is the only language offered.
     */
    public enum BRAC_AI_ASR_TYPE {
        BRAC_AI_ASR_TYPE_CHINESE(1);

        public final int type;

        BRAC_AI_ASR_TYPE(int type) {
            this.type = type;
        }
    }

    /**
     * The codes are 2 and 4, not consecutive, so using the ordinal, which gives 0 and 1, would not
     * match them.
     */
    public enum BRAC_AI_ASR_MODE {
        BRAC_AI_ASR_MODE_LIVESTREAM(2),
        BRAC_AI_ASR_MODE_KEYWORDRECOGNITION(4);

        public final int mode;

        BRAC_AI_ASR_MODE(int mode) {
            this.mode = mode;
        }
    }

    /** The answer tag written into the recording for this recognition. */
    public static class AsrTagOpt extends TagOpt {
        private String title;
        /**
         * Starts as the text of an empty JSON object, as in the face tag, so an unset value is
         * still JSON text.
         */
        private String userData = "{}";
        private String checkQuestion;
        /**
         * Expected and unexpected answers are separate lists, both null until set and held by
         * reference.
         */
        private List<String> expectAnswer;
        private List<String> unExpectAnswer;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUserData() {
            return userData;
        }

        public void setUserData(String userData) {
            this.userData = userData;
        }

        public String getCheckQuestion() {
            return checkQuestion;
        }

        public void setCheckQuestion(String checkQuestion) {
            this.checkQuestion = checkQuestion;
        }

        public List<String> getExpectAnswer() {
            return expectAnswer;
        }

        public void setExpectAnswer(List<String> expectAnswer) {
            this.expectAnswer = expectAnswer;
        }

        public List<String> getUnExpectAnswer() {
            return unExpectAnswer;
        }

        public void setUnExpectAnswer(List<String> unExpectAnswer) {
            this.unExpectAnswer = unExpectAnswer;
        }
    }

    /**
     * Defaults to the Chinese type with code 1, the only constant of that enum.
     */
    private BRAC_AI_ASR_TYPE type = BRAC_AI_ASR_TYPE.BRAC_AI_ASR_TYPE_CHINESE;
    /**
     * Defaults to live-stream mode, code 2.
     */
    private BRAC_AI_ASR_MODE mode = BRAC_AI_ASR_MODE.BRAC_AI_ASR_MODE_LIVESTREAM;
    private AICommonOpt.BRAC_AI_FIRM firm = AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_SOLTETRA;
    private AICommonOpt.BRAC_AI_SVC_TYPE svcType = AICommonOpt.BRAC_AI_SVC_TYPE.BRAC_AI_SVC_TYPE_DEFAULT;
    /**
     * symbol and flags both start false.
     */
    private boolean symbol;
    private boolean flags;
    /**
     * Starts empty rather than null, so a fresh request returns an empty string from getContent.
     */
    private String content = "";
    /**
     * The three time values default to 0; no unit or range is enforced here.
     */
    private int silenceTime;
    private int vadCheckTime;
    private int timeOut;
    /**
     * Vendor credentials and address stay null until set.
     */
    private String appId;
    private String token;
    private String ability;
    private String aiAddrUrl;
    /**
     * Stored and returned as type T with no conversion.
     */
    private T param;
    private AsrTagOpt tagOpt;

    public BRAC_AI_ASR_TYPE getType() {
        return type;
    }

    public void setType(BRAC_AI_ASR_TYPE type) {
        this.type = type;
    }

    public BRAC_AI_ASR_MODE getMode() {
        return mode;
    }

    public void setMode(BRAC_AI_ASR_MODE mode) {
        this.mode = mode;
    }

    public AICommonOpt.BRAC_AI_FIRM getFirm() {
        return firm;
    }

    public void setFirm(AICommonOpt.BRAC_AI_FIRM firm) {
        this.firm = firm;
    }

    public AICommonOpt.BRAC_AI_SVC_TYPE getSvcType() {
        return svcType;
    }

    public void setSvcType(AICommonOpt.BRAC_AI_SVC_TYPE svcType) {
        this.svcType = svcType;
    }

    public boolean isSymbol() {
        return symbol;
    }

    public void setSymbol(boolean symbol) {
        this.symbol = symbol;
    }

    public boolean isFlags() {
        return flags;
    }

    public void setFlags(boolean flags) {
        this.flags = flags;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSilenceTime() {
        return silenceTime;
    }

    public void setSilenceTime(int silenceTime) {
        this.silenceTime = silenceTime;
    }

    public int getVadCheckTime() {
        return vadCheckTime;
    }

    public void setVadCheckTime(int vadCheckTime) {
        this.vadCheckTime = vadCheckTime;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getAiAddrUrl() {
        return aiAddrUrl;
    }

    public void setAiAddrUrl(String aiAddrUrl) {
        this.aiAddrUrl = aiAddrUrl;
    }

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }

    public AsrTagOpt getTagOpt() {
        return tagOpt;
    }

    public void setTagOpt(AsrTagOpt tagOpt) {
        this.tagOpt = tagOpt;
    }
}
