/*
 * Holds shared network constants: the JSON media type, an API flag, a secret key string and an app
 * type code.
 */
package com.obdatro.imaster.basics.network.http;

public class NetConfig {
    public final static String MEDIA_TYPE_JSON = "application/json; charset=UTF-8";
    public final static boolean IS_NEW_API = true;
    public final static String SECRET_KEY = "CHANGEME";
    public final static int APP_TYPE = 1;
}
