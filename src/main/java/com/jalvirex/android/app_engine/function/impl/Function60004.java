/*
 * Imports certificate content into the CertificateManager under a user id that may carry a suffix
 * chosen by type. userId, type and content are checked in that order, and the first empty one
 * returns error_no "-101". Once the checks pass, the method runs the import and then builds the
 * error_no "0" reply.
 */
package com.jalvirex.android.app_engine.function.impl;

import android.app.Activity;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.util.log.Logger;
import com.jalvirex.adf.core.CoreApplication;
import com.jalvirex.android.app_engine.function.IFunction;
import com.jalvirex.mobile.account.certificate.CertificateManager;
import com.jalvirex.mobile.account.certificate.exception.CertificateNullException;
import com.jalvirex.mobile.account.certificate.exception.ParseCertificateException;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import org.json.JSONException;
import org.json.JSONObject;

public class Function60004 implements IFunction {

    @Override
    public String invoke(Activity activity, CoreApplication application, JSONObject params) {
        JSONObject json = new JSONObject();
        String userId = null;
        String type = null;
        String content = null;
        try {
            // A missing key is only logged; the variables not yet read stay null and reach the
            // empty checks below.
            userId = params.getString("userId");
            type = params.getString("type");
            content = params.getString("content");
        } catch (JSONException e) {
            Logger.info(Function60004.class, "解析参数异常");
        }
        if (Utilities.isEmptyAsString(userId)) {
            try {
                json.put("error_no", "-101");
                json.put("error_info", "userId不能为空");
                return json.toString();
            } catch (JSONException e) {

            }
        }

        if (Utilities.isEmptyAsString(type)) {
            try {
                json.put("error_no", "-101");
                json.put("error_info", "type不能为空");
                return json.toString();
            } catch (JSONException e) {

            }
        }

        if (Utilities.isEmptyAsString(content)) {
            try {
                json.put("error_no", "-101");
                json.put("error_info", "content不能为空");
                return json.toString();
            } catch (JSONException e) {

            }
        }


        // type picks a suffix for the id passed to importCert: userId "1001" with type "tw"
        // becomes "1001_tw", with "zd" it becomes "1001_zd", and any other type leaves it as
        // "1001".
        if (type.equals("tw")) {
            userId += "_tw";
        } else if (type.equals("zd")) {
            userId += "_zd";
        }
        // The licence is read from the business config section, as in the certificate request
        // function, and handed to CertificateManager.getInstance.
        String licence = ConfigStore.getConfigValue("business", "LICENSE");
        CertificateManager certificateManager = CertificateManager.getInstance(activity, licence);
        try {
            // Each checked exception from the import is printed; none of them stops the method
            // from building the reply below.
            certificateManager.importCert(activity, userId, content, "CERT_PASSWORD_PLACEHOLDER");
        } catch (ParseCertificateException e) {
            e.printStackTrace();
        } catch (CertificateNullException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            json.put("error_no", "0");
            json.put("error_info", "调用成功");
        } catch (JSONException e) {
            Logger.info(Function60004.class, "创建公私钥调用结果异常");
        }
        return json.toString();
    }
}
