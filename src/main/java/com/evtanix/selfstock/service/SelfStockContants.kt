/*
 * Gathers the string keys, JSON field names, URL parameter fragments, separators, request ids and
 * numeric codes shared by the self-selected stock code into one object of compile-time constants.
 */
package com.evtanix.selfstock.service

/**
 * 常量统一管理
 */
object SelfStockContants {
    /**
     * Keys ending in _KEY are internal map or storage keys, while the _FIELD names that follow
     * match JSON field names in the camelCase form.
     */
    const val APP_ID_KEY = "appId"
    const val TYPE_KEY = "type"
    const val ACCOUNT_KEY = "account"
    const val TOKEN_KEY = "token"
    const val GROUP_ID_KEY = "group_id"
    const val VERSION_KEY_NAME = "version_key"
    const val GROUP_NAME_KEY = "group_name"
    const val MODEL_KEY = "model_key"
    const val MARKET_CODE_KEY = "market_code"
    const val STOCK_CODE_KEY = "stock_code"
    const val SORT_KEY = "sort_key"
    const val DYNAMIC_GROUP_KEY = "dynamic_group_key"
    const val PC_SORT_KEY = "pc_sort_key"
    const val QUERY_STOCKS_MAP_KEY = "query_stocks_map_key"
    const val VERSION_FIELD = "version"
    const val GROUP_ID_FIELD = "groupId"
    const val GROUP_VERSION_FIELD = "groupVersion"
    const val OPERATE_TYPE_FIELD = "operateType"
    const val STOCKS_FIELD = "stocks"
    const val STOCK_GROUPS_FIELD = "stockGroups"
    const val GROUP_FIELD = "group"
    const val GROUP_NAME_FIELD = "groupName"
    const val STOCK_FIELD = "stock"
    const val COMMON_LOG_TAG = "StockGroupCommon"

    /**
     * Names of the preference stores and the suffix of the group cache file.
     */
    const val SELF_STOCK_PREF_NAME = "SELF_STOCK_V2"
    const val SYNC_PREFS_NAME = "sp_self_stock_sync"
    const val STOCK_GROUP_CACHE_FILE = "_stockgroup_cache_v2.txt"

    const val FIRST_INDEX = 0
    /**
     * ZERO_STR and ZERO_VALUE_STR hold the same "0" value.
     */
    const val ZERO_STR = "0"
    const val ZERO_VALUE_STR = "0"
    const val PUBLIC_SCOPE = "public"
    const val POST_METHOD = "post"
    const val UPLOAD_METHOD = "upload"
    const val JSON_CONTENT_TYPE = "application/json;charset=utf-8"
    const val HEADER_CONTENT_TYPE = "Content-Type"
    const val CHARSET_UTF8 = "UTF-8"
    const val AMPERSAND = "&"
    const val CLOUD_STORE_TYPE = "cloud_store"
    const val CLOUD_STORE_IWENCAI_TYPE = "cloud_store_iwencai"
    /**
     * Each parameter prefix ends in "=" so a value can be appended directly, and joined pairs are
     * separated by AMPERSAND.
     */
    const val URL_PARAM = "Url="
    const val HOST_PARAM = "Host="
    const val FILE_PARAM = "file="
    const val STORE_TYPE_PARAM = "storetype="
    const val APP_NAME_PARAM = "appname="
    const val FLAG_PARAM = "flag="
    const val TOKEN_PARAM = "token="
    const val VERSION_PARAM = "version="
    const val UKEY_PARAM = "ukey="
    const val STORE_PATH_PARAM = "storepath="
    const val CLIENT_TYPE_PARAM = "clienttype="
    const val REQ_TYPE_PARAM = "reqtype="
    const val QUERY_STR_PARAM = "queryStr="
    const val QUERY_NAME_PARAM = "queryName="
    /**
     * Complete "type=N" pairs that need no appended value.
     */
    const val TYPE_ZERO_PARAM = "type=0"
    const val TYPE_SIX_PARAM = "type=6"
    const val TYPE_THREE_PARAM = "type=3"
    const val TYPE_FIVE_PARAM = "type=5"
    /**
     * A single backspace control character (U+0008).
     */
    const val BACKSPACE_CHAR = "\b"
    const val PLUS = "+"
    const val PATH_SEPARATOR = "/"
    const val PIPE_SEPARATOR = "|"
    /**
     * The pipe is escaped because it is a regex alternation operator, so splitting on
     * PIPE_SEPARATOR as a regex would not split on the literal character.
     */
    const val PIPE_REGEX = "\\|"
    const val COMMA_SEPARATOR = ","
    const val SPACE = " "

    /**
     * HTTP 304 Not Modified, returned when the requested content has not changed.
     */
    const val RESPONSE_CODE_304 = 304

    const val PLATFORM_ANDROID = "mobileAndroid"
    const val DOWNLOAD_PATH = "download"
    const val BLOCK_STOCK_PATH = "blockstock"
    /**
     * ADD_STOCK_REQUEST_ID and REQUEST_ADD_STOCK hold the same value, 9003.
     */
    const val ADD_STOCK_REQUEST_ID = 9003
    const val REQUEST_ADD_STOCK = 9003
    const val REQUEST_QUERY_STOCK = 9016
    const val REQUEST_QUERY_NAME = 9004
    const val REQUEST_TYPE_ZERO = 9019
    const val REQUEST_TYPE_SIX = 9023
    const val REQUEST_TYPE_THREE = 9020
    const val REQUEST_TYPE_FIVE = 9026

    const val POST_METHOD_REQUEST = 42
    const val MAX_RESULT_COUNT = 200
    const val NEGATIVE_ONE_STR = "-1"
    const val MSG_STOCK_ADDED = "自选股已添加"
    const val MSG_STOCK_DELETED = "自选股已删除"
    /**
     * CODE_33 and FLAG_33 hold the same value, 33.
     */
    const val CODE_33 = 33
    const val CODE_34 = 34
    const val CODE_35 = 35
    const val FLAG_33 = 33
    const val CODE_NINE = 9
    const val CODE_1001 = 1001
    const val CODE_1012 = 1012
    const val CODE_1013 = 1013
    const val RESULT_SUCCESS = 0
    const val RESULT_FAILURE = 1
    const val STATE_CODE_TWO = 2
    const val STATE_CODE_THREE = 3
    const val STATE_CODE_FOUR = 4
    const val STATE_CODE_FIVE = 5
    const val STATE_CODE_SIX = 6
    const val STATE_CODE_SEVEN = 7
    const val STATE_CODE_EIGHT = 8
    const val STATE_CODE_NINE = 9
    const val STATE_CODE_TEN = 10
    /**
     * These timeouts are Int values, while TIMEOUT_LONG_MS gives the same 3000 as a Long in
     * milliseconds.
     */
    const val TIMEOUT_3000 = 3_000
    const val TIMEOUT_4000 = 4_000
    const val MAX_BATCH_SIZE = 50
    const val ZERO_INT = 0
    const val ONE_INT = 1
    const val NINE_INT = 9
    const val TEN_INT = 10
    const val ONE_THOUSAND = 1000
    const val DELAY_MS = 1000
    const val TIMEOUT_LONG_MS = 3_000L
    /**
     * CRLF is the two-character carriage-return plus line-feed ending, and LF is the single
     * line-feed ending.
     */
    const val CRLF = "\r\n"
    const val LF = "\n"
}
