/*
 * Shared values for the stock-group feature: page sizes, a log tag, request parameter names and
 * values, separators, encodings, HTTP codes, a cache file name, storage keys, group ids and small
 * numeric limits.
 */
package com.evtanix.android.component.stockgroup;

public class StockGroupConstant {

    /**
     * DEFAULT_PAGE_SIZE is meant to stay at or below MAX_PAGE_SIZE.
     */
    public static final int DEFAULT_PAGE_SIZE = 100;

    public static final int MAX_PAGE_SIZE = 500;

    public static final String LOG_TAG = "StockGroupCommon";

    public static final String WENCAI_SOURCE = "wencai";
    public static final int SOURCE_CODE_LENGTH = 9;

    /**
     * Each parameter prefix ends in "=" so its value can be appended directly. Pairs are then
     * joined with PARAM_SEPARATOR, as in TOKEN_PARAM + value + "&".
     */
    public static final String URL_PARAM_PREFIX = "Url=";
    public static final String REQ_TYPE_PARAM = "reqtype=";
    public static final String CLIENT_TYPE_PARAM = "clienttype=";
    public static final String STORE_PATH_PARAM = "storepath=";
    public static final String TOKEN_PARAM = "token=";
    public static final String UKEY_PARAM = "ukey=";
    public static final String VERSION_PARAM = "version=";
    public static final String STORE_TYPE_PARAM = "storetype=";
    public static final String APP_NAME_PARAM = "appname=";
    public static final String FLAG_PARAM = "flag=";
    public static final String HOST_PARAM = "Host=";
    public static final String QUERY_STR_PARAM = "queryStr=";
    public static final String QUERY_NAME_PARAM = "queryName=";

    /**
     * These are complete "type" pairs, already carrying their value, unlike the prefixes above.
     */
    public static final String TYPE_ZERO_PARAM = "type=0";
    public static final String TYPE_SIX_PARAM = "type=6";
    public static final String TYPE_THREE_PARAM = "type=3";
    public static final String TYPE_FIVE_PARAM = "type=5";

    public static final String INVALID_VALUE = "-1";
    public static final String ZERO_VALUE = "0";
    public static final String CLIENT_TYPE_ANDROID = "mobileAndroid";
    public static final String DOWNLOAD_ACTION = "download";
    public static final String PARAM_SEPARATOR = "&";
    public static final String SLASH = "/";
    public static final String CRLF = "\r\n";
    public static final int ZERO_INT = 0;
    public static final String LF = "\n";
    public static final String SCOPE_PUBLIC = "public";
    public static final String BACKSPACE_CHAR = "\b";
    public static final String BLOCK_STOCK_TYPE = "blockstock";
    /**
     * Charset names, in the form that Java charset lookups accept.
     */
    public static final String ENCODING_GBK = "gbk";
    public static final String METHOD_POST = "post";
    public static final String ENCODING_UTF8 = "UTF-8";
    public static final String CLOUD_STORE = "cloud_store";
    /**
     * This is escaped because String.split takes a regex, and an unescaped "|" would match the
     * empty string and split between every character. PIPE is the plain character used for
     * joining.
     */
    public static final String PIPE_SPLIT_REGEX = "\\|";
    public static final String CLOUD_STORE_IWENCAI = "cloud_store_iwencai";
    public static final String COMMA = ",";
    public static final String UPLOAD_ACTION = "upload";
    public static final String PIPE = "|";
    public static final String FILE_PARAM = "file=";

    /**
     * These are the standard HTTP status codes for success and for "not modified".
     */
    public static final int HTTP_OK = 200;
    public static final String CACHE_FILE_NAME = "_stockgroup_cache_v2.txt";
    public static final int HTTP_NOT_MODIFIED = 304;




    public static final String VERSION_KEY = "version_key";
    /**
     * SELF_STOCK_GROUP_ID is the sn of the self-stock group. SelfStockModeChangeImp uses it to
     * find the model it updates.
     */
    public static final int SELF_STOCK_GROUP_ID = 34;
    public static final String MODEL_KEY = "model_key";
    public static final int GROUP_ID_35 = 35;
    public static final String SORT_KEY = "sort_key";
    public static final int GROUP_ID_42 = 42;
    public static final String DYNAMIC_GROUP_KEY = "dynamic_group_key";
    public static final int GROUP_ID_233 = 233;
    public static final String PC_SORT_KEY = "pc_sort_key";
    public static final int GROUP_ID_333 = 333;

    public static final String SPACE = " ";
    public static final int MAX_ITEMS_SMALL = 16;
    public static final String PLUS = "+";
    public static final int MIN_ITEMS = 10;
    public static final String QUERY_STOCKS_MAP_KEY = "query_stocks_map_key";

    /**
     * SelfStockGroupV2Model.getCodeText subtracts GROUP_ID_33 from a group's sn to build its code
     * text.
     */
    public static final int GROUP_ID_33 = 33;

    public static final String CODE_TYPE_PARAM = "codeType=";
    public static final int MAX_RETRY_SMALL = 8;
    public static final String STRING_ONE = "1";
    public static final int RETRY_COUNT = 9;
    public static final String STRING_ZERO = "0";
    public static final int RETRY_LIMIT = 10;
    public static final int INT_ZERO = 0;
    public static final double HALF_RATIO = 0.5d;
    public static final int INT_ONE = 1;
    public static final double FULL_RATIO = 1.0d;

    public static final int GROUP_ID_330 = 330;
    public static final int GROUP_ID_280 = 280;


}
