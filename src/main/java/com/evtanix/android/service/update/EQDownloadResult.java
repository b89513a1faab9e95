/*
 * Defines integer result codes for download states and user-facing messages, and maps error codes
 * to a message. getErrorMessage starts from the generic retry message and replaces it only for the
 * file, network and resource error codes.
 */
package com.evtanix.android.service.update;

/**
 * 下载状态
 *
 */
public class EQDownloadResult {

    public static final int resultNone = 0;

    public static final int resultStart = 1;

    public static final int resultProgress = 2;

    public static final int resultPaused = 3;

    public static final int resultFileError = 4;

    public static final int resultNetworkError = 5;

    public static final int resultResourceError = 6;

    public static final int resultCancelled = 7;

    public static final int resultFinished = 8;

    
    public static final String errorRetryMessage = "下载失败，请稍后重试";

    public static final String networkDisconnectMessage = "网络断开，稍后继续下载";

    public static final String resourceErrorMessage = "下载失败，请求资源出错";

    public static final String fileErrorMessage = "下载失败，文件操作失败";

    public static final String networkLengthErrorMessage = "获取网络文件长度失败";

    public static String getErrorMessage(int errorCode) {
        String errorMessage = EQDownloadResult.errorRetryMessage;
        switch (errorCode) {
            case EQDownloadResult.resultFileError:
                errorMessage = EQDownloadResult.fileErrorMessage;
                break;
            case EQDownloadResult.resultNetworkError:
                errorMessage = EQDownloadResult.networkDisconnectMessage;
                break;
            case EQDownloadResult.resultResourceError:
                errorMessage = EQDownloadResult.resourceErrorMessage;
                break;
            // Any other code, such as resultCancelled (7) or an unknown value like 42, keeps
            // errorRetryMessage; networkLengthErrorMessage is never returned from here.
            default:
                break;
        }

        return errorMessage;
    }

}
