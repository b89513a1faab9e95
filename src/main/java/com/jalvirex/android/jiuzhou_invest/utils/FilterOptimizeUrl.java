/*
 * Probes every quote-server address from NetUtils.getHQUrls in parallel by opening a socket,
 * sending a SpeedPacket and timing the first reply, then stores the results sorted fastest first
 * in a static list shared by all instances. markCurUrlNotConnectable sets an entry's speed to
 * ERROR_SPEED, and chooseOtherHQAddress picks the first entry not so marked and passes its index
 * to setHQUrl. setHQUrl copies the chosen bean's URLs into the host config, NetUtils and the
 * ConfigManager address entries, then rebinds the price push service. setTradeUrl does the same
 * for the trade bean's HTTP address. The list is guarded by its own monitor, and a static flag
 * stops a second checkHQSpeed from running while one is in progress.
 */
package com.jalvirex.android.jiuzhou_invest.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.thinkive.framework.ThreadManager;
import com.android.thinkive.framework.config.AddressConfigBean;
import com.android.thinkive.framework.config.ConfigManager;
import com.android.thinkive.framework.network.packet.SpeedPacket;
import com.android.thinkive.framework.network.socket.ConnectCache;
import com.android.thinkive.framework.network.socket.ReconnectionThread;
import com.android.thinkive.framework.network.socket.SocketType;
import com.android.thinkive.framework.util.FormatUtil;
import com.obdatro.imaster.basics.efficiencykit.environment.config.BaseHostConfig;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.environment.IHostConfig;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.config.tools.ConfigurationTagBean;
import com.obdatro.imaster.net.NetUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.android.quotation_push.PricePushService;
import com.jalvirex.android.quotation_push.QuotationPushHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.CountDownLatch;

public class FilterOptimizeUrl {

    private static final int DEFAULT_DELAY = 10 * 1000;

    /**
     * After each checkHQSpeed this is sorted by ascending speed. Each entry's index is its
     * position in NetUtils.getHQUrls at probe time, not its position here. Every access in this
     * class synchronizes on this object.
     */
    private static final ArrayList<AddressSpeed> hqSpeedList = new ArrayList<>();
    /**
     * Set under the class lock at the start of checkHQSpeed and cleared at its end, so callers
     * that arrive in between return at once.
     */
    private static volatile boolean isTestSocketSpeed = false;
    private int ERROR_TIMES = 3;
    private static final int ERROR_PING = -100;
    private static final int PING_TIMES = 5;

    public FilterOptimizeUrl() {

    }

    /**
     * Searches by probe index, because sorting moves entries away from their original positions.
     * Returns null while the list is empty, for example before the first checkHQSpeed, or when no
     * entry has that index.
     */
    public AddressSpeed findAddressSpeedByIndex(int index) {
        ArrayList<AddressSpeed> addressSpeeds = hqSpeedList;
        synchronized (hqSpeedList) {
            if (addressSpeeds.size() > 0) {
                for (AddressSpeed addressSpeed : addressSpeeds) {
                    if (addressSpeed.index == index) {
                        return addressSpeed;
                    }
                }
            }
        }
        return null;
    }

    /**
     * 测试所用的地址速度
     */
    public void checkHQSpeed() {
        // Test-and-set on the class monitor lets only one caller probe. A rejected caller does not
        // wait, so it goes on with the previous list.
        synchronized (FilterOptimizeUrl.class) {
            if (isTestSocketSpeed) {
                return;
            } else {
                isTestSocketSpeed = true;
            }
        }
        final ArrayList<String> checkAddress = NetUtils.getHQUrls();
        // One count per address. With an empty address list the count is 0, await returns at once,
        // and hqSpeedList is then cleared.
        final CountDownLatch latch = new CountDownLatch(checkAddress.size());
        final ArrayList<AddressSpeed> urlSpeedList = new ArrayList<>(checkAddress.size());
        for (int i = 0; i < checkAddress.size(); i++) {
            final String url = checkAddress.get(i);
            // Copied into a final local so the anonymous Runnable can capture the loop position.
            final int index = i;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // getSocketSpeed catches its own exceptions and returns ERROR_SPEED on
                    // failure, so each task still reaches countDown.
                    long socketSpeed = getSocketSpeed(url);
                    AddressSpeed addressSpeed = new AddressSpeed(url, socketSpeed, index);
                    // 多个线程同时写入同一个列表
                    synchronized (urlSpeedList) {
                        urlSpeedList.add(addressSpeed);
                    }
                    // Counted down only after the add, so once await returns every result is
                    // already in urlSpeedList.
                    latch.countDown();
                }
            };
            ThreadManager.getInstance().submit(runnable);
        }
        try {
            // Blocks the calling thread until every probe finishes. Each probe can take about 2 s
            // to connect plus 2 s to read.
            latch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //队列按速度从小到大排列
        Collections.sort(urlSpeedList, new Comparator<AddressSpeed>() {
            @Override
            public int compare(AddressSpeed o1, AddressSpeed o2) {
                if (o1.speed < o2.speed) {
                    return -1;
                } else if (o1.speed == o2.speed) {
                    return 0;
                }
                return 1;
            }
        });
        // The contents are replaced in place because the field is final and readers lock on this
        // same object.
        synchronized (hqSpeedList) {
            hqSpeedList.clear();
            hqSpeedList.addAll(urlSpeedList);
            print(hqSpeedList);
        }
        if (hqSpeedList.size() > 0) {
            Log.e("hq_log", "extras=" + printSpeedLog(hqSpeedList));
        }
        // Cleared only after the new list is published, so a later call starts a fresh round of
        // probes.
        isTestSocketSpeed = false;
    }

    private void print(ArrayList<AddressSpeed> addressSpeeds) {
        for (AddressSpeed addressSpeed : addressSpeeds) {
            Log.d("url_test", "index=" + addressSpeed.index + ";url=" + addressSpeed.address + ";speed=" + addressSpeed.speed);
        }
    }

    /**
     * 日志打印的内容如下 url_1|url_2|... 多个用|串起来，每个url_speed用_串起来
     */
    private String printSpeedLog(ArrayList<AddressSpeed> addressSpeedList) {
        StringBuilder builder = new StringBuilder();
        if (addressSpeedList != null && addressSpeedList.size() > 0) {
            for (AddressSpeed addressSpeed : addressSpeedList) {
                builder.append(addressSpeed.address);
                builder.append("_");
                builder.append(addressSpeed.speed);
                builder.append("|");
            }
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * 把连不上的地址标记为无限高的速度；
     */
    public void markCurUrlNotConnectable(int index) {
        synchronized (hqSpeedList) {
            for (AddressSpeed addressSpeed : hqSpeedList) {
                if (addressSpeed.index == index) {
                    addressSpeed.speed = AddressSpeed.ERROR_SPEED;
                }
            }
        }
    }

    /**
     * Walks the list in sorted order, so it switches to the fastest entry not marked ERROR_SPEED
     * and returns true. It returns false if the list is empty or every entry is marked. setHQUrl
     * runs while the list lock is held.
     */
    public boolean chooseOtherHQAddress() {
        Log.d("url_test", "=================chooseOtherHQAddress");
        synchronized (hqSpeedList) {
            for (int i = 0; i < hqSpeedList.size(); i++) {
                AddressSpeed curSpeed = hqSpeedList.get(i % hqSpeedList.size());
                if (curSpeed.speed != AddressSpeed.ERROR_SPEED) {//找到一个可以用的
                    Log.d("url_test", "*********** index=" + curSpeed.index);
                    setHQUrl(curSpeed.index);
                    return true;
                }
            }
        }
        Log.d("url_test", "=============chooseOtherHQAddress has no address to choose");
        return false;
    }

    /**
     * 测试行情用的连接速度
     */
    public static long getSocketSpeed(String address) {
        long speed = AddressSpeed.ERROR_SPEED;
        Socket s = null;
        InputStream inputStream = null;
        OutputStream outputStream = null;
        long startTime = System.currentTimeMillis();
        try {
            String host = FormatUtil.formatUrlToHost(address);
            int port = FormatUtil.formatUrlToPort(address);

            s = new Socket();
            // Read timeout and connect timeout are both 2000 ms, which bounds a dead address to
            // roughly 4 s plus name resolution.
            s.setSoTimeout(2000);
            InetSocketAddress sa = new InetSocketAddress(host, port);
            s.connect(sa, 2000);

            inputStream = s.getInputStream();
            outputStream = s.getOutputStream();
            SpeedPacket packet = new SpeedPacket();
            packet.sendPacket(outputStream);
            // Only checks that some reply arrives; the reply bytes are never examined.
            byte[] buffer = new byte[1024];
            int length = inputStream.read(buffer);
            // The length > 0 test alone already excludes -1 (end of stream).
            if (length != -1 && length > 0) {
                long endTime = System.currentTimeMillis();
                speed = endTime - startTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close errors are swallowed so the measured value is still returned.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (s != null) {
                    s.close();
                }
            } catch (Exception e) {
            }
        }
        return speed;
    }

    /**
     * 设置交易的基础地址；
     *
     * @param index 要设置的地址的索引；
     */
    public static void setTradeUrl(int index) {
        ArrayList<ConfigurationTagBean> list = NetUtils.getTradeBeans();
        if (index >= list.size()) {
            index = 0;
        }
        ConfigurationTagBean bean = NetUtils.getTradeBeans().get(index);
        //更新缓存
        NetUtils.setUseTradeUrl(bean, index);
        //更新当前的基础地址
        ArrayList<ConfigurationTagBean> tagBeanList1 = ConfigStore.getConfig("SYSTEM");
        for (int i = 0; i < tagBeanList1.size(); i++) {
            if ("URL_HTTP".equals(tagBeanList1.get(i).getName())) {
                if (!TextUtils.isEmpty(bean.hHttpUrl)) {
                    tagBeanList1.get(i).getValue().set(0, bean.hHttpUrl);
                    tagBeanList1.get(i).setPriorityValue(bean.hHttpUrl);
                }
            }
        }
    }

    /**
     * 在存在多个行情地址的情况下，切换可用地址
     *
     * @param index 要设置的地址的索引；
     */
    public static void setHQUrl(int index) {
        ArrayList<ConfigurationTagBean> list = NetUtils.getHQBeans();
        if (list == null) {
            return;
        }
        if (NetUtils.getHQUrlIndex() >= list.size()) {
            Log.e("url_test", "******************* index >= bean.size");
            index = 0;
        }
        index = Math.min(NetUtils.getHQBeans().size() - 1, index);
        ConfigurationTagBean bean = NetUtils.getHQBeans().get(index);


        /*              切换EnvironmentConfig中行情相关的host
        ===============================================================*/
        if(bean != null){
            IHostConfig iHostConfig = EnvironmentConfig.getHostConfig();
            // The margin, open, info, quote HTTP, quote socket and push URLs are updated only when
            // the host config is a BaseHostConfig; other implementations are left as they are.
            if(iHostConfig instanceof BaseHostConfig){
                BaseHostConfig baseHostConfig = (BaseHostConfig) iHostConfig;
                baseHostConfig.updateMarginTradeUrl(bean.mtUrl);
                baseHostConfig.updateOpenUrl(bean.openUrl);
                baseHostConfig.updateInfoUrl(bean.infoUrl);
                baseHostConfig.updateHqUrl(bean.hHttpUrl);
                baseHostConfig.updateHqSocket(bean.hUrl);
                baseHostConfig.updateHqPushUrl(bean.hpUrl);
            }
        }
        /*===============================================================*/


        Log.d("url_test", "config hq index="+ index +" hurl="+bean.hUrl);
        // The choice is recorded in NetUtils before the individual address entries below are
        // rewritten.
        NetUtils.setUseHQUrl(bean, index);
        // Only a non-empty push URL rewrites PUSH_SOCKET_HTTP and rebinds the push service;
        // otherwise both keep their current target.
        if(!TextUtils.isEmpty(bean.hpUrl)){
            AddressConfigBean addressConfigBean = ConfigManager.getInstance().getAddressConfigBean("PUSH_SOCKET_HTTP");
            addressConfigBean.getValue().set(0,bean.hpUrl);
            addressConfigBean.setPriorityValue(bean.hpUrl);
            reinitPushConnection(bean.hpUrl);
        }
        // Each entry below is rewritten only when its URL is non-empty. For each, the first value
        // and the priority value are set together.
        if(!TextUtils.isEmpty(bean.hUrl)) {
            AddressConfigBean addressConfigBean = ConfigManager.getInstance().getAddressConfigBean("HQ_URL_HTTP");
            addressConfigBean.getValue().set(0, bean.hUrl);
            addressConfigBean.setPriorityValue(bean.hUrl);
        }
        if(!TextUtils.isEmpty(bean.infoUrl)) {
            AddressConfigBean addressConfigBean = ConfigManager.getInstance().getAddressConfigBean("INFO_URL");
            addressConfigBean.getValue().set(0, bean.infoUrl);
            addressConfigBean.setPriorityValue(bean.infoUrl);
        }

        // Runs after every address entry above has been rewritten, and before the reconnection
        // flag is cleared.
        ConnectCache.getInstance().removeBySocketType(SocketType.A);

        ReconnectionThread.isReinitUrl = false;
    }

    /**
     * Splits the URL with FormatUtil and stores host and port in PricePushService's static fields.
     * This happens before the bind intent, which carries extra "msg" = 1, is sent.
     */
    private static void reinitPushConnection(String url){
        String host = FormatUtil.formatUrlToHost(url);
        int port = FormatUtil.formatUrlToPort(url);
        PricePushService.ip = host;
        PricePushService.port = port;
        Intent start = new Intent(QuotationApplication.getApp(), PricePushService.class);
        start.putExtra("msg", 1);
        QuotationPushHelper.bindPushService(QuotationApplication.getApp(), start);
    }
}
