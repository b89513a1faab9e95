/*
 * Signs a text with a certificate held by CertificateManager and returns the result as a string,
 * or an empty string when no manager is available or signing throws.
 */
package com.jalvirex.mobile.tools;

import android.content.Context;

import com.obdatro.imaster.config.tools.ConfigStore;
import com.jalvirex.mobile.account.certificate.CertificateManager;

public class ProtocolEncryptionUtils {
    public static String encryption(Context context,String encryptEntity,String certid) {
        // The certificate is looked up by the given id with a fixed suffix appended.
        String certName = certid + "_zd";
        CertificateManager certificateManager = CertificateManager.getInstance(context, ConfigStore.getConfigValue("business","LICENSE"));
        String encryptData = "";
        if (certificateManager != null) {
            try {
                encryptData = certificateManager.attachedSign(context, certName, encryptEntity.getBytes(), "CERT_PASSWORD_PLACEHOLDER");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encryptData;
    }
}
