/*
 * Mutable holder for one speech synthesis request. The two nested enums give voice and mode
 * numeric codes in public final fields; a new request starts as female voice in live-play mode
 * with the default service type and empty text. Rate, volume, the long-text switch and the audio
 * format start at 0 and the credentials at null, with no check in any setter.
 */
package com.soltetra.evsavel.ai;

/**
 * Speech synthesis request: voice, mode (1 = to a file, 2 = played live without a timeout),
 * vendor, text, rate, volume, audio format, long-text switch and vendor credentials.
 */
public class AITtsOpt {

    /**
     * Codes: female voice 1, male voice 2.
     */
    public enum BRAC_AI_TTS_TYPE {
        BRAC_AI_TTS_TYPE_FEMALE_VOICE(1),
        BRAC_AI_TTS_TYPE_MALE_VOICE(2);

        public final int type;

        BRAC_AI_TTS_TYPE(int type) {
            this.type = type;
        }
    }

    /**
     * Codes: file 1, live play 2; live play is the initial mode below.
     */
    public enum BRAC_AI_TTS_MODE {
        BRAC_AI_TTS_MODE_FILE(1),
        BRAC_AI_TTS_MODE_LIVEPLAY(2);

        public final int mode;

        BRAC_AI_TTS_MODE(int mode) {
            this.mode = mode;
        }
    }

    private BRAC_AI_TTS_TYPE type = BRAC_AI_TTS_TYPE.BRAC_AI_TTS_TYPE_FEMALE_VOICE;
    /**
     * Live play is the default, which the class comment says runs without a timeout; this class
     * has no timeout field.
     */
    private BRAC_AI_TTS_MODE mode = BRAC_AI_TTS_MODE.BRAC_AI_TTS_MODE_LIVEPLAY;
    private AICommonOpt.BRAC_AI_FIRM firm = AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_SOLTETRA;
    private AICommonOpt.BRAC_AI_SVC_TYPE svcType = AICommonOpt.BRAC_AI_SVC_TYPE.BRAC_AI_SVC_TYPE_DEFAULT;
    /**
     * Empty rather than null, so reading the text of a fresh request gives an empty string.
     */
    private String content = "";
    /**
     * Rate and volume take any int, with 0 as the unset value.
     */
    private int speechRate;
    private int volume;
    /**
     * An int, not a boolean, so values other than 0 and 1 are stored as given.
     */
    private int longTxt;
    private int audioFormat;
    private String appId;
    private String token;
    private String ability;
    private String aiAddrUrl;
    /**
     * A plain string here, unlike the generic param of the speech recognition options.
     */
    private String param;

    public BRAC_AI_TTS_TYPE getType() {
        return type;
    }

    public void setType(BRAC_AI_TTS_TYPE type) {
        this.type = type;
    }

    public BRAC_AI_TTS_MODE getMode() {
        return mode;
    }

    public void setMode(BRAC_AI_TTS_MODE mode) {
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSpeechRate() {
        return speechRate;
    }

    public void setSpeechRate(int speechRate) {
        this.speechRate = speechRate;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getLongTxt() {
        return longTxt;
    }

    public void setLongTxt(int longTxt) {
        this.longTxt = longTxt;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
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

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
