/*
 * Connects over a native SSL session and sends requests and topic subscriptions through HSSLLib
 * calls, turning what comes back into pipeline events. ConnectionUnsafe.write3 picks the native
 * call by the type of the outgoing object. The private on* handlers hand replies to the subscribe
 * manager first, then to pending requests or the pipeline. Each request is tracked in
 * pendingResponses under the package id the native call returns, with a timeout on the
 * single-thread scheduler; the reply or the timeout, whichever comes first, removes the entry.
 * Topics are reference-counted across callbacks, so the native layer sees one subscribe per topic
 * and one unsubscribe when its last holder leaves.
 */
package com.evtanix.lib.connection;

import android.text.TextUtils;

import com.evtanix.lib.connection.exception.ManuallyDisconnectException;
import com.evtanix.lib.connection.reply.GRPCPushReply;
import com.evtanix.lib.connection.reply.GRPCResponseEvent;
import com.evtanix.lib.connection.reply.GateWayReply;
import com.evtanix.lib.connection.reply.IPushResponse;
import com.evtanix.lib.connection.reply.ResponseBean;
import com.evtanix.lib.connection.request.GRPCConfig;
import com.evtanix.lib.connection.request.GRPCRequest;
import com.evtanix.lib.connection.request.GRPCSubscribe;
import com.evtanix.lib.connection.request.GRPCUnsubscribe;
import com.evtanix.lib.connection.subscribe.GRPCSubscribeManager;
import com.evtanix.lib.connection.subscribe.GRPCSubscribePb;
import com.evtanix.lib.connection.subscribe.GRPCUnsubscribePb;
import com.evtanix.lib.connection.util.ConnectionUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * GRPC通信连接类
 */
public class GRPCConnection extends BaseSSLNativeConnection {

    /**
     * Outstanding requests keyed by the package id from HSSLLib.request. write3 adds an entry
     * after sending, and onDataReply removes it when the reply or the timeout arrives.
     * fireDisconnect clears the map without invoking the callbacks still waiting in it.
     */
    public final Map<Long, ResponseBean> pendingResponses = new ConcurrentHashMap<>();

    /**
     * One bean per distinct callback, matched by reference, holding that callback's current topic
     * set and push period. Every bean receives non-multi topic pushes.
     */
    public final Queue<SubscribeBean> subscribeBeans = new ConcurrentLinkedQueue<>();

    /**
     * Counts how many subscribe calls hold each topic. An entry is created the first time a topic
     * is subscribed, and is removed when unsubscribeTopics brings its count to 0 or on a forced
     * stop.
     */
    public final Map<String/* 主题 */, Integer/* 订阅次数 */> topicRefCounts = new ConcurrentHashMap<>();

    // 主题分隔符
    public static final char TOPIC_SEPARATOR = '|';

    /**
     * Package id given to replies that answer no request, such as pushes and retro data.
     */
    public static final int NO_REQUEST_ID = -1;

    // 请求超时错误码
    public static final int TIMEOUT_CODE = -40001;

    /**
     * Service name used when write3 sends a raw byte[] payload.
     */
    public static final String RETRO_SERVICE = "rpc.retro.mobihq";

    // 请求ID前缀
    public static final String REQUEST_PREFIX = "50010000";

    /**
     * Number of hex characters kept from the dashless UUID. With the 8-character prefix and a
     * 13-digit millisecond time, the request id is 32 characters long.
     */
    public static final int UUID_LENGTH = 11;

    // 订阅管理类
    public final GRPCSubscribeManager subscribeManager = new GRPCSubscribeManager();

    /**
     * The single thread runs request timeouts and is also handed to each SubscribeBean.
     * DisconnectThread shuts it down, and after that any new schedule call is rejected.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * Set by fireDisconnect; once true, every on* handler returns immediately.
     */
    public boolean closed = false;

    /**
     * Optional hook called from onHeartbeat after the pipeline has been notified.
     */
    public RPCHeartbeatListener heartbeatListener;

    public GRPCConnection() {
        // GRPCGMConnection replaces this spec with 5 in place of 4.
        connectionSpec = ConnectionSpec.combine(4, Integer.MIN_VALUE);
    }

    @Override
    public IConnection.IUnsafe createUnsafe() {
        return new ConnectionUnsafe();
    }

    @Override
    public boolean useHcoord() {
        return false;
    }

    /**
     * Builds an id as prefix + current millis + 11 UUID hex chars, for example "50010000" +
     * "1700000000000" + "a1b2c3d4e5f". If anything throws, it returns an empty string.
     */
    public final String buildRequestId() {
        String requestId = "";
        try {
            String random = UUID.randomUUID().toString().toLowerCase() // UUID小写+去掉-
                    .replace("-", "").substring(0, UUID_LENGTH);
            requestId = REQUEST_PREFIX + System.currentTimeMillis() + random;
        } catch (Exception e) {
        }
        return requestId;
    }

    @Override
    public void fireDisconnect(Exception error) {
        // closed is set before teardown so that handlers firing during or after the disconnect
        // drop their data. The subscription and request state is then wiped after the base class
        // has handled the disconnect.
        closed = true;
        super.fireDisconnect(error);
        subscribeManager.clear();
        pendingResponses.clear();
        subscribeBeans.clear();
        topicRefCounts.clear();
    }

    private void onHeartbeat() {
        if (closed) return;
        // Sends an empty GRPCResponseEvent, as every handler does for received data, before the
        // listener is called.
        pipeline.fireChannelRead(new GRPCResponseEvent());
        // Reads the field once into a local, so a concurrent setHeartbeatListener(null) between
        // the check and the call can't cause a null dereference.
        RPCHeartbeatListener heartbeatListener = this.heartbeatListener;
        if (heartbeatListener != null) {
            heartbeatListener.onHeartbeat();
        }
    }

    private void onRetroPushReply(byte[] data) {
        if (closed) return;
        pipeline.fireChannelRead(new GRPCResponseEvent());
        // Wraps the retro data as an unsolicited success reply: no request id, reply type 1, code
        // 0, empty message.
        GateWayReply reply = new GateWayReply(
                NO_REQUEST_ID,
                1,
                0,
                "",
                data);
        pipeline.fireChannelRead(reply);
    }

    /**
     * Handles both real replies and timeouts; scheduleTimeout calls it with TIMEOUT_CODE. The
     * subscribe manager is tried first, then the pending request, and otherwise the reply goes to
     * the pipeline.
     */
    private void onDataReply(long packageId,
                             int replyType,
                             int code,
                             String errMsg,
                             byte[] payload) {
        if (closed) return;
        // A timeout is generated locally, not received, so it doesn't fire the receive event.
        if (code != TIMEOUT_CODE) {
            pipeline.fireChannelRead(new GRPCResponseEvent());
        }
        // When the subscribe manager claims the package id, the reply never reaches
        // pendingResponses or the pipeline.
        if (subscribeManager.dispatchReply(
                packageId, replyType,
                code, errMsg, payload)) {
            return;
        }
        // remove, not get, so only the first of reply and timeout finds the bean. The later one
        // sees null and takes the else branch.
        ResponseBean bean = pendingResponses.remove(packageId);
        GateWayReply reply = new GateWayReply(
                packageId,
                replyType,
                code, errMsg, payload);
        if (bean != null) {
            // When the real reply wins, the still-scheduled timeout is cancelled.
            if (!bean.getScheduledFuture().isDone()) {
                bean.getScheduledFuture().cancel(true);
            }
            // The event carries both the caller's own package id from the bean and the native
            // package id, before the callback runs.
            pipeline.fireUserEventTriggered(new GRPCResponse(
                    bean.getPackageId(),
                    packageId,
                    replyType,
                    code,
                    errMsg,
                    payload));
            bean.getResponse().onResponse(reply);
        } else {
            // A timeout for an id that is no longer pending is dropped. Any other unmatched reply
            // is forwarded as ordinary channel data.
            if (code != TIMEOUT_CODE) {
                pipeline.fireChannelRead(reply);
            }
        }
    }

    /**
     * Push handling: the subscribe manager gets the first chance. Multi-topic pushes then go
     * straight to the pipeline, and single pushes are labelled with their topic and handed to
     * every SubscribeBean.
     */
    private void onPushReply(String topic,
                             byte[] payload,
                             boolean isMulti) {
        if (closed) return;
        pipeline.fireChannelRead(new GRPCResponseEvent());
        if (subscribeManager.dispatchTopicPush(topic, payload, isMulti)) {
            return;
        }
        if (isMulti) {
            pipeline.fireChannelRead(new GRPCPushReply(
                    NO_REQUEST_ID,
                    1,
                    topic,
                    payload));
        } else {
            GateWayReply reply = new GateWayReply(
                    NO_REQUEST_ID,
                    1,
                    0,
                    "",
                    payload);
            reply.setLabel(topic);
            for (SubscribeBean subscribeBean : subscribeBeans) {
                subscribeBean.putReply(topic, reply);
            }
        }
    }

    public class ConnectionUnsafe implements IConnection.IUnsafe {
        @Override
        public void connect2(ConnectionInfo connectionInfo) {
            // The connection only proceeds when prepareConnect returns false.
            if (prepareConnect(connectionInfo)) return;
            GRPCConnection.this.doConnect();
        }

        @Override
        public void write3(Object obj) {
            // With an inactive socket nothing is sent or queued; an error event with code 24 is
            // fired instead.
            if (!isActive()) {
                pipeline.fireUserEventTriggered(ConnectionUtil.createErrorEvent(GRPCConnection.this, 24));
                Log4Lib.error("write failed because socket state is inactive");
                return;
            }
            if (obj instanceof GRPCRequest) {
                GRPCRequest request = (GRPCRequest) obj;
                String requestId = newRequestId(GRPCConnection.this);
                byte[] serializeData = request.getSerializeDataCopy();
                // The returned package id is the key that later matches the native reply to this
                // request through onDataReply.
                long packageId = HSSLLib.request(sessionHandle,
                        requestId,
                        request.getRequestFnCode(),
                        request.getReplyTypeCode(),
                        request.getServiceName(),
                        request.getMethodName(),
                        request.getProtoNameCopy(),
                        serializeData,
                        serializeData.length);
                // The request keeps the generated request id as its extra, and the native package
                // id is passed to setResponseTimeout.
                request.setExtra(requestId);
                request.setResponseTimeout(packageId);
                pipeline.fireUserEventTriggered(request);
                // The pending entry pairs the timeout future with the callback. It is registered
                // after the native send has already returned its id.
                getPendingResponses(GRPCConnection.this).put(packageId, new ResponseBean(
                        scheduleTimeoutFor(GRPCConnection.this, packageId, request),
                        requestId,
                        request.getPackageId(),
                        request.getResponseCallback()));
            } else if (obj instanceof GRPCSubscribe) {
                GRPCSubscribe subscribe = (GRPCSubscribe) obj;
                subscribeOn(GRPCConnection.this,
                        subscribe.getTopicsList(),
                        subscribe.getCallbackAlt(),
                        subscribe.getPushPeriodAlt());
            } else if (obj instanceof GRPCUnsubscribe) {
                GRPCUnsubscribe unsubscribe = (GRPCUnsubscribe) obj;
                unsubscribeOn(GRPCConnection.this,
                        unsubscribe.getTopicsList(),
                        unsubscribe.getCallbackAlt(),
                        unsubscribe.getForceStopPushAlt());
            } else if (obj instanceof GRPCConfig) {
                GRPCConfig grpcConfig = (GRPCConfig) obj;
                HSSLLib.setLanguage(sessionHandle, grpcConfig.getLanguage());
            } else if (obj instanceof byte[]) {
                // 发送 retro 数据
                byte[] data = (byte[]) obj;
                // Retro data uses fixed function code 4 and reply type 1, an empty request id and
                // no method or proto name. The returned package id is ignored, so nothing is
                // tracked and no timeout is set.
                HSSLLib.request(sessionHandle,
                        "",
                        4,
                        1,
                        RETRO_SERVICE,
                        "",
                        "",
                        data,
                        data.length);
            } else if (obj instanceof GRPCSubscribePb) {
                // 订阅推送
                subscribeManager.sendSubscribe(
                        sessionHandle,
                        newRequestId(GRPCConnection.this),
                        (GRPCSubscribePb) obj);
            } else if (obj instanceof GRPCUnsubscribePb) {
                // 取消订阅推送
                subscribeManager.sendUnsubscribe(
                        sessionHandle,
                        newRequestId(GRPCConnection.this),
                        (GRPCUnsubscribePb) obj);
            }
        }

        @Override
        public void close() {
            disconnect(new ManuallyDisconnectException());
        }

        @Override
        public void disconnect(Exception error) {
            // connectPending is used as the guard flag, so only the first disconnect call starts a
            // thread; later calls return here.
            synchronized (this) {
                if (connectPending) return;
                connectPending = true;
            }
            synchronized (this) {
                Thread disconnectThread = new DisconnectThread(
                        error, buildThreadName(" DisconnectThread"));
                // Daemon, so the teardown thread doesn't keep the process alive.
                disconnectThread.setDaemon(true);
                disconnectThread.start();
            }
        }
    }


    public class DisconnectThread extends Thread {

        public Exception error;

        public DisconnectThread(Exception error,
                                String name) {
            super(name);
            this.error = error;
        }

        @Override
        public void run() {
            // While a native session exists, a forced unsubscribe cancels every bean and sends one
            // native unsubscribe for all counted topics.
            if (sessionHandle != 0) {
                unsubscribeOn(GRPCConnection.this, null, null, true);
            }
            if (!scheduler.isShutdown()) {
                // shutdownNow drops pending request timeouts, so they never fire after the
                // disconnect.
                scheduler.shutdownNow();
            }
            // Runs after subscriptions and timers are torn down.
            handleDisconnect(error);
        }
    }

    // 请求超时定时任务，超时则回调错误
    public final ScheduledFuture<?> scheduleTimeout(final long packageId,
                                                    final GRPCRequest request) {
        // After the request's effective timeout in seconds, feeds a synthetic reply (TIMEOUT_CODE,
        // message "请求超时", empty payload) through onDataReply. If the request is still pending, its
        // callback receives that timeout reply.
        return scheduler.schedule(
                () -> onDataReply(packageId,
                        request.getReplyTypeCode(),
                        TIMEOUT_CODE,
                        "请求超时",
                        new byte[0]),
                request.getEffectiveTimeoutSeconds(),
                TimeUnit.SECONDS);
    }

    /**
     * Registers or updates the bean for this callback, then counts its topics and subscribes
     * natively only to topics not counted before. Example: A subscribes [x,y], so the native call
     * gets "x|y" and both counts are 1. B then subscribes [y,z], so y becomes 2 and only "z" is
     * sent. Either list or callback being null makes it a no-op.
     */
    public final void subscribeTopics(final List<String> topicsList,
                                      final IPushResponse callback,
                                      final long delay) {
        if (topicsList == null || callback == null) return;
        SubscribeBean withBean = null;
        Set<String> reuseSet = new HashSet<>();
        // Topics the callback already held go into reuseSet and are neither recounted nor resent.
        // The bean's topic set is replaced by the new list, and its period by delay.
        for (SubscribeBean bean : subscribeBeans) {
            if (bean.getResponse() == callback) {
                withBean = bean;
                reuseSet.addAll(bean.getTopics());
                bean.setTopics(new CopyOnWriteArraySet<>(topicsList));
                bean.setPeriod(delay);
                break;
            }
        }
        if (withBean == null) {
            SubscribeBean newBean = new SubscribeBean(
                    scheduler, new CopyOnWriteArraySet<>(topicsList),
                    callback,
                    delay);
            subscribeBeans.offer(newBean);
        }
        StringBuilder reqTopics = new StringBuilder();
        for (String topic : topicsList) {
            if (reuseSet.contains(topic)) {
                continue;
            }
            // A topic seen for the first time starts at 0 and is added to the native request.
            // "topic_auth_kickuser" is counted but never sent.
            if (!topicRefCounts.containsKey(topic)) {
                int newCount = 0;
                topicRefCounts.put(topic, newCount);
                if (!TextUtils.equals("topic_auth_kickuser", topic)) {
                    reqTopics.append(topic).append(TOPIC_SEPARATOR);
                }
            }
            // Raises the count by one for this subscriber, so a new topic ends at 1.
            Integer count = topicRefCounts.get(topic);
            if (count != null) {
                topicRefCounts.put(topic, count + 1);
            } else {
                topicRefCounts.remove(topic);
            }
        }
        // Strips the trailing separator. If no topic was new, no native call is made.
        int length = reqTopics.length();
        if (length > 0) {
            reqTopics.deleteCharAt(length - 1);
            Log4Lib.debug("subscribeTopics = " + reqTopics);
            HSSLLib.subscribe(sessionHandle,
                    newRequestId(GRPCConnection.this),
                    reqTopics.toString(),
                    TOPIC_SEPARATOR);
        }
    }

    /**
     * Without forceStop, it removes the topics from this callback's bean and unsubscribes natively
     * only the topics whose count reaches 0. Example: A holds [x,y] and B holds [y]; A
     * unsubscribing [y] takes y from 2 to 1 and sends nothing, then B unsubscribing [y] takes it
     * to 0 and sends "y".
     */
    public final void unsubscribeTopics(final List<String> topicsList,
                                        final IPushResponse callback,
                                        final boolean forceStop) {
        // forceStop ignores the topic list and callback, so both may be null.
        if (!forceStop && (topicsList == null || callback == null)) return;
        StringBuilder reqTopics = new StringBuilder();
        if (forceStop) {
            // Removing from a ConcurrentLinkedQueue while iterating over it is allowed; its
            // iterator doesn't throw ConcurrentModificationException.
            for (SubscribeBean bean : subscribeBeans) {
                bean.cancel();
                subscribeBeans.remove(bean);
            }
            // The key set is copied before clearing, so every counted topic is unsubscribed,
            // including "topic_auth_kickuser", which the normal path skips.
            Set<String> removeTopics = new HashSet<>(topicRefCounts.keySet());
            subscribeBeans.clear();
            topicRefCounts.clear();
            for (String topic : removeTopics) {
                reqTopics.append(topic).append(TOPIC_SEPARATOR);
            }
        } else {
            for (SubscribeBean bean : subscribeBeans) {
                if (bean.getResponse() == callback) {
                    for (String topic : topicsList) {
                        // If this bean didn't hold the topic, its count is left alone.
                        if (!bean.removeTopic(topic)) continue;
                        Integer count = topicRefCounts.get(topic);
                        if (count != null) {
                            count--;
                            topicRefCounts.put(topic, count);
                            if (count == 0) {
                                topicRefCounts.remove(topic);
                                if (!TextUtils.equals("topic_auth_kickuser", topic)) {
                                    reqTopics.append(topic).append(TOPIC_SEPARATOR);
                                }
                            }
                        }
                    }
                    // A bean left with no topics is cancelled and dropped from the queue.
                    if (bean.getTopics().isEmpty()) {
                        bean.cancel();
                        subscribeBeans.remove(bean);
                    }
                }
            }
        }
        int length = reqTopics.length();
        if (length > 0) {
            reqTopics.deleteCharAt(length - 1);
            Log4Lib.debug("unsubscribeTopics = " + reqTopics);
            HSSLLib.unsubscribe(sessionHandle,
                    newRequestId(GRPCConnection.this),
                    reqTopics.toString(),
                    TOPIC_SEPARATOR);
        }
    }

    /**
     * Static pass-throughs that the inner classes use to reach this connection's state and
     * operations.
     */
    public static String newRequestId(GRPCConnection connection) {
        return connection.buildRequestId();
    }

    public static Map<Long, ResponseBean> getPendingResponses(GRPCConnection connection) {
        return connection.pendingResponses;
    }

    public static GRPCSubscribeManager getSubscribeManager(GRPCConnection connection) {
        return connection.subscribeManager;
    }

    public static void subscribeOn(GRPCConnection connection,
                                   List<String> topics,
                                   IPushResponse callback,
                                   long delay) {
        connection.subscribeTopics(topics, callback, delay);
    }

    public static ScheduledExecutorService getScheduler(GRPCConnection connection) {
        return connection.scheduler;
    }

    public static void unsubscribeOn(GRPCConnection connection,
                                     List<String> topics,
                                     IPushResponse callback,
                                     boolean forceStop) {
        connection.unsubscribeTopics(topics, callback, forceStop);
    }

    public static ScheduledFuture<?> scheduleTimeoutFor(GRPCConnection connection,
                                                        final long packageId,
                                                        final GRPCRequest request) {
        return connection.scheduleTimeout(packageId, request);
    }

    public RPCHeartbeatListener getHeartbeatListener() {
        return heartbeatListener;
    }

    public void setHeartbeatListener(RPCHeartbeatListener heartbeatListener) {
        this.heartbeatListener = heartbeatListener;
    }
}
