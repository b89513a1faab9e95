/*
 * Moves delivery of ResponseInfo messages to later handlers off the reading thread onto one worker
 * thread shared by every instance, so they are handled one at a time in submission order. Other
 * messages are forwarded at once on the caller's thread and can therefore overtake queued
 * ResponseInfos.
 */
package com.evtanix.lib.communication.handler;

import com.evtanix.lib.communication.protocol.ResponseInfo;
import com.evtanix.lib.connection.IConnectionHandlerContext;
import com.evtanix.lib.connection.handler.SimpleInboundHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ResponseScheduleHandler extends SimpleInboundHandler {
    public static final int QUEUE_CAPACITY = 100;
    public static ExecutorService executor;
    public final int connectionType;
    public ResponseScheduleHandler(int type) {
        connectionType = type;
        // The class lock makes the lazy creation happen once even when several handlers are
        // constructed concurrently.
        synchronized (ResponseScheduleHandler.class) {
            if (executor == null) {
                // No rejection handler is given, so ThreadPoolExecutor's default applies and
                // execute throws RejectedExecutionException once 100 tasks are waiting.
                executor = new ThreadPoolExecutor(1, 1,
                        0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>(QUEUE_CAPACITY));
            }
        }
    }

    @Override
    public void channelRead(final IConnectionHandlerContext ctx, final Object msg) {
        // 只调度ResponseInfo消息，其他消息直接传递
        if (msg instanceof ResponseInfo) {
            executor.execute(() -> ctx.fireChannelRead(msg));
        }else {
            ctx.fireChannelRead(msg);
        }
    }

    @Override
    public String handlerName() {
        return getClass().getSimpleName();
    }
}
