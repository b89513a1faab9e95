/*
 * Reads Android connectivity state and turns it into the numeric and string codes defined here,
 * and runs a timed check that waits for the network to settle. Each static helper queries
 * ConnectivityManager afresh. getConnectionState feeds isNetworkUsable and pollNetwork,
 * getNetworkTypeLabel feeds getNetworkTypeCode, and getApnCode feeds getNetworkCategory. An
 * instance holds one Context and one check at a time: startCheck starts a Timer whose task calls
 * pollNetwork every 400 ms until a settled, failed or retry-limited state stops the timer and
 * reports once to the GoNextAfterCheckNet callback.
 */
package com.evtanix.lib.communication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.telephony.TelephonyManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 网络状态管理(这个类不是单例)
 */
public class NetworkManager {

    /**
     * 网络连接状态
     */
    public static final int STATUS_CONNECTED = 0;
    /**
     * getConnectionState returns these STATUS_ codes. isNetworkUsable and pollNetwork treat
     * CONNECTED, UNKNOWN, NO_MANAGER and the two per-type UNKNOWN codes as settled; pollNetwork
     * treats CONNECTING, AUTHENTICATING, OBTAINING_IP and SCANNING as still in progress and
     * DISCONNECTED as failed.
     */
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_AUTHENTICATING = 2;
    public static final int STATUS_OBTAINING_IP = 3;
    public static final int STATUS_SCANNING = 4;
    public static final int STATUS_DISCONNECTED = 5;
    public static final int STATUS_NO_MANAGER = 6;
    public static final int STATUS_UNKNOWN = 7;
    /**
     * wifi接入点miss无网络,但是wifi合法
     */
    public static final int STATUS_WIFI_UNKNOWN = 8;
    /**
     * mobile接入点无网络，但是网络合法
     */
    public static final int STATUS_MOBILE_UNKNOWN = 9;

    /**
     * 网络类型标识
     */
    public static final String NET_TYPE_WIFI = "WIFI";
    /**
     * getNetworkTypeLabel returns these labels, and getNetworkTypeCode maps each one to its
     * NET_CODE_ value by equals.
     */
    public static final String NET_TYPE_2G = "2G";
    public static final String NET_TYPE_3G = "3G";
    public static final String NET_TYPE_4G = "4G";

    /**
     * 网络通道号码
     */
    public static final int CATEGORY_NONE = 0;
    /**
     * getNetworkCategory returns these, derived from the code getApnCode gives.
     */
    public static final int CATEGORY_CMNET = 1;
    public static final int CATEGORY_3GNET = 2;
    public static final int CATEGORY_CTNET = 3;

    /**
     * 移动网络制式标识
     */
    public static final String RADIO_GSM = "GSM";
    /**
     * Subtype names matched case-insensitively only when getNetworkTypeLabel meets a subtype
     * number it does not list.
     */
    public static final String RADIO_GDGE = "GDGE";
    public static final String RADIO_TD_SCDMA = "TD_SCDMA";
    public static final String RADIO_TDS_HSDPA = "TDS_HSDPA";
    public static final String RADIO_WCDMA = "WCDMA";
    public static final String RADIO_CDMA2000 = "CDMA2000";
    public static final String RADIO_LTE = "LTE";
    public static final String RADIO_LTE_CA = "LTE_CA";

    /**
     * ------ Mobile ------ APN
     */
    public static final String APN_CTWAP = "ctwap";
    /**
     * getApnCode compares against these with equals after lowercasing, so they must stay lower
     * case to match.
     */
    public static final String APN_CMWAP = "cmwap";
    public static final String APN_3GWAP = "3gwap";
    public static final String APN_UNIWAP = "uniwap";
    public static final String APN_CTNET = "ctnet";
    public static final String APN_CMNET = "cmnet";
    public static final String APN_3GNET = "3gnet";
    public static final String APN_UNINET = "uninet";
    public static final String LOG_TAG = "NetworkManager";
    /**
     * ------ Network Type Const ------
     * 移动网络无网络
     */
    public static final int NET_CODE_NONE = -1;
    /**
     * getNetworkTypeName's result when there is no manager or no available active network.
     */
    public static final String NONE_NETWORK_NAME = "None_Network";
    public static final int NET_CODE_UNKNOWN = 0;
    public static final int MAX_CHECK_TIMES = 5;
    /**
     * getNetworkTypeCode returns these; its unavailable case writes -1 as a literal, the same
     * value as NET_CODE_NONE.
     */
    public static final int NET_CODE_WIFI = 1;
    public static final int NET_CODE_2G = 2;
    public static final int NET_CODE_3G = 3;
    public static final int NET_CODE_4G = 4;
    /**
     * APN codes from getApnCode; getNetworkCategory maps 5 and 6 to CATEGORY_CMNET and 7 and 8 to
     * CATEGORY_CTNET.
     */
    public static final int APN_CODE_RESERVED_5 = 5;
    public static final int APN_CODE_CMWAP = 6;
    public static final int APN_CODE_CTNET = 7;
    public static final int APN_CODE_RESERVED_8 = 8;
    /**
     * ------ APN Const ------
     * 移动网络无APN值
     */
    public static final int APN_CODE_NONE = -1;
    /**
     * getApnCode's fallback, which getNetworkCategory maps to CATEGORY_NONE; codes 1 to 4 all map
     * to CATEGORY_3GNET.
     */
    public static final int APN_CODE_DEFAULT = 0;
    public static final int APN_CODE_3GNET = 1;
    public static final int APN_CODE_3GWAP = 2;
    public static final int APN_CODE_UNINET = 3;
    public static final int APN_CODE_UNIWAP = 4;

    /**
     * getNetworkTypeLabel's result when there is no manager or the active network is absent or not
     * connected.
     */
    public static final String NETWORK_LABEL_UNKNOWN = "unknown";

    public static final Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers/preferapn");

    /**
     * Among instance methods, only pollNetwork reads it; the static helpers take their own
     * Context.
     */
    public final Context context;
    /**
     * Empty array used as the monitor guarding creation and cancellation of timer; timerTask is
     * handled outside it.
     */
    public final byte[] lock = new byte[]{};
    /**
     * 是否正在check网络状态
     */
    public boolean checking = false;
    /**
     * Created lazily by startTimer and set back to null by stopTimer, so a check started after a
     * stop gets a fresh Timer thread.
     */
    public Timer timer;
    /**
     * Replaced on every startTimer call and cancelled and cleared by stopTimer.
     */
    public TimerTask timerTask;
    /**
     * Set by startCheck; when the check ends, pollNetwork calls exactly one of its methods once.
     */
    public GoNextAfterCheckNet callback;
    /**
     * 轮询检测网络连接的次数
     */
    public int retryCount = 0;

    public NetworkManager(Context context) {
        this.context = context;
    }

    /**
     * Lowercases the active network's extra info and matches it; ctwap gives APN_CODE_RESERVED_8.
     * No manager, no active network, a null value or an unlisted name all give APN_CODE_DEFAULT.
     * c must not be null.
     */
    public static int getApnCode(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (cm != null) {
            info = cm.getActiveNetworkInfo();
        }
        if (info != null) {
            String apn = info.getExtraInfo();
            if (null != apn) {
                apn = apn.toLowerCase();
                // Only whole-string matches count; for example "CMNET" becomes "cmnet", gives
                // APN_CODE_RESERVED_5, and getNetworkCategory then reports CATEGORY_CMNET.
                if (apn.equals(APN_CMWAP)) {
                    return APN_CODE_CMWAP;
                } else if (apn.equals(APN_3GWAP)) {
                    return APN_CODE_3GWAP;
                } else if (apn.equals(APN_UNIWAP)) {
                    return APN_CODE_UNIWAP;
                } else if (apn.equals(APN_CMNET)) {
                    return APN_CODE_RESERVED_5;
                } else if (apn.equals(APN_3GNET)) {
                    return APN_CODE_3GNET;
                } else if (apn.equals(APN_UNINET)) {
                    return APN_CODE_UNINET;
                } else if (apn.equals(APN_CTNET)) {
                    return APN_CODE_CTNET;
                } else if (apn.equals(APN_CTWAP)) {
                    return APN_CODE_RESERVED_8;
                }
            }
        }
        return APN_CODE_DEFAULT;
    }

    /**
     * 返回当前网络类型对应的值<br>
     * WIFI返回NET_CODE_WIFI(1)，2G返回NET_CODE_2G(2)，3G返回NET_CODE_3G(3)，4G返回NET_CODE_4G(4)<br>
     * 其他类型在网络可用时返回NET_CODE_UNKNOWN(0)，否则返回-1<br>
     *
     */
    public static int getNetworkTypeCode(Context context) {
        int code = NET_CODE_UNKNOWN;
        // context must be non-null here, since isNetworkAvailable and getNetworkTypeLabel call
        // getSystemService on it directly.
        if (!isNetworkAvailable(context)) {
            code = -1;
        }
        // The label check runs even when the network is unavailable and overwrites the -1 whenever
        // the label is one of the four types; an unavailable network labelled "unknown" keeps -1,
        // while an available one gives 0.
        String type = getNetworkTypeLabel(context);
        if (NetworkManager.NET_TYPE_WIFI.equals(type)) {
            code = NET_CODE_WIFI;
        } else if (NetworkManager.NET_TYPE_2G.equals(type)) {
            code = NET_CODE_2G;
        } else if (NetworkManager.NET_TYPE_3G.equals(type)) {
            code = NET_CODE_3G;
        } else if (NetworkManager.NET_TYPE_4G.equals(type)) {
            code = NET_CODE_4G;
        }
        return code;
    }

    /**
     * Returns the active network's NetworkInfo type name when that network is available, otherwise
     * NONE_NETWORK_NAME; context must not be null.
     */
    public static String getNetworkTypeName(Context context) {
        ConnectivityManager connectManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectManager == null) {
            return NONE_NETWORK_NAME;
        }
        NetworkInfo info = connectManager.getActiveNetworkInfo();
        String netWorkname = NONE_NETWORK_NAME;
        if (info != null && info.isAvailable()) {
            String netName = info.getTypeName();
            if (netName != null) {
                netWorkname = netName;
            }
        }
        return netWorkname;
    }

    /**
     * Fills four fields, each from its own ConnectivityManager query, so they can reflect slightly
     * different moments; operatorName receives getNetworkTypeName's type name.
     */
    public static NetworkInfoModel getNetworkInfoModel(Context ctx) {
        NetworkInfoModel network = new NetworkInfoModel();
        network.setConnectionState(NetworkManager.getConnectionState(ctx));
        network.setNetTypeName(NetworkManager.getNetworkTypeLabel(ctx));
        network.setNetType(NetworkManager.getNetworkTypeCode(ctx));
        network.setOperatorName(NetworkManager.getNetworkTypeName(ctx));
        return network;
    }

    /**
     * 获取当前网络连接状态,结果为NetworkManager相关STATUS_开头的常量
     *
     * @return 网络状态(STATUS_开头的常量)
     */
    public static int getConnectionState(Context context) {
        // A null context is allowed here; it is treated like a missing manager and gives
        // STATUS_NO_MANAGER.
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) (context != null ? context.getSystemService(Context.CONNECTIVITY_SERVICE) : null);
        int status;
        if (null == connectivityManager) {
            status = STATUS_NO_MANAGER;
            return status;
        } else {
            // With an active network only its coarse State counts: CONNECTED and UNKNOWN map
            // directly, and every other state, CONNECTING included, gives STATUS_DISCONNECTED.
            final NetworkInfo totalinfo = connectivityManager.getActiveNetworkInfo();
            if (totalinfo != null) {
                final NetworkInfo.State state = totalinfo.getState();
                if (state == NetworkInfo.State.CONNECTED) {
                    status = STATUS_CONNECTED;
                } else if (state == NetworkInfo.State.UNKNOWN) {
                    status = STATUS_UNKNOWN;
                }else{
                    status = STATUS_DISCONNECTED;
                }
            } else {
                // Without an active network the wifi and mobile per-type infos decide; a type
                // whose info is missing counts as DISCONNECTED in both its State and its
                // DetailedState.
                status = STATUS_CONNECTING;
                final NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                final NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifi == null && mobile == null) {
                    status = STATUS_DISCONNECTED;
                    return status;
                }
                // 无线网络和移动网络状态
                NetworkInfo.State wifiState = NetworkInfo.State.DISCONNECTED;
                NetworkInfo.State mobileState = NetworkInfo.State.DISCONNECTED;
                NetworkInfo.DetailedState wifiDisState = NetworkInfo.DetailedState.DISCONNECTED;
                NetworkInfo.DetailedState mobileDisState = NetworkInfo.DetailedState.DISCONNECTED;
                if (wifi != null) {
                    wifiState = wifi.getState();
                    wifiDisState = wifi.getDetailedState();
                }
                if (mobile != null) {
                    mobileState = mobile.getState();
                    mobileDisState = mobile.getDetailedState();
                }
                // Disconnected or Scanning状态处理
                if (wifiState == NetworkInfo.State.DISCONNECTED && mobileState == NetworkInfo.State.DISCONNECTED
                        && (mobileDisState == NetworkInfo.DetailedState.SCANNING || wifiDisState == NetworkInfo.DetailedState.SCANNING)) {
                    // Scanning is tested first: both States are DISCONNECTED and either
                    // DetailedState is SCANNING, for example wifi scanning while mobile is off.
                    status = STATUS_SCANNING;
                    return status;
                }
                // Connecting状态处理
                else if (!(wifiState == State.CONNECTING || mobileState == State.CONNECTING)) {
                    // Reached when neither State is CONNECTING; wifi UNKNOWN wins over mobile
                    // UNKNOWN, and any other pair, even one with a CONNECTED State, gives
                    // STATUS_DISCONNECTED.
                    if (wifiState == State.UNKNOWN) {
                        status = STATUS_WIFI_UNKNOWN;
                        return status;
                    } else if (mobileState == State.UNKNOWN) {
                        status = STATUS_MOBILE_UNKNOWN;
                        return status;
                    }
                    status = STATUS_DISCONNECTED;
                    return status;
                } else if (mobileDisState == NetworkInfo.DetailedState.CONNECTING || wifiDisState == NetworkInfo.DetailedState.CONNECTING) {
                    // From here at least one State is CONNECTING, and the DetailedStates pick the
                    // code in the order CONNECTING, AUTHENTICATING, OBTAINING_IPADDR; for example
                    // wifi in State CONNECTING with DetailedState AUTHENTICATING and no mobile
                    // info gives STATUS_AUTHENTICATING, because the mobile defaults are
                    // DISCONNECTED.
                    status = STATUS_CONNECTING;
                    return status;
                } else if (mobileDisState == NetworkInfo.DetailedState.AUTHENTICATING || wifiDisState == NetworkInfo.DetailedState.AUTHENTICATING) {
                    status = STATUS_AUTHENTICATING;
                    return status;
                } else if (mobileDisState == NetworkInfo.DetailedState.OBTAINING_IPADDR || wifiDisState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                    // This branch and the fallback below do not return early; both reach the
                    // shared return at the end.
                    status = STATUS_OBTAINING_IP;
                } else {
                    // Any other DetailedState under a CONNECTING State still reports
                    // STATUS_CONNECTING.
                    status = STATUS_CONNECTING;
                }
            }
        }
        return status;
    }

    /**
     * 获取当前网络类型,结果为NetworkManager.CATEGORY_相关类型
     *
     * @return 网络类型(NetworkManager.CATEGORY_相关常量)
     */
    public static int getNetworkCategory(Context context) {
        int network = CATEGORY_NONE;
        // Goes through getApnCode, so context must not be null; the default branch gives
        // CATEGORY_NONE for any code not listed.
        int apn = getApnCode(context);
        switch (apn) {
            case APN_CODE_DEFAULT:
                network = CATEGORY_NONE;
                break;
            case APN_CODE_3GNET:
            case APN_CODE_3GWAP:
            case APN_CODE_UNINET:
            case APN_CODE_UNIWAP:
                network = CATEGORY_3GNET;
                break;
            case APN_CODE_RESERVED_5:
                network = CATEGORY_CMNET;
                break;
            case APN_CODE_CMWAP:
                network = CATEGORY_CMNET;
                break;
            case APN_CODE_CTNET:
            case APN_CODE_RESERVED_8:
                network = CATEGORY_CTNET;
                break;
            default:
                network = CATEGORY_NONE;
                break;
        }
        return network;
    }

    /**
     * 检测当前网络是否可用
     *
     * @param context ApplicationContext
     * @return true:可用  false:不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // context must not be null.
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = null;
        if (cm != null) {
            info = cm.getActiveNetworkInfo();
        }

        boolean aviliable = false;
        // Without an active network: false when both per-type infos are missing, when both are
        // DISCONNECTED or when either is CONNECTING, and true otherwise, for example wifi
        // SUSPENDED with no mobile info.
        if (info == null) {
            final NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            final NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (wifi == null && mobile == null) {
                aviliable = false;
                return aviliable;
            }
            // 无线网络和移动网络状态
            NetworkInfo.State wifiState = NetworkInfo.State.DISCONNECTED;
            NetworkInfo.State mobileState = NetworkInfo.State.DISCONNECTED;
            if (wifi != null) {
                wifiState = wifi.getState();
            }
            if (mobile != null) {
                mobileState = mobile.getState();
            }

            // Disconnected状态时间处理
            if (wifiState == NetworkInfo.State.DISCONNECTED && mobileState == NetworkInfo.State.DISCONNECTED) {
                aviliable = false;
                return aviliable;
            }
            // Connecting状态处理
            else if (wifiState == State.CONNECTING || mobileState == State.CONNECTING) {
                aviliable = false;
                return aviliable;
            } else {
                aviliable = true;
            }
        } else {
            final State state = info.getState();
            // An active network counts as available only when its State is CONNECTED or UNKNOWN.
            if ((state == NetworkInfo.State.CONNECTED) || state == NetworkInfo.State.UNKNOWN) {
                aviliable = true;
            } else {
                aviliable = false;
            }
        }

        return aviliable;
    }

    public static String getNetworkTypeLabel(Context context) {
        String type = NETWORK_LABEL_UNKNOWN;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo info = connManager.getActiveNetworkInfo();
            // Only a connected active network gets a label: wifi gives WIFI, mobile is classified
            // by subtype, and any other connection type keeps "unknown".
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    type = NET_TYPE_WIFI;
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    String subType = info.getSubtypeName();
                    int subTypeInt = info.getSubtype();
                    // Known subtype numbers are mapped first; the name checks in default run only
                    // for numbers not listed, so a subtype reported under an unlisted number but
                    // named "WCDMA" still gives 3G.
                    switch (subTypeInt) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            type = NET_TYPE_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            type = NET_TYPE_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            type = NET_TYPE_4G;
                            break;
                        default:
                            // 按subTypeName判断网络类型
                            if (RADIO_GSM.equalsIgnoreCase(subType) || RADIO_GDGE.equalsIgnoreCase(subType)) {
                                type = NET_TYPE_2G;
                            } else if (RADIO_TD_SCDMA.equalsIgnoreCase(subType) || RADIO_WCDMA.equalsIgnoreCase(subType)
                                    || RADIO_CDMA2000.equalsIgnoreCase(subType) || RADIO_TDS_HSDPA.equalsIgnoreCase(subType)) {
                                type = NET_TYPE_3G;
                            }
                            else if (RADIO_LTE.equalsIgnoreCase(subType) || RADIO_LTE_CA.equalsIgnoreCase(subType)) {
                                type = NET_TYPE_4G;
                            }
                            else {
                                // An unrecognised name is passed through unchanged, so the result
                                // can be a string outside the NET_TYPE_ constants, which
                                // getNetworkTypeCode then leaves at 0 or -1.
                                type = subType;    // 不认识网络则直接写为subTypeName
                            }
                            break;
                    }
                }
            }
        }
        return type;
    }

    public void startCheck(GoNextAfterCheckNet nextAfterCheckNet) {
        // A call made while a check runs is ignored and keeps the earlier callback; otherwise the
        // retry count is reset and the first poll runs at once.
        if (!checking) {
            checking = true;
            retryCount = 0;
            callback = nextAfterCheckNet;
            startTimer();
        }
    }

    /**
     * 判断网络是否真正可用
     */
    public static boolean isNetworkUsable(Context context) {
        // A null context gives false here, whereas getConnectionState alone would map it to
        // STATUS_NO_MANAGER, which counts as usable.
        if (context == null) {
            return false;
        }
        int status = getConnectionState(context);
        switch (status) {
            case STATUS_CONNECTED:
            case STATUS_MOBILE_UNKNOWN:
            case STATUS_WIFI_UNKNOWN:
            // STATUS_NO_MANAGER counts as usable here, the same as in pollNetwork.
            case STATUS_NO_MANAGER:
            case STATUS_UNKNOWN:
                return true;
            default:
                return false;
        }
    }

    /**
     * Runs on the timer's thread, once every 400 ms; callback must already have been set by
     * startCheck.
     */
    public final void pollNetwork() {
        boolean needContinue = true;
        boolean needStop = false;
        // Settled states end the check with onNetworkReady(status), DISCONNECTED ends it with
        // onNetworkFailed, and the four in-progress states keep polling.
        int status = getConnectionState(context);
        switch (status) {
            case STATUS_CONNECTED:
            case STATUS_MOBILE_UNKNOWN:
            case STATUS_WIFI_UNKNOWN:
            case STATUS_NO_MANAGER:
            case STATUS_UNKNOWN:
                needContinue = false;
                break;
            case STATUS_AUTHENTICATING:
            case STATUS_CONNECTING:
            case STATUS_OBTAINING_IP:
            case STATUS_SCANNING:
                // retryCount starts at 0 and grows by one per continuing poll, so in-progress
                // polls at counts 0 to 4 continue and the sixth one, at count 5, fails; with 400
                // ms spacing that is about 2 s after the start.
                if (retryCount > 4) {
                    needContinue = false;
                    needStop = true;
                }
                break;
            case STATUS_DISCONNECTED:
                needContinue = false;
                needStop = true;
                break;
        }
        if (needContinue) {
            retryCount++;
        } else {
            // The timer is stopped and checking is cleared before the callback runs, so the
            // callback may call startCheck again to begin a new check on a fresh Timer.
            stopTimer();
            checking = false;
            if (needStop) {
                callback.onNetworkFailed();
            } else {
                callback.onNetworkReady(status);
            }
        }
    }

    public final void stopTimer() {
        // Cancels the task before the timer; when called from inside the running task, as
        // pollNetwork does, the current run finishes and no later run starts.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        synchronized (lock) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    public final void startTimer() {
        synchronized (lock) {
            // Reuses a live Timer or creates one; a new TimerTask is built on every call because a
            // TimerTask cannot be scheduled twice.
            if (timer == null) {
                timer = new Timer("timer_HXNetworkManager");
            }
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                pollNetwork();
            }
        };
        try {
            if (timer != null) {
                // Delay 0 and period 400 ms: the first poll runs immediately on the timer thread.
                timer.schedule(timerTask, 0, 400);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marker annotations without members and with CLASS retention, so they are kept in class files
     * but cannot be seen through reflection at runtime.
     */
    @Retention(RetentionPolicy.CLASS)
    public @interface SimOperator {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface NetworkStatus {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface NetworkType {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface NetworkTypeCode {
    }

    @Retention(RetentionPolicy.CLASS)
    public @interface MobileApnType {
    }

    /**
     * 检测网络连接状态简单回调{@link #onNetworkReady(int)}
     */
    public interface GoNextAfterCheckNet {
        /**
         * Called when the check sees DISCONNECTED, or stays in an in-progress state past the retry
         * limit.
         */
        void onNetworkFailed();

        /**
         * status is the settled STATUS_ code that ended the check: CONNECTED, UNKNOWN, NO_MANAGER,
         * WIFI_UNKNOWN or MOBILE_UNKNOWN.
         */
        void onNetworkReady(int status);
    }
}
