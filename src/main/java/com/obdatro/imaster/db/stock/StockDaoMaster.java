/*
 * greenDAO master for a stock-information database that ships as an asset file and is copied into
 * the app's files directory. init makes sure that file exists. If the file is missing or smaller
 * than 100000 bytes, it deletes matching *.db files and copies the asset again. OpenHelper
 * overrides getWritableDatabase to open that copied file directly and cache the connection. It
 * never calls the superclass, so on that path onCreate and onUpgrade are not run. The static
 * mFilesPath and mDbFile are shared by every caller, and init must run before either is read.
 */
package com.obdatro.imaster.db.stock;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StockDaoMaster extends AbstractDaoMaster
{
    /**
     * Used both as the asset name under db/ and as the target file name. It contains "gpcx" and
     * ends in ".db", so it also matches the cleanup search in deleteHistoryDbFiles.
     */
    public static final String DB_NAME = "gpcx20160115.db";
    public static final int SCHEMA_VERSION = 3;

    /**
     * Set once on the first init call and reused afterwards. It is static, so every helper shares
     * the same target file.
     */
    private static File mDbFile;
    private static String mFilesPath;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists)
    {
        StockDbInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists)
    {
        StockDbInfoDao.dropTable(db, ifExists);
    }

    /**
     * Variant whose upgrade drops the stock table and rebuilds it through onCreate, which also
     * runs init.
     */
    public static class DevOpenHelper extends OpenHelper
    {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
        {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static class OpenHelper extends SQLiteOpenHelper
    {
        /**
         * Kept so that onCreate and getWritableDatabase can call init, which needs the files
         * directory and the assets.
         */
        private Context mContext;
        /**
         * A single cached connection; after the first call, every later getWritableDatabase
         * returns this same object.
         */
        private SQLiteDatabase mDb;

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
        {
            super(context, name, factory, SCHEMA_VERSION);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // The table is created in the database the framework passes in. init then makes sure
            // the asset copy is present on disk.
            createAllTables(db, false);

            // 第一次创建，数据库文件肯定是没有的， 需要导入数据库文件
            init(mContext);
        }

        @Override
        public SQLiteDatabase getWritableDatabase()
        {
            if (mDb == null)
            {
                // If init has not run yet, the path is empty; opening would then resolve to a bare
                // file name, so init runs first.
                if (TextUtils.isEmpty(mFilesPath))
                {
                    init(mContext);
                }
                
                // openOrCreateDatabase creates an empty file if none exists at this path, for
                // example when the asset copy failed and was deleted.
                mDb = SQLiteDatabase.openOrCreateDatabase(mFilesPath + File.separator + DB_NAME, null);
            }
            return mDb;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        }
    }

    /**
     * Registers the only DAO class; sessions made from this master get its config from
     * daoConfigMap.
     */
    public StockDaoMaster(SQLiteDatabase db)
    {
        super(db, SCHEMA_VERSION);
        registerDaoClass(StockDbInfoDao.class);
    }

    /**
     * The default session uses a Session identity scope, so within that session an entity loaded
     * twice is returned as the same object.
     */
    @Override
    public StockDaoSession newSession()
    {
        return new StockDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public StockDaoSession newSession(IdentityScopeType type)
    {
        return new StockDaoSession(db, type, daoConfigMap);
    }

    /**
     * The bitwise | evaluates both sides; for a missing file length() is 0, so either test alone
     * triggers a copy. For example, an existing 50000-byte file fails the size check, so it is
     * deleted and copied again.
     */
    public static void init(Context context)
    {
        mFilesPath = context.getFilesDir().getAbsolutePath();
        if (mDbFile == null)
        {
            mDbFile = new File(mFilesPath, DB_NAME);
        }
        if (!mDbFile.exists() | mDbFile.length() < 100000)
        {
            // 检测文件目录下是否有其它版本的股票库文件, 有的话先将其删除
            deleteHistoryDbFiles();

            copyDBToSystemDocumentFromAsset(context);
        }
    }

    /**
     * Deletes every file in the files directory whose name contains "gpcx" and ends with ".db",
     * including DB_NAME itself, before the fresh copy is written.
     */
    private static void deleteHistoryDbFiles()
    {
        List<String> fileList = searchFile(mFilesPath, "gpcx", ".db");
        for (String f : fileList)
        {
            deleteFile(f);
        }
    }

    /**
     * Each stream is opened in its own try, and errors are logged and swallowed; this method never
     * throws IOException to init.
     */
    private static void copyDBToSystemDocumentFromAsset(Context context)
    {
        FileOutputStream os = null;
        InputStream is = null;

        try
        {
            os = new FileOutputStream(mDbFile);
        }
        catch (FileNotFoundException e)
        {

            e.printStackTrace();
            Log.e("DBCOPYERROR", e.getMessage());
        }

        try
        {
            is = context.getAssets().open("db" + File.separator + DB_NAME);

        }
        catch (IOException e)
        {

            e.printStackTrace();
            Log.e("DBCOPYERROR", e.getMessage());
        }

        // Writes only the bytes actually read; for example, a final read of 300 bytes writes 300,
        // not 1024.
        byte[] buffer = new byte[1024];
        int length;
        try
        {
            while ((length = is.read(buffer)) != -1)
            {
                os.write(buffer, 0, length);
            }
        }
        catch (IOException e)
        {
            // A copy that fails partway removes the partial file, so the next init sees it as
            // missing and copies again.
            mDbFile.delete();

            e.printStackTrace();
            Log.e("DBCOPYERROR", e.getMessage());
        }
        finally
        {
            // Each stream is closed in its own try, so a failure closing the input does not stop
            // the output from being closed.
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {

                    e.printStackTrace();
                    Log.e("DBCOPYERROR", e.getMessage());
                }
            }

            if (os != null)
            {
                {
                    try
                    {

                        os.close();
                    }
                    catch (IOException e)
                    {

                        e.printStackTrace();
                        Log.e("DBCOPYERROR", e.getMessage());
                    }
                }
            }
        }
    }
    
    /**
     * The result reports whether a regular file existed at that path; it does not reflect whether
     * delete() succeeded.
     */
    public static boolean deleteFile(String fileName) {
		File file = new File(fileName);
		// 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
		if (file.isFile() && file.exists()) {
			file.delete();
			return true;
		}
		return false;
	}

	/**
	 * Returns the absolute paths of files in path whose names end with filenameExtension and
	 * contain fuzzyName. For example, with "gpcx" and ".db", the name gpcx20150101.db matches and
	 * gpcx.db-journal does not. An empty path returns an empty list.
	 */
	public static List<String> searchFile(String path, final String fuzzyName, final String filenameExtension) {
		List<String> list = new ArrayList<String>();
		
		if ("".equals(path))
			return list;

		// Adds a trailing separator so that "/data/files" and "/data/files/" give the same
		// listing.
		if (!path.endsWith(File.separator)) {
			path += File.separator;
		}
		File[] files = new File(path).listFiles(new FileFilter() {

			@Override
			public boolean accept(File pathname) {
				return pathname.getName().endsWith(filenameExtension) && pathname.getName().contains(fuzzyName);
			}
		});

		for (File f : files) {
			list.add(f.getAbsolutePath());
		}

		return list;
	}
}
