/*
 * Routes the SDK's HTTP GET and POST requests to a server address chosen per market, and hands TCP
 * push data posted to a main-thread handler on to the registered push listeners. Each GET is
 * stored in queue under its key first. Depending on Network.authStatus and the api, it is then
 * either sent at once through IpSwitchUtil or marked waiting; bus message 7 later re-sends the
 * waiting ones with the current token, and message 8 fails them all. A success removes the entry
 * and calls the request callback. A failure goes through handleRequestError, which may switch
 * server, retry, start re-registration on 401, or report the error. The singleton also keeps a
 * shared map of sh and sz levels, plus an iptype entry, and tells an optional listener when a
 * level changes.
 */
package com.drateto.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.drateto.core.AppInfo;
import com.drateto.core.OrderQuantityItem;
import com.drateto.core.QuoteItem;
import com.drateto.core.TradeQuoteItem;
import com.drateto.core.bean.ThousandsData;
import com.drateto.core.bean.ThousandsQueueData;
import com.drateto.core.bean.TickData;
import com.drateto.core.bean.TickDetailData;
import com.drateto.core.bean.TickEntrustData;
import com.drateto.core.bean.TickRestoreData;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.config.SDKConfig;
import com.drateto.core.controller.AuthController;
import com.drateto.core.disklrucache.L;
import com.drateto.core.ipswitch.IpSwitchUtil;
import com.drateto.core.listener.AbstractTickPush;
import com.drateto.core.listener.BaseTcpIPush;
import com.drateto.core.listener.IThousandsPush;
import com.drateto.core.listener.IThousandsQueuePush;
import com.drateto.core.listener.ITickDetailPush;
import com.drateto.core.listener.ITickEntrustPush;
import com.drateto.core.listener.ITickRestorePush;
import com.drateto.core.listener.KLinePush;
import com.drateto.core.listener.LevelAndIpChangedListener;
import com.drateto.core.listener.LinePush;
import com.drateto.core.listener.TradeQuoteItemPush;
import com.drateto.core.mitakebus.BusMessage;
import com.drateto.core.mitakebus.BusPayload;
import com.drateto.core.mitakebus.EventBus2;
import com.drateto.core.mitakebus.Subscribe;
import com.drateto.core.model.XmlModel;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.request.RegisterRequest;
import com.drateto.core.response.IResponseCallback;
import com.drateto.core.response.Response;
import com.drateto.core.util.SseSerializable;
import com.drateto.core.util.StockCatagoryUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Http + TCP网络请求分发
 */
public class NetworkManager implements SseSerializable {

    private final String logTag = NetworkManager.class.getSimpleName();
    /**
     * Created by getInstance under a class lock; the same block also creates queue and
     * mSHINDEXStock.
     */
    private static NetworkManager instance;
    // 暂存请求
    public ConcurrentHashMap<String, Runnable> queue;
    /**
     * Holds at most one listener per type name from getPushType, so adding a second listener of
     * the same kind replaces the first; each dispatch method looks its listener up by one of these
     * names.
     */
    private final ConcurrentHashMap<String, BaseTcpIPush> pushList = new ConcurrentHashMap<>();
    private static Object lock = new Object();
    private static boolean enabled = true;
    /**
     * Static and shared: per-market level strings (level2, level1 or none) for sh and sz, plus the
     * iptype entry written by onDratetoIpChanged.
     */
    private static ConcurrentMap<String, String> infoLevelStatusMap = new ConcurrentHashMap<>();
    /**
     * Only its keys are read, by isTCPSHINDEXStocks; isShIndexRequest also requires it to be
     * non-null before it checks a symbol.
     */
    public static ConcurrentMap<String, String> mSHINDEXStock;
    /**
     * Told by SetInfoLevelStatusMap when a stored level changes; if it also implements
     * LevelAndIpChangedListener, onDratetoIpChanged reports ip type changes to it.
     */
    private static IInfoLevelListener infoLevelListener;
    /**
     * 主线程分发TCP推送
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // With no listener registered, the message is logged and dropped.
            if (pushList.isEmpty()) {
                L.e("TCPLog", "mIPushList is empty!!!");
                return;
            }
            // msg.what picks the dispatcher, and msg.obj must hold the payload type that
            // dispatcher casts to; the value 3 and any unlisted value are ignored.
            switch (msg.what) {

                case 1:
                    dispatchQuote(msg);
                    break;
                case 2:
                    dispatchTick(msg);
                    break;
                case 4:
                    dispatchTickDetail(msg);
                    break;
                case 5:
                    dispatchTradeQuote(msg);
                    break;
                case 6:
                    dispatchLine(msg);
                    break;
                case 7:
                    dispatchKLine(msg);
                    break;
                case 8:
                    dispatchThousands(msg);
                    break;
                case 9:
                    dispatchThousandsQueue(msg);
                    break;
                case 10:
                    dispatchTickEntrust(msg);
                    break;
                case 11:
                    dispatchTickRestore(msg);
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * queue is assigned only after the constructor returns, so code reached from the constructor
     * must not rely on it; retryWaitingRequests and failQueuedRequests check it for null.
     */
    public static NetworkManager getInstance() {
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                    mSHINDEXStock = new ConcurrentHashMap<String, String>();
                    instance.queue = new ConcurrentHashMap<String, Runnable>();
                }
            }
        }

        return instance;
    }

    private NetworkManager() {
        // Registration lets onDratetoMethod and onDratetoIpChanged receive bus messages for the life
        // of the singleton.
        EventBus2.getInstance().register(this);
        // Seeds the sh and sz levels from MarketPermission so getInfoLevelStatus has values before
        // any request runs.
        initLevel();

    }

    /**
     * Returns the shared map itself, so changes made by a caller are seen by every reader.
     */
    public ConcurrentMap<String, String> GetInfoLevelStatusMap() {
        return infoLevelStatusMap;
    }

    /**
     * Replaces any earlier listener; the field is static, so one listener serves the whole
     * process.
     */
    public void SetInfoLevelListener(IInfoLevelListener listener) {
        infoLevelListener = listener;
    }

    /**
     * @param key
     * @param level
     * @return 若true则已变化，false则未变化
     */
    public boolean SetInfoLevelStatusMap(String key, String level) {
        // A key such as tcpsh is folded to sh, so TCP and HTTP sources update the same entry.
        key = key.replace("tcp", "");
        // Locking on the interned key serialises updates for one market, while other markets can
        // update in parallel.
        synchronized ((key).intern()) {
            // Without level2 permission for the market, the text level2 in the requested level is
            // lowered, e.g. level2 becomes level1.
            if (!MarketPermission.getInstance().isLevel2(key)) {
                level = level.replace("level2", "level1");
            }
            // Stores and notifies only when the key has no value yet or the value differs; an
            // equal value skips to the false return.
            if (null != infoLevelStatusMap && (TextUtils.isEmpty(infoLevelStatusMap.get(key)) || !level.equals(infoLevelStatusMap.get(key)))) {
                infoLevelStatusMap.put(key, level);
                if (infoLevelListener != null) {
                    // A throwing listener is only logged, and the method still returns true
                    // because the map was already updated.
                    try {
                        L.e(this.logTag, "NetworkManager:SetInfoLevelStatusMap: [0000000]= " + key +" "+ getInfoLevelStatus(key));
                        infoLevelListener.onChanged(key, level);
                    } catch (Exception e) {
                        L.printStackTrace(e);
                    }
                }
                return true;
            }
        }
        L.i(this.logTag, "NetworkManager:SetInfoLevelStatusMap: [httplevel-----]= " + key+" "+ getInfoLevelStatus(key));
        return false;
    }

    public String getInfoLevelStatus(String key) {
        return infoLevelStatusMap.get(key);
    }

    /**
     * 初始化内存数据
     */
    public void initLevel() {

        // For each market, level2 permission wins over level1, and a market with neither is stored
        // as none.
        if (MarketPermission.getInstance().isLevel2("sh")) {
            infoLevelStatusMap.put("sh", "level2");
        } else if (MarketPermission.getInstance().isLevel1("sh")) {
            infoLevelStatusMap.put("sh", "level1");
        } else {
            infoLevelStatusMap.put("sh", "none");
        }

        if (MarketPermission.getInstance().isLevel2("sz")) {
            infoLevelStatusMap.put("sz", "level2");
        } else if (MarketPermission.getInstance().isLevel1("sz")) {
            infoLevelStatusMap.put("sz", "level1");
        } else {
            infoLevelStatusMap.put("sz", "none");
        }
    }

    /**
     * 清空排队中的请求
     */
    public void clear() {
        // Drops the queued GET entries and every task held by IpSwitchUtil; the callbacks of the
        // dropped requests are not called here.
        queue.clear();
        IpSwitchUtil.getInstance().removeAll();
    }

    /**
     * Same as authProtectedGet: returns the request key, or null when the app is in the
     * background, when the network is down for a request that must wait, or when no server address
     * is found.
     */
    public String get(DratetoHttpParams dratetoHttpParams) {
        return authProtectedGet(dratetoHttpParams);
    }

    /**
     * 需要鉴权的GET请求，鉴权未完成时请求排队等待
     */
    public String authProtectedGet(DratetoHttpParams dratetoHttpParams) {
        // In the background nothing is queued or sent, and the callback is never called.
        if (!SDKConfig.isSDKForeGround) {
            return null;
        }
        Network instance = Network.getInstance();
        DratetoHttpGet http = new DratetoHttpGet(dratetoHttpParams);
        // maxReconnectCount is set to the number of known addresses for the market, and
        // reconnectCount starts at 1; handleRequestError raises reconnectCount each time it
        // switches address.
        dratetoHttpParams.maxReconnectCount = instance.getServerIPSize(dratetoHttpParams.serverType);
        dratetoHttpParams.reconnectCount = 1;
        // Both outcomes go to onRequestSuccess or onRequestFailure, which look the request up in
        // queue by its key.
        dratetoHttpParams.callback = new IHttpCallback() {
            @Override
            public void callback(HttpData data) {
                L.i(logTag, "NetworkManager:callback: []= " + data.code + " " + dratetoHttpParams.ip + " " + dratetoHttpParams.api);
                onRequestSuccess(data, dratetoHttpParams);
            }

            @Override
            public void exception(HttpData data) {
                onRequestFailure(data, dratetoHttpParams);
            }
        };
        // Stored before any branch, so cancel and the bus handlers can find it by key; the offline
        // branch removes it again.
        queue.put(http.getKey(), http);
        L.i(this.logTag, "NetworkManager:authProtectedGet: [000000]= " + Network.authStatus + " " + dratetoHttpParams.api);
        // The address, ping, echo and marketinfo apis are exempt; any other api waits for
        // authentication when authentication is required and authStatus is not 1, or whenever
        // authStatus is 2.
        if (!"/getAppServerIP".equals(dratetoHttpParams.api) && !dratetoHttpParams.api.equals("/v1/service/ping")
                && !dratetoHttpParams.api.equals("/v1/service/echo") && !dratetoHttpParams.api.equals("/service/marketinfo")
                && (AuthController.isAuthRequired() && Network.authStatus != 1 || Network.authStatus == 2)) {
            L.e(this.logTag, "NetworkManager:authProtectedGet: [111111]= " + Network.authStatus + " " + dratetoHttpParams.api + " ");
            // When offline, the request fails at once with -3 and its entry is removed, so no
            // waiting request is left in queue.
            if (!isNetworkAvailable(Network.context)) {
                failRequest(dratetoHttpParams, -3, "网络不可用");
                queue.remove(http.getKey(), http);
                return null;
            }
            // Marked waiting so that retryWaitingRequests sends it or failQueuedRequests fails it
            // later.
            http.setQueueStatus(true);
            if (Network.authStatus == 1) {
                return null;
            }
            // Starts a registration; the waiting request is sent later by retryWaitingRequests on
            // bus message 7, or failed by failQueuedRequests on message 8.
            authenticate(dratetoHttpParams);
        } else {
            String ip;
            // For ping and echo, serverType already holds the target address and is used as it is.
            if (!dratetoHttpParams.api.equals("/v1/service/ping") && !dratetoHttpParams.api.equals("/v1/service/echo")) {
                String serverType;
                // 上证指数请求走shl2站点
                if ("sh".equals(dratetoHttpParams.serverType) && isShIndexRequest(dratetoHttpParams)) {
                    serverType = "shl2";
                    // serverType is overwritten as well, so later address lookups in
                    // retryWaitingRequests and handleRequestError stay on shl2.
                    dratetoHttpParams.serverType = "shl2";
                } else {
                    serverType = dratetoHttpParams.serverType;
                }
                ip = instance.getServerIP(serverType, dratetoHttpParams.version);
            } else {
                ip = dratetoHttpParams.serverType;
            }
            // With no address for the market, the request fails with -1006 through failRequest.
            if (ip == null) {
                failRequest(dratetoHttpParams, -1006, "未获取到站点信息");
                return null;
            }
            dratetoHttpParams.ip = ip;
            // Apart from the exempt apis, any authStatus other than 0 keeps the request waiting
            // instead of sending it; e.g. with authentication not required and authStatus -1, a
            // quote request passes the check above, gets an address here and then waits.
            if (Network.authStatus != 0 && !"/v1/service/ping".equals(dratetoHttpParams.api)
                    && !dratetoHttpParams.api.contains("/v1/service/echo")
                    && !"/service/marketinfo".equals(dratetoHttpParams.api)
                    && !"/getAppServerIP".equals(dratetoHttpParams.api)) {
                L.e(this.logTag, "NetworkManager:authProtectedGet: [4444444]= " + Network.authStatus + " " + dratetoHttpParams.api);
                http.setQueueStatus(true);
            } else {
                // This is the only place in this method where the request is actually handed to
                // IpSwitchUtil to run.
                IpSwitchUtil.getInstance().execute(http);
                L.i(this.logTag, "NetworkManager:authProtectedGet: [333333]= " + Network.authStatus + " " + dratetoHttpParams.api);
            }
        }
        return http.getKey();
    }

    /**
     * 按指定版本号获取站点后发起GET请求
     */
    public String get(DratetoHttpParams dratetoHttpParams, String version) {

        // Unlike authProtectedGet, there is no foreground check, and the address is looked up
        // first, so a missing address fails with -1006 before anything is queued.
        Network instance = Network.getInstance();
        String ip;
        // Ping and echo again use serverType directly as the address.
        if (dratetoHttpParams.api.equals("/v1/service/ping") || dratetoHttpParams.api.equals("/v1/service/echo")) {
            ip = dratetoHttpParams.serverType;
        } else {
             ip = instance.getServerIP(dratetoHttpParams.serverType, version);
        }
        L.i(this.logTag, "NetworkManager: get: [dratetoHttpParams, version]=" + ip);
        if (ip == null) {
            failRequest(dratetoHttpParams, -1006, "未获取到站点信息");
            return null;
        }
        DratetoHttpGet http = new DratetoHttpGet(dratetoHttpParams);
        dratetoHttpParams.ip = ip;
        dratetoHttpParams.maxReconnectCount = instance.getServerIPSize(dratetoHttpParams.serverType);
        dratetoHttpParams.reconnectCount = 1;
        dratetoHttpParams.callback = new IHttpCallback() {
            @Override
            public void callback(HttpData data) {
                L.i(logTag, "NetworkManager:callback: [hsssss]=" + dratetoHttpParams.ip +" "+ dratetoHttpParams.api);
                onRequestSuccess(data, dratetoHttpParams);
            }

            @Override
            public void exception(HttpData data) {
                onRequestFailure(data, dratetoHttpParams);
            }
        };
        queue.put(http.getKey(), http);
        // 未开始鉴权或echo请求直接执行，否则排队等待
        if (Network.authStatus == 0 || dratetoHttpParams.api.contains("/v1/service/echo")) {
            L.i(this.logTag, "NetworkManager: get: IpSwitchUtil.getInstance().execute--->serverType:" + dratetoHttpParams.serverType);
            IpSwitchUtil.getInstance().execute(http);
        } else {
            L.i(this.logTag, "NetworkManager: get: AUTH_OK:" + Network.authStatus);
            // A waiting request is re-sent by retryWaitingRequests, which looks the address up
            // with params.version rather than with the version argument given here.
            http.setQueueStatus(true);
        }
        return http.getKey();
    }

    @Deprecated
    public void setIPush(IPush push) {
        addIPush(push);
    }

    /**
     * A push that matches none of the checks in getPushType is stored under the empty key, and no
     * dispatcher ever calls it.
     */
    public void addIPush(BaseTcpIPush push) {
        pushList.put(getPushType(push), push);
    }

    /**
     * The checks run in order and each match overwrites the previous one, so an object that
     * implements several push interfaces is filed under the last match; e.g. one that is both
     * IPush and KLinePush is stored as KLinePush and receives only K-line pushes.
     */
    private String getPushType(BaseTcpIPush push) {
        String type = "";
        if (push instanceof IPush) {
            type = "IPush";
        }
        if (push instanceof TradeQuoteItemPush) {
            type = "TradeQuoteItemPush";
        }
        if (push instanceof LinePush) {
            type = "LinePush";
        }
        if (push instanceof AbstractTickPush) {
            type = "TickPush";
        }
        if (push instanceof ITickDetailPush) {
            type = "TickDetailPush";
        }
        if (push instanceof KLinePush) {
            type = "KLinePush";
        }
        if (push instanceof IThousandsPush) {
            type = "ThousandsPush";
        }
        if (push instanceof IThousandsQueuePush) {
            type = "ThousandsQueuePush";
        }
        if (push instanceof ITickEntrustPush) {
            type = "TickEntrustPush";
        }
        if (push instanceof ITickRestorePush) {
            type = "TickRestorePush";
        }
        return type;
    }

    /**
     * Removes whatever listener is stored under this type name, even if it is a different object
     * of the same kind.
     */
    public void removeIPush(BaseTcpIPush push) {
        pushList.remove(getPushType(push));
    }

    @Deprecated
    public void TcpConnect() {
    }

    @Deprecated
    public void TcpDisConnect() {
    }

    @Deprecated
    public void subscribe(String[] code) {
        L.i(this.logTag, "TCPManager:subscribe: [codes]=");
        TCPManager.getInstance().subscribe(code);
    }

    @Deprecated
    public void unsubscribe(String[] code) {
        TCPManager.getInstance().unsubscribe(code);
    }

    /**
     * POST requests are never put into queue, so cancel cannot find them and the auth bus messages
     * do not touch them; all retrying happens inside the callback below.
     */
    public String post(DratetoHttpParams dratetoHttpParams) {
        Network instance = Network.getInstance();
        String ip = instance.getServerIP(dratetoHttpParams.serverType, dratetoHttpParams.version);
        // 站点信息为空时从xml恢复站点
        if (TextUtils.isEmpty(ip)) {
            String allServerIp = XmlModel.getInstance().getAllServerIp();
            Network.getInstance().restoreSiteByMarket(dratetoHttpParams.serverType, allServerIp);
            ip = instance.getServerIP(dratetoHttpParams.serverType, dratetoHttpParams.version);
        }
        if (ip == null) {
            failRequest(dratetoHttpParams, -1006, "未获取到站点信息");
            return null;
        }
        final DratetoHttpPost post = new DratetoHttpPost(dratetoHttpParams);
        dratetoHttpParams.maxReconnectCount = instance.getServerIPSize(dratetoHttpParams.serverType);
        dratetoHttpParams.reconnectCount = 1;
        dratetoHttpParams.ip = ip;
        // On success, the caller's callback is called directly, without the try/catch and -1003
        // fallback that GET uses.
        dratetoHttpParams.callback = new IHttpCallback() {
            @Override
            public void callback(HttpData data) {
                data.requestCallback.callback(data);
                IpSwitchUtil.getInstance().remove(post);
            }

            @Override
            public void exception(HttpData data) {
                try {
                    // changeServerIP is given the failed address before a new lookup; an error
                    // thrown here is only logged.
                    Network.getInstance().changeServerIP(dratetoHttpParams.serverType, dratetoHttpParams.ip, null);
                } catch (Exception e) {
                    L.printStackTrace(e);
                }
                String targetIp = Network.getInstance().getServerIP(dratetoHttpParams.serverType, dratetoHttpParams.version);
                try {
                    // If the lookup returns a non-empty address different from the failed one, the
                    // same task runs again with it; otherwise the request fails with the HTTP code
                    // and message, and the task is removed.
                    if (!TextUtils.isEmpty(targetIp) && !targetIp.equals(dratetoHttpParams.ip)) {
                        dratetoHttpParams.ip = targetIp;
                        IpSwitchUtil.getInstance().execute(post);
                    } else {
                        failRequest(dratetoHttpParams, data.code, data.message);
                        IpSwitchUtil.getInstance().remove(post);
                    }
                } catch (Exception e) {
                    L.printStackTrace(e);
                    failRequest(dratetoHttpParams, data.code, data.message);
                    IpSwitchUtil.getInstance().remove(post);
                }

            }
        };
        IpSwitchUtil.getInstance().execute(post);
        return post.getKey();
    }

    /**
     * 取消请求
     */
    public boolean cancel(String key) {
        // Returns true whether or not the key was known; only GET requests are ever in queue.
        Runnable runnable = queue.remove(key);
        if (runnable != null) {
            IpSwitchUtil.getInstance().remove(runnable);
        }
        return true;
    }

    /**
     * 更换级别
     */
    public void changeLevel() {
        // Unlike SetInfoLevelStatusMap, this writes the map without telling the listener. With
        // level2 permission and authStatus 0, level2 is set only if shl2 addresses exist, and
        // otherwise the old value stays; with any other authStatus, level2 is set at once.
        if (MarketPermission.getInstance().isLevel2("sh")) {
            if (Network.authStatus == 0) {
                String[] servers = Network.getInstance().server.get("shl2");
                if (null != servers && servers.length > 0) {
                    infoLevelStatusMap.put("sh", "level2");
                }
            } else {
                infoLevelStatusMap.put("sh", "level2");
            }
        } else if (MarketPermission.getInstance().isLevel1("sh")) {
            infoLevelStatusMap.put("sh", "level1");
        } else {
            infoLevelStatusMap.put("sh", "none");
        }


        if (MarketPermission.getInstance().isLevel2("sz")) {
            // Same rule as for sh, using the szl2 address list.
            if (Network.authStatus == 0) {
                String[] servers = Network.getInstance().server.get("szl2");
                if (null != servers && servers.length > 0) {
                    infoLevelStatusMap.put("sz", "level2");
                }
            } else {
                infoLevelStatusMap.put("sz", "level2");
            }
        } else if (MarketPermission.getInstance().isLevel1("sz")) {
            infoLevelStatusMap.put("sz", "level1");
        } else {
            infoLevelStatusMap.put("sz", "none");
        }
    }

    /**
     * 鉴权未进行时重新注册
     *
     * @param dratetoHttpParams
     */
    private synchronized void authenticate(DratetoHttpParams dratetoHttpParams) {
        // Synchronized on the singleton, like handleAuthFailure, so their authStatus checks and
        // register calls do not interleave.
        if (Network.authStatus == 1) {
            return;
        }
        register();
    }

    /**
     * 请求失败
     *
     * @param dratetoHttpParams
     */
    private void failRequest(DratetoHttpParams dratetoHttpParams, int errCode, String message) {
        // Builds the error from the request parameters rather than from a response, so it also
        // covers failures with no reply; in the offline path of authProtectedGet, ip is not yet
        // assigned.
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setMarket(dratetoHttpParams.serverType).setErr_code(errCode).
                setQuery(dratetoHttpParams.api).setMessage(message).setIp(dratetoHttpParams.ip);
        notifyException(dratetoHttpParams.requestCallback, errorInfo);
    }

    /**
     * 重发排队等待中的请求
     */
    private void retryWaitingRequests() {
        // Every value in queue is cast to DratetoHttpGet, so only GET tasks may be stored there.
        if (null != queue && queue.size() > 0) {
            for (Map.Entry<String, Runnable> entry : queue.entrySet()) {
                Runnable r = entry.getValue();
                DratetoHttpGet get = (DratetoHttpGet) r;
                if (get.waiting()) {
                    get.setQueueStatus(false);
                    DratetoHttpParams dratetoHttpParams = get.getDratetoHttpParams();
                    // The address is looked up again at send time; with no address, the request
                    // fails with -1006 (only if it has a callback) and is removed from both queue
                    // and IpSwitchUtil.
                    dratetoHttpParams.ip = Network.getInstance().getServerIP(dratetoHttpParams.serverType, dratetoHttpParams.version);
                    if (TextUtils.isEmpty(dratetoHttpParams.ip)) {
                        if (null != dratetoHttpParams.requestCallback) {
                            failRequest(dratetoHttpParams, -1006, "未获取到站点信息");
                        }
                        // Removing entries while iterating is allowed by the weakly consistent
                        // iterator of ConcurrentHashMap.
                        queue.remove(entry.getKey());
                        IpSwitchUtil.getInstance().remove(r);
                        continue;
                    }
                    String[][] headers = dratetoHttpParams.headers;
                    // 设置TOKEN
                    for (int i = 0; i < headers.length; i++) {
                        if (headers[i][0].equalsIgnoreCase("Token")) {
                            headers[i][1] = AppInfo.token;
                            break;
                        }
                    }
                    IpSwitchUtil.getInstance().execute(r);
                }
            }
        }
    }

    /**
     * 排队等待中的请求全部回调异常
     *
     * @param errorInfo
     */
    private void failQueuedRequests(ErrorInfo errorInfo) {
        // Only waiting entries are failed and removed; requests already in flight stay in queue
        // and finish normally, and every failed request receives the same ErrorInfo object.
        if (null != queue && queue.size() > 0) {
            for (Map.Entry<String, Runnable> params : queue.entrySet()) {
                Runnable runnable = params.getValue();
                DratetoHttpGet task = (DratetoHttpGet) runnable;
                if (task.waiting()) {
                    task.setQueueStatus(false);
                    DratetoHttpParams dratetoHttpParams = task.getDratetoHttpParams();
                    notifyException(dratetoHttpParams.requestCallback, errorInfo);
                    queue.remove(task.getKey());
                    IpSwitchUtil.getInstance().remove(runnable);
                }
            }
        }
    }

    /**
     * 鉴权信息失效后请求鉴权
     *
     * @param data
     * @param dratetoHttpParams
     */
    private synchronized void handleAuthFailure(HttpData data, DratetoHttpParams dratetoHttpParams) {
        if (Network.authStatus == 1) {
            return;
        }
        // authStatus is set to -1 and the stored token time is cleared before registering again;
        // the calling request is already marked waiting, so bus message 7 sends it again.
        Network.authStatus = -1;
        // 清空token 保存时间
        XmlModel.getInstance().clearTokenTime();

        register();
    }

    /**
     * HTTP请求异常时的处理(过滤)
     */
    private void handleRequestError(HttpData data, DratetoHttpParams dratetoHttpParams, ErrorInfo logInfo) {
        // r is null when the key is no longer in queue, e.g. after cancel, clear or a failed-queue
        // pass.
        Runnable r = queue.get(data.key);
        // In the non-retryable path, a 401 with no queued request is only reported, while a 401
        // for a queued request starts re-authentication without telling the caller.
        if (!isRetryableError(data, dratetoHttpParams)) {

            if (r == null) {
                if (data.code == 401) {
                    notifyException(data.requestCallback, logInfo);
                    return;
                } else {
                    queue.remove(data.key);
                    // With no queued request and no network, the error is reported without
                    // touching the server list.
                    if (!isNetworkAvailable(Network.context)) {
                        notifyException(data.requestCallback, logInfo);
                        return;
                    } else {
                        // A ping with no queued request changes nothing here and reaches the final
                        // notifyException below.
                        if (!dratetoHttpParams.api.equals("/v1/service/ping")) {
                            Network.getInstance().changeServerIP(dratetoHttpParams.serverType, dratetoHttpParams.ip, data);
                            notifyException(data.requestCallback, logInfo);
                            return;
                        }
                    }
                }
            } else {
                DratetoHttpGet http = (DratetoHttpGet) r;
                final DratetoHttpParams httpParams = http.getDratetoHttpParams();
                L.i(this.logTag, "NetworkManagerhttpException: [555555]= "+data.code+" "+httpParams.api);
                // On 401, the request is kept in queue as waiting and the caller is not notified;
                // it is later re-sent after registration, or failed by message 8.
                if (data.code == 401) {
                    http.setQueueStatus(true);
                    handleAuthFailure(data, httpParams);
                    return;
                } else {
                    if (isNetworkAvailable(Network.context)) {
                        // The version is the part of the address after its first /v, e.g. host/v2
                        // gives v2; an address without /v gives the whole address, since indexOf
                        // returns -1 and the substring starts at 0.
                        String version = httpParams.ip.substring(httpParams.ip.indexOf("/v") + 1);
                        if (!httpParams.api.contains("/v1/service/ping")) {
                            // After changeServerIP, a different non-null address means the same
                            // task is retried with reconnectCount raised by one. A null address
                            // drops the request and fails it. The same address drops it and
                            // reports through the final notifyException, and a ping skips the
                            // switch and is only reported.
                            Network.getInstance().changeServerIP(httpParams.serverType, httpParams.ip, data);
                            String targetIp = Network.getInstance().getServerIP(httpParams.serverType, version);
                            if (!httpParams.ip.equals(targetIp)) {
                                if (targetIp != null) {
                                    httpParams.ip = targetIp;
                                    httpParams.reconnectCount++;
                                    IpSwitchUtil.getInstance().execute(r);
                                    return;
                                } else {
                                    queue.remove(http.getKey());
                                    IpSwitchUtil.getInstance().remove(r);
                                    notifyException(data.requestCallback, logInfo);
                                    return;
                                }
                            } else {
                                queue.remove(data.key);
                                IpSwitchUtil.getInstance().remove(r);
                            }
                        }
                    } else {
                        queue.remove(http.getKey());
                        IpSwitchUtil.getInstance().remove(r);
                        notifyException(data.requestCallback, logInfo);
                        return;
                    }
                }
            }
        } else {
            // For errors matched by isRetryableError (any echo api, or HTTP 404 or 444), nothing
            // is retried here: the request is dropped and reported.
            queue.remove(data.key);
            if (r != null) {
                IpSwitchUtil.getInstance().remove(r);
            }
            String[] serverList = Network.getInstance().server.get(dratetoHttpParams.serverType);
            // When the market has no address list or exactly one address, it is recorded in
            // changgServerType, unless the api is a substring of /v1/service/echo, such as the
            // echo path itself.
            if ((serverList == null || serverList.length == 1) && !("/v1/service/echo").contains(dratetoHttpParams.api)) {
                Network.getInstance().changgServerType.put(dratetoHttpParams.serverType, dratetoHttpParams.serverType);
            }
        }
        notifyException(data.requestCallback, logInfo);
    }

    /**
     * 请求异常（过滤）
     */
    private boolean isRetryableError(HttpData data, DratetoHttpParams dratetoHttpParams) {
        // True for any api that contains the echo path, and for HTTP 404 or 444 whatever the api
        // is.
        return (!TextUtils.isEmpty(dratetoHttpParams.api) && dratetoHttpParams.api.contains("/v1/service/echo")) || data.code == 404 || data.code == 444;
    }

    /**
     * 请求头中第一个代码是否为上证指数
     */
    private boolean isShIndexRequest(DratetoHttpParams dratetoHttpParams) {
        boolean isShIndex = false;
        try {
            // Reads only the first code of the comma-separated Symbol header, e.g. codes A,B check
            // only A. With no Symbol header, or with mSHINDEXStock null, the result is false; the
            // header name match is case-sensitive, unlike the Token lookup, and errors are logged
            // and count as false.
            if (dratetoHttpParams.headers != null && mSHINDEXStock != null) {
                String[] symbols = null;
                for (int i = 0; i < dratetoHttpParams.headers.length; i++) {
                    if (dratetoHttpParams.headers[i][0].equals("Symbol")) {
                        symbols = dratetoHttpParams.headers[i][1].split(",");
                        break;
                    }
                }
                if (symbols != null && symbols.length > 0) {
                    isShIndex = StockCatagoryUtil.isShIndex(symbols[0]);
                }
                return isShIndex;
            }
        } catch (Exception e) {
            L.printStackTrace(e);
        }
        return isShIndex;
    }

    /**
     * HTTP请求成功
     *
     * @param data
     */
    private void onRequestSuccess(HttpData data, DratetoHttpParams dratetoHttpParams) {
        // The queue entry is removed before the callback runs, so a callback that throws cannot
        // leave it queued.
        Runnable r = queue.get(data.key);
        if (r != null) {
            queue.remove(data.key);
        }
        if (dratetoHttpParams.requestCallback != null) {
            // If the caller's callback throws, the same callback is then told -1003 with an error
            // message.
            try {
                dratetoHttpParams.requestCallback.callback(data);
            } catch (Exception e) {
                L.printStackTrace(e);
                dratetoHttpParams.requestCallback.exception(-1003, "应答信息处理失败");
            }
        }
    }

    /**
     * HTTP请求失败
     *
     * @param data
     */
    private void onRequestFailure(HttpData data, DratetoHttpParams dratetoHttpParams) {
        // An exception while handling the failure is only logged, and in that case the caller may
        // get no callback.
        try {
            ErrorInfo errorInfo = new ErrorInfo();
            initLogInfoBean(data, errorInfo);
            handleRequestError(data, dratetoHttpParams, errorInfo);
        } catch (Exception e) {
            L.printStackTrace(e);
        }
    }

    /**
     * 回调异常
     */
    private void notifyException(IRequestCallback requestCallback, ErrorInfo errorInfo) {
        // Callbacks that implement IRequestInfoCallback get the whole ErrorInfo, and others get
        // only the code and message; a null or throwing callback is logged, not rethrown.
        try {
            if (requestCallback instanceof IRequestInfoCallback) {
                ((IRequestInfoCallback) requestCallback).exception(errorInfo);
            } else {
                requestCallback.exception(errorInfo.getErr_code(), errorInfo.getMessage());
            }
        } catch (Exception e) {
            L.printStackTrace(e);
        }
    }

    /**
     * 初始化错误日志实体类
     */
    public <T extends ErrorInfo> T initLogInfoBean(HttpData mHttpData, T logInfoBean) {
        // Copies market, code, api, requested address, round-trip time as text, and message from
        // the response into the given bean, and returns it; the generic type lets subclasses of
        // ErrorInfo be filled the same way.
        logInfoBean.setMarket(mHttpData.serverType).setErr_code(mHttpData.code).setQuery(mHttpData.api).setIp(mHttpData.requestIp).setRtt(mHttpData.requesTtime + "").setMessage(mHttpData.message);
        return logInfoBean;
    }

    /**
     * Listener filed under IPush; dispatchQuote gives it each quote with its buy and sell quantity
     * lists.
     */
    public interface IPush extends BaseTcpIPush {

        void push(QuoteItem quoteItem, ArrayList<OrderQuantityItem> buyQuantities, ArrayList<OrderQuantityItem> sellQuantities);

    }

    public interface IInfoLevelListener extends SseSerializable {
        public void onChanged(String market, String level);
    }

    /**
     * Scans the keys for an equal code; a null or empty code gives false, and any error is logged
     * and gives false.
     */
    public static boolean isTCPSHINDEXStocks(String code) {
        boolean isTcpSHINDEXStocks = false;
        try {
            if (mSHINDEXStock != null && code != null && !code.equals("")) {
                for (Map.Entry<String, String> entry : mSHINDEXStock.entrySet()) {
                    if (code.equals(entry.getKey())) {
                        isTcpSHINDEXStocks = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            L.printStackTrace(e);
        }
        return isTcpSHINDEXStocks;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context mContext) {

        // A null context counts as offline; the active network must be both available and
        // connected, and any error gives false.
        if (null == mContext) {
            return false;
        }
        boolean isNetworkAivailable = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && true == info.isAvailable() && true == info.isConnected()) {
                    isNetworkAivailable = true;
                }
            }
        } catch (Exception e) {
            L.printStackTrace(e);
        }
        return isNetworkAivailable;
    }

    /**
     * 注册应用
     */
    private void register() {
        // Sends the app key and info level; both callbacks here are empty, so this class acts on
        // the outcome only through onDratetoMethod.
        new RegisterRequest().send(AppInfo.appKey, AppInfo.getInfoLevel(), Network.context, new IResponseCallback() {
            @Override
            public void callback(Response response) {

            }

            @Override
            public void exception(int errCode, String message) {
            }
        });
    }

    private void dispatchQuote(Message msg) {

        // msg.obj must be a TCPManager.QuoteOrderBook; only the listener stored as IPush receives
        // the quote.
        TCPManager.QuoteOrderBook quoteOrderBook = (TCPManager.QuoteOrderBook) msg.obj;
        QuoteItem quoteItem = quoteOrderBook.quote;
        if (quoteItem != null && quoteItem.id != null && quoteItem.buyPrices != null && quoteItem.buyPrices.size() > 0) {
            L.i("TCPLog", "PUSH!!!!!!:" + quoteItem.id + ":买十档长度" + quoteItem.buyPrices.size());
        } else {
            L.i("TCPLog", "PUSH!!!!!!:" + quoteItem.id + ":买十档长度" + 0);
        }
        // pushList has at most one entry per key, so each dispatch loop calls at most one
        // listener.
        for (Iterator<Map.Entry<String, BaseTcpIPush>> it = pushList.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, BaseTcpIPush> item = it.next();
            if (item.getKey().equals("IPush")) {
                IPush ipush = (IPush) item.getValue();
                ipush.push(quoteOrderBook.quote, quoteOrderBook.buyQuantities, quoteOrderBook.sellQuantities);
            }
        }
    }

    private void dispatchTick(Message msg) {
        for (Iterator<Map.Entry<String, BaseTcpIPush>> it = pushList.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, BaseTcpIPush> item = it.next();
            if (item.getKey().equals("TickPush")) {
                L.i("TCPLog", "PUSH!!!!!! AbstractTickPush");
                AbstractTickPush tickPush = (AbstractTickPush) item.getValue();
                // msg.obj must be a TickData; it is cast only when a TickPush listener is present.
                TickData tickData = (TickData) msg.obj;
                tickPush.pushTick(tickData.code, tickData);
            }
        }
    }

    private void dispatchTickDetail(Message msg) {
        for (Iterator<Map.Entry<String, BaseTcpIPush>> it = pushList.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, BaseTcpIPush> item = it.next();
            if (item.getKey().equals("TickDetailPush")) {
                L.i("TCPLog", "PUSH!!!!!! TickDetailPush");
                ITickDetailPush tickPush = (ITickDetailPush) item.getValue();
                // msg.obj must be a TickDetailData, passed with its code.
                TickDetailData tickData = (TickDetailData) msg.obj;
                tickPush.pushTickDetail(tickData.code, tickData);
            }
        }
    }

    private void dispatchTradeQuote(Message msg) {
        for (Iterator<Map.Entry<String, BaseTcpIPush>> it = pushList.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, BaseTcpIPush> item = it.next();
            if (item.getKey().equals("TradeQuoteItemPush")) {
                L.i("TCPLog", "PUSH!!!!!! TradeQuote");
                TradeQuoteItemPush tradeQuoteItemPush = (TradeQuoteItemPush) item.getValue();
                // msg.obj must be a TradeQuoteItem, passed to the listener unchanged.
                TradeQuoteItem tradeQuoteItem = (TradeQuoteItem) msg.obj;
                tradeQuoteItemPush.pushTradeQuoteItem(tradeQuoteItem);
            }
        }
    }

    private void dispatchLine(Message msg) {
        // The payload is cast before the loop, so a wrong type fails even when no LinePush
        // listener is registered.
        TCPManager.ChartRecord lineRecord = (TCPManager.ChartRecord) msg.obj;
        for (Iterator<Map.Entry<String, BaseTcpIPush>> it = pushList.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, BaseTcpIPush> item = it.next();
            if (item.getKey().equals("LinePush")) {
                L.i("TCPLog", "PUSH!!!!!! line:" + lineRecord.key + "  code: " + lineRecord.symbol);
                LinePush linePush = (LinePush) item.getValue();
                linePush.pushLine(lineRecord.response, lineRecord.key, lineRecord.symbol);
            }
        }
    }

    private void dispatchKLine(Message msg) {

        // As in dispatchLine, the K-line record is cast before any listener is looked up.
        TCPManager.KLineRecord kLineRecord = (TCPManager.KLineRecord) msg.obj;
        for (Iterator<Map.Entry<String, BaseTcpIPush>> it = pushList.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, BaseTcpIPush> item = it.next();
            if (item.getKey().equals("KLinePush")) {
                L.i("TCPLog", "PUSH!!!!!! Kline:" + kLineRecord.code + "  code: " + kLineRecord.chartType + "  sub: " + kLineRecord.period);
                KLinePush kLinePush = (KLinePush) item.getValue();
                kLinePush.pushKLine(kLineRecord.response, kLineRecord.chartType, kLineRecord.period, kLineRecord.code);
            }
        }
    }

    private void dispatchThousands(Message msg) {
        for (Iterator<Map.Entry<String, BaseTcpIPush>> it = pushList.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, BaseTcpIPush> item = it.next();
            if (item.getKey().equals("ThousandsPush")) {
                L.e("TCPLog", "PUSH!!!!!! ThousandsPush");
                IThousandsPush thousandsPush = (IThousandsPush) item.getValue();
                // msg.obj must be a ThousandsData, passed with its code.
                ThousandsData thousandsData = (ThousandsData) msg.obj;
                thousandsPush.push(thousandsData.code, thousandsData);
            }
        }
    }

    private void dispatchThousandsQueue(Message msg) {
        for (Iterator<Map.Entry<String, BaseTcpIPush>> it = pushList.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, BaseTcpIPush> item = it.next();
            if (item.getKey().equals("ThousandsQueuePush")) {
                L.e("TCPLog", "PUSH!!!!!! ThousandsQueuePush");
                IThousandsQueuePush thousandsQueuePush = (IThousandsQueuePush) item.getValue();
                // The code and price are passed separately, together with the whole queue record.
                ThousandsQueueData queueData = (ThousandsQueueData) msg.obj;
                thousandsQueuePush.push(queueData.code, queueData.price, queueData);
            }
        }
    }

    private void dispatchTickEntrust(Message msg) {
        for (Iterator<Map.Entry<String, BaseTcpIPush>> it = pushList.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, BaseTcpIPush> item = it.next();
            if (item.getKey().equals("TickEntrustPush")) {
                L.e("TCPLog", "PUSH!!!!!! TickEntrustPush");
                ITickEntrustPush tickEntrustPush = (ITickEntrustPush) item.getValue();
                // msg.obj must be a TickEntrustData, passed with its code.
                TickEntrustData tickEntrustData = (TickEntrustData) msg.obj;
                tickEntrustPush.push(tickEntrustData.code, tickEntrustData);
            }
        }
    }

    private void dispatchTickRestore(Message msg) {
        for (Iterator<Map.Entry<String, BaseTcpIPush>> it = pushList.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, BaseTcpIPush> item = it.next();
            if (item.getKey().equals("TickRestorePush")) {
                L.e("TCPLog", "PUSH!!!!!! TickRestorePush");
                ITickRestorePush tickRestorePush = (ITickRestorePush) item.getValue();
                // msg.obj must be a TickRestoreData, passed with its code.
                TickRestoreData tickRestoreData = (TickRestoreData) msg.obj;
                tickRestorePush.push(tickRestoreData.code, tickRestoreData);
            }
        }
    }

    /**
     * 处理总线消息：7重发排队请求，8排队请求回调异常
     *
     * @param busMessage 数据对象
     */
    @Subscribe
    void onDratetoMethod(BusMessage busMessage) {

        // Bus message types other than 7 and 8 are ignored.
        switch (busMessage.type) {

            case 7:

                retryWaitingRequests();

                break;
            case 8:

                // For type 8, data must be a BusPayload whose value is an ErrorInfo; that one
                // object is passed to every failed request.
                BusPayload data = (BusPayload) busMessage.data;
                ErrorInfo snapErrInfo = (ErrorInfo) data.value;
                failQueuedRequests(snapErrInfo);
                break;
        }
    }

    @Subscribe
    private void onDratetoIpChanged (String levelType){
        // With overseas permission on, china selects the shsz permission set, and any other value
        // selects the olshsz set.
        if (AppInfo.overseaPermissionEnabled) {
            if ("china".equals(levelType)) {
                MarketPermission.getInstance().
                        setLevelOnlyCountryChanged(MarketPermission.getInstance().getShSzPermissions().get("shsz"));
            } else {
                MarketPermission.getInstance().
                        setLevelOnlyCountryChanged(MarketPermission.getInstance().getShSzPermissions().get("olshsz"));
            }
        }

        // Only a listener that is also a LevelAndIpChangedListener is told, and only when the
        // stored iptype differs; the value lives in the same map as the market levels, so
        // GetInfoLevelStatusMap callers see it too.
        if (infoLevelListener instanceof LevelAndIpChangedListener) {
            final String TOCKEY = "iptype";
            String ip = infoLevelStatusMap.get(TOCKEY);
            if (TextUtils.isEmpty(ip) || !ip.equals(levelType)) {
                infoLevelStatusMap.put(TOCKEY, levelType);
                ((LevelAndIpChangedListener) infoLevelListener).ipChanged(levelType);
            }
        }
    }
}
