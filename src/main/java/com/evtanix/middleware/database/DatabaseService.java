/*
 * Owns the app's database-facing singletons and the helpers that feed them. initDatabase builds
 * the DatabaseManager once. It wires in a handler that supplies a hashed user name, login state
 * and network readiness, along with this package's progress dialog and socket request classes, and
 * then takes the data repository from that manager. The news and self-stock group repositories are
 * created lazily by their own init calls, and each getter returns null until its init has run.
 * getSavedUserName and readUserInfo recover the stored login name from an encrypted file, used as
 * the fallback user identity.
 */
package com.evtanix.middleware.database;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.component.base.connection.ConnectionHelper;
import com.evtanix.fun.database.DatabaseManager;
import com.evtanix.fun.database.interfaces.IDataRepository;
import com.evtanix.fun.database.interfaces.IDatabaseHandler;
import com.evtanix.fun.database.interfaces.IDatabaseManager;
import com.evtanix.fun.database.interfaces.ISelfStockGroupDataRepository;
import com.evtanix.fun.database.repository.SelfStockGroupDataRepository;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.security.DESEngine;
import com.evtanix.lib.utils.MD5Util;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.news.database.interfaces.INewsRepository;
import com.evtanix.news.database.repository.NewsRepository;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * 数据库管理
 */
public class DatabaseService {
    // 用户自选股单次上传最大数量
    public static final int MAX_UPLOAD_COUNT = 50;


    // 加密用的key
    public static final String DES_KEY = "hexin_android_eq";
    // 登录用户的存储
    public static final String USER_INFO_FILE = "user_info.dat";
    // 标识key
    public static final String KEY_UNAME = "uname";
    // 匿名登录的默认前缀
    public static final String ANONYMOUS_PREFIX = "mt_";


    public IDataRepository dataRepository;
    public INewsRepository newsRepository;
    public IDatabaseManager databaseManager;
    public ISelfStockGroupDataRepository selfStockGroupRepository;



    /**
     * Removes the listed files from the app's database directory when present, including the WAL
     * and shared-memory companions of hexin.db; record.db is the file DatabaseOldLogReader opens,
     * so its search history is gone once this runs.
     */
    public final void deleteOldDatabases(Context context) {
        String table = "hexin.db";
        String table_1 = "hexin.db-wal";
        String table_2 = "hexin.db-shm";
        String table_3 = "record.db";
        String[] tables = new String[]{table, table_1, table_2, table_3};
        for (String tableName : tables) {
            File databasePath = context.getDatabasePath(tableName);
            if (databasePath.exists() && databasePath.isFile()) {
                databasePath.delete();
            }
        }
    }

    public void initDatabase(Context context) {
        // The null check keeps the first manager built; a different context passed on a later call
        // is ignored.
        if (databaseManager == null) {
            DatabaseManager.Builder builder = new DatabaseManager.Builder(context);
            builder.setAssetZipPath("hx_room_db.zip");
            builder.setDatabaseHandler(new IDatabaseHandler() {
                @Override
                public String getUsername() {
                    String userId;
                    try {
                        // If SelfStockHelper throws, the name recovered from the encrypted user
                        // file is used instead; a null id is replaced by an empty string, so the
                        // hash call never receives null.
                        userId = SelfStockHelper.getUserId();
                    } catch (Exception e) {
                        userId = getSavedUserName(context);
                    }
                    return MD5Util.md5String(userId == null ? "" : userId);
                }

                @Override
                public boolean isLoggedIn() {
                    // Login is judged only by whether the quote protocol connection is currently
                    // connected.
                    return ConnectionHelper.getHqProtocolConnectionManager().isConnected();
                }

                @Override
                public boolean isReady() {
                    // Ready means an active network exists and reports itself available; a missing
                    // connectivity service counts as not ready.
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
                    }
                    return false;
                }
            });
            builder.setProgressDialog(new DefaultProgressDialog());
            builder.setSocketRequest(new SocketRequestImp());
            builder.setAllowMainThreadQueries(true);
            builder.addCallback(new RoomDatabase.Callback() {
                @Override
                public void onCreate(SupportSQLiteDatabase db) {

                }
            });
            databaseManager = builder.build();
            // dataRepository is assigned only here or through setDataRepository, so it stays null
            // until initDatabase has run.
            dataRepository = databaseManager.getDataRepository();
        }
    }

    public void initNewsRepository(Context context) {
        if (newsRepository == null) {
            newsRepository = new NewsRepository(context);
        }
    }

    public void initSelfStockGroupRepository(Context context) {
        if (selfStockGroupRepository == null) {
            selfStockGroupRepository = new SelfStockGroupDataRepository(context);

        }
    }

    /**
     * 从本地文件中读取用户信息：uname
     */
    public static String getSavedUserName(Context context) {
        String userInfo = readUserInfo(context, new DESEngine(DES_KEY.getBytes()));

        String[] split = StringUtils.split(userInfo, "&");
        if (split == null) {
            return "";
        }

        // For text like uname=abc&id=7 the table maps uname to abc and id to 7; keys are
        // lowercased so UNAME also matches, and pairs without a value are skipped.
        Hashtable<String, String> hashtable = new Hashtable<String, String>(split.length);
        for (int i = 0; i < split.length; i++) {
            String[] split1 = StringUtils.split(split[i], "=");
            if (split1 == null || split1.length < 2) {
                continue;
            }

            hashtable.put(split1[0].toLowerCase(), split1[1]);
        }
        String uname = hashtable.get(KEY_UNAME);
        if (uname != null) {
            // A name carrying the anonymous prefix belongs to a temporary session and is reported
            // as no user, the same as a missing uname.
            if (uname.startsWith(ANONYMOUS_PREFIX)) {
                // 临时前缀
                return "";
            }
        } else {
            uname = "";
        }
        return uname;
    }

    public IDataRepository getDataRepository() {
        return dataRepository;
    }

    public void setDataRepository(IDataRepository dataRepository) {
        this.dataRepository = dataRepository;
    }

    public IDatabaseManager getDatabaseManager() {
        return databaseManager;
    }

    public INewsRepository getNewsRepository() {
        return newsRepository;
    }

    public ISelfStockGroupDataRepository getSelfStockGroupRepository() {
        return selfStockGroupRepository;
    }



    /**
     * Returns null when the context is null, the file is missing or empty, or reading fails.
     * Otherwise the whole file is read into one buffer sized by available(), passed through the
     * DES engine in place, and turned into a String with the platform charset.
     */
    public static String readUserInfo(Context context,DESEngine des) {
        if (context != null) {
            InputStream stream = null;
            try {
                stream = context.openFileInput(USER_INFO_FILE);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (stream == null) {
                return null;
            }
            try {
                int size = stream.available();
                if (size <= 0) {
                    return null;
                }
                byte[] bytes = new byte[size];
                stream.read(bytes);
                des.crypt(bytes, size, false);
                return new String(bytes);
            } catch (IOException e) {
                Logger.error("UserInfo","IOException when getSavedInfo");
            } finally {
                try {
                    // The finally block closes the stream on both the success path and the
                    // IOException path; failures while closing are ignored.
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }
}
