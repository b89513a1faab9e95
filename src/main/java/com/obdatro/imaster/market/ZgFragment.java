/*
 * Hosts a web page in a nested-scroll web view and exposes a JavaScript bridge named
 * "JrtzSignature" through which the page reads a configured secret id and requests a request
 * signature. The signature chains four HMAC-SHA256 rounds, each keyed with the previous round's
 * output, over the time, the nonce, a fixed label and the access token, and returns the final MAC
 * as lowercase hex. initWebview loads the id and key from ConfigStore before adding the bridge, so
 * bridge calls rely on that setup having run.
 */
package com.obdatro.imaster.market;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.ui.NestScrollWebViewFragment;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import me.yokeyword.fragmentation.SupportFragment;

public class ZgFragment extends NestScrollWebViewFragment {

    private String SECRET_ID;

    private String SECRET_KEY;

    private final static char[] hexCode = "0123456789ABCDEF".toCharArray();

    public static SupportFragment newInstance(String url){
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        SupportFragment fragment = new ZgFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initWebview() {
        // Both values are read from the "system" config group on each initWebview call, before the
        // bridge is registered, so the page never sees them unset once initialisation is done.
        SECRET_ID = ConfigStore.getConfigValue("system", "ZG_SECRET_ID");
        SECRET_KEY = ConfigStore.getConfigValue("system", "ZG_SECRET_KEY");
        web.setHorizontalScrollBarEnabled(false);
        web.setHorizontalFadingEdgeEnabled(false);
        web.setVerticalScrollBarEnabled(false);
        web.setVerticalFadingEdgeEnabled(false);
        web.addJavascriptInterface(this, "JrtzSignature");
        super.initWebview();
    }

    @JavascriptInterface
    public String getSignature(String time, String nonce, String accessToken){
        // The first key is the configured secret with "JC1" in front; each round's 32-byte output
        // then keys the next round, so the order time, nonce, "jc1_request", token must not change
        // or the result differs.
        byte[] secretData = ("JC1"+SECRET_KEY).getBytes();
        byte[] bytes = HmacSHA256(secretData, time);
        byte[] sign = HmacSHA256(bytes, nonce);
        byte[] encryptString = HmacSHA256(sign, "jc1_request");
        byte[] finalBytes = HmacSHA256(encryptString, accessToken);
        // The 32-byte MAC becomes 64 hex characters; the uppercase table output is lowercased
        // here.
        return printHexBinary(finalBytes).toLowerCase();
    }

    private byte[] HmacSHA256(byte[] src, String data){

        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKey = new SecretKeySpec(src, mac.getAlgorithm());
            mac.init(secretKey);
            byte[] res = mac.doFinal(data.getBytes(Charset.forName("UTF-8")));
            return res;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "NoSuchAlgorithmException"
                    .getBytes(Charset.forName("UTF-8"));
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return "InvalidKeyException"
                    .getBytes(Charset.forName("UTF-8"));
        }
    }

    private String printHexBinary(byte[] data) {
        StringBuilder r = new StringBuilder(data.length * 2);
        for (byte b : data) {
          // Shift then mask picks the high nibble: for b = (byte) 0xA5, which is -91, b >> 4
          // sign-extends to 0xFFFFFFFA and & 0xF gives 10, so 'A' is appended, then b & 0xF gives
          // 5 and appends '5'.
          r.append(hexCode[(b >> 4) & 0xF]);
          r.append(hexCode[(b & 0xF)]);
        }
        return r.toString();
      }

    @JavascriptInterface
    public String getSecretId(){
        return SECRET_ID;
    }

}
