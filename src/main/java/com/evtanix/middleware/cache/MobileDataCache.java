/*
 * Caches market, table and user data in memory groups and in files. Most byte files start with an
 * 8-byte millisecond timestamp followed by the payload, written by writeFileWithTime or
 * writeBytes. Their readers drop data whose stamp is not from today before returning bytes or
 * handing them to the protocol parser in readStruct. K-line files hold a creation time followed by
 * a serialized StuffCurveStruct, and getKlineCache can reject them after seven days. In-memory
 * groups are keyed by the top byte of a flag int, and the lower flag bits choose pool or calling
 * thread, callback or storage, and internal or external location.
 */
package com.evtanix.middleware.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evtanix.android.component.curve.data.CurveUtilTool;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.IConnectionService;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.FileUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffCurveStruct;
import com.evtanix.middleware.data.mobile.StuffResourceStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.util.HexinThreadPool;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * <pre>
 * 缓存方式
 *  读先取-&gt;内存--&gt;内存没有时--&gt;文件缓存
 * </pre>
 */
public class MobileDataCache {
    /**
     * 1111 1111 0000 0000 0000 0000 0000 0000 记录当前数据组的key
     */
    public final static int GROUP_KEY_MASK = 0xFF000000;
    /**
     * initCacheGroup rejects a maxCount above this value by throwing.
     */
    public final static int MAX_GROUP_COUNT = 1000;// 组内最大缓存个数

    /**
     * 0000 0000 0000 0000 0000 0000 0000 1111 用户扩展标记：用户可以使用1-15的其中任意一个
     */
    public final static int USER_FLAG_MASK = 0x0f;

    /* “ 0000 0000 0000 0000 0000 0001 0000 0000 ” 是否需要回调处理，需要则调用 */
    public final static int FLAG_CALLBACK = 0x100;

    /** 无任何标志 */
    public final static int FLAG_NONE = 0x00;
    /** 同步 */
    public final static int FLAG_SYNC = 0x10;
    /** 异步 */
    public final static int FLAG_ASYNC = 0x20;
    /** 若包括该标志 ，则读外置 的缓存信息 */
    public final static int FLAG_EXTERNAL = 0x40;
    /** 若包括该标志 ，则读内置 的缓存信息 */
    public final static int FLAG_INTERNAL = 0x80;
    public static final String LOG_TAG = "MobileDataCache";
    /**
     * Maps a shifted group key (key << 24, for example 3 becomes 0x03000000) to its CacheGroup.
     * Entries are added by initCacheGroup and looked up by getCache, getCacheAsync and
     * removeGroupEntry using flag & GROUP_KEY_MASK.
     */
    public HashMap<Integer, CacheGroup> groupMap;
    /**
     * A prefix counter must reach this value before trimCacheIfNeeded deletes anything: a count of
     * 99 does nothing, while 100 triggers a batch delete.
     */
    public static final int MIN_COUNT_FOR_EVICTION = 100;
    /**
     * Number of files trimCacheIfNeeded asks FileUtils to delete. Callers subtract exactly this
     * amount from their counter whenever the trim reports true.
     */
    public static final int EVICT_BATCH = 10;
    /**
     * File name prefixes: fenshi files look like "FENSHI_000001_33_1", K-line files like
     * "KLINE_000001_33_7.dat", and table files like "TABLE_1206_a=b".
     */
    public static final String FENSHI_PREFIX = "FENSHI_";
    public static final String KLINE_PREFIX = "KLINE_";
    public static final String DAT_SUFFIX = ".dat";
    public static final String TABLE_PREFIX = "TABLE_";
    /**
     * Read and written through the timestamped format, so getRsaPublicKey only returns a key saved
     * on the current calendar day.
     */
    public static final String RSA_KEY_FILE = "RSAPUBLICKEYOFMYTRADEPOST.dat";
    /**
     * Per-user files prefix this name with "<userid>_". The default user info uses the bare name.
     */
    public static final String USER_INFO_FILE = "user_info_cache.xml";
    public static final String WEITUO_ACCOUNT_FILE = "weituo_user_account_cache.dat";
    public static final String KLINE4_DIR = "/hexin/kline4/";
    public static final String EASYREAD_KLINE_DIR = "/hexin/easyread_kline/";
    public static final String NET_FILE_DIR = "/hexin/netFile/";
    public static final String SHARE_DIR = "/hexin/share/";
    /**
     * Bound to the main looper, so every onResult callback runs on the main thread, even when the
     * load ran on the pool or on the caller's thread.
     */
    public Handler mainHandler;
    /**
     * The three counters approximate the number of files per prefix. They are seeded in the
     * constructor, rise on each successful write and drop by EVICT_BATCH after a trim. They stay 0
     * for tables and K-lines if external storage was unavailable at construction.
     */
    public int tableCacheCount = 0;
    public int fenshiCacheCount = 0;
    public int klineCacheCount = 0;

    public static final long MAX_CACHE_SIZE = 10485760L;

    //默认缓存七天
    public final static long MAX_CACHE_AGE_MS = 7 * 24 * 60 * 60 * 1000;


    /**
     * Dereferences Utils.getContext() directly to reach the cache directory, so a context must be
     * available when the cache is constructed.
     */
    public MobileDataCache() {
        groupMap = new HashMap<Integer, CacheGroup>(1 << 8);
        mainHandler = new Handler(Looper.getMainLooper());
        Context context = Utils.getContext();
        // Math.max clamps any negative count returned by FileUtils to 0, so the trim threshold
        // comparison starts from a non-negative value.
        fenshiCacheCount = Math.max(FileUtils.countFilesWithPrefix(FENSHI_PREFIX, context.getCacheDir()), 0);
        // Table files live in the context cache dir, yet their counter is only seeded when
        // external storage is available, the same condition putTableCache checks before writing.
        if (FileUtils.isExternalStorageAvailable()) {
            klineCacheCount = Math.max(FileUtils.countFilesWithPrefix(KLINE_PREFIX, new File(KlineCacheHelper.getKlineCacheDir())), 0);
            tableCacheCount = Math.max(FileUtils.countFilesWithPrefix(TABLE_PREFIX, context.getCacheDir()), 0);
            // Prepares the K-line directory before any putKlineCache writes into it.
            KlineCacheHelper.ensureCacheDirectory();
        }


    }

    /**
     * 检查是否存在K线本地缓存
     */
    public boolean hasKlineCache(EQBasicStockInfo info, int period) {
        // Builds the same default name as putKlineCache and getKlineCache. For code "000001",
        // market "33" and period 7 the name is "KLINE_000001_33_7.dat". An empty market gives
        // "KLINE_000001_7.dat". info must not be null.
        StringBuilder sb = new StringBuilder();
        sb.append(KLINE_PREFIX);
        sb.append(info.mStockCode);
        String marketStr = (info.mMarket == null || TextUtils.isEmpty(info.mMarket)) ? "" : "_" + info.mMarket;
        sb.append(marketStr).append("_");
        sb.append(period).append(DAT_SUFFIX);
        String fileName = sb.toString();
        boolean isFileExists = KlineCacheHelper.isCacheFileExists(fileName);
        return isFileExists;
    }

    /**
     * Copies every readable K-line cache file into the easy-read directory as the text from
     * buildStringInfo, under the same file name. It returns early only when both directory paths
     * are empty.
     */
    public void migrateKlineCache() {
        String dirPath = KlineCacheHelper.getKlineCacheDir();
        String easyReadDirPath = KlineCacheHelper.getEasyReadKlineDir();
        if (TextUtils.isEmpty(dirPath) && TextUtils.isEmpty(easyReadDirPath)) return;

        File dir = new File(dirPath);

        String[] filelist = dir.list();
        if (filelist != null && filelist.length > 0) {
            for (String fileName : filelist) {
                // Files that do not hold a timestamp followed by a StuffCurveStruct yield null and
                // are skipped, as are structs whose text is empty.
                StuffCurveStruct curveStruct = readCurveStruct(fileName);
                if (curveStruct != null) {
                    String text = curveStruct.buildStringInfo();
                    if (!TextUtils.isEmpty(text)) {
                        // The file name is concatenated directly onto the directory path, so
                        // easyReadDirPath must already end with a separator.
                        File netFile = new File(easyReadDirPath.concat(fileName));
                        FileUtils.writeText(netFile, text);
                    }
                }
            }
        }

    }

    /**
     * Reads the layout written by putKlineCache: a long creation time, which is read and
     * discarded, then the serialized object. Any stream or class error is printed and null is
     * returned.
     */
    public StuffCurveStruct readCurveStruct(String name) {
        StuffCurveStruct ret = null;
        InputStream is = KlineCacheHelper.openInputStream(name);
        if (is != null) {
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(is);
                ois.readLong();
                Object obj = ois.readObject();
                if (obj instanceof StuffCurveStruct) {
                    ret = (StuffCurveStruct) obj;
                    // The return inside try still runs the finally block, so both streams are
                    // closed on success too.
                    return ret;
                }
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    is.close();
                    if (ois != null) ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Reads only the leading long of a K-line file. A missing or unreadable file yields 0, which
     * putKlineCache treats as having no earlier creation time.
     */
    public final Long readCreateTime(String name) {
        Long time = 0L;
        InputStream is = KlineCacheHelper.openInputStream(name);

        ObjectInputStream ois = null;
        try {
            if (is != null) {
                ois = new ObjectInputStream(is);
                time = ois.readLong();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) is.close();
                if (ois != null) ois.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    /**
     * Deletes six name variants produced by CurveUtilTool.getKlineFileName: the boolean false and
     * true for each of the values 0, 10 and 1. Only names that are non-empty and exist are
     * deleted.
     */
    public void removeKlineCaches(EQBasicStockInfo stock, int period) {
        if (stock == null) return;
        String fileName_1 = CurveUtilTool.getKlineFileName(stock, period + "", false, 0);
        String fileName_2 = CurveUtilTool.getKlineFileName(stock, period + "", true, 0);
        String fileName_3 = CurveUtilTool.getKlineFileName(stock, period + "", false, 10);
        String fileName_4 = CurveUtilTool.getKlineFileName(stock, period + "", true, 10);
        String fileName_5 = CurveUtilTool.getKlineFileName(stock, period + "", false, 1);
        String fileName_6 = CurveUtilTool.getKlineFileName(stock, period + "", true, 1);

        String[] fileNames = new String[]{fileName_1, fileName_2, fileName_3, fileName_4, fileName_5, fileName_6};
        for (String name : fileNames) {
            if (!TextUtils.isEmpty(name) && KlineCacheHelper.isCacheFileExists(name)) {
                KlineCacheHelper.deleteCacheFile(name);
            }
        }

    }

    /**
     * 是否是当天的数据
     *
     * @param cacheTime
     * @return
     */
    public static boolean isSameDay(long cacheTime) {
        // Compares year, month and day of month in the default time zone, not elapsed time. For
        // example, a stamp at 23:59 yesterday and a check at 00:01 today give false even though
        // only two minutes passed.
        Calendar toDate = Calendar.getInstance();
        toDate.setTimeInMillis(System.currentTimeMillis());
        int toY = toDate.get(Calendar.YEAR);
        int toM = toDate.get(Calendar.MONTH);
        int toD = toDate.get(Calendar.DATE);
        Calendar fromDate = Calendar.getInstance();
        fromDate.setTimeInMillis(cacheTime);
        int fromY = fromDate.get(Calendar.YEAR);
        int fromM = fromDate.get(Calendar.MONTH);
        int fromD = fromDate.get(Calendar.DATE);
        return fromY == toY && fromM == toM && fromD == toD;
    }

    /**
     * 获取表格缓存
     *
     * @param pageId   表格标识
     * @param reqParam 请求参数
     * @return 表格数据
     */
    public StuffTableStruct getTableStruct(final int pageId, final String reqParam) {
        // A null reqParam or negative pageId returns null before any file access.
        if (reqParam == null || pageId < 0) {
            return null;
        }
        // For example, pageId 1206 and reqParam "a=b" give "TABLE_1206_a=b", the same name
        // putTableCache writes. The same-day check then discards yesterday's tables.
        final String fileName = TABLE_PREFIX + pageId + "_" + reqParam;

        StuffBaseStruct struct = readStruct(fileName, true);
        if (struct instanceof StuffTableStruct) {
            return (StuffTableStruct) struct;
        }
        return null;
    }

    /**
     * 保存表格缓存数据
     *
     * @param pageId   表格标识
     * @param reqParam 请求参数
     * @param data     缓存数据
     */
    public void putTableCache(final int pageId, final String reqParam, byte[] data) {
        // Skips the write when external storage is unavailable, even though the file itself is
        // opened through FileUtils.openCacheOutputStream.
        if (!FileUtils.isExternalStorageAvailable())
            return;
        if (reqParam == null || pageId < 0 || data == null) {
            return;
        }
        final String fileName = TABLE_PREFIX + pageId + "_" + reqParam;
        // The trim runs before the write, so the counter drops by EVICT_BATCH and then rises by
        // one for the new file.
        if (trimCacheIfNeeded(TABLE_PREFIX, tableCacheCount))
            tableCacheCount -= EVICT_BATCH;
        // The counter is incremented on every successful write, including one that reuses an
        // existing name.
        boolean isSuc = writeFileWithTime(fileName, data);
        if (isSuc)
            tableCacheCount++;
    }

    /**
     * 组装缓存标记
     *
     * @param flag 系统标记
     * @param key  组标记
     * @param ukey 用户标记
     **/
    public static int buildCacheFlag(final int key, final int flag, final int ukey) {
        // Java precedence evaluates this as (key << 24) | flag | (ukey & 0x0f). For key 3, flag
        // FLAG_ASYNC | FLAG_EXTERNAL = 0x60 and ukey 5, the result is 0x03000065. flag is not
        // masked, so its bits are taken as given.
        return key << 24 | flag | ukey & 0x0f;
    }

    /**
     * 将model放入对应的组缓存，并按flag的规则写入文件或交给回调处理
     *
     * @param key   缓存索引key
     * @param flag  缓存的规则
     * @param call  回调接口
     * @param model 需要缓存的数据
     * @return 组未初始化或未处理时返回false
     **/
    public boolean getCache(final String key, final int flag, final MDCCallbackHandleInterface call,
                            final CacheModel model, final Object param) {
        // 参数错误直接退出
        final int ukey = flag & GROUP_KEY_MASK;
        // The group key is the top byte of flag; for example 0x03000065 & GROUP_KEY_MASK gives
        // 0x03000000. Zero means no group is encoded.
        if (ukey == 0) {
            return false;
        }
        CacheGroup groupModel = null;
        if (groupMap.containsKey(ukey)) {
            groupModel = groupMap.get(ukey);
            if (groupModel != null) {
                // The model takes the group's checkTime before storage, and writeModel later
                // passes it to writeBytes.
                model.setCheckTime(groupModel.checkTime);
                // The model stays in memory even if the later file write fails or never happens.
                groupModel.put(key, model);
            }
        }
        // 没有初始化过直接退出
        if (groupModel == null) {
            return false;
        }

        // When both the SYNC and ASYNC bits are set, SYNC wins. With neither bit set, the model is
        // cached in memory only and false is returned.
        if ((flag & FLAG_SYNC) == FLAG_SYNC) {
            return dispatchByFlag(key, flag, call, model, param);

        } else if ((flag & FLAG_ASYNC) == FLAG_ASYNC) {

            // On the ASYNC path, true means the work was queued. The result of dispatchByFlag on
            // the pool thread is discarded.
            HexinThreadPool.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    dispatchByFlag(key, flag, call, model, param);
                }
            });
            return true;
        }

        return false;
    }

    public final boolean dispatchByFlag(final String key, final int flag, final MDCCallbackHandleInterface call,
                                        final CacheModel model, final Object param) {
        // The CALLBACK bit takes priority: storage bits are ignored, and the caller's onModelReady
        // gets the model on the current thread. With a null callback the result is false.
        if ((flag & FLAG_CALLBACK) == FLAG_CALLBACK) {
            if (call != null) {
                call.onModelReady(key, flag, model, param);
                return true;
            }
        } else {
            try {
                // INTERNAL is checked before EXTERNAL, so a flag carrying both writes only to the
                // internal cache dir.
                if ((flag & FLAG_INTERNAL) == FLAG_INTERNAL) {
                    return writeModelToInternal(key, model);
                } else if ((flag & FLAG_EXTERNAL) == FLAG_EXTERNAL) {
                    return writeModelToExternal(key, model);
                }
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

    /* 外部存储缓存 */
    public final boolean writeModelToExternal(final String key, final CacheModel model) throws IOException {
        // 参数错误直接退出
        if (model == null || key == null || "".equals(key)) {
            return false;
        }
        if (!FileUtils.isExternalStorageAvailable()) {
            return false;
        }
        // The key becomes a path relative to the external cache dir. A key such as "quote/a.dat"
        // therefore needs the quote subdirectory, which the next step creates.
        StringBuilder sb = new StringBuilder();
        sb.append(FileUtils.getExternalCacheDir().getAbsolutePath());
        sb.append(File.separator);
        sb.append(key);
        String path = sb.toString();
        File file = new File(path);
        // 父目录不存在时创建
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Any existing file is removed first, then writeModel creates it fresh through a new
        // FileOutputStream.
        if (file.exists()) {
            file.delete();
        }

        return writeModel(file, model);
    }

    /**
     * 读取内置缓存文件
     *
     * @param key
     * @param checkDay
     * @return
     */
    public final byte[] readFileWithTime(String key, boolean checkDay) {
        // Layout: 8-byte timestamp, then payload. A missing file, a stamp from another day when
        // checkDay is set, or an empty payload returns null.
        if (key == null) {
            return null;
        }
        byte[] retVal = null;
        DataInputStream isBufferedInputStream = null;
        try {
            InputStream is = FileUtils.openCacheInputStream(key);

            if (is == null) {
                return null;
            }
            isBufferedInputStream = new DataInputStream(is);
            long cacheTime = isBufferedInputStream.readLong();
            if (checkDay && !isSameDay(cacheTime)) {
                return null;
            }

            // available() is taken as the remaining payload length. A file holding only the 8-byte
            // stamp gives 0 and returns null.
            int length = isBufferedInputStream.available();
            if (length <= 0) {
                return null;
            }
            retVal = new byte[length];
            isBufferedInputStream.read(retVal);
        } catch (IOException e) {
            // A file shorter than 8 bytes makes readLong throw, which is printed here and leaves
            // retVal null.
            e.printStackTrace();
        } finally {
            if (isBufferedInputStream != null) {
                try {
                    isBufferedInputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return retVal;
    }

    /* 内部存储缓存 */
    public final boolean writeModelToInternal(final String key, final CacheModel model) throws IOException {
        // 参数错误直接退出
        if (model == null || key == null || "".equals(key)) {
            return false;
        }
        // Prefers the top activity as context and falls back to the application context.
        // isCacheExists resolves the path the same way, so its existence checks look at the files
        // written here.
        Context con = ActivityUtils.getTopActivity();
        if (con == null) {
            con = Utils.getContext();
        }
        String path = null;
        if (con != null) {
            path = con.getCacheDir() + File.separator + key;
        }

        // 父目录不存在时创建
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }

        return writeModel(file, model);

    }

    /* 读取缓存 */
    public boolean getCacheAsync(final String key, final int flag, final MDCCallbackHandleInterface call,
                                 final Object param) {
        // 参数错误直接退出
        final int ukey = flag & GROUP_KEY_MASK;

        // Needs a callback because every outcome, hit or miss, is reported through onResult.
        if (ukey == 0 || call == null) {
            return false;
        }
        CacheGroup groupModel = null;
        if (groupMap.containsKey(ukey)) {
            groupModel = groupMap.get(ukey);
            if (groupModel != null) {
                CacheModel cacheModel = groupModel.get(key);
                // A memory hit posts the cached model to the main thread and returns true without
                // reading any file.
                if (cacheModel != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            call.onResult(flag, cacheModel, param);
                        }
                    });
                    return true;
                }
            }
        }

        final CacheGroup finalGroupModel = groupModel;

        // A missing group is only logged. The lookup continues with a null group, and getFromGroup
        // then applies the same-day check and skips storing into memory.
        if (finalGroupModel == null || finalGroupModel.cacheMap == null) {
            Logger.withTag(LOG_TAG).error(
                    "groupModel or childMap is null:key=" + key + ",groupKey=" + ukey
                            + ":如果出现这种情况则说明initCacheMap 没有调用或者是调用时出现错误!!");
        }

        // The file check comes before the CALLBACK branch. A flag with CALLBACK but no INTERNAL or
        // EXTERNAL bit therefore fails here and never reaches onLoadCache. The miss posts onResult
        // with null.
        if (!isCacheExists(key, flag)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    call.onResult(flag, null, param);
                }
            });
            return false;
        }

        // On the SYNC path the file is read on the caller's thread, but the result is still
        // delivered later on the main thread.
        if ((flag & FLAG_SYNC) == FLAG_SYNC) {
            return getFromGroup(key, flag, call, param, finalGroupModel);

        } else if ((flag & FLAG_ASYNC) == FLAG_ASYNC) {

            HexinThreadPool.getThreadPool().execute(new Runnable() {
                @Override
                public void run() {
                    getFromGroup(key, flag, call, param, finalGroupModel);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * 判断缓存是否存在
     *
     * @param key
     * @param flag
     * @return
     */
    public final boolean isCacheExists(final String key, int flag) {
        // A null external cache dir makes this return false even for an internal-only check. A
        // null or empty key, or a flag of 0, also returns false.
        if (FileUtils.getExternalCacheDir() != null && key != null && !"".equals(key) && flag != 0) {
            boolean isInternalExist = false;
            boolean isExternalExist = false;
            if ((flag & FLAG_INTERNAL) == FLAG_INTERNAL) {
                String path = null;
                Context con = ActivityUtils.getTopActivity();
                if (con == null) {
                    con = Utils.getContext();
                }
                if (con != null) {
                    path = con.getCacheDir() + File.separator + key;
                }
                File file = new File(path);
                isInternalExist = file.exists();
            }

            if ((flag & FLAG_EXTERNAL) == FLAG_EXTERNAL) {
                if (FileUtils.isExternalStorageAvailable()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(FileUtils.getExternalCacheDir().getAbsolutePath());
                    sb.append(File.separator);
                    sb.append(key);
                    String path = sb.toString();
                    File file = new File(path);
                    isExternalExist = file.exists();
                }
            }
            // True if either selected location holds the file. A bit that was not requested leaves
            // its flag false.
            return isInternalExist || isExternalExist;
        }
        return false;
    }

    /**
     * 直接获取键值
     *
     * @param key
     * @param flag
     * @param call
     * @param param
     * @param groupModel
     * @return
     */
    public final boolean getFromGroup(final String key, final int flag, final MDCCallbackHandleInterface<CacheModel> call,
                                      final Object param, final CacheGroup groupModel) {
        // Without a group, checkTime defaults to true, so the same-day filter applies to what is
        // read.
        boolean checkTime = groupModel == null || groupModel.checkTime;
        if ((flag & FLAG_CALLBACK) == FLAG_CALLBACK) {
            if (call != null) {
                // The caller's onLoadCache supplies the model on the current thread.
                // CacheGroup.put ignores a null model, so a failed load is not cached but is still
                // reported through onResult.
                CacheModel model = call.onLoadCache(key, flag, param, checkTime);
                if (groupModel != null)
                    groupModel.put(key, model);
                final CacheModel curModel = model;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        call.onResult(flag, curModel, param);
                    }
                });
                return true;

            }
        } else {
            byte[] retVal = null;
            // The internal cache is tried first. The external file is read only if INTERNAL was
            // absent or returned null.
            if ((flag & FLAG_INTERNAL) == FLAG_INTERNAL) {
                retVal = readFileWithTime(key, checkTime);
            }
            if ((flag & FLAG_EXTERNAL) == FLAG_EXTERNAL && retVal == null) {
                retVal = readCacheFile(key, checkTime);
            }
            // With a non-null callback this returns true whether or not data was found, and a miss
            // is reported as onResult with null. With a null callback the bytes read are discarded
            // and false is returned.
            if (call != null) {
                CacheModel model = null;
                if (retVal != null) {
                    model = new CacheModel();
                    model.data = retVal;
                    model.key = key;
                    model.checkTime = checkTime;
                    if (groupModel != null)
                        groupModel.put(key, model);
                }
                final CacheModel curModel = model;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        call.onResult(flag, curModel, param);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * The target file is created or truncated as soon as the stream opens. Data bytes take
     * precedence over the value object, and only the bytes path adds the timestamp header.
     */
    public final boolean writeModel(final File target, final CacheModel model) throws IOException {
        final OutputStream out = new FileOutputStream(target);
        if (model.getData() != null) {
            return writeBytes(out, model.getData(), model.isCheckTime());
        } else if (model.getValue() != null) {
            return writeObject(out, model.getValue());
        }
        // When the model holds neither data nor value, the stream is closed and false is returned,
        // leaving an empty file behind.
        out.close();
        return false;
    }

    public final boolean writeBytes(final OutputStream target, byte[] bytes, boolean checkDay) {
        if (target == null)
            return false;
        DataOutputStream out = new DataOutputStream(target);
        try {
            // The header is the current time as 8 big-endian bytes, which readFileWithTime and
            // readCacheFile read back with readLong.
            out.writeLong(System.currentTimeMillis());
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            return false;
        } finally {
            try {
                // Closing the DataOutputStream already closes target, so the second close has no
                // further effect. True is returned unless write or flush threw.
                out.close();
                target.close();
            } catch (IOException e) {
            }
        }
        return true;
    }

    /**
     * Plain Java serialization with no timestamp. Returns false when target is null or when
     * writing fails.
     */
    public final boolean writeObject(final OutputStream target, Object object) {
        ObjectOutputStream out = null;
        try {
            if (target != null) {
                out = new ObjectOutputStream(target);
                out.writeObject(object);
                out.flush();
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (target != null)
                    target.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 初始化Lru缓存
     *
     * @param key        组key定义，取值1-256
     * @param groupName  缓存组名称：可以为空
     * @param maxCount   缓存最大的元素个数
     * @param isCheckDay 是否检查更新时间
     * @return 成功返回true
     * @throws Exception 参数错误时抛出异常
     */
    public boolean initCacheGroup(final int key, final String groupName, final int maxCount, final boolean isCheckDay)
            throws Exception {
        // For key 3 this gives 0x03000000. The mask is computed before validation, and validation
        // accepts key values 1 through 256.
        int mukey = (key << 24) & GROUP_KEY_MASK;

        if (key <= 0 || key > (1 << 8) || maxCount <= 0 || maxCount > MAX_GROUP_COUNT) {
            throw new Exception("initCacheMap:param error");
        }
        // 若是包含则更新

        if (groupMap.containsKey(mukey) && groupMap.get(mukey) != null) {
            CacheGroup groupModel = groupMap.get(mukey);
            if (groupModel.maxCount != maxCount) {
                groupModel.maxCount = maxCount;
            }
            if (groupModel.groupName != groupName) {
                groupModel.groupName = groupName;
            }
            if (groupModel.cacheMap == null) {
                groupModel.cacheMap = new Hashtable<String, CacheModel>(maxCount);
            }
            if (groupModel.checkTime != isCheckDay) {
                groupModel.checkTime = isCheckDay;
            }
        } else {
            // A new group starts empty, with its own Hashtable sized to maxCount and an empty key
            // queue from the constructor.
            CacheGroup cacheGroup = new CacheGroup();
            cacheGroup.currentCount = 0;
            cacheGroup.maxCount = maxCount;
            cacheGroup.groupName = groupName;
            cacheGroup.groupKey = mukey;
            cacheGroup.cacheMap = new Hashtable<String, CacheModel>(maxCount);
            cacheGroup.checkTime = isCheckDay;
            groupMap.put(mukey, cacheGroup);
        }
        return true;
    }

    /**
     * 删除指定key缓存
     *
     * @param key
     * @param flag
     */
    public void removeGroupEntry(final String key, final int flag) {
        // 参数错误直接退出
        int ukey = (flag & GROUP_KEY_MASK);
        // Affects only the in-memory entry. Any file written for this key stays on disk.
        if (ukey == 0) {
            return;
        }
        if (groupMap.containsKey(ukey)) {
            CacheGroup groupModel = groupMap.get(ukey);
            if (groupModel != null) {
                groupModel.remove(key);

            }
        }

    }

    /**
     * 缓存文件数达到上限时按前缀清理缓存文件
     */
    public static boolean trimCacheIfNeeded(String prefix, int count) {
        // Below 100 nothing is touched and false is returned, so callers leave their counter
        // unchanged.
        if (count < MIN_COUNT_FOR_EVICTION) {
            return false;
        } else {
            Context con = ActivityUtils.getTopActivity();
            if (con == null) {
                con = Utils.getContext();
            }
            File directory = null;
            // K-line files live in the K-line cache directory. Every other prefix is trimmed in
            // the context cache dir.
            if (prefix.equals(KLINE_PREFIX)) {
                directory = new File(KlineCacheHelper.getKlineCacheDir());
            } else {
                directory = con.getCacheDir();
            }
            // Callers use this result to decide whether to subtract EVICT_BATCH from their
            // counter.
            return FileUtils.deleteFilesWithPrefix(directory, prefix, EVICT_BATCH);
        }
    }

    /**
     * 是否过期
     *
     * @param cacheTime
     * @param checkTime 是否支持检查时间
     * @return
     */
    public final boolean isExpired(long cacheTime, boolean checkTime) {
        boolean isExpire = false;
        long currentTime = System.currentTimeMillis();
        // The limit is 604,800,000 ms. A stamp 8 days old is expired, exactly 7 days is not, and a
        // stamp in the future gives a negative age and is not expired.
        boolean expired = currentTime - cacheTime > MAX_CACHE_AGE_MS;
        // A cacheTime of 0 is never expired, nor is anything when checkTime is false, so callers
        // must pass true to enforce the seven-day limit.
        if (checkTime && cacheTime != 0 && expired) {
            isExpire = true;
        }
        return isExpire;
    }

    /**
     * 保存行情数据（分时缓存）
     *
     * @param stockInfo
     * @param data
     * @param value
     */
    public void putCurveCache(final EQBasicStockInfo stockInfo, byte[] data, String value) {
        if (stockInfo == null || TextUtils.isEmpty(stockInfo.mStockCode) || data == null) {

            return;
        }
        // For code "000001", market "33" and value "1" the name is "FENSHI_000001_33_1". A null or
        // empty market drops the "_33" part.
        StringBuilder sb = new StringBuilder();
        sb.append(FENSHI_PREFIX);
        sb.append(stockInfo.mStockCode);
        String marketStr = (stockInfo.mMarket == null || TextUtils.isEmpty(stockInfo.mMarket)) ? "" : "_" + stockInfo.mMarket;
        sb.append(marketStr).append("_");
        sb.append(value);
        boolean isSuc = false;
        String fileName = sb.toString();
        // Trims before writing, as putTableCache does. The counter rises by one after a successful
        // write.
        if (trimCacheIfNeeded(FENSHI_PREFIX, fenshiCacheCount))
            fenshiCacheCount -= EVICT_BATCH;
        isSuc = writeFileWithTime(fileName, data);
        if (isSuc)
            fenshiCacheCount++;
    }

    /**
     * 保存RSA公钥
     *
     * @param data
     */
    public void saveRsaPublicKey(byte[] data) {
        if (data == null) {
            return;
        }
        // Uses the timestamped format, with no counter and no trim.
        writeFileWithTime(RSA_KEY_FILE, data);

    }

    /**
     * 获取分时缓存
     *
     * @return
     */
    public StuffCurveStruct getCurveStruct(EQBasicStockInfo stockInfo) {
        if (stockInfo == null || TextUtils.isEmpty(stockInfo.mStockCode)) {
            return null;
        }
        // For code "000001" and market "33" the name is "FENSHI_000001_33". readStruct's same-day
        // check then discards data from earlier days.
        StringBuilder key = new StringBuilder();
        key.append(FENSHI_PREFIX);
        key.append(stockInfo.mStockCode);
        String marketStr = (stockInfo.mMarket == null || TextUtils.isEmpty(stockInfo.mMarket)) ? "" : "_" + stockInfo.mMarket;
        key.append(marketStr);
        StuffBaseStruct struct = readStruct(key.toString(), true);
        if (struct instanceof StuffCurveStruct) {
            return (StuffCurveStruct) struct;
        }
        return null;
    }

    /**
     * 保存K线数据，同时记录缓存创建时间
     *
     * @param fileName    文件名，为空时按股票信息生成
     * @param info        股票基本信息
     * @param dataPeriod  周期
     * @param curveStruct K线数据
     * @param checkTime   是否检查过期
     */
    public void putKlineCache(Context context, String fileName, EQBasicStockInfo info, int dataPeriod, StuffCurveStruct curveStruct, boolean checkTime) {
        if (!FileUtils.isExternalStorageAvailable()) return;
        if (info == null || TextUtils.isEmpty(info.mStockCode) || curveStruct == null) {
            return;
        }
        // The trim runs before the existing file for this name is checked, so it can remove files
        // from the same stock.
        if (trimCacheIfNeeded(KLINE_PREFIX, klineCacheCount)) //执行了清空
        {
            klineCacheCount -= EVICT_BATCH;
        }

        if (TextUtils.isEmpty(fileName)) {
            StringBuilder sb = new StringBuilder();
            sb.append(KLINE_PREFIX);
            sb.append(info.mStockCode);
            String marketName = (info.mMarket == null || TextUtils.isEmpty(info.mMarket)) ? "" : "_" + info.mMarket;
            sb.append(marketName).append("_");
            sb.append(dataPeriod).append(DAT_SUFFIX);
            fileName = sb.toString();
        }

        Long createTime = 0L;

        // Replacing a file keeps its earlier creation time for the decision below, deletes it, and
        // lowers the counter, which the successful write raises again.
        if (KlineCacheHelper.isCacheFileExists(fileName)) {
            createTime = readCreateTime(fileName);
            KlineCacheHelper.deleteCacheFile(fileName);
            klineCacheCount--;
        }

        OutputStream os = null;
        ObjectOutputStream oos = null;
        try {
            os = KlineCacheHelper.openOutputStream(fileName);
            if (os != null) {
                oos = new ObjectOutputStream(os);
                // A nonzero, unexpired earlier time is kept, otherwise the current time is
                // written. Written on day 1 and rewritten on days 3 and 6, the stamp stays day 1.
                // On day 9 getKlineCache with checkTime returns null, and the next put writes a
                // fresh stamp. With checkTime false the old stamp is always kept.
                if (createTime instanceof Long && createTime != 0 && !isExpired(createTime, checkTime)) {
                    oos.writeLong(createTime);
                } else {
                    oos.writeLong(System.currentTimeMillis());
                }

                // The object follows the long in the same ObjectOutputStream, matching the
                // readLong then readObject order in readCurveStruct and getKlineCache.
                oos.writeObject(curveStruct);
                klineCacheCount++;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (os != null) os.close();
                if (oos != null) oos.close();
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
    }

    //读取K线文件
    public StuffCurveStruct getKlineCache(String fileName, EQBasicStockInfo info, int dataPeriod, boolean checkTime) throws Exception {
        // Read and class errors are not caught here; only the finally block runs, so IOException
        // and ClassNotFoundException reach the caller through the throws clause.
        if (info == null || !FileUtils.isExternalStorageAvailable()) {
            return null;
        }
        StuffCurveStruct localStuff = null;
        InputStream is = null;
        ObjectInputStream ois = null;
        long createTime = 0;
        // Builds the same default name as putKlineCache; for example "KLINE_000001_33_7.dat".
        if (TextUtils.isEmpty(fileName)) {
            StringBuilder sb = new StringBuilder();
            sb.append(KLINE_PREFIX);
            sb.append(info.mStockCode);
            String marketName = (info.mMarket == null || TextUtils.isEmpty(info.mMarket)) ? "" : "_" + info.mMarket;
            sb.append(marketName).append("_");
            sb.append(dataPeriod).append(DAT_SUFFIX);
            fileName = sb.toString();
        }
        Logger.withTag("AM_CURVE").debug("MobileDataCache_getKlineCache:fileName = " + fileName, new Object[0]);
        is = KlineCacheHelper.openInputStream(fileName);
        Object model = null;
        try {
            if (is != null) {
                ois = new ObjectInputStream(is);
                createTime = ois.readLong();
                model = ois.readObject();
            }
        } finally {
            try {
                if (is != null) is.close();
                if (ois != null) ois.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // A missing file leaves model null. A non-curve object, or an expired stamp when checkTime
        // is set, also returns null.
        if (model instanceof StuffCurveStruct) {
            if (!isExpired(createTime, checkTime)) {
                StuffCurveStruct data = (StuffCurveStruct) model;
                localStuff = data;
            }
        }

        return localStuff;
    }

    /**
     * 读取默认用户信息
     */
    public byte[] readDefaultUserInfo() {
        // Copies the whole file in 1 KB chunks with no timestamp header. Returns null if the file
        // cannot be opened or a read fails.
        InputStream is = FileUtils.openCacheInputStream(USER_INFO_FILE);
        if (is == null) {
            return null;
        }
        byte b[] = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int c;
        byte[] buff = new byte[1024];
        try {
            while ((c = is.read(buff)) != -1) {
                bos.write(buff, 0, c);
            }
            bos.close();
            is.close();
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing again after the explicit close in the try block has no further effect.
                is.close();
            } catch (IOException e) {
            }
        }
        return b;
    }

    /**
     * Writes the raw bytes with no timestamp, matching the raw read in readDefaultUserInfo. Write
     * errors are ignored.
     */
    public void saveDefaultUserInfo(byte[] data) {
        if (data == null) {
            return;
        }
        OutputStream os = FileUtils.openCacheOutputStream(USER_INFO_FILE);
        if (os == null) {
            return;
        }
        DataOutputStream out = new DataOutputStream(os);
        try {
            out.write(data);
            out.flush();
        } catch (IOException e) {
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
        }
    }

    public void saveUserInfo(byte[] data, String userid) {
        if (data == null || userid == null) {
            return;
        }
        // For userid "u1" the file is "u1_user_info_cache.xml". readUserInfo and removeUserInfo
        // build the same name.
        OutputStream os = FileUtils.openCacheOutputStream(userid + "_" + USER_INFO_FILE);
        if (os == null) {
            return;
        }
        DataOutputStream out = new DataOutputStream(os);
        try {
            out.write(data);
            out.flush();
        } catch (IOException e) {
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
        }
    }

    public void removeUserInfo(String userid) {
        if (userid == null) {
            return;
        }
        FileUtils.deleteCacheFile(userid + "_" + USER_INFO_FILE);
    }

    /**
     * Raw read of the per-user file, returning null for a null userid, a missing file or a read
     * failure.
     */
    public byte[] readUserInfo(String userid) {
        if (userid == null) {
            return null;
        }
        InputStream is = FileUtils.openCacheInputStream(userid + "_" + USER_INFO_FILE);
        if (is == null) {
            return null;
        }
        byte b[] = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int c;
        byte[] buff = new byte[1024];
        try {
            while ((c = is.read(buff)) != -1) {
                bos.write(buff, 0, c);
            }
            bos.close();
            is.close();
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 读取RSA公钥
     *
     * @return
     */
    public StuffResourceStruct getRsaPublicKey() {
        // The same-day check means a key saved yesterday yields null.
        StuffBaseStruct struct = readStruct(RSA_KEY_FILE, true);
        if (struct instanceof StuffResourceStruct) {
            return (StuffResourceStruct) struct;
        }
        return null;
    }

    /**
     * 读取缓存并解析
     *
     * @param fileName 文件名
     * @param checkDay 是否判断时间
     * @return 解析后的数据，读取失败返回null
     */
    public static StuffBaseStruct readStruct(String fileName, boolean checkDay) {
        // Reads the same timestamp-plus-payload layout as readFileWithTime, then parses the
        // payload through the connection service's protocol manager. The cache time is passed
        // along to parseStruct.
        StuffBaseStruct struct = null;
        InputStream is = FileUtils.openCacheInputStream(fileName);
        if (is == null) {
            return struct;
        }
        DataInputStream isBufferedInputStream = null;
        byte[] retVal = null;
        try {
            isBufferedInputStream = new DataInputStream(is);
            long cacheTime = isBufferedInputStream.readLong();
            if (checkDay && !isSameDay(cacheTime)) {
                return struct;
            }
            int length = isBufferedInputStream.available();
            if (length <= 0) {
                return struct;
            }
            retVal = new byte[length];
            isBufferedInputStream.read(retVal);

            IConnectionService conService = CurveDataHelper.getConnectionService();
            // Without a connection service nothing can be parsed, so null is returned even though
            // the bytes were read.
            if (conService == null) {
                return struct;
            }
            struct = conService.getProtocolManager().parseStruct(retVal, 0, retVal.length, cacheTime);

            return struct;
        } catch (IOException e) {
            return struct;
        } finally {
            if (isBufferedInputStream != null) {
                try {
                    isBufferedInputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 写入缓存数据，数据前写入当前时间
     *
     * @param fileName 文件名
     * @param data     写入的数据
     */
    public static boolean writeFileWithTime(String fileName, byte[] data) {

        // Shares the layout of writeBytes: an 8-byte current time, then data. Callers check that
        // data is non-null. Returns false if the stream cannot be opened or a write fails.
        OutputStream os = FileUtils.openCacheOutputStream(fileName);
        if (os == null) {
            return false;
        }
        DataOutputStream out = new DataOutputStream(os);
        try {
            out.writeLong(System.currentTimeMillis());
            out.write(data);
            out.flush();
        } catch (IOException e) {
            return false;
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
        }
        return true;
    }

    /**
     * 外部缓存读取
     *
     * @param fileName 文件名
     * @param checkDay 是否判断时间
     * @return 读取到的数据，失败返回null
     */
    public final byte[] readCacheFile(String fileName, boolean checkDay) {
        // Reads from the external cache dir with the timestamp-plus-payload layout. A missing dir,
        // name or file, a stamp from another day when checkDay is set, or an empty payload returns
        // null.
        File dir = FileUtils.getExternalCacheDir();
        if (dir == null || fileName == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(FileUtils.getExternalCacheDir().getAbsolutePath());
        sb.append(File.separator);
        sb.append(fileName);
        fileName = sb.toString();
        File file = new File(fileName);
        if (!file.exists()) {
            return null;
        }
        byte[] retVal = null;
        FileInputStream ins = null;
        DataInputStream isBufferedInputStream = null;
        try {
            ins = new FileInputStream(file);
            isBufferedInputStream = new DataInputStream(ins);
            long cacheTime = isBufferedInputStream.readLong();
            if (checkDay && !isSameDay(cacheTime)) {

                return null;
            }
            int length = isBufferedInputStream.available();
            if (length <= 0) {
                return null;
            }
            retVal = new byte[length];
            isBufferedInputStream.read(retVal);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (isBufferedInputStream != null) {
                try {
                    isBufferedInputStream.close();
                    ins.close();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return retVal;
    }

    /**
     * onLoadCache and onModelReady run on the calling or pool thread, from getFromGroup and
     * dispatchByFlag. onResult is posted through mainHandler to the main thread.
     */
    public interface MDCCallbackHandleInterface<T> {
        /**
         * 处理数据
         *
         * @param key        传入的缓存key
         * @param flag       传入flag参数
         * @param valueParam 传入的参数格式
         * @return 读取到的数据模型
         */
        T onLoadCache(String key, int flag, Object valueParam, boolean checkTime);

        /**
         * 读取结果回调，未读到时 t 为 null
         *
         * @param t 数据
         */
        void onResult(int flag, T t, Object valueParam);

        /**
         * 交由使用者处理要缓存的数据模型
         *
         * @param key
         * @param flag
         * @param model
         * @param valueParam
         */
        void onModelReady(String key, int flag, CacheModel model, Object valueParam);
    }

    /**
     * 缓存组数据模型
     **/
    public class CacheGroup {
        // 按加入顺序排列的key
        public LinkedBlockingQueue<String> keyQueue;
        // 当前集合中的元素 个数
        public int currentCount;
        // 集合中元素最大个数
        public int maxCount;
        // 缓存key
        public int groupKey;
        // 组名称
        public String groupName;
        // 是否检查时间
        public boolean checkTime;
        // 该组包含所有的元素
        public Hashtable<String, CacheModel> cacheMap;

        /**
         * cacheMap stays null until initCacheGroup assigns it, and put, remove and get refuse to
         * work until then.
         */
        public CacheGroup() {
            keyQueue = new LinkedBlockingQueue<String>();
            cacheMap = null;
        }

        /**
         * 按照组去保存缓存数据
         *
         * @param queryKey
         * @param query
         * @return
         */
        public synchronized boolean put(String queryKey, CacheModel query) {
            // A null or empty key, a null model, or an unassigned map is rejected with false.
            if (queryKey == null || "".equals(queryKey) || query == null || cacheMap == null) {
                return false;
            }
            // 达到上限时移除最早加入的key
            if (currentCount >= maxCount) {
                // When full, the oldest key is dropped even if queryKey is already present. With
                // maxCount 2 and queue A,B: putting A drops A and re-adds it, giving B,A. Putting
                // B drops A, leaving only B.
                String dropKey = keyQueue.poll();
                if (dropKey != null) {
                    cacheMap.remove(dropKey);
                }
            }
            cacheMap.put(queryKey, query);
            // Removing and re-offering moves the key to the tail, so order reflects the latest
            // put. get does not reorder.
            keyQueue.remove(queryKey);
            keyQueue.offer(queryKey);
            // The count is recomputed from the map size, not adjusted incrementally, so it matches
            // the map after any eviction or overwrite.
            currentCount = cacheMap.size();
            return true;
        }

        /**
         * 移除指定的缓存：并判断集合中是否包含要移除的key值
         *
         * @param queryKey
         * @return
         */
        public synchronized boolean remove(String queryKey) {
            // Returns false for an unknown key. Otherwise the key is removed from both the map and
            // the queue, and the count is recomputed.
            if (cacheMap == null || queryKey == null || "".equals(queryKey) || !cacheMap.containsKey(queryKey)) {
                return false;
            }

            cacheMap.remove(queryKey);
            keyQueue.remove(queryKey);
            currentCount = cacheMap.size();
            return true;
        }

        /**
         * Not synchronized and does not touch keyQueue, so reading an entry does not protect it
         * from eviction.
         */
        public CacheModel get(String queryKey) {
            if (cacheMap == null || queryKey == null || "".equals(queryKey) || !cacheMap.containsKey(queryKey)) {
                return null;
            }
            return cacheMap.get(queryKey);

        }

    }
}
