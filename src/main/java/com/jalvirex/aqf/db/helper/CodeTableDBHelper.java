/*
 * Keeps one SQLite handle on a prebuilt database file in the app's private files directory,
 * copying it from the bundled assets under db/ when the file is absent or under 100000 bytes.
 * getReadableDatabase and getWritableDatabase both go through the synchronized getDBInstance, so
 * callers share one mDb instance rather than separate read and write connections. When a handle is
 * opened, the database gets an integrity check; a failure closes it, deletes it, copies the asset
 * again and reopens it. Before a size-based recopy, every .db file in that directory whose name
 * contains gpcx is deleted.
 */
package com.jalvirex.aqf.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CodeTableDBHelper {

    private Context mContext;

    private String mFilesPath;
    private String mDbName;
    private File mDbFile = null;

    private SQLiteDatabase mDb = null;

    /**
     * Only records the files path and the name; no file is touched until the first database
     * request.
     */
    public CodeTableDBHelper(Context context, String mDbName) {
        this.mContext = context;
        mFilesPath = this.mContext.getFilesDir().getAbsolutePath();
        this.mDbName = mDbName;
    }


    private synchronized SQLiteDatabase getDBInstance() {

        // A null or empty name falls back to the default name, which is then used for both the
        // local file and the asset path.
        if (mDbName == null || mDbName.equals("")) {
            mDbName = "gpcx20151029.db";
        }

        if (mDbFile == null) {
            mDbFile = new File(mFilesPath, mDbName);
        }

        // missing or truncated copy: replace it from the bundled asset
        if (!mDbFile.exists() || mDbFile.length() < 100000) {
            deleteHistoryDbFiles();
            copyDBToSystemDocumentFromAsset();
        }

        // Opens only when there is no handle or the last one was closed, so repeated calls hand
        // back the same object.
        if (mDb == null || !mDb.isOpen()) {
            mDb = SQLiteDatabase.openOrCreateDatabase(mDbFile, null);
            try {
                if (!mDb.isDatabaseIntegrityOk()) {
                    mDb.close();
                    SQLiteDatabase.deleteDatabase(mDbFile);
                    copyDBToSystemDocumentFromAsset();
                    mDb = SQLiteDatabase.openDatabase(mDbFile.getPath(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
                }
            } catch (Exception e) {
                // Errors from the check, delete or recopy are only logged, and mDb is returned in
                // whatever state it reached.
                e.printStackTrace();
            }
        }

        return mDb;
    }

    private void deleteHistoryDbFiles() {
        List<String> strings = searchFile(mFilesPath, "gpcx", ".db");
        for (String file:strings){
            deleteFile(file);
        }
    }
    private void copyDBToSystemDocumentFromAsset() {
        FileOutputStream os = null;

        // FileOutputStream creates the file or truncates an existing one to zero length before the
        // asset bytes are written.
        try {
            os = new FileOutputStream(mDbFile);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        InputStream in = null;
        try {
            in = mContext.getAssets().open("db" + File.separator + mDbName);
        } catch (IOException e) {
            e.printStackTrace();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }

        // Copies in 1024-byte chunks; the finally block closes both streams even when a read or
        // write throws.
        if (in != null) {
            int len = -1;
            byte[] buffer = new byte[1024];
            try {
                while ((len = in.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

    }

    public boolean deleteFile(String filePath) {
        boolean flag = false;
        File file = new File(filePath);
        // Returns true whenever a regular file existed at the path; the result of delete() itself
        // is not checked.
        if (file.isFile() && file.exists()) {
            file.delete();
            flag = true;
        }
        return flag;
    }

    public List<String> searchFile(String folderPath, String keyword, final String filenameExtension) {
        List<String> result = new ArrayList<String>();
        // An empty path yields an empty list, and so does listFiles returning null when the folder
        // is not a readable directory.
        if ("".equals(folderPath)) {
            return result;
        }
        folderPath = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
        File file = new File(folderPath);
        File[] files = file.listFiles(new FileFilter() {

            @Override
            public boolean accept(File file) {

                // Names must end with the extension and contain the keyword anywhere, e.g.
                // gpcx_old.db matches keyword gpcx and extension .db.
                return file.getName().endsWith(filenameExtension) && file.getName().contains(keyword);
            }
        });
        if (files == null) {
            return result;
        }
        for (File file1 : files) {
            result.add(file1.getAbsolutePath());

        }
        return result;
    }

    public SQLiteDatabase getWritableDatabase() {

        return getDBInstance();
    }

    public SQLiteDatabase getReadableDatabase() {

        return getDBInstance();
    }

}
