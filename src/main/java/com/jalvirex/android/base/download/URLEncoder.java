/*
 * Percent-encodes a URL segment by segment, leaving everything up to and including the first "//"
 * untouched and keeping the slashes between segments.
 */
package com.jalvirex.android.base.download;

import com.obdatro.imaster.utils.StringUtils;

import java.io.UnsupportedEncodingException;

/**
 * URL编码器
 *
 * 方法: encode(String urlStr, String charSet) urlStr:完整的URL字符串，无需预先编码
 */
public class URLEncoder {

    /**
     * url 编码
     * 将url中"//"之后按"/"分隔的每一段分别编码
     *
     * @param urlStr 未编码的URL地址
     * @param charSet 编码的字符集
     * @return 编码的URL
     */
    public static String encode(String urlStr,String charSet){

        if(StringUtils.isEmpty(urlStr)){
            return urlStr;
        }

        int httpIndex=urlStr.indexOf("//");

        String protocol = urlStr.substring(0,httpIndex + 2);
        String urlBody = urlStr.substring(httpIndex + 2,urlStr.length());

        String[] values = urlBody.split("/", -1);
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(protocol);
        for(int i = 0;i < values.length;i++){
            try {
                String encodeStr =  java.net.URLEncoder.encode(values[i],charSet);
                values[i] = encodeStr;
                stringBuffer.append(values[i]);
                if(i < values.length - 1)
                    stringBuffer.append("/");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return stringBuffer.toString();
    }
}
