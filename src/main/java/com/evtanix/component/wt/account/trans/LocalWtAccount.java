/*
 * Reads up to three locally stored account files for the signed-in mobile account, fills this
 * object's in-memory lists, and deletes each file after reading it. loadAll runs
 * loadThirdAccounts, loadMultiAccount and loadNewThirdAccounts in that order. Each one prefixes
 * its file name through prefixWithAccount, checks the internal files directory with fileExists,
 * opens the file with openDataStream, passes the whole byte buffer to DES_ENGINE, and then parses
 * it. The first two decode DataInputStream records into WeituoUserInfo objects, while the third
 * parses JSON into WeituoYYBInfo entries that hold BaseAccount objects; parseHeader fills
 * userAccount, selectedIndex and selectedType from the binary third-party file.
 */
package com.evtanix.component.wt.account.trans;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.evtanix.component.auth.mobileauth.IMobileAuthService;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.security.DESEngine;
import com.evtanix.lib.utils.Utils;
import com.evtanix.router.Router;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalWtAccount {
    /**
     * Base file names; each loader turns them into "<account>_<name>" through prefixWithAccount
     * before looking in the internal files directory. The file named by NEW_THIRD_FILE_NAME holds
     * UTF-8 JSON, while the other two hold DataInputStream records.
     */
    public static final String NEW_THIRD_FILE_NAME = "weituonew_third_new.dat";
    public static final String THIRD_FILE_NAME = "weituonew_third.dat";
    public static final String MULTI_ACCOUNT_FILE_NAME = "multiaccount.dat";
    public static final String LOG_TAG = "WeituoYybManager";
    /**
     * When true, each loader hands the whole file buffer (offset 0, full length) to DES_ENGINE
     * before parsing, and then parses that same array.
     */
    public static final boolean ENCRYPTION_ENABLED = true;
    // DES key placeholder (12 bytes)
    public static final byte[] DES_KEY = new byte[]{
            0, 0, 0,
            0, 0, 0,
            0, 0, 0,
            0, 0, 0
    };
    // Encryption instance. (DES key)
    public static final DESEngine DES_ENGINE = new DESEngine(DES_KEY);

    /**
     * WeituoYYBInfo entries built by loadNewThirdAccounts; that method clears and refills the list
     * while holding the lock on this list object.
     */
    public final ArrayList<WeituoYYBInfo> yybList = new ArrayList<>();
    /**
     * Text before the first "||" of the binary third-party header, set by parseHeader.
     */
    public String userAccount = "";
    /**
     * Stays -1 until parseHeader sees a header with at least three parts; a non-numeric index or
     * type resets both selectedIndex and selectedType to 0.
     */
    public int selectedIndex = -1;
    public int selectedType = -1;
    public int version = 0;
    /**
     * The outer key is the group position i and the inner key is the type position j in the binary
     * third-party file, each mapped to a WeituoUserInfo list; the keys are loop positions, not ids
     * read from the file.
     */
    public final SparseArray<SparseArray<ArrayList<WeituoUserInfo>>> userInfoMap = new SparseArray<>();
    /**
     * Records from the multi-account file, in file order.
     */
    public final ArrayList<WeituoUserInfo> multiAccountList = new ArrayList<>();

    /**
     * The three loads are independent, and each returns false when its file is absent; because
     * each one deletes its file, a second call finds nothing unless the files are written again.
     */
    public void loadAll() {
        loadThirdAccounts(); // 加载第三方账户
        loadMultiAccount(); // 加载多账户列表
        loadNewThirdAccounts(); // 加载新版第三方账户
    }

    /**
     * 加载第三方账户信息，读取后删除文件
     *
     * @return 文件不存在或无法打开时返回false
     */
    public final synchronized boolean loadThirdAccounts() {

        // With account "u1" this becomes "u1_weituonew_third.dat"; with no auth service or a null
        // account it stays the bare name.
        String fileName = prefixWithAccount(THIRD_FILE_NAME);
        boolean exists = fileExists(fileName);
        // A missing file returns false before any field is touched.
        if (!exists) {
            return false;
        }

        byte[] bytes = null;
        // 1. 字节数据解密
        try {
            // The existence check above looked only in the internal files directory, but
            // openDataStream can still fall back to assets; a null stream returns false and leaves
            // the file in place.
            InputStream ins = LocalWtAccount.openDataStream(Utils.e(), fileName);
            if (ins == null) {
                return false;
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int b;
            // Reads the stream one byte at a time into memory, so the whole file is buffered
            // before decoding.
            while ((b = ins.read()) != -1) {
                bos.write(b);
            }
            // 解密数据
            bytes = bos.toByteArray();
            if (ENCRYPTION_ENABLED) {
                DES_ENGINE.a(bytes, 0, bytes.length, false);
            }
            ins.close();
        } catch (IOException e) {
            // If the failure comes before bytes is assigned, bytes stays null and parsing is
            // skipped, yet the method still deletes the file and returns true.
            Logger.b(LOG_TAG, "loadInfo 1 " + e.getMessage());
        } catch (Exception exception) {
            Logger.b(LOG_TAG, "loadInfo 1 " + exception.getMessage());
        }
        // 2. 数据解析
        if (bytes != null) {

            // 解析二进制数据
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                DataInputStream dataInputStream = new DataInputStream(bais);
                // Layout: a discarded UTF string, the UTF header for parseHeader, and an int group
                // count. Each group then holds an int type count, each type holds an int record
                // count, and the records follow.
                dataInputStream.readUTF();
                String yybinfo = dataInputStream.readUTF();
                parseHeader(yybinfo);
                int yybCount = dataInputStream.readInt();
                // A count of zero or less keeps whatever userInfoMap already held; a positive
                // count replaces it.
                if (yybCount > 0) {
                    userInfoMap.clear();
                }
                for (int i = 0; i < yybCount; i++) {
                    int typeSize = dataInputStream.readInt();
                    SparseArray<ArrayList<WeituoUserInfo>> infoMap = new SparseArray<>();
                    for (int j = 0; j < typeSize; j++) {
                        ArrayList<WeituoUserInfo> userInfos = new ArrayList<>();
                        int size = dataInputStream.readInt();
                        for (int k = 0; k < size; k++) {
                            WeituoUserInfo userInfo = new WeituoUserInfo();
                            // Each record is a fixed sequence of UTF strings, two booleans and one
                            // int in exactly this order; reordering or skipping a read shifts
                            // every later field and record.
                            userInfo.area = dataInputStream.readUTF();
                            userInfo.pinyin = dataInputStream.readUTF();
                            userInfo.getZb = dataInputStream.readUTF();
                            userInfo.userId = dataInputStream.readUTF();
                            userInfo.accountName = dataInputStream.readUTF();
                            userInfo.qsId = dataInputStream.readUTF();
                            userInfo.qsName = dataInputStream.readUTF();
                            userInfo.zzType = dataInputStream.readUTF();
                            userInfo.wtId = dataInputStream.readUTF();
                            userInfo.dtklType = dataInputStream.readUTF();
                            userInfo.isBind = dataInputStream.readBoolean();
                            userInfo.accountNo = dataInputStream.readUTF();
                            userInfo.noTxmm = dataInputStream.readBoolean();
                            userInfo.yybFunc = dataInputStream.readUTF();
                            userInfo.accountNature = dataInputStream.readInt();
                            userInfo.savePassword = dataInputStream.readUTF();
                            userInfo.defTxmm = dataInputStream.readUTF();

                            // saveCompwd is read only while unread bytes remain in the buffer;
                            // once the buffer is exhausted it keeps its default false.
                            if (dataInputStream.available() > 0) {
                                userInfo.saveCompwd = dataInputStream.readBoolean();
                            }
                            userInfos.add(userInfo);
                        }
                        infoMap.put(j, userInfos);
                    }
                    // A group is stored only after all its types are read, so a failure partway
                    // through drops that group but keeps the earlier ones.
                    userInfoMap.put(i, infoMap);
                }
                dataInputStream.close();
                bais.close();

            } catch (IOException e) {
                // Parse errors are caught and passed to Logger.b; userInfoMap keeps the groups
                // completed so far, and the file is still deleted below.
                Logger.b(LOG_TAG, "loadInfo  2 " + e.getMessage());
            } catch (Exception e) {
                Logger.b(LOG_TAG, "loadInfo  2 " + e.getMessage());
            }
        }

        // Deletion runs whether or not reading or parsing succeeded, so the data is read at most
        // once.
        File file = new File(Utils.e().getFilesDir(), fileName);
        file.delete();
        return true;
    }

    public final synchronized boolean loadMultiAccount() {
        String fileName = prefixWithAccount(MULTI_ACCOUNT_FILE_NAME);
        boolean exists = fileExists(fileName);
        if (!exists) {
            return false;
        }

        byte[] bytes = null;
        // 1. 字节数据解密
        try {
            InputStream ins = LocalWtAccount.openDataStream(Utils.e(), fileName);
            if (ins == null) {
                return false;
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int b;
            while ((b = ins.read()) != -1) {
                bos.write(b);
            }
            // 解密数据
            bytes = bos.toByteArray();
            if (ENCRYPTION_ENABLED) {
                DES_ENGINE.a(bytes, 0, bytes.length, false);
            }
            ins.close();
        } catch (IOException e) {
            Logger.b(LOG_TAG, "loadMultiAccount" + e.getMessage());
        } catch (Exception exception) {
            Logger.b(LOG_TAG, "loadMultiAccount" + exception.getMessage());
        }
        // 2. 数据解析
        if (bytes != null) {

            // 解析二进制数据
            try {
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                DataInputStream dataInputStream = new DataInputStream(bais);
                // Layout: a discarded UTF string, an int record count, then the records. Unlike
                // the third-party file, each record carries an extra int accountType after
                // accountNature and has no trailing saveCompwd flag.
                dataInputStream.readUTF();
                int indexes = dataInputStream.readInt();
                // A non-positive count leaves the existing multiAccountList unchanged.
                if (indexes > 0) {
                    multiAccountList.clear();
                }
                for (int k = 0; k < indexes; k++) {
                    WeituoUserInfo userInfo = new WeituoUserInfo();
                    userInfo.area = dataInputStream.readUTF();
                    userInfo.pinyin = dataInputStream.readUTF();
                    userInfo.getZb = dataInputStream.readUTF();
                    userInfo.userId = dataInputStream.readUTF();
                    userInfo.accountName = dataInputStream.readUTF();
                    userInfo.qsId = dataInputStream.readUTF();
                    userInfo.qsName = dataInputStream.readUTF();
                    userInfo.zzType = dataInputStream.readUTF();
                    userInfo.wtId = dataInputStream.readUTF();
                    userInfo.dtklType = dataInputStream.readUTF();
                    userInfo.isBind = dataInputStream.readBoolean();
                    userInfo.accountNo = dataInputStream.readUTF();
                    userInfo.noTxmm = dataInputStream.readBoolean();
                    userInfo.yybFunc = dataInputStream.readUTF();
                    userInfo.accountNature = dataInputStream.readInt();
                    userInfo.accountType = dataInputStream.readInt();
                    userInfo.savePassword = dataInputStream.readUTF();
                    userInfo.defTxmm = dataInputStream.readUTF();
                    // Records are appended one by one, so a parse failure keeps every record
                    // completed before it.
                    multiAccountList.add(userInfo);
                }
                dataInputStream.close();
                bais.close();

            } catch (IOException e) {
                Logger.b(LOG_TAG, "loadMultiAccount" + e.getMessage());
            } catch (Exception e) {
                Logger.b(LOG_TAG, "loadMultiAccount" + e.getMessage());
            }
        }
        // As in loadThirdAccounts, the file is deleted even when reading or parsing failed.
        File file = new File(Utils.e().getFilesDir(), fileName);
        file.delete();
        return true;
    }

    public final synchronized boolean loadNewThirdAccounts() {
        String fileName = prefixWithAccount(NEW_THIRD_FILE_NAME);
        boolean exists = fileExists(fileName);
        if (!exists) {
            return false;
        }

        byte[] bytes = null;
        // 1. 字节数据解密
        try {
            InputStream ins = LocalWtAccount.openDataStream(Utils.e(), fileName);
            if (ins == null) {
                return false;
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int b;
            while ((b = ins.read()) != -1) {
                bos.write(b);
            }
            // 解密数据
            bytes = bos.toByteArray();
            if (ENCRYPTION_ENABLED) {
                DES_ENGINE.a(bytes, 0, bytes.length, false);
            }
            ins.close();
        } catch (IOException e) {
            Logger.b(LOG_TAG, "loadInfo 1 " + e.getMessage());
        } catch (Exception exception) {
            Logger.b(LOG_TAG, "loadInfo 1 " + exception.getMessage());
        }

        // The lock on yybList is held for the whole clear-and-refill and is taken inside this
        // method's lock on this object.
        synchronized (yybList) {
            // 2. 对json数据进行解析
            if (bytes != null) {
                try {
                    // The buffer is decoded as UTF-8 JSON; its yyblist array gives one
                    // WeituoYYBInfo per element, each with an optional accountlist.
                    JSONObject jsonObject = new JSONObject(new String(bytes, "utf-8"));
                    JSONArray yybArray = jsonObject.optJSONArray(WeituoConstant.YYB_LIST);
                    // A missing or empty yyblist leaves yybList as it was.
                    if (yybArray != null && yybArray.length() > 0) {
                        WeituoYYBInfo mYybInfo = null;
                        yybList.clear();
                        int yybSize = yybArray.length();
                        for (int i = 0; i < yybSize; i++) {
                            JSONObject yybJson = yybArray.getJSONObject(i);
                            mYybInfo = new WeituoYYBInfo();
                            mYybInfo.qsName = yybJson.optString(WeituoConstant.AREA);
                            mYybInfo.yybName = yybJson.optString(WeituoConstant.QS_NAME);
                            mYybInfo.zzType = yybJson.optString(WeituoConstant.PINYIN);
                            mYybInfo.yybFullName = yybJson.optString(WeituoConstant.YYB_NAME);
                            mYybInfo.yybInfo = yybJson.optString(WeituoConstant.ACCOUNT_TYPE);
                            mYybInfo.wtId = yybJson.optString(WeituoConstant.WT_ID);
                            // 券商ID
                            mYybInfo.qsId = yybJson.optString(WeituoConstant.QS_ID);
                            mYybInfo.accountType = yybJson.optString(WeituoConstant.DTKL_TYPE);
                            mYybInfo.bindFlag = yybJson.optString(WeituoConstant.GET_ZB);
                            mYybInfo.pinyin = yybJson.optString(WeituoConstant.ZZ_TYPE);
                            // yybfunc
                            mYybInfo.defTxmm = yybJson.optString(WeituoConstant.YYB_FUNC);
                            // 取得accountlist的值
                            JSONArray accountJsonArray = yybJson.optJSONArray(WeituoConstant.ACCOUNT_LIST);
                            if (accountJsonArray != null && accountJsonArray.length() > 0) {
                                int accountSize = accountJsonArray.length();
                                for (int j = 0; j < accountSize; j++) {
                                    JSONObject accountJson = accountJsonArray.getJSONObject(j);
                                    if (accountJson == null) {
                                        continue;
                                    }
                                    // 不同的账户对应创建不同的账户类
                                    BaseAccount baseAccount = BaseAccount.create(accountJson.optInt("accnature"));
                                    if (baseAccount == null) {
                                        continue;
                                    }
                                    // The account reads its own fields from the entry after qsId
                                    // is passed in. It then receives its login name, branch name,
                                    // label and owning WeituoYYBInfo from the entry being built.
                                    baseAccount.loadFromJson(mYybInfo.qsId, accountJson);
                                    baseAccount.setLoginName(mYybInfo.yybName);
                                    baseAccount.setBranchName(mYybInfo.wtId);
                                    // The label is looked up with the account's type only after
                                    // loadFromJson has run.
                                    String label = mYybInfo.getOptionLabel(baseAccount.getAccountType());
                                    baseAccount.setYybName(label);
                                    baseAccount.setYybInfo(mYybInfo);
                                    // AccountRZRQStepTwo accounts get an RzrqAccount whose access
                                    // token is the top-level "rzrqaccount" string of the whole
                                    // document, so every such account in the file gets the same
                                    // token.
                                    if (baseAccount instanceof AccountRZRQStepTwo) {
                                        RzrqAccount rzrqAccount = new RzrqAccount();
                                        String rzrqToken = jsonObject.optString("rzrqaccount");
                                        // 是否包含融资融券账户信息，不包含时跳过该账户
                                        boolean matchRzrq = !TextUtils.isEmpty(rzrqToken);
                                        if (!matchRzrq) {
                                            // Without that token the account is skipped entirely
                                            // and never added to mYybInfo.
                                            continue;
                                        }
                                        rzrqAccount.setAccessToken(rzrqToken);
                                        ((AccountRZRQStepTwo) baseAccount).setRzrqAccount(rzrqAccount);
                                        // syncCc is forced off for these accounts.
                                        if (baseAccount.syncCc) {
                                            baseAccount.setSyncCc(false);
                                        }
                                    }
                                    mYybInfo.addAccount(baseAccount);
                                }
                            }
                            // Each WeituoYYBInfo is added even when it ends up with no accounts.
                            yybList.add(mYybInfo);
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException, such as an array element that is not an object, ends
                    // parsing; yybList keeps the entries added after the clear up to that point.
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        // The file is deleted whether or not parsing succeeded.
        File file = new File(Utils.e().getFilesDir(), fileName);
        file.delete();
        return true;
    }


    /**
     * 去掉路径开头的斜杠
     */
    public static String unwrapPath(String name) {
        // Removes only one leading slash: "/a.dat" gives "a.dat", and "//a.dat" gives "/a.dat".
        return name.startsWith("/") ? name.substring(1) : name;
    }

    /**
     * 从assets中打开文件流，失败时返回null
     */
    public static InputStream openAssetStream(Context context, String path) {
        // A missing asset returns null silently; other I/O errors print a stack trace and also
        // return null.
        try {
            AssetManager assetManager = context.getAssets();
            return assetManager.open(path);
        } catch (FileNotFoundException e) {
            // do nothing
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 打开数据文件流，内部文件不存在时从assets中读取
     *
     * @param context
     * @param path    文件路径，内部自动去掉开头的斜杠
     * @return 成功返回inputStream
     */
    public static InputStream openDataStream(Context context, String path) {
        // Tries the app's internal file first, then the assets entry of the same name; any failure
        // ends in null rather than an exception.
        InputStream input = null;
        path = unwrapPath(path);

        try {
            if (context == null) {
                return null;
            }

            // openFileInput rejects names containing a path separator with
            // IllegalArgumentException, which the handler below answers by going straight to
            // assets.
            input = context
                    .openFileInput(path);
        } catch (FileNotFoundException e) {
            // No internal file exists, so fall back to the assets entry.
            input = openAssetStream(context, path);
        } catch (IllegalArgumentException e) {
            AssetManager assetManager = context.getAssets();
            try {
                input = assetManager.open(path);
            } catch (FileNotFoundException ex) {
                // do nothing
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return input;
    }

    /**
     * Expects "account||index||type": "u1||2||1" sets userAccount to "u1", selectedIndex to 2 and
     * selectedType to 1.
     */
    public final void parseHeader(String yybinfo) {
        if (yybinfo == null) {
            return;
        }

        int firstSplitIndex = yybinfo.indexOf("||");
        String[] infos = yybinfo.split("\\|\\|");
        // Fewer than three parts leaves all three fields unchanged; String.split drops trailing
        // empty parts, so "u1||2||" yields two parts and is ignored.
        if (firstSplitIndex >= 0 && infos.length >= 3) {
            try {
                this.selectedIndex = Integer.parseInt(infos[1]);
                this.selectedType = Integer.parseInt(infos[2]);
            } catch (NumberFormatException e) {
                // If either part is non-numeric, both values become 0, and userAccount is still
                // taken from the first part below.
                this.selectedIndex = 0;
                this.selectedType = 0;
            }
            this.userAccount = infos[0];
        }
    }

    public final boolean fileExists(String fileName) {
        // Checks only the internal files directory, not assets, and does not strip a leading slash
        // the way openDataStream does.
        File file = new File(Utils.e().getFilesDir(), fileName);
        return file.exists();
    }

    /**
     * Looks up IMobileAuthService through Router and trims the account, so " u1 " with
     * "multiaccount.dat" gives "u1_multiaccount.dat"; with no service or a null account the name
     * is returned as is.
     */
    public final String prefixWithAccount(String fileName) {
        IMobileAuthService mobileAuthService = Router.getService(IMobileAuthService.class);
        if (mobileAuthService != null) {
            String account = mobileAuthService.getMobileAuthInfo().getAccount();
            if (account != null) {
                fileName = account.trim() + "_" + fileName;
            }
        }
        return fileName;
    }
}
