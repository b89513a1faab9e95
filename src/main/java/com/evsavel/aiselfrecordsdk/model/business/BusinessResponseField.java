/*
 * Collects the key strings read from business responses, plus one regular expression for splitting
 * expected-answer text.
 */
package com.evsavel.aiselfrecordsdk.model.business;

public class BusinessResponseField {
    public static final String VIDEO_PATH = "videoPath";
    public static final String CONTENT = "content";
    public static final String TYPE = "type";
    /**
     * The text is "id", not the "tradeId" used by the request key of the same Java name.
     */
    public static final String TRADE_ID = "id";
    public static final String TRADE_NO = "tradeNo";
    public static final String MSG = "msg";
    /**
     * Three distinct keys that differ in case and spelling; a lookup by one does not match data
     * stored under another.
     */
    public static final String ERROR_CODE = "errorCode";
    public static final String ERRORCODE = "errorcode";
    public static final String ERR_CODE = "errcode";
    public static final String DATA = "data";
    public static final String FULL_PATH = "fullPath";
    public static final String LIST = "list";

    public static final String FILE_ID="fileId" ;
    public static final String FILE_TYPE="fileType" ;
    public static final String FILE_URL="fileUrl" ;
    public static final String FILE_MD5="fileMd5" ;
    public static final String FILE_NAME="fileName" ;

    public static final String CHECK_NUM="checkNum";
    public static final String CHECK_QUESTION="checkQuestion";
    public static final String EXPECT_ANSWER="expectAnswer";
    public static final String COMPARE_NUM="compareNum";
    public static final String BROADCAST="broadcast";
    /**
     * A regex character class, not a literal: it matches one ASCII or one full-width comma, so
     * splitting "A,B，C" with it yields A, B and C.
     */
    public static final String EXPECT_ANSWER_SEPARATOR="[,，]"; // 逗号或者中文逗号分隔都支持

    public static final String ANSWER_RIGHT = "rightAnswerStr";
    public static final String ANSWER_ERROR = "errorAnswerStr";

    public static final String FIELD_VALUE = "fieldValue";
    public static final String ITEM_BENCHMARK = "itemBenchmark";
    public static final String ITEM_DEDUCT = "itemDeduct";
    /**
     * The text is "itemName".
     */
    public static final String ITEM_MAME = "itemName";
    public static final String ITEM_SECOND_DEDUCT = "itemSecondDeduct";
    public static final String ITEM_KEY = "itemKey";
    public static final String ITEM_SCORE = "itemScore";

}
