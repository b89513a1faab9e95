/*
 * Computes SHA-1 fingerprints of signing certificates and uses one of them to check the running
 * app's signature. The running app's fingerprint comes from the PackageManager signature list, and
 * an APK file's fingerprint comes from the certificate attached to its AndroidManifest.xml jar
 * entry. Both paths hash the DER-encoded certificate and turn it into lowercase hex with
 * bytesToHex. Errors are printed and then turned into null or an empty string, so isSignatureValid
 * reports false when no fingerprint can be computed.
 */
package com.evtanix.lib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 用于检验安装包是否被二次打包
 */
public class SignatureUtil {

	public static final String SHA1_ALGORITHM = "SHA-1";
    public static final String MANIFEST_ENTRY_NAME = "AndroidManifest.xml";
    /**
     * Lowercase hex SHA-1 fingerprint that isSignatureValid compares against; it must match the
     * exact format bytesToHex produces.
     */
    public static final String EXPECTED_SIGNATURE_SHA1 = "77f14aeabb5620a3b98bc0008dc4e4650ec61f35";
    
	/**
	 * Returns null for a null or missing file, and otherwise whatever getPackageArchiveInfo gives,
	 * which is null for an archive it cannot parse; signatures are not requested by these flags.
	 */
	public static PackageInfo getApkPackageInfo(File packageFile) {
    	if (packageFile == null || !packageFile.exists() ) {
    		return null;
    	}
    	
    	PackageManager pm = Utils.e().getPackageManager();
    	PackageInfo apkInfo = pm.getPackageArchiveInfo(
    			packageFile.getAbsolutePath(),
    			PackageManager.GET_META_DATA | PackageManager.GET_CONFIGURATIONS);

    	return apkInfo;
    }

    /**
     * Returns the encoded first certificate of the manifest entry. It returns null when the entry
     * is absent, carries no certificate, or an I/O or encoding error occurs, and the finally block
     * closes the jar on each of these paths.
     */
    public static byte[] getApkCertificateBytes(File packageFile) {
    	JarFile apkJar = null;
    	try {
    		apkJar = new JarFile(packageFile);
    		JarEntry manifestEntry = apkJar.getJarEntry(MANIFEST_ENTRY_NAME);
    		if (manifestEntry == null) {
    			return null;
    		}
    		
    		InputStream is = apkJar.getInputStream(manifestEntry);
    		if (is == null) {
    			return null;
    		}
    		
    		// the entry must be read fully before its certificates are available
    		byte[] buffer = new byte[4096];
    		while (is.read(buffer, 0, buffer.length) != -1) {
	            continue;
            }
    		
    		// Only index 0 is used, so any further certificates on the entry are ignored.
    		Certificate[] certificates = manifestEntry.getCertificates();
    		if (certificates != null && certificates.length > 0) {
    			return certificates[0].getEncoded();
    		}

    		return null;
    		
    	} catch (IOException e) {
    		e.printStackTrace();
    		
    	} catch (CertificateEncodingException e) {
    		e.printStackTrace();
    		
		} finally {
			if (apkJar != null) {
				try {
	                apkJar.close();
                } catch (IOException e) {
	                e.printStackTrace();
                }
			}
		}
    	
    	return null;
    }

    /**
     * Returns a 40-character hex digest. It returns an empty string for a null or missing file,
     * when no certificate is found, or when SHA-1 is unavailable.
     */
    public static String getApkCertificateSha1(File packageFile) {
    	String sha1 = "";
    	if (packageFile != null && packageFile.exists()) {
    		byte[] certificateBytes = getApkCertificateBytes(packageFile);
    		
    		if(certificateBytes != null) {
    			try {
	                MessageDigest md = MessageDigest.getInstance(SHA1_ALGORITHM);
	                md.update(certificateBytes);
	                byte[] sha1Bytes = md.digest();
	                sha1 = bytesToHex(sha1Bytes);
                } catch (NoSuchAlgorithmException e) {
        			e.printStackTrace();
                }
    		}
    	}
	    
        return sha1;
    }
    
    /**
     * Parses the first signature as an X.509 certificate and hashes its DER encoding, which is the
     * same input getApkCertificateSha1 hashes for a file, so the two results can be compared. Any
     * caught failure yields an empty string.
     */
    public static String getAppSignatureSha1() {
    	try {
    		Context context = Utils.e();
    		PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
    		Signature sign = packageInfo.signatures[0];

    		X509Certificate cert = (X509Certificate) CertificateFactory
    			.getInstance("X.509")
    			.generateCertificate(new ByteArrayInputStream(sign.toByteArray()));

    		//获得指纹
    		MessageDigest md = MessageDigest.getInstance(SHA1_ALGORITHM);
    		md.update(cert.getEncoded());
            byte[] fingerprintBytes = md.digest();
    		return bytesToHex(fingerprintBytes);
    		
    	} catch (PackageManager.NameNotFoundException e) {
    		e.printStackTrace();
    		
    	} catch (CertificateException e) {
    		e.printStackTrace();
    		
    	} catch (NoSuchAlgorithmException e) {
    		e.printStackTrace();
    		
    	}

    	return "";
    }
    
    public static String getApkCertificateHex(File packageFile) {
    	String result = "";
    	if (packageFile != null && packageFile.exists()) {
    		byte[] certificateBytes = getApkCertificateBytes(packageFile);
    		
    		if(certificateBytes != null) {
    			result = bytesToHex(certificateBytes);
    		}
    	}
    	
        return result;
    }
    
    /**
     * Writes each byte as two hex digits, high nibble first. For example, byte -6 masks to 250,
     * 250 >> 4 = 15 gives 'f' and 250 & 15 = 10 gives 'a', producing "fa". The 0xFF mask stops
     * sign extension from giving a negative index.
     */
    public static String bytesToHex(byte[] signBytes){
		char[] hexArray = "0123456789abcdef".toCharArray();
    	
    	int length = signBytes.length;
	    char[] hexChars = new char[length * 2];
	    for (int i = 0; i < length; ++i) {
	    	int v = signBytes[i] & 0xFF;
	    	hexChars[i * 2] = hexArray[v >> 4 & 0x0F];
	    	hexChars[i * 2 + 1] = hexArray[v & 0x0F];
	    }
	    return new String(hexChars);
    }
	
	/**
	 * Returns true only on an exact, case-sensitive match, so the empty-string failure result
	 * always counts as invalid.
	 */
	public static boolean isSignatureValid() {
    	boolean isValid = true;
    	
    	if (!EXPECTED_SIGNATURE_SHA1.equals(getAppSignatureSha1())) {
    		isValid = false;
        }
    	
    	return isValid;
    }

}
