/*
 * Builds and keeps one Room database over four entity tables and hands out one DAO per table. A
 * caller fills a Config through its setters and passes it to getInstance, which builds the
 * database once under a class lock. Later code reaches that database through requireInstance,
 * which throws until getInstance has run. buildDatabase turns the Config into builder calls:
 * in-memory or file storage, caller callbacks, one prepopulation source, main-thread access, the
 * registered migration and an optional open helper factory.
 */
package com.evtanix.lib.database.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evtanix.lib.database.db.dao.PinYinDao;
import com.evtanix.lib.database.db.dao.SearchLogDao;
import com.evtanix.lib.database.db.dao.SelfCodeDao;
import com.evtanix.lib.database.db.dao.StockCodeDao;
import com.evtanix.lib.database.db.entity.PinYinEntity;
import com.evtanix.lib.database.db.entity.SearchLogEntity;
import com.evtanix.lib.database.db.entity.SelfCodeEntity;
import com.evtanix.lib.database.db.entity.StockEntity;
import com.evtanix.lib.database.migration.MigrationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;

/**
 * The schema version comes from MigrationAdapter.currentVersion, so the migrations registered in
 * buildDatabase must lead up to that number.
 */
@Database(entities ={StockEntity.class,
                    PinYinEntity.class,
                    SelfCodeEntity.class,
                    SearchLogEntity.class},
          version = MigrationAdapter.currentVersion )
public abstract class AppDatabase extends RoomDatabase {
    // Volatile so that the unlocked null check in getInstance sees a fully built database
    // published by another thread.
    public static volatile AppDatabase instance = null;
    // The file name is used only when the database is not built in memory.
    public static final String DATABASE_NAME = "hx_room_db";

    public static class Config{

        /**
         * Stays null until addCallback or setCallbacks runs; buildDatabase skips callbacks when
         * the list is null or empty.
         */
        public ArrayList<Callback> callbacks;
        //复制assets目录的路径创建数据库
        public String copyFromAssetFilePath;
        //从assets目录指定的zip文件解压创建数据库
        public String copyFromAssetZipPath;
        //复制指定路径文件创建数据库
        public File copyFromFile;
        //允许主线程查询
        public boolean allowMainThreadQueries = false;
        //在内存中创建数据库
        public boolean buildInMemory = false;
        //允许使用不同的实现来打开SQLite数据库
        public SupportSQLiteOpenHelper.Factory openHelperFactory = null;

        public static boolean isBuildInMemory(Config config){
            return config.buildInMemory;
        }

        /**
         * Returns the raw list; buildDatabase casts each element to RoomDatabase.Callback.
         */
        public static ArrayList getCallbacks(Config config){
            return config.callbacks;
        }

        public static String getCopyFromAssetFilePath(Config config){
            return config.copyFromAssetFilePath;
        }

        public static String getCopyFromAssetZipPath(Config config){
            return config.copyFromAssetZipPath;
        }

        public static File getCopyFromFile(Config config){
            return config.copyFromFile;
        }

        public static boolean isAllowMainThreadQueries(Config config){
            return config.allowMainThreadQueries;
        }

        public static SupportSQLiteOpenHelper.Factory getOpenHelperFactory(Config config){
            return config.openHelperFactory;
        }

        public Config addCallback(Callback callback){
            if(callbacks == null){
                callbacks = new ArrayList<>();
            }
            callbacks.add(callback);
            return this;
        }

        /**
         * Replaces any earlier callbacks by clearing the internal list and copying the given
         * elements into it, so later changes to the argument list do not reach this Config.
         */
        public Config setCallbacks(List callbacks){
            if(this.callbacks == null){
                this.callbacks = new ArrayList<>();
            }
            this.callbacks.clear();
            this.callbacks.addAll(callbacks);
            return this;
        }

        public Config setOpenHelperFactory(SupportSQLiteOpenHelper.Factory factory){
            this.openHelperFactory = factory;
            return this;
        }

        public Config setCopyFromFile(File copyFromFilePath){
            this.copyFromFile = copyFromFilePath;
            return this;
        }


        public Config setCopyFromAssetFilePath(String copyFromAssetFilePath) {
            this.copyFromAssetFilePath = copyFromAssetFilePath;
            return this;
        }

        public Config setAllowMainThreadQueries(boolean allowMainThreadQueries) {
            this.allowMainThreadQueries = allowMainThreadQueries;
            return this;
        }

        public Config setBuildInMemory(boolean buildInMemory) {
            this.buildInMemory = buildInMemory;
            return this;
        }

        /**
         * Returns nothing, unlike the other setters, so it has to be the last call in a chain.
         */
        public void setCopyFromAssetZipPath(String copyFromAssetZipPath) {
            this.copyFromAssetZipPath = copyFromAssetZipPath;
        }
    }

    // Throws NullPointerException until some getInstance call has finished building the database.
    public static AppDatabase requireInstance(){
        if(instance == null){
            throw new NullPointerException("appDatabase is null ,please call getInstance(Context,Config) first!");
        }
        return instance;
    }

    // Double-checked locking builds at most one database. It passes the application context, so
    // the singleton does not hold a shorter-lived context. A Config passed after the first build
    // is ignored.
    public static AppDatabase getInstance(Context context, Config config) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = buildDatabase(context.getApplicationContext(),config);
                }
            }
        }
        return instance;
    }
    // Builds a new database on every call and does not set instance, so calling it directly
    // bypasses the singleton.
    public static AppDatabase buildDatabase(final Context context, Config config) {
        RoomDatabase.Builder builder;
        if(Config.isBuildInMemory(config)){
            builder = Room.inMemoryDatabaseBuilder(context, AppDatabase.class);
        }else{
            builder = Room.databaseBuilder(context,
                    AppDatabase.class,
                    DATABASE_NAME);
        }
        // Caller callbacks are added in list order, ahead of the callback registered below.
        if(Config.getCallbacks(config) != null && Config.getCallbacks(config).size() > 0){
            for(RoomDatabase.Callback callback:(ArrayList<RoomDatabase.Callback>) Config.getCallbacks(config)){
                builder.addCallback(callback);
            }
        }
        builder.addCallback(new RoomDatabase.Callback() {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                super.onCreate(db);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                super.onOpen(db);
            }
        });
        // Only one prepopulation source is applied, checked in this order: an asset file, then an
        // asset zip, then a file on disk.
        if(Config.getCopyFromAssetFilePath(config) != null){
            builder.createFromAsset(Config.getCopyFromAssetFilePath(config));
        }else if(Config.getCopyFromAssetZipPath(config) != null){
            // Room calls this supplier only when it needs to copy the data. The stream is first
            // moved onto the archive's first entry, so that entry is read as the database file.
            builder.createFromInputStream(() -> {
                String dbAssetZipName = Config.getCopyFromAssetZipPath(config);
                ZipInputStream zipInputStream = new ZipInputStream(context.getAssets().open(dbAssetZipName));
                // 定位到zip中的第一个文件
                zipInputStream.getNextEntry();
                return zipInputStream;
            });
        }else if(Config.getCopyFromFile(config) != null){
            builder.createFromFile(Config.getCopyFromFile(config));
        }
        if(Config.isAllowMainThreadQueries(config)){
            builder.allowMainThreadQueries();
        }
        //添加Migration
        builder.addMigrations(MigrationAdapter.MIGRATION_1_2);
        if(Config.getOpenHelperFactory(config) != null){
            builder.openHelperFactory(Config.getOpenHelperFactory(config));
        }
        // The cast is needed because the builder is declared without a type argument.
        return ( AppDatabase) builder.build();
    }

    // Room supplies these implementations; each call returns the access object for its entity
    // table.
    public abstract StockCodeDao getStockCodeDao();
    public abstract PinYinDao getPinYinDao();
    public abstract SelfCodeDao getSelfCodeDao();
    public abstract SearchLogDao getSearchLogDao();
}
