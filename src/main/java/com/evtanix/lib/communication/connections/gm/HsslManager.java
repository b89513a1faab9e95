/*
 * Bridges certificate and PIN operations to the native HSSLLib and the CertificateApplicant.
 * Status, validity and account-list queries run synchronously on the caller's thread.
 * applyCertificate first resolves the backup servers on a single worker thread and then starts the
 * applicant with those addresses. Only one address fetch is kept pending, because a new request
 * cancels the previous one. The methods that open a native coordination context disconnect it
 * before returning on their normal path.
 */
package com.evtanix.lib.communication.connections.gm;

import android.text.TextUtils;

import com.evtanix.lib.communication.AbstractConnectionConfig;
import com.evtanix.lib.communication.dns.Dns;
import com.evtanix.lib.communication.server.ServerInfo;
import com.evtanix.lib.communication.util.IPUtils;
import com.evtanix.lib.connection.CertificateApplicant;
import com.evtanix.lib.connection.HSSLCertificateOperateCallback;
import com.evtanix.lib.connection.HSSLCertificateOperateOption;
import com.evtanix.lib.connection.HSSLLib;
import com.evtanix.lib.connection.external.HSSLSocketAddress;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 证书相关参数转交与底层hssl处理，仅传递必要的不可缺少的，其他的创建与底层对接
 */
public class HsslManager {

    /**
     * Set from outside. GM connection building reads it and builds nothing while it is null.
     */
    public HsslInfo hsslInfo;
    public final CertificateApplicant applicant = new CertificateApplicant();
    /**
     * One worker thread with an unbounded queue. The core thread may stop after 60 idle seconds
     * and is recreated for the next task.
     */
    public final ThreadPoolExecutor executor;
    public final IGMServerManager serverManager;
    public final Dns dns;
    public final AbstractConnectionConfig config;
    /**
     * The latest submitted address fetch, which is cancelled when another fetch is requested.
     */
    public Future<?> pendingTask;

    public HsslManager(AbstractConnectionConfig config, IGMServerManager serverManager) {
        this.config = config;
        this.serverManager = serverManager;
        this.dns = config.getDns();
        executor = new ThreadPoolExecutor(1, 1, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                r -> new Thread(r, "HsslManagerThreadPool"));
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Only the not-found status returns null. Any other status reads the validity start and end
     * from the native library.
     */
    public CertificationInfo getCertificationInfo(String accountName) {//如果不存在则为null
        int status = getCertificateStatus(accountName);
        if (status != CertificationStatus.CERT_STATUS_NOT_FOUND) {
            long vFrom = HSSLLib.getCertificateValidityTimeStart(accountName);
            long vTo = HSSLLib.getCertificateValidityTimeEnd(accountName);
            return new CertificationInfo(accountName, vFrom, vTo);
        }
        return null;
    }

    /**
     * Decodes the native account-list bytes as GB2312. The context handle opened here is closed
     * after decoding.
     */
    public String getAccountList(String accountName) {
        long handle = HSSLLib.createHcoordContext();
        byte[] resultBytes = HSSLLib.getCertificateAccountList(accountName);
        String result = new String(resultBytes, Charset.forName("GB2312"));
        HSSLLib.disconnectHcoord(handle);
        return result;
    }

    public int getCertificateStatus(String accountName) {
        return HSSLLib.getCertificateStatus(accountName);
    }

    /**
     * The application starts only after the background fetch calls back, on the worker thread. The
     * list may be null when there are no backup servers or submission failed. Mapping:
     * organization becomes the branch id, country the account type, userId the trade account,
     * commonName the trade password, province the communication password, city the dynamic code,
     * phone the PIN code, certType the operation, email the hardware info and pinCode the
     * extension parameter.
     */
    public void applyCertificate(CertificationApplyParam param, HSSLCertificateOperateCallback callback) {
        fetchServerAddresses(list -> {
            HSSLCertificateOperateOption option = new HSSLCertificateOperateOption.Builder()
                    .withHcoordList(list)
                    .withYybId(param.getOrganization())
                    .withAccountType(param.getCountry())
                    .withTradeAccount(param.getUserId())
                    .withTradePwd(param.getCommonName())
                    .withCommunicationPwd(param.getProvince())
                    .withDynamicCode(param.getCity())
                    .withPinCode(param.getPhone())
                    .withOperation(param.getCertType())
                    .withHardInfo(param.getEmail())
                    .withParamExt(param.getPinCode())
                    .build();
            applicant.startOperation(option, callback);
        });
    }


    /**
     * Cancelling stops a fetch that has not yet started, so its callback never fires; a fetch
     * already running may still finish and call back. If submission throws, the callback receives
     * null on the calling thread.
     */
    public final void fetchServerAddresses(AddressListCallback callback) {
        try {
            Future<?> task = this.pendingTask;
            if (task != null) {
                task.cancel(true);
            }
            this.pendingTask = executor.submit(() -> {
                // Each backup server is resolved and has its hosts written back. Up to two
                // addresses per server are then added in the strategy's slot order, each with the
                // server's port.
                List<ServerInfo> serverInfos = serverManager.getBackupServerList();
                if (serverInfos != null) {
                    List<HSSLSocketAddress> hsslIpAddress = new ArrayList<>();

                    for (ServerInfo serverInfo : serverInfos) {

                        // 处理主机解析
                        Dns.Result result = dns.resolve(serverInfo);
                        serverInfo.setHost(result.getIpv4());
                        serverInfo.setIpV6(result.getIpv6());
                        // 域名处理
                        String[] addresses = IPUtils.selectAddresses(config.getNetStackStrategyProvider().getStackStrategy(),
                                result.getIpv4(), result.getIpv6());
                        if (!TextUtils.isEmpty(addresses[0])) {
                            hsslIpAddress.add(new HSSLSocketAddress(addresses[0], serverInfo.getPort()));
                        }
                        if (!TextUtils.isEmpty(addresses[1])) {
                            hsslIpAddress.add(new HSSLSocketAddress(addresses[1], serverInfo.getPort()));
                        }

                    }
                    // An empty list is passed when servers exist but none resolved to a usable
                    // address.
                    callback.onAddresses(hsslIpAddress);
                } else {
                    callback.onAddresses(null);
                }
            });
        } catch (Exception e) {
            callback.onAddresses(null);
        }
    }

    /**
     * Returns null when no names are given. Otherwise the list skips accounts without a
     * certificate, so it can be shorter than the input or empty.
     */
    public List<CertificationInfo> getCertificationInfos(String... accountNames) {
        if (accountNames == null || accountNames.length <= 0) {
            return null;
        }
        List<CertificationInfo> cis = new ArrayList<>();
        for (String name : accountNames) {
            CertificationInfo ci = getCertificationInfo(name);
            if (ci != null) {
                cis.add(ci);
            }
        }
        return cis;
    }

    /**
     * Same as the varargs form, but takes a List.
     */
    public List<CertificationInfo> getCertificationInfoList(List<String> accountNames) {
        if (accountNames == null || accountNames.size() <= 0) {
            return null;
        }
        List<CertificationInfo> cis = new ArrayList<>();
        for (String name : accountNames) {
            CertificationInfo ci = getCertificationInfo(name);
            if (ci != null) {
                cis.add(ci);
            }
        }
        return cis;
    }

    /**
     * Reads the backup list, not the primary one, and returns null when that list is missing or
     * empty.
     */
    public ServerInfo getFirstServer() {
        List<ServerInfo> serverInfos = serverManager.getBackupServerList();//第一个服务即为当前服务
        return serverInfos != null && !serverInfos.isEmpty() ? serverInfos.get(0) : null;
    }

    /**
     * The message is the native last error decoded as GBK, falling back to the platform charset.
     * It is then formatted with the code into the app's PIN error string. The returned code is the
     * raw native result.
     */
    public PinVerifyResult verifyPin(String pinCode, String cashAccount){
        long phandle = HSSLLib.createHcoordContext();
        int verifyPinnCode = HSSLLib.verifyPinCode(pinCode, cashAccount, phandle);
        byte[] tempBuffer = HSSLLib.getLastError(phandle);
        String tempMessage = "";
        if (tempBuffer != null) {
            try {
                tempMessage = new String(tempBuffer, "GBK");
            } catch (UnsupportedEncodingException e) {
                tempMessage = new String(tempBuffer);
                e.printStackTrace();
            }
        }
        tempMessage = formatPinError(R.string.hssl_pin_operate_error_msg,verifyPinnCode,tempMessage);
        HSSLLib.disconnectHcoord(phandle);
        return new PinVerifyResult(verifyPinnCode,tempMessage);
    }

    /**
     * Applies with only the account, using empty strings for every other field and operation 4.
     * Returns true only when the native call returns 0.
     */
    public boolean requestCertificate(String cashAccount){
        long phandle = HSSLLib.createHcoordContext();
        int errorCode = HSSLLib.applicantCert(phandle, cashAccount, "", "", "", "", "", "", "", "", 4);
        HSSLLib.disconnectHcoord(phandle);
        return errorCode == 0;
    }


    /**
     * Formats the string resource res with the code and the error text as its two arguments, using
     * the app context from Utils.
     */
    public final String formatPinError(int res, int code, String error) {
        return Utils.getContext().getString(res, code, error);
    }

    public void setHsslInfo(HsslInfo serverId) {
        this.hsslInfo = serverId;
    }

    public HsslInfo getHsslInfo() {
        return hsslInfo;
    }


    public interface AddressListCallback {
        void onAddresses(List<HSSLSocketAddress> list);
    }
}
