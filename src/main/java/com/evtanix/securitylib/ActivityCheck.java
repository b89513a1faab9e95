/*
 * Decides, about two seconds after a check is started, whether the foreground package is this app
 * or one listed in a white-list database, and reports the answer on the main thread. init stores
 * the context and creates the database helper. startCheck schedules a task that asks
 * topAppProvider for the top package and consults isInWhiteList, and cancelCheck withdraws that
 * pending task. All callers share the single static instance, so its context, helper and pending
 * future act as global state.
 */
package com.evtanix.securitylib;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.evtanix.securitylib.util.HexinThreadPool4Lib;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ActivityCheck {

    /**
     * Shared instance returned by getInstance; the static block below gives it a provider before
     * any caller can reach it.
     */
    public static ActivityCheck instance = new ActivityCheck();

    /**
     * Handle of the most recently scheduled check; startCheck replaces it and cancelCheck cancels
     * and clears it.
     */
    public ScheduledFuture<?> checkFuture = null;

    public WhiteListDBHelper dbHelper;

    public static final String WHITELIST_TABLE = "activitycheck_whitelist";

    public static final String INIT_FLAG_KEY = "need_init_whitelist";

    public Runnable checkTask;

    /**
     * Bound to the main looper so results reach the callback on the UI thread, although the check
     * itself runs on the scheduler's thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;

    public boolean initialized;

    public abstract static class TopAppCheck {
        /**
         * Allowed when the top package equals this app's own package name or has a row in the
         * white-list table; a null package counts as not allowed.
         */
        public boolean isTopAppAllowed(Context context) {
            String topPackage = getTopPackage(context);
            if (topPackage == null) {
                return false;
            }

            return topPackage.equals(context.getPackageName())
                    || ActivityCheck.getInstance().isInWhiteList(topPackage);
        }

        /**
         * Implementations return the foreground package name, or null when it cannot be
         * determined.
         */
        public abstract String getTopPackage(Context context);
    }

    public TopAppCheck topAppProvider;

    static {
        // The default provider returns null, so isTopAppAllowed reports false until topAppProvider
        // is replaced.
        instance.topAppProvider = new EmptyTopAppCheck();
    }

    public static class EmptyTopAppCheck extends TopAppCheck {

        @Override
        public String getTopPackage(Context context) {
            return null;
        }
    }

    public static class NoTopAppCheck extends TopAppCheck {

        @Override
        public String getTopPackage(Context context) {
            return null;
        }
    }

    /**
     * Copies the bundled applist.db asset into the app's databases directory, but only when no
     * such file exists yet.
     */
    public final void copyAppListDb() {
        if (context == null) {
            return;
        }

        String path = context.getFilesDir().getAbsolutePath();
        // Example: a files dir of /data/data/pkg/files is cut to /data/data/pkg/ and then becomes
        // /data/data/pkg/databases/.
        String dbDir = path.substring(0, path.lastIndexOf("files"));
        dbDir += "databases" + File.separator;

        File dir = new File(dbDir);
        if (!dir.exists()) {
            // mkdir creates only the last directory level, and its result is not checked.
            dir.mkdir();
        }

        File dbFile = new File(dbDir + "applist.db");
        if (dbFile.exists()) {
            return;
        }

        InputStream is = null;
        BufferedOutputStream bos = null;
        try {
            is = context.getAssets().open("applist.db");
            bos = new BufferedOutputStream(new FileOutputStream(dbFile));
            byte[] buf = new byte[1024];
            while (true) {
                int len = is.read(buf);
                if (len <= 0) {
                    break;
                }
                bos.write(buf, 0, len);
            }
        } catch (Exception e) {
            // A failed copy deletes the half-written file, so the exists check above will not
            // treat it as complete and the next call copies again.
            dbFile.delete();
        } finally {
            try {
                if (bos != null) {
                    try {
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                }
            } catch (IOException e) {
                dbFile.delete();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }

        }
    }

    /**
     * Only the first call with a non-null context takes effect; later calls keep that context and
     * helper.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }

        if (initialized) {
            return;
        }

        this.context = context;
        dbHelper = new WhiteListDBHelper(context);
        initialized = true;
    }

    public void startCheck(final Context context, final ActivityCheckCallBack callBack) {
        // Nothing is scheduled when the context or callback is null or the switch is off, and the
        // callback is then never called.
        if (context != null && callBack != null && HXSecurityConfig.isEnabled()) {

            checkTask = new Runnable() {
                @Override
                public void run() {
                    // Runs on the scheduler's thread, which keeps the database lookup in
                    // isInWhiteList off the UI thread.
                    final boolean success = topAppProvider.isTopAppAllowed(context);

                    if (callBack != null) {
                        mainHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                callBack.onCheckResult(success);
                            }
                        });

                    }
                }
            };
            // Runs once after a 2000 ms delay; a cancelCheck within that window means the callback
            // never fires.
            checkFuture = HexinThreadPool4Lib.getScheduledExecutor().schedule(checkTask, 2000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Called from lifecycle callbacks whenever one of this app's activities is created, started or
     * resumed, which withdraws a check scheduled by an earlier pause.
     */
    public void cancelCheck() {
        HexinThreadPool4Lib.cancelFuture(checkFuture, true);
        checkFuture = null;
    }


    /**
     * Returns false before init, otherwise true when the query yields at least one row. The
     * database and cursor are opened and closed on every call.
     */
    public boolean isInWhiteList(String packageName) {
        if (dbHelper == null) {
            return false;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = dbHelper.queryApps(db, packageName);
        boolean result = false;
        if (cursor.getCount() >= 1) {
            result = true;
        }
        cursor.close();
        db.close();
        return result;
    }

    public static ActivityCheck getInstance() {
        return instance;
    }

    public void release() {
        //do nothing
    }
}
