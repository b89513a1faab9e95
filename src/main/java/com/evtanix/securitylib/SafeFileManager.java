/*
 * Stores byte data in app-private files under several name and content transforms taken from
 * AesUtils, and reads it back from whichever stored form exists. saveFileSafely writes the
 * nativeEncrypt form of the data under the nativeEncrypt form of the name. When getSeedDigest
 * returns bytes, it also writes a compat copy keyed by that digest. readFileBuffer and
 * saveFileBuffer do the raw I/O in the Context files directory. getFileSafely tries the internal
 * plain file, then an external file at sdcardLogPath plus name, then the native, fallback, compat
 * and legacy names, and re-saves plain, fallback and legacy finds through saveFileSafely.
 * deleteFileSafely removes the same names.
 */
package com.evtanix.securitylib;

import android.content.Context;
import android.text.TextUtils;

import com.evtanix.securitylib.util.AesUtils;
import com.evtanix.securitylib.util.Log4Lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SafeFileManager {

    public static final String LOG_TAG = "SafeFileManager";

    public static final String VENDOR_TAG = "hexin";
    public static final String PASSPORT_NAME = "passport";

    /**
     * Returns the object created when InstanceHolder is first initialized; the JVM initializes a
     * class once, so every caller of getInstance gets that same object.
     */
    public static SafeFileManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Opens the name through openInternalFile, so a leading separator is dropped and a null or
     * blank name gives null, then reads into an array sized by available(). Returns null when the
     * file can't be opened or the read throws; an existing empty file gives a zero-length array.
     * The stream is closed in every case where it was opened.
     */
    public byte[] readFileBuffer(Context context,String name) {
        Log4Lib.a(LOG_TAG, "getFileBuffer: start name" + name);
        byte[] buffer = null;
        //读取文件
        InputStream in =  openInternalFile(context,name);
        if(in!=null){
            Log4Lib.a(LOG_TAG, "getFileBuffer: start read");
            try {
                buffer = new byte[in.available()];
                in.read(buffer);
            } catch (IOException e) {
                Log4Lib.a(LOG_TAG, "getFileBuffer: read error");
                // Drops the partly filled array so a failed read looks the same to callers as a
                // missing file.
                buffer = null;
                e.printStackTrace();
            } finally {
                Log4Lib.a(LOG_TAG, "getFileBuffer: read over");
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }else{
            Log4Lib.a(LOG_TAG,"getFileBuffer: inputstream is null");
        }

        return buffer;
    }

    /**
     * Returns null for a null context, for a name that normalizes to empty, or when openFileInput
     * finds no such file in the app files directory; the caller owns a returned stream and must
     * close it.
     */
    public final InputStream openInternalFile(Context context,String name){
        String normalizedName = normalizeFileName(name);
        if(context!=null&&!normalizedName.isEmpty()){
            try {
                return context.openFileInput(normalizedName);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Example: "  /cfg " is trimmed to "/cfg", then one leading separator is removed to give
     * "cfg". Null, blank or a lone separator give "". Only the first separator goes, so "//cfg"
     * becomes "/cfg".
     */
    public final String normalizeFileName(String name) {
        if (name == null) {
            return "";
        }

        String normalizedName = name.trim();
        if (normalizedName.isEmpty() || File.separator.equals(normalizedName)) {
            return "";
        }

        if (normalizedName.startsWith(File.separator)) {
            normalizedName = normalizedName.substring(1);
        }

        return normalizedName;
    }

    /**
     * Same read pattern as readFileBuffer, but for any File. A missing file raises
     * FileNotFoundException, an IOException, so the result is null. The file must be non-null
     * because its name is read before the try.
     */
    public byte[] readExternalFile(File file) {
        Log4Lib.a(LOG_TAG, "getFileBuffer: start name" + file.getName());
        byte[] buffer = null;
        //读取文件
        InputStream in = null;
        try {
            Log4Lib.a(LOG_TAG, "getFileBuffer: start read");
            in = new FileInputStream(file);
            buffer = new byte[in.available()];
            in.read(buffer);
        } catch (IOException e) {
            Log4Lib.a(LOG_TAG, "getFileBuffer: read error");
            buffer = null;
            e.printStackTrace();
        } finally {
            Log4Lib.a(LOG_TAG, "getFileBuffer: read over");
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return buffer;
    }

    /**
     * Returns true only when the name could be encrypted natively and the encrypted data was
     * written in full. The data then goes to that name and, if a seed digest exists, a second copy
     * goes to the compat name. When the name can't be encrypted the data is written in plain under
     * the given name and false is returned.
     */
    public boolean saveFileSafely(Context context, byte[] buffer, String name) {
        Log4Lib.a(LOG_TAG, "saveFileSafely: start");
        if (Log4Lib.a) {
            if (buffer == null) {
                Log4Lib.a(LOG_TAG, "saveFileSafely: data null");
            } else {
                Log4Lib.a(LOG_TAG, "saveFileSafely: data length:" + buffer.length);
            }
        }
        //加密
        AesUtils aesUtils = AesUtils.getInstance(context);
        //name转换为native层
        byte[] nativeName = aesUtils.nativeEncrypt(name.getBytes());
        // A null name transform leaves no native form, so getFileSafely keeps treating the plain
        // file written here as the stored copy.
        if (nativeName == null) {
            //无法加密文件名时直接保存原始数据
            saveFileBuffer(context, buffer, name);
            return false;
        } else {
            // The returned bytes become the file name through the platform default charset; reads
            // and deletes rebuild this name the same way, so they find the file only if
            // nativeEncrypt gives the same bytes for the same name.
            String nativeNameString = new String(nativeName);
            //删除旧文件
            context.deleteFile(nativeNameString);
            //文件加密
            byte[] encryptedBuffer = aesUtils.nativeEncrypt(buffer);
            saveFileBuffer(context, encryptedBuffer, nativeNameString);
            // Compares the size on disk with the encrypted length to catch a short or failed
            // write; File.length gives 0 for a missing file, so a file that could not be created
            // also returns false.
            if (encryptedBuffer != null && new File(context.getFilesDir(), nativeNameString).length() != encryptedBuffer.length) {
                return false;
            }
            // The compat copy does not affect the return value; only the native copy decides it.
            byte[] passportInfo = aesUtils.getSeedDigest();
            if (passportInfo != null) {
                //获取兼容名
                byte[] compatName = aesUtils.getNativeEncryption().encrypt(name.getBytes(), passportInfo);
                if (compatName != null) {
                    String compatNameString = new String(compatName);
                    context.deleteFile(compatNameString);
                    Log4Lib.a(LOG_TAG, "save new compat file:" + compatNameString);
                    saveFileBuffer(context, aesUtils.getNativeEncryption().encrypt(buffer, passportInfo), compatNameString);
                }
            }
            return true;
        }

    }

    /**
     * Writes buffer under name in the app files directory with MODE_PRIVATE, replacing any
     * previous content. Errors are only printed and nothing tells the caller whether the write
     * happened, which is why saveFileSafely checks the file length afterwards.
     */
    public void saveFileBuffer(Context context,byte[] buffer, String name) {
        Log4Lib.a(LOG_TAG, "saveFileBuffer: start name:" + name);
        //获取流
        OutputStream out = null;
        try {
            // When the file can't be created, openFileOutput throws FileNotFoundException, out
            // stays null and the else branch below runs.
            out = context.openFileOutput(name, Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //写文件流
        if (out != null&&buffer!=null) {
            try {
                Log4Lib.a(LOG_TAG, "saveFileBuffer: start write");
                out.write(buffer);
                out.flush();
            } catch (IOException e) {
                Log4Lib.a(LOG_TAG, "saveFileBuffer: write error");
                e.printStackTrace();
            } finally {
                Log4Lib.a(LOG_TAG, "saveFileBuffer: write over");
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }else{
            Log4Lib.a(LOG_TAG,"saveFileBuffer: outputstream is null");
            // The stream may have been opened while buffer is null, so it is still closed here.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Removes the plain file and every encrypted name getFileSafely can read, so no older copy
     * comes back on the next read. Any exception ends the sequence and later variants stay on
     * disk. A null native name is skipped and the other encrypted names are still deleted.
     */
    public void deleteFileSafely(Context context, String name) {
        //删除明文文件（兼容旧代码）
        context.deleteFile(name);
        //删除密文文件
        AesUtils aesUtils = AesUtils.getInstance(context);
        // Names are computed in the same order getFileSafely reads them: native, compat, fallback,
        // legacy.
        try {
            //删除新文件
            byte[] nativeName = aesUtils.nativeEncrypt(name.getBytes());
            if (nativeName != null) {
                context.deleteFile(new String(nativeName));
            }
            byte[] passportInfo = aesUtils.getSeedDigest();
            if (passportInfo != null) {
                //删除兼容文件
                context.deleteFile(new String(aesUtils.getNativeEncryption().encrypt(name.getBytes(), passportInfo)));
            }
            //删除安全文件
            context.deleteFile(new String(aesUtils.encryptWithFallback(name.getBytes())));
            //删除次旧文件
            byte[] aesUnsafeName = aesUtils.encryptLegacy(name.getBytes());
            if (aesUnsafeName != null) {
                context.deleteFile(new String(aesUnsafeName));
            }
        } catch (Exception e) {
            Log4Lib.a(LOG_TAG, "deleteFileSafely: error");
        }
    }

    /**
     * Returns the stored bytes for name, or null. sdcardLogPath is joined to name with no
     * separator added, so it must end with one, e.g. "/sdcard/log/" plus "cfg". The first
     * non-empty plain source wins and is migrated; otherwise the encrypted forms are tried in
     * turn, each only while result is still null.
     */
    public byte[] getFileSafely(Context context, String sdcardLogPath,String name) {
        Log4Lib.a(LOG_TAG, "getFileSafely: start");
        //先读明文文件（兼容旧代码）
        byte[] result = null;
        File stockFile = new File(context.getFilesDir(), name);
        if (stockFile.exists()) {
            Log4Lib.a(LOG_TAG, "getFileSafely: read origin");
            result = readFileBuffer(context, name);
        }
        // The external copy is read only when the internal plain file gave no bytes; an empty
        // internal file counts as none.
        File sdcardFile = new File(sdcardLogPath + name);
        if (!TextUtils.isEmpty(sdcardLogPath) && sdcardFile.exists()) {
            Log4Lib.a(LOG_TAG, "getFileSafely: delete sdcard");
            if (result == null || result.length <= 0) {
                Log4Lib.a(LOG_TAG, "getFileSafely:  sdcard only");
                result = readExternalFile(sdcardFile);
            }
        }
        //如果有明文文件同时读取成功则将其转换为安全文件并删除
        if (result != null && result.length > 0) {
            Log4Lib.a(LOG_TAG, "getFileSafely: read origin success");
            // The internal plain file is kept when saveFileSafely returns false, since it is then
            // the only complete stored copy.
            if(saveFileSafely(context,result,name) && stockFile.exists()){
                stockFile.delete();
            }
            // The external copy is removed whether or not saveFileSafely succeeded.
            if(sdcardFile.exists()){
                sdcardFile.delete();
            }
        } else {
            Log4Lib.a(LOG_TAG, "getFileSafely: read safe file");
            //读安全文件
            AesUtils aesUtils = AesUtils.getInstance(context);
            //name转native层
            byte[] nativeName = aesUtils.nativeEncrypt(name.getBytes());
            // Native form: a missing file gives a null buffer from readFileBuffer, and a null
            // decrypt result passes control to the older forms below.
            if (nativeName != null) {
                //版本1 原生层加密
                Log4Lib.a(LOG_TAG, "Version 1 Native");
                //读取文件buffer
                byte[] nativeBuffer = readFileBuffer(context, new String(nativeName));
                //解密
                result = aesUtils.nativeDecrypt(nativeBuffer);
                if (result != null) {
                    //获取兼容名
                    byte[] passportInfo = aesUtils.getSeedDigest();
                    if (passportInfo != null) {
                        byte[] compatName = aesUtils.getNativeEncryption().encrypt(name.getBytes(), passportInfo);
                        if (compatName != null) {
                            //兼容文件是否存在，如果不存在
                            File oldCompatFile = new File(context.getFilesDir(), new String(compatName));
                            // A compat copy is written only when none exists, so an existing
                            // compat file is never overwritten here, even if its content differs.
                            if (!oldCompatFile.exists()) {
                                //保存文件
                                Log4Lib.a(LOG_TAG, "save compat file for encrypt:" + oldCompatFile.getName());
                                saveFileBuffer(context, aesUtils.getNativeEncryption().encrypt(result, passportInfo), new String(compatName));
                            }
                        }
                    }
                }
            }
            // Safe-key and legacy copies are re-saved through saveFileSafely and removed once it
            // returns true.
            // Compat copies are only read and stay in place.
            if (result == null) {
                //版本0 Java层加密，safe key
                Log4Lib.a(LOG_TAG, "Version 0 Java， safe key");
                // Safe-key form: the name and the data go through the encryptWithFallback and
                // decryptWithFallback pair.
                byte[] aesSafeName = aesUtils.encryptWithFallback(name.getBytes());
                if (aesSafeName != null) {
                    //里面进行了数据的解密
                    result = aesUtils.decryptWithFallback(readFileBuffer(context, new String(aesSafeName)));
                    //保存文件
                    if (result != null) {
                        //重新以安全方式保存
                        boolean saved = saveFileSafely(context, result, name);
                        //删除旧文件
                        File oldStockFile = new File(context.getFilesDir(), new String(aesSafeName));
                        // The old file is deleted only after saveFileSafely confirms the native
                        // copy, so a failed save leaves it in place for the next read.
                        if (saved && oldStockFile.exists()) {
                            oldStockFile.delete();
                        }
                    }
                }
            }
            // Compat form is tried before the legacy one; data found here is returned as is and
            // not re-saved.
            if (result == null) {
                //版本1 兼容文件
                byte[] passportInfo = aesUtils.getSeedDigest();
                if (passportInfo != null) {
                    Log4Lib.a(LOG_TAG, "Version 1 Compat");
                    //获取兼容名
                    byte[] compatName = aesUtils.getNativeEncryption().encrypt(name.getBytes(), passportInfo);
                    if (compatName != null) {
                        Log4Lib.a(LOG_TAG, "get compat file while other null");
                        byte[] compatBuffer = readFileBuffer(context, new String(compatName));
                        result = aesUtils.getNativeEncryption().decrypt(compatBuffer, passportInfo);
                    }
                }
            }
            //版本0 Java层加密，unsafe key
            if (result == null) {
                Log4Lib.a(LOG_TAG, "Version 0 Java， unsafe key");
                byte[] aesUnSafeName = aesUtils.encryptLegacy(name.getBytes());
                if (aesUnSafeName != null) {
                    //里面进行了数据的解密
                    result = aesUtils.decryptLegacy(readFileBuffer(context, new String(aesUnSafeName)));
                    //保存文件
                    if (result != null) {
                        //重新以安全方式保存
                        boolean saved = saveFileSafely(context, result, name);
                        //删除旧文件
                        File oldCrypt0SafeFile = new File(context.getFilesDir(), new String(aesUnSafeName));
                        // As in the safe-key step, the legacy file is removed only after the
                        // native copy is confirmed.
                        if (saved && oldCrypt0SafeFile.exists()) {
                            oldCrypt0SafeFile.delete();
                        }
                    }
                }
            }
        }
        if (Log4Lib.a) {
            if (result == null) {
                Log4Lib.a(LOG_TAG, "getFileSafely: result null");
            } else {
                Log4Lib.a(LOG_TAG, "getFileSafely: result length:" + result.length);
            }
        }
        // Null means no source gave readable data under any of the names.
        return result;
    }

    /**
     * Loaded on the first getInstance call, which is when the shared instance is created.
     */
    public static class InstanceHolder{
        public static SafeFileManager instance = new SafeFileManager();
    }

}
