/*
 * Periodically probes every configured trade server and, when automatic selection is on and the
 * server in use failed its last probe, switches to the fastest one that answered. One instance,
 * created lazily through the enum holder, starts a background thread. While a capital account is
 * logged in, that thread calls checkTradeUrlsSpeed, then isCurUrlOk and, if needed,
 * chooseOtherTradeAddress, once a minute. Probe results live in checkedUrls, sorted fastest first,
 * and every read or rewrite of that list holds its monitor. getUrlSpeed reports a failed probe as
 * the sentinel 99999999, which the selection logic tests for.
 */
package com.jalvirex.android.jiuzhou_invest.utils;

import android.text.TextUtils;
import android.util.Log;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.config.tools.ConfigurationTagBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

public class TradeUrlManager {
    /**
     * Pause between probe rounds in milliseconds: 60 * 1000 = 60000, one minute.
     */
    private static final int CHECK_TIME = 60 * 1000;
    /**
     * Latest probe results in ascending speed order; replaced wholesale after each round and also
     * used as the lock that guards itself, since the public chooseOtherTradeAddress may run on
     * other threads.
     */
    private ArrayList<AddressSpeed> checkedUrls = new ArrayList<>();
    /**
     * volatile so that a quit() call from another thread is seen by the loop on its next check.
     */
    private volatile Boolean isQuit = false;
    Thread checkUrlThread;
    public static boolean isReinit = false;

    public static class ServiceStatus {

        int sysdate;

        int orderdate;

        /*系统状态：0 正常*/
        String status;

        String nightremark;

        int systime;
    }

    private TradeUrlManager() {
        // The thread starts in the constructor, so the first getInstance call begins probing; it
        // runs until quit() and still sleeps between rounds while no capital account is logged in.
        checkUrlThread = new Thread() {
            @Override
            public void run() {
                while (!isQuit) {
                    if (AccountInfoUtil.isCapitalLogin(QuotationApplication.getApp())) {
                        checkTradeUrlsSpeed();
                        // A switch happens only when the current address was probed and failed and
                        // automatic selection is on; with manual selection the chosen server stays
                        // even when it is down.
                        if (!isCurUrlOk() && NetUtils.isSelectAuto()) {
                            chooseOtherTradeAddress();
                        }
                    }
                    // getUp() interrupts this sleep; the exception is caught and the loop goes
                    // straight into the next round, so a caller can force an immediate recheck.
                    try {
                        sleep(CHECK_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        checkUrlThread.setName("check-trade-url-speed");
        checkUrlThread.start();
    }

    /**
     * The loop sees the flag only after its current round and sleep finish, unless getUp() is also
     * called to cut the sleep short.
     */
    public void quit() {
        isQuit = true;
    }

    public void getUp() {
        if (checkUrlThread != null) {
            try {
                checkUrlThread.interrupt();
            } catch (Exception e) {

            }
        }
    }

    /**
     * 检测各个交易服务地址的响应时间,超时或错误时速度记为最大的数值
     */
    private void checkTradeUrlsSpeed() {
        // Each URL is probed with the session id appended to the json servlet path, so the status
        // request runs under the logged-in trade session.
        final ArrayList<String> tradeUrls = NetUtils.getTradeUrls();
                final CountDownLatch latch = new CountDownLatch(tradeUrls.size());
        final ArrayList<AddressSpeed> urlSpeedList = new ArrayList<>(tradeUrls.size());
        for (int i = 0; i < tradeUrls.size(); i++) {
            final String url = tradeUrls.get(i);
            // index is the URL's position in getTradeUrls(); chooseOtherTradeAddress later passes
            // it to setTradeUrl as the position to select.
            final int index = i;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    long urlspeed = getUrlSpeed(url + "/servlet/json;jsessionid=" + AccountInfoUtil.getJsessionid(), true);
                    AddressSpeed addressSpeed = new AddressSpeed(url, urlspeed,index);
                    urlSpeedList.add(addressSpeed);
                    latch.countDown();
                }
            };
            // run() is called directly, so the probes run one after another on this thread; with
            // four-second connect and read limits, a round over several unresponsive servers adds
            // their timeouts together.
            runnable.run();
        }
        try {
            latch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Ascending by measured time, so the fastest server comes first and failed probes,
        // carrying the 99999999 sentinel, sink to the end; equal times keep their probe order
        // because Collections.sort is stable.
        Collections.sort(urlSpeedList, new Comparator<AddressSpeed>() {
            @Override
            public int compare(AddressSpeed speed1, AddressSpeed speed2) {
                if (speed1.speed < speed2.speed) {
                    return -1;
                } else if (speed1.speed == speed2.speed) {
                    return 0;
                }
                return 1;
            }
        });
        // Swapping the contents under the lock keeps isCurUrlOk and chooseOtherTradeAddress from
        // seeing a half-filled list.
        synchronized (checkedUrls) {
            checkedUrls.clear();
            checkedUrls.addAll(urlSpeedList);
        }
        print(checkedUrls);
    }

    private void print(ArrayList<AddressSpeed> urlSpeedList) {
        for (AddressSpeed addressSpeed : urlSpeedList) {
            Log.d("trade_test", "index=" + addressSpeed.index + ";url=" + addressSpeed.address + ";speed=" + addressSpeed.speed);
        }
    }

    /**
     * 格式：url1_speed1|url2_speed2
     */
    private String printSpeedLog(ArrayList<AddressSpeed> urlSpeedList) {
        StringBuilder builder = new StringBuilder();
        if (urlSpeedList != null && urlSpeedList.size() > 0) {
            for (AddressSpeed speedBean : urlSpeedList) {
                builder.append(speedBean.address);
                builder.append("_");
                builder.append(speedBean.speed);
                builder.append("|");
            }
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Times one POST round trip in milliseconds, from before the request parameters are built
     * until the reply is parsed. With useStatus the request carries the normal trade parameters
     * plus funcNo 410232 and succeeds only when the first results entry has status "0". Otherwise
     * it sends only funcNo 1000000, and any reply with error_no 0 counts. Every other outcome
     * returns 99999999.
     */
    public static long getUrlSpeed(String url, boolean useStatus) {
        long time = System.currentTimeMillis();
        long speed = 99999999;
        HttpURLConnection conn = null;
        try {
            HashMap<String, String> params;
            if (useStatus) {
                params = NetUtils.getTradeNormalParams(QuotationApplication.getApp());
                params.put("funcNo", "410232");
            } else {
                params = new HashMap<>();
                params.put("funcNo", "1000000");
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 设置当前线程最多等待多少秒上传或者获取数据结果
            conn.setConnectTimeout(4000);
            conn.setReadTimeout(4000);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // The form body is written, flushed and closed before getResponseCode, which then
            // sends the request and waits for the status line.
            conn.getOutputStream().write(encodeParameters(params, "UTF-8"));
            conn.getOutputStream().flush();
            conn.getOutputStream().close();
            // A non-200 status leaves speed at the failure sentinel.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = conn.getInputStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffers = new byte[1024];
                int leng;
                while ((leng = inputStream.read(buffers)) != -1) {
                    data.write(buffers, 0, leng);
                }
                inputStream.close();
                data.close();
                // 将读取的数据转换为字符串
                String dataStr = data.toString();
                JSONObject jsonObject = new JSONObject(dataStr);
                // optInt returns 0 when error_no is absent or not numeric, so a reply without that
                // key still counts as success.
                int errorNo = jsonObject.optInt("error_no");
                if (errorNo == 0) {
                    if (useStatus) {
                        JSONArray results = jsonObject.optJSONArray("results");
                        if (results != null && results.length() > 0) {
                            JSONObject serviceJsonObj = results.optJSONObject(0);
                            ServiceStatus serviceStatus = new ServiceStatus();
                            serviceStatus.sysdate = serviceJsonObj.optInt("sysdate");
                            serviceStatus.orderdate = serviceJsonObj.optInt("orderdate");
                            serviceStatus.status = serviceJsonObj.optString("status");
                            serviceStatus.nightremark = serviceJsonObj.optString("nightremark");
                            serviceStatus.systime = serviceJsonObj.optInt("systime");
                            // Only status decides the result; the other fields are read but do not
                            // affect the returned speed.
                            if ("0".equals(serviceStatus.status)) {
                                speed = System.currentTimeMillis() - time;
                            }
                        }
                    } else {
                        speed = System.currentTimeMillis() - time;
                    }

                }
            }
        } catch (Exception e) {
            // Timeouts, connection errors and malformed JSON all end here and leave the sentinel
            // in place; the finally block disconnects in every case.
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return speed;
    }

    /**
     * Builds an application/x-www-form-urlencoded body. Each key and value is URL-encoded and
     * joined as key=value& in the map's iteration order, leaving a trailing '&', and a null value
     * becomes an empty string. For example, {funcNo=1000000} gives the bytes of "funcNo=1000000&".
     */
    static byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            Log.d("volley res params @", encodedParams.toString());
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // An unknown charset name is rethrown unchecked, so callers need no catch; the only
            // value passed here, "UTF-8", is always supported.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }


    /**
     * Enum holder: the JVM initializes INSTANCE once, thread-safely, on first use, so exactly one
     * manager and one probe thread are created.
     */
    private enum Singleton {
        INSTANCE;

        private TradeUrlManager singleton;

        //JVM会保证此方法绝对只调用一次
        Singleton() {
            singleton = new TradeUrlManager();
        }

        public TradeUrlManager getInstance() {
            return singleton;
        }
    }

    public static TradeUrlManager getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    /**
     * Makes the trade bean at index the active trade server through NetUtils. It then copies that
     * bean's hHttpUrl, when non-empty, into every SYSTEM config entry named URL_HTTP, as both
     * first value and priority value.
     */
    public static void setTradeUrl(int index) {
        ArrayList<ConfigurationTagBean> tradeBeans = NetUtils.getTradeBeans();
        // The bound is checked against the stored index from NetUtils; when that index is past the
        // end of the list, position 0 is selected whatever index was passed.
        if (NetUtils.getTradeUrlIndex() >= tradeBeans.size()) {
            index = 0;
        }
        ConfigurationTagBean configurationTagBean = NetUtils.getTradeBeans().get(index);
        Log.d("trade_test", "config trade index=" + index + " url=" + configurationTagBean.getValue().get(0));
        NetUtils.setUseTradeUrl(configurationTagBean, index);
        ArrayList<ConfigurationTagBean> systemTagBeans = ConfigStore.getConfig("SYSTEM");
        for (int i = 0; i < systemTagBeans.size(); i++) {
            if ("URL_HTTP".equals(systemTagBeans.get(i).getName()) && !TextUtils.isEmpty(configurationTagBean.hHttpUrl)) {
                systemTagBeans.get(i).getValue().set(0, configurationTagBean.hHttpUrl);
                systemTagBeans.get(i).setPriorityValue(configurationTagBean.hHttpUrl);
            }
        }
    }

    /**
     * Picks a replacement for the current trade server. With probe results, it selects the first
     * entry, hence the fastest, whose address differs from the one in use and whose probe
     * succeeded; if there is none, nothing changes. With no results yet, it steps to the next
     * configured bean and wraps around.
     */
    public void chooseOtherTradeAddress() {
        synchronized (checkedUrls) {
            if (checkedUrls.size() > 0) {
                ConfigurationTagBean configurationTagBean = NetUtils.getUseTradeBean();
                ArrayList<String> values = configurationTagBean.getValue();
                String oldAddress = values.get(0);
                for (int i = 0; i < checkedUrls.size(); i++) {
                    AddressSpeed addressSpeed = checkedUrls.get(i);
                    // Example: with results [A 120, B 350, C 99999999] and A in use, B is
                    // selected; with B in use, A is selected.
                    if (!oldAddress.equals(addressSpeed.address) && addressSpeed.speed != 99999999) {
                        setTradeUrl(addressSpeed.index);
                        break;
                    }
                }
            } else {
                //没有检测结果,则选择下一个地址
                int lastIndex = NetUtils.getTradeUrlIndex();
                // Example: with three beans and stored index 2, (2 + 1) % 3 = 0 wraps to the first
                // bean.
                int newIndex = (lastIndex + 1) % NetUtils.getTradeBeans().size();
                setTradeUrl(newIndex);
            }
        }
    }

    /**
     * Reports false only when the address in use appears in the latest results with the failure
     * sentinel; an address that was not probed, or an empty result list, counts as OK.
     */
    private boolean isCurUrlOk() {
        ConfigurationTagBean configurationTagBean = NetUtils.getUseTradeBean();
        ArrayList<String> values = configurationTagBean.getValue();
        String oldAddress = values.get(0);
        synchronized (checkedUrls) {
            if (checkedUrls.size() > 0) {
                for (int i = 0; i < checkedUrls.size(); i++) {
                    AddressSpeed addressSpeed = checkedUrls.get(i);
                    if (oldAddress.equals(addressSpeed.address) && addressSpeed.speed == 99999999) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
