/*
 * Produces fingerprints of signing certificates. For an archive on disk it verifies the JAR
 * signature, takes the certificate that signed AndroidManifest.xml and returns it as hex or as a
 * SHA-1 hex digest; for the running app it SHA-1 hashes the X.509 encoding of the first signature
 * from PackageManager. checkSignature compares the running app's digest with a fixed hex constant.
 * Failures are printed and reported as an empty string or null.
 */
package com.evtanix.securitylib.util;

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
 * 签名工具类
 *
 * 用来获取签名文件的hash值
 */
public class SignatureUtil {

    /**
     * SHA-1 digests are 20 bytes, which toHexString turns into 40 hex characters.
     */
    public static final String SHA1_ALGORITHM = "SHA-1";
    public static final String MANIFEST_FILE_NAME = "AndroidManifest.xml";

    /**
     * Returns null for a null context or missing file; the flags request configurations and
     * meta-data but not signatures, so the result carries no signing information.
     */
    public static PackageInfo getArchiveInfo(Context context, File file) {
        if (file == null || !file.exists() || context == null) {
            return null;
        }
        return context.getPackageManager().getPackageArchiveInfo(
                file.getAbsolutePath(), PackageManager.GET_CONFIGURATIONS
                        | PackageManager.GET_META_DATA);
    }

    /**
     * Hashes the encoding of the manifest's signing certificate rather than the file contents; any
     * failure leaves the empty string.
     */
    public static String getFileSha1(File file) {
        String result = "";
        if (file != null && file.exists()) {
            byte[] data = readManifestCertificate(file);
            if (data != null) {
                try {
                    MessageDigest messageDigest = MessageDigest
                            .getInstance(SHA1_ALGORITHM);
                    messageDigest.update(data);
                    result = toHexString(messageDigest.digest());
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static String getFileCertificateHash(File file) {
        String result = "";
        if (file != null && file.exists()) {
            byte[] data = readManifestCertificate(file);
            if (data != null) {
                // The full encoded certificate in hex, not a digest, so the string is twice the
                // certificate's byte length.
                result = toHexString(data);
            }
        }
        return result;
    }

    /**
     * 读取文件中AndroidManifest的签名证书
     * @param file 待读取的文件
     * @return 证书的编码数据
     */
    public static byte[] readManifestCertificate(File file) {
        byte[] result = null;
        JarFile jarFile = null;
        try {
            // The single-argument JarFile constructor turns on signature verification, which is
            // what makes certificates available on entries.
            jarFile = new JarFile(file);
            // 获取AndroidManifest的证书
            JarEntry je = jarFile.getJarEntry(MANIFEST_FILE_NAME);
            // Returning here still closes the jar through the finally block.
            if (je == null)
                return null;
            // 以流的方式获取AndroidManifest.xml
            InputStream cais = jarFile.getInputStream(je);
            if (cais == null) {
                return null;
            }
            // 直接读完文件，AndroidManifest在读的过程中会生成hash值
            byte[] buffer = new byte[4096];
            // JarEntry.getCertificates returns certificates only after the entry's data has been
            // read to the end, so the loop reads and discards everything; stopping early would
            // leave certs null.
            while (cais.read(buffer, 0, buffer.length) != -1) {
            }
            // 获取证书
            Certificate[] certs = je.getCertificates();
            // An unsigned entry has no certificates, which gives null.
            if (certs == null || certs.length <= 0) {
                return null;
            }
            result = certs[0].getEncoded();

        } catch (IOException e) {
            e.printStackTrace();
        }
        catch (CertificateEncodingException e) {
            e.printStackTrace();
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 获取当前正在使用的签名信息的SHA1值
     * @param context 上下文
     * @return 签名信息的SHA1值，一般用于签名的一致性判断
     */
    public static String getAppSignatureSha1(Context context) {
        String result = "";
        if (context == null) {
            return result;
        }
        try {
            // Only the first entry of signatures is used; a null array reaches the
            // NullPointerException catch and leaves the empty string.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature signature = packageInfo.signatures[0];
            // x509为X.509签名证书格式处理
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            X509Certificate x509Certificate = (X509Certificate)certificateFactory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
            // SHA-1摘要
            MessageDigest messageDigest = MessageDigest.getInstance(SHA1_ALGORITHM);
            messageDigest.update(x509Certificate.getEncoded());
            result = toHexString(messageDigest.digest());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 签名一致性检测
     * @return 检测结果
     */
    public static boolean checkSignature(Context context) {
        String signSha1 = getAppSignatureSha1(context);
        // Exact, case-sensitive match against the constant; toHexString emits lowercase, and the
        // empty string from a failed lookup gives false.
        return "77f14aeabb5620a3b98bc0008dc4e4650ec61f35".equals(signSha1);
    }

    /**
     * 将字节数组按照16进制格式转化为字符串
     * @param bytes 需要转化的字节数组
     * @return 转化后的字符串
     */
    public static String toHexString(byte[] bytes) {
        int length = bytes.length;
        // Two hex characters per byte, high nibble first; bytes must not be null.
        char[] chars = new char[length * 2];
        char hexDigits[] = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e',
                'f'};
        for (int i = 0; i < length; i++) {
            byte byte0 = bytes[i];
            // Shift binds tighter than &, so this is (byte0 >> 4) & 0x0f, and the mask drops the
            // sign bits a negative byte brings in. Example: byte 0xA7 is -89, shifting gives
            // 0xFFFFFFFA, masking gives 10 ('a'), and the low nibble 7 gives '7', producing "a7".
            chars[i * 2] = hexDigits[byte0 >> 4 & 0x0f];
            chars[i * 2 + 1] = hexDigits[byte0 & 0x0f];
        }
        return new String(chars);
    }
}
