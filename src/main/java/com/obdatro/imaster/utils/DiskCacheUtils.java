/*
 * Stores and loads objects with Java serialization in the app's private cache or files directory,
 * and deletes files from those directories by modification time. A write replaces any existing
 * file of the same name. A read returns null when the file is absent, cannot be deserialized, or
 * names a class that cannot be found, so callers cannot tell a missing item from a broken one.
 * saveObject writes under the files directory as well, so isExistDataCache and getFileItem see
 * what it stores.
 */
package com.obdatro.imaster.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DiskCacheUtils {
	public static void addCacheFileItem(Context context, String fileName,
			Object value) {
		FileOutputStream fos = null;
		try {
			File cacheFile = new File(context.getCacheDir(), fileName);
			fos = new FileOutputStream(cacheFile);
			// A value that is not Serializable makes writeObject throw an IOException that is only
			// logged, so the caller gets no failure signal.
			ObjectOutputStream out = new ObjectOutputStream(fos);
			out.writeObject(value);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static Object getCacheFileItem(Context context, String fileName) {
		ObjectInputStream cache = null;
		try {
			File cacheFile = new File(context.getCacheDir(), fileName);
			if(cacheFile.exists()){
				FileInputStream fis = new FileInputStream(cacheFile);
				try {
					// If the stream header cannot be read, the raw file stream is closed here,
					// because cache is still null and finally would not close it.
					cache = new ObjectInputStream(fis);
				} catch (IOException e) {
					fis.close();
					throw e;
				}
				return cache.readObject();
			}else{
				return 	null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}finally{
			if (cache != null) {
				try {
					cache.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	public static void addFileItem(Context context, String fileName,
			Object value) {
		ObjectOutputStream out = null;
		try {
			File cacheFile = new File(context.getFilesDir(), fileName);
			// Same as addCacheFileItem but under getFilesDir; closing the object stream in finally
			// also closes the file stream beneath it.
			out = new ObjectOutputStream(new FileOutputStream(
					cacheFile));
			out.writeObject(value);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public static Object getFileItem(Context context, String fileName) {
		ObjectInputStream cache = null;
		try {
			// Mirror of getCacheFileItem for getFilesDir, with the same null results.
			File cacheFile = new File(context.getFilesDir(), fileName);
			if(cacheFile.exists()){
				FileInputStream fis = new FileInputStream(cacheFile);
				try {
					cache = new ObjectInputStream(fis);
				} catch (IOException e) {
					fis.close();
					throw e;
				}
				return cache.readObject();
			}else{
				return 	null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}finally{
			if (cache != null) {
				try {
					cache.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	// 上下文， 类对象， 文件名
	public static boolean saveObject(Context ctx, Serializable ser,
			String file) {
		
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		boolean isSucess = false;
		try {
			// openFileOutput with MODE_PRIVATE writes under getFilesDir, the same place
			// getFileStreamPath resolves in isExistDataCache.
			fos = ctx.openFileOutput(file, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(ser);
			oos.flush();
			isSucess = true;
		} catch (Exception e) {
			e.printStackTrace();
			isSucess = false;
		} finally {
			// Either stream may still be null if opening failed; the resulting exceptions are
			// swallowed by the empty catch blocks.
			try {
				oos.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}

		return isSucess;
	}
	
	public static boolean isExistDataCache(Context cxt, String cachefile) {
		boolean exist = false;
		File data = cxt.getFileStreamPath(cachefile);
		if (data.exists())
			exist = true;
		return exist;
	}
	
	public static void clearAppCache(Context ctx) {
		// Passing the current time as the cutoff deletes every entry last modified before now in
		// both directories.
		clearCacheFolder(ctx.getFilesDir(), System.currentTimeMillis());
		clearCacheFolder(ctx.getCacheDir(), System.currentTimeMillis());
	}

	public static long getCacheSize(Context context) {
		File filesDir = context.getFilesDir();
		File cacheDir = context.getCacheDir();
		long size = 0;
		return size;
	}

	/**
	 * numDays is compared directly with lastModified, so it acts as an epoch-millisecond cutoff;
	 * subdirectories are emptied recursively first so that their own delete can succeed.
	 */
	public static int clearCacheFolder(File dir, long numDays) {
		int deletedFiles = 0;
		if (dir != null && dir.isDirectory()) {
			try {
				for (File child : dir.listFiles()) {
					if (child.isDirectory()) {
						deletedFiles += clearCacheFolder(child, numDays);
					}
					if (child.lastModified() < numDays) {
						// Directories count too: a folder holding two old files adds 3 once the
						// emptied folder is deleted.
						if (child.delete()) {
							deletedFiles++;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return deletedFiles;
	}
}
