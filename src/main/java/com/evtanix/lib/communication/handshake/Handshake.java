/*
 * Runs a handshake with the server and reports its outcome through a HandshakeHandler.
 * startHandshake resets state, hands a fixed request packet to handler.onData and schedules a
 * timeout. handleResponse picks out the reply by its head type, parses the body into a
 * HandShakeModel and reports SUCCESS, or FAILURE if that throws. The timeout task and
 * handleResponse share the finished flag, so only the first of them to claim it reports.
 * handleRequest later uses the stored model to decide whether requests are Base64-encoded.
 */
package com.evtanix.lib.communication.handshake;

import com.evtanix.lib.communication.handler.RequestHandler;
import com.evtanix.lib.communication.handler.ResponseHandler;
import com.evtanix.lib.communication.protocol.MiniDataHead;
import com.evtanix.lib.communication.protocol.RequestInfo;
import com.evtanix.lib.communication.protocol.ResponseInfo;
import com.evtanix.lib.communication.util.HXDataOutputStream;
import com.evtanix.lib.communication.util.ScheduleTask;
import com.evtanix.lib.communication.util.StringUtils;
import com.evtanix.lib.utils.GsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class Handshake {

    public final AtomicBoolean finished = new AtomicBoolean(); //本次握手是否完成
    public final ScheduleTask timeoutTask; //握手超时任务

    public final HandshakeHandler handler;
    public HandShakeModel model;

    public Handshake(HandshakeHandler handler, int timeout) {
        this.handler = handler;
        // If a response already claimed the flag, the timeout does nothing; otherwise it reports
        // TIMEOUT and stops a late reply from reporting.
        timeoutTask = new ScheduleTask(() -> {
            if (finished.compareAndSet(false, true)) {
                notifyResult(Code.TIMEOUT);
            }
        }, timeout);
    }

    public synchronized void reset() {
        finished.set(false);
        timeoutTask.cancelScheduled();
        model = null;
    }

    public void destroy() {
        reset();
        timeoutTask.shutdown();
        model = null;
    }

    public RequestHandler<RequestInfo> createRequestHandler() {
        return RequestHandler.create(RequestInfo.class, this::handleRequest);
    }

    public ResponseHandler<ResponseInfo> createResponseHandler() {
        return ResponseHandler.of(ResponseInfo.class, this::handleResponse);
    }

    public synchronized void startHandshake() {
        // Reset comes first so that a finished flag left true by the previous attempt cannot make
        // the new reply be skipped; the timeout is scheduled only after onData returns.
        reset();
        handler.onData(buildHandshakePacket());
        startTimeout();
    }

    public final void startTimeout() {
        timeoutTask.scheduleNext();
    }

    public final void stopTimeout() {
        timeoutTask.cancelScheduled();
    }

    public final byte[] buildHandshakePacket() {
        MiniDataHead head = new MiniDataHead();
        head.setId(0);
        head.setType(1048576);
        head.setDataLength(4);
        head.setPageId(-256);
        head.setFrameId(0);
        head.setTextLength(0);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        HXDataOutputStream hxdos = new HXDataOutputStream(bos);
        head.write(hxdos);
        try {
            hxdos.writeChars("info");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                hxdos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bos.toByteArray();
    }

    public boolean isEncryptionSupported() {
        if (model != null) {
            final String serverFun = model.getServerFun();
            // Same test as HandshakeUtils: serverFun must pass StringUtils.isDigits and its first
            // character must parse to 1, so for digit strings "10" gives true and "01" gives
            // false.
            return StringUtils.isDigits(serverFun) && Integer.parseInt(StringUtils.safeSubstring(serverFun, 0, 1)) == 1;
        }
        return false;
    }

    public final boolean handleRequest(RequestInfo info) {
        // Encodes only when the request's params ask for encryption and the server advertised
        // support; returns false every time.
        info.setBase64Encode(info.getRequestParams().isEncrypt() && isEncryptionSupported());
        return false;
    }

    public final boolean handleResponse(ResponseInfo info) {
        final MiniDataHead head = info.getHead();
        if (head != null && head.getType() == 1048576) {
            try {
                // A second matching reply finds the flag already set and is consumed without
                // reporting.
                if (finished.compareAndSet(false, true)) {
                    stopTimeout();
                    // With a zero data length the model stays null, SUCCESS is still reported and
                    // encryption counts as unsupported.
                    if (head.getDataLength() > 0) {
                        byte[] source = info.getBody();
                        byte[] data = new byte[source.length];
                        System.arraycopy(source, 0, data, 0, source.length);
                        // Decodes with the platform default charset; a null body or bad JSON
                        // throws here, which leads to FAILURE while finished stays set, so the
                        // timeout stays quiet.
                        model = GsonUtils.fromJsonToClass(new String(data), HandShakeModel.class);
                    }
                    notifyResult(Code.SUCCESS);
                }
            } catch (Exception e) {
                notifyResult(Code.FAILURE);
            }
            return true;
        }
        return false;
    }

    public final synchronized void notifyResult(int result) {
        handler.onResult(result);
    }

    public HandShakeModel getModel() {
        return model;
    }

    public interface HandshakeHandler {
        void onData(byte[] data);
        void onResult(int result);
    }

    public @interface Code {
        int SUCCESS = 0x00;
        int FAILURE = -0x01;
        int TIMEOUT = -0x02;
    }
}
