/*
 * Gets a response's code and message together with the request URL and parameters; a true result
 * makes NetListener treat the response as a failure.
 */
package com.obdatro.imaster.net.interfaces;

public interface IErrorCodeFilter {
    boolean filterCode(int code, String msg, String reqUrl, String reqPara);
}
