/*
 * Configures and hands out one shared manager object that carries the app's database
 * collaborators: a handler, a progress dialog, an HTTP request object and a socket request object.
 * Callers fill a Builder, and build() creates the shared instance if needed, copies the non-null
 * collaborators onto it, turns the storage settings into an AppDatabase.Config and passes that
 * config with the context to AppDatabase.getInstance. getInstance() reads or creates the same
 * shared object but sets nothing, so its getters return null until build() has run. The data
 * repository comes from its own singleton, not from this object.
 */
package com.evtanix.fun.database;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evtanix.fun.database.interfaces.IDataRepository;
import com.evtanix.fun.database.interfaces.IDatabaseHandler;
import com.evtanix.fun.database.interfaces.IDatabaseManager;
import com.evtanix.fun.database.interfaces.IHttpRequest;
import com.evtanix.fun.database.interfaces.IProgressDialog;
import com.evtanix.fun.database.interfaces.ISocketRequest;
import com.evtanix.fun.database.repository.DataRepository;
import com.evtanix.lib.database.db.AppDatabase;

import java.util.ArrayList;

public class DatabaseManager implements IDatabaseManager {

    /**
     * Volatile so that the double-checked locking in getInstance() and Builder.build() never lets
     * another thread see a partly constructed object; both paths write this one field.
     */
    public static volatile DatabaseManager instance;
    /**
     * The four collaborator fields stay null until Builder.build() is given a non-null value for
     * them.
     */
    public IHttpRequest httpRequest;
    public IDatabaseHandler databaseHandler;
    public IProgressDialog progressDialog;

    public ISocketRequest socketRequest;

    public DatabaseManager() {

    }

    /**
     * Returns the shared manager, creating a bare one on first use; it attaches no collaborators,
     * so calling this before build() gives a manager whose getters return null.
     */
    public static DatabaseManager getInstance() {
        // 双重校验锁机制
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }


    /**
     * Reads the field without creating anything; build() calls it only after making sure the
     * instance exists.
     */
    private static DatabaseManager peekInstance() {
        return instance;
    }

    private static void setInstance(DatabaseManager instance) {
        DatabaseManager.instance = instance;
    }

    @Override
    public IProgressDialog getProgressDialog() {
        return progressDialog;
    }

    private void setProgressDialog(IProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }


    @Override
    public IHttpRequest getHttpRequest() {
        return httpRequest;
    }

    private void setHttpRequest(IHttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    @Override
    public IDatabaseHandler getDatabaseHandler() {
        return databaseHandler;
    }

    @Override
    public String getUsername() {
        // Without a handler this answers an empty string instead of calling through.
        if(databaseHandler != null){
            return databaseHandler.getUsername();
        }
        return "";
    }

    @Override
    public ISocketRequest getSocketRequest() {
        return socketRequest;
    }

    private void setSocketRequest(ISocketRequest socketRequest) {
        this.socketRequest = socketRequest;
    }

    private void setDatabaseHandler(IDatabaseHandler databaseHandler) {
        this.databaseHandler = databaseHandler;
    }

    /**
     * Looks up DataRepository's own singleton on every call; it does not depend on any field set
     * by build().
     */
    @Override
    public IDataRepository getDataRepository() {
        return DataRepository.getInstance();
    }

    /**
     * Only collects settings; nothing reaches the manager or the database until build() runs.
     */
    @SuppressWarnings("unused")
    public static class Builder {

        public Context context;
        public IHttpRequest httpRequest;
        public IProgressDialog progressDialog;
        public IDatabaseHandler databaseHandler;

        public ISocketRequest socketRequest;
        public String assetFilePath;
        public boolean allowMainThreadQueries = false;

        public String assetZipPath;

        public boolean buildInMemory = false;

        public SupportSQLiteOpenHelper.Factory factory = null;

        public ArrayList<RoomDatabase.Callback> callbacks;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Creates the list on first use and appends in call order; the same callback added twice
         * is kept twice.
         */
        public Builder addCallback(RoomDatabase.Callback callback) {
            if (callbacks == null) {
                callbacks = new ArrayList<>();
            }
            callbacks.add(callback);
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 设置 数据库配置信息
         */
        public Builder setFactory(SupportSQLiteOpenHelper.Factory factory){
            this.factory = factory;
            return this;
        }

        public Builder setDatabaseHandler(IDatabaseHandler databaseHandler) {
            this.databaseHandler = databaseHandler;
            return this;
        }

        @Deprecated
        public Builder setHttpRequest(IHttpRequest httpRequest) {
            this.httpRequest = httpRequest;
            return this;
        }

        public Builder setProgressDialog(IProgressDialog progressDialog) {
            this.progressDialog = progressDialog;
            return this;
        }

        public Builder setSocketRequest(ISocketRequest socketRequest) {
            this.socketRequest = socketRequest;
            return this;
        }

        public Builder setAssetFilePath(String assetFilePath) {
            this.assetFilePath = assetFilePath;
            return this;
        }

        public Builder setAllowMainThreadQueries(boolean allowMainThreadQueries) {
            this.allowMainThreadQueries = allowMainThreadQueries;
            return this;
        }

        public Builder setAssetZipPath(String assetZipPath) {
            this.assetZipPath = assetZipPath;
            return this;
        }

        public Builder setBuildInMemory(boolean buildInMemory) {
            this.buildInMemory = buildInMemory;
            return this;
        }

        /**
         * Ensures the shared instance exists, copies this builder's settings into a fresh
         * AppDatabase.Config and its collaborators onto the manager, then opens the database
         * through AppDatabase.getInstance and returns the shared manager.
         */
        public DatabaseManager build() {
            // Same check, lock and recheck as getInstance(), so a build racing a getInstance call
            // still ends with one instance.
            if (DatabaseManager.peekInstance() == null) {
                synchronized (DatabaseManager.class) {
                    if (DatabaseManager.peekInstance() == null) {
                        DatabaseManager.setInstance(new DatabaseManager());
                    }
                }
            }
            AppDatabase.Config config = new AppDatabase.Config();

            // 拷贝数据库sqlite
            if (!TextUtils.isEmpty(assetFilePath)) {
                config.setCopyFromAssetFilePath(assetFilePath);
            }

            // 拷贝zip数据库
            if (!TextUtils.isEmpty(assetZipPath)) {
                config.setCopyFromAssetZipPath(assetZipPath);
            }

            config.setAllowMainThreadQueries(allowMainThreadQueries);

            // The list is handed over only when at least one callback was added.
            if (callbacks != null && callbacks.size() > 0) {
                config.setCallbacks(callbacks);
            }

            // Each collaborator is overwritten only when non-null: a first build with a handler
            // and a second build without one keeps the first handler.
            if (databaseHandler != null) {
                DatabaseManager.peekInstance().setDatabaseHandler(databaseHandler);
            }

            if (progressDialog != null) {
                DatabaseManager.peekInstance().setProgressDialog(progressDialog);
            }

            if (httpRequest != null) {
                DatabaseManager.peekInstance().setHttpRequest(httpRequest);
            }

            if (socketRequest != null) {
                DatabaseManager.peekInstance().setSocketRequest(socketRequest);
            }
            config.setBuildInMemory(buildInMemory);

            // Passed even when null, unlike the asset paths and callbacks.
            config.setOpenHelperFactory(factory);
            // The returned database is not kept here; the call only hands the context and config
            // to AppDatabase.
            AppDatabase.getInstance(context, config);

            return DatabaseManager.peekInstance();
        }
    }
}
