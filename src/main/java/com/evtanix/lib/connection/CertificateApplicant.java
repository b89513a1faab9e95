/*
 * Runs one certificate operation at a time against co-signing servers on a background daemon
 * thread and reports the result on the main thread. startOperation claims the idle flag, stores
 * the option and callback, starts input sampling and launches OperationThread. The thread checks
 * the existing certificate state, connects to the first reachable co-signing address, calls the
 * native applicant routine and posts success or an error. Its finally block restores idle and
 * posts the clearing of the option and callback, so notifications queued earlier still find the
 * callback. getRandom supplies random bytes, preferring a caller callback, then the sampling
 * engine, then a shared generator.
 */
package com.evtanix.lib.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evtanix.lib.connection.external.HSSLSocketAddress;
import com.evtanix.lib.connection.util.Utils;
import com.evtanix.plat.android.R;

/**
 * 证书操作类。
 */
public class CertificateApplicant implements ISocketErrnoListener {

    public static final int RESULT_OK = 0;

    public static final int FLAG_NONE = 0;

    public static final long HANDLE_NONE = 0L;

    public volatile boolean idle = true;

    public HSSLCertificateOperateOption operateOption;

    public HSSLCertificateOperateCallback operateCallback;

    /**
     * Every callback invocation and the clearing of option and callback are posted here, so they
     * run on the main thread in posting order.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public GenerateRandomEngine randomEngine;

    static {
        // Registers the class with the native layer once, when the class loads.
        HSSLLib.initHcoord(CertificateApplicant.class);
    }

    public class OperationThread extends Thread {

        public OperationThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            try {
                if (operateOption == null) {
                    notifyError(-2114, "操作证书参数为空");
                    return;
                }
                final int operation = operateOption.getOperation();
                String account = operateOption.getTradeAccount();
                // A status of -1 means there is no certificate: operation 0 requires it to be
                // absent, and every other operation requires it to be present.
                int statusCode = HSSLLib.getCertificateStatus(account);
                // 申请操作时，发现客户端证书已经存在
                if (operation == 0 && statusCode != -1) {
                    notifyError(-2113, "证书已经存在");
                    return;
                }
                // 非申请操作，发现证书不存在
                if (operation != 0 && statusCode == -1) {
                    notifyError(-2111, "证书不存在");
                    return;
                }
                int result = RESULT_OK;
                long handle = HANDLE_NONE;
                // A new context is created for each address tried. The loop stops at the first
                // successful connect, and handle keeps the last context created.
                for (HSSLSocketAddress address : operateOption.getHcoordList()) {
                    handle = HSSLLib.createHcoordContext();
                    if (handle == HANDLE_NONE) {
                        notifyError(-2115, "创建协同签名上下文失败");
                        return;
                    }
                    // 超时时间单位为秒
                    result = HSSLLib.connectHcoord(CertificateApplicant.this, handle, address.getHost(), address.getPort(),
                            operateOption.getConnectTimeout() / 1000);
                    if (result == RESULT_OK) {
                        break;
                    }
                }
                if (result != RESULT_OK) {
                    notifyError(result, "协同签名服务器连接失败");
                    return;
                }
                String tradePwd = operateOption.getTradePwd();
                String accountType = operateOption.getAccountType();
                String communicationPwd = operateOption.getCommunicationPwd();
                String dynamicCode = operateOption.getDynamicCode();
                String yybId = operateOption.getYybId();
                String pinCode = operateOption.getPinCode();
                String hardInfo = operateOption.getHardInfo();
                String paramExt = operateOption.getParamExt();

                // Operation 2 takes two native steps. If the second step fails, the result is
                // reported as -2200 whatever its own code was, while a failure of the first step
                // keeps its code.
                if (operation == 2) {
                    // 先以 flag 3 执行，成功后再以 flag 0 执行
                    result = HSSLLib.applicantCert(handle, account, tradePwd, accountType, communicationPwd,
                            dynamicCode, yybId, pinCode, hardInfo, paramExt, 3);
                    if (result == RESULT_OK) {
                        result = HSSLLib.applicantCert(handle, account, tradePwd, accountType, communicationPwd,
                                dynamicCode, yybId, pinCode, hardInfo, paramExt, 0);
                        if (result != RESULT_OK) {
                            result = -2200;
                        }
                    }
                } else {
                    result = HSSLLib.applicantCert(handle, account, tradePwd, accountType, communicationPwd,
                            dynamicCode, yybId, pinCode, hardInfo, paramExt, operation);
                }
                HSSLLib.disconnectHcoord(handle);
                if (result != RESULT_OK) {
                    // The native error text is decoded from GBK bytes.
                    String cause = new String(HSSLLib.getLastError(handle), "GBK");
                    notifyError(result, cause);
                } else {
                    // The callback is checked when the post runs, not when it is queued.
                    mainHandler.post(() -> {
                        if (operateCallback != null) {
                            operateCallback.onSuccess();
                        }
                    });
                }
                // Sampling is stopped here after either outcome of the native call.
                if (randomEngine != null) {
                    randomEngine.cancelSampling();
                }
            } catch (Exception e) {
                // Any exception, including an unsupported GBK charset, is reported as -2114 with
                // the exception message.
                notifyError(-2114, e.getMessage());
            } finally {
                idle = true;
                // Clearing is posted rather than done inline, so notifications posted earlier
                // still find the callback.
                mainHandler.post(() -> {
                    operateOption = null;
                    operateCallback = null;
                });
            }
        }

    }

    /**
     * 开始执行指定操作。
     * @param option 操作参数
     * @param callback 回调接口
     */
    public void startOperation(HSSLCertificateOperateOption option, HSSLCertificateOperateCallback callback) {
        // The busy error goes through notifyError, which reads operateCallback when it runs, so it
        // reaches the callback already stored, not the new one.
        if (!idle) { // 非 idle 状态下阻止重复操作证书
            notifyError(-2116, "正在操作证书...");
            return;
        }
        // idle is cleared before the thread starts and is set back only in the thread's finally
        // block.
        idle = false;
        operateOption = option;
        operateCallback = callback;
        // 启动操作前，一定启动输入采样
        randomEngine = new GenerateRandomEngine();
        randomEngine.startSampling();
        Thread thread = new OperationThread("HxApplicantCertThread");
        // As a daemon, an unfinished operation does not keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * 在主线程上报错误消息。
     * @param errorCode 错误码
     * @param errorMsg 错误描述
     */
    public final void notifyError(int errorCode, String errorMsg) {
        // The message is built on the main thread, and without an application context the plain
        // text is passed. Nothing is delivered if no callback is set by then.
        mainHandler.post(() -> {
            if (operateCallback != null) {
                Context context = Utils.appContext;
                String text = context != null
                        ? String.format(context.getString(R.string.hssl_certificate_operate_error_msg),
                        Integer.valueOf(errorCode), errorMsg) : errorMsg;
                operateCallback.onError(errorCode, text);
            }
        });
    }

    /**
     * Socket error codes are ignored for certificate operations.
     */
    @Override
    public void onSocketErrno(int socketErrno) {

    }

    /**
     * Order of preference: the caller's callback, then the sampling engine, then the shared
     * generator. A callback result is used only if it has exactly randomSize bytes and at least
     * one non-zero byte. Example: when 32 bytes are requested, a 31-byte array or 32 zero bytes
     * falls through to the next source.
     */
    private byte[] getRandom(int randomSize) {
        if (operateOption != null) {
            if (operateOption.getCoordRandomCallback() != null) {
                byte[] sample = operateOption.getCoordRandomCallback().getRandomBytes(randomSize);
                if (sample != null && sample.length == randomSize) {
                    // 元素全零会导致 C 层签名失败，只有含非零字节时才采用
                    for (byte b : sample) {
                        if (b != 0) {
                            return sample;
                        }
                    }
                }
            }
        }
        if (randomEngine != null) {
            return randomEngine.randomBytes(randomSize);
        }
        return Utils.randomGenerator.randomBytes(randomSize);
    }
}
