/*
 * Static logging wrapper. Every i/d/e/v/w overload funnels into log, which does nothing unless
 * MYLOG_SWITCH is set. When it is set, log picks a Logcat level by matching the call's level
 * against MYLOG_TYPE and may also append the entry to a per-day file under MYLOG_PATH_SDCARD_DIR.
 * delFile removes the day file dated SDCARD_LOG_FILE_SAVE_DAYS days back. All state lives in
 * static fields shared by every caller.
 */
package com.garrador.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LogUtil {
	public Context context;

	// 下面是传入自定义tag的函数
	public static void i(String tag, String msg) {
		log(tag, msg, 'i');
	}

	public static void d(String tag, String msg) {
		log(tag, msg, 'd');
	}

	public static void e(String tag, String msg) {
		log(tag, msg, 'e');
	}

	public static void v(String tag, String msg) {
		log(tag, msg, 'v');
	}

	public static void w(String tag, String msg) {
		log(tag, msg, 'w');
	}

	// 下面是传入自定义tag的函数
	public static void i(String tag, Object msg) {
		// The Object overloads call toString before log checks the switch, so a null msg throws
		// NullPointerException even while logging is off.
		log(tag, msg.toString(), 'i');
	}

	public static void d(String tag, Object msg) {
		log(tag, msg.toString(), 'd');
	}

	public static void e(String tag, Object msg) {
		log(tag, msg.toString(), 'e');
	}

	public static void v(String tag, Object msg) {
		log(tag, msg.toString(), 'v');
	}

	public static void w(String tag, Object msg) {
		log(tag, msg.toString(), 'w');
	}

	/**
	 * While false, nothing reaches Logcat or the file.
	 */
	private static Boolean MYLOG_SWITCH = false; // 日志文件总开关
	private static Boolean MYLOG_WRITE_TO_FILE = true;// 日志写入文件开关
	/**
	 * A call whose level has no matching branch falls through to Log.v rather than being dropped:
	 * with 'w', an 'e' call fails the error branch and is printed as verbose. The 'i' branch
	 * accepts only 'd' or 'v', so a setting of 'i' also sends info calls to Log.v.
	 */
	private static char MYLOG_TYPE = 'v';// 输入日志类型，w代表只输出告警信息等，v代表输出所有信息
	private static String MYLOG_PATH_SDCARD_DIR = "/sdcard/DravelinLiveLog";// 日志文件在sdcard中的路径
	//删除 0 天前的文件
	private static int SDCARD_LOG_FILE_SAVE_DAYS = 0;// sd卡中日志文件的最多保存天数
	//写入日志的名字
	private static String MYLOGFILEName = "Log.txt";// 本类输出的日志文件名称
	
	private static SimpleDateFormat myLogSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 日志的输出格式
	private static SimpleDateFormat logfile = new SimpleDateFormat("yyyy-MM-dd");// 日志文件格式

	/**
	 * 日志输出
	 * 
	 * @param logType
	 *            tag
	 * @param tagStr
	 *            msg
	 * @param level
	 *            :d代表debug, w 代表warn,e 代表error
	 * */
	private static void log(String logType, String tagStr, char level) {
		if (MYLOG_SWITCH) {
			
			if ('e' == level && ('e' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) { // 输出错误信息
				Log.e(logType, tagStr);
			} else if ('w' == level
					&& ('w' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
				Log.w(logType, tagStr);
			} else if ('d' == level
					&& ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
				Log.d(logType, tagStr);
			} else if ('i' == level
					&& ('d' == MYLOG_TYPE || 'v' == MYLOG_TYPE)) {
				Log.i(logType, tagStr);
			} else {
				Log.v(logType, tagStr);
			}
			// The file write does not depend on which Logcat branch ran; it only needs both
			// switches on.
			if (MYLOG_WRITE_TO_FILE)
				writeLogtoFile(String.valueOf(level), logType, tagStr);
		}
	}

	
	
	/**
	 * 把日志写入sd卡中的日志文件
	 * 
	 * @param type
	 *            :d代表debug, w 代表warn,e 代表error
	 * @param tag
	 *            :日志tag
	 * @param text
	 *            :输出内容
	 * */
	private static void writeLogtoFile(String type, String tag, String text) {
		
		Date nowtime = new Date();
		// The file name is the day's date followed directly by MYLOGFILEName, with no separator,
		// so each day gets its own file.
		String needWriteFiel = logfile.format(nowtime);
		// Line layout: timestamp, level character, tag and text, separated by four spaces each.
		String needWriteMessage = myLogSdf.format(nowtime) + "    " + type
				+ "    " + tag + "    " + text;
		File logdir = new File(MYLOG_PATH_SDCARD_DIR);
		
		if (!logdir.exists()) {
			logdir.mkdirs();
		}
		
		File logfile = new File(logdir.toString(), needWriteFiel + MYLOGFILEName);
		if (!logfile.exists()) {
			// A failed create is ignored, because FileWriter below creates the file itself when it
			// is missing.
			try {
				logfile.createNewFile();
			} catch (Exception e) {
				//keep going
			}
		}
		try {
			// Append mode, so each call adds one line to the day's file instead of overwriting it.
			FileWriter filerWriter = new FileWriter(logfile, true);
			BufferedWriter bufWriter = new BufferedWriter(filerWriter);
			bufWriter.write(needWriteMessage);
			bufWriter.newLine();
			// Closing the BufferedWriter flushes the line and closes the FileWriter under it; the
			// second close has no further effect.
			bufWriter.close();
			filerWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 删除制定的日志文件
	 * */
	public static void delFile() {
		// Uses the same date pattern as writeLogtoFile, so the name built here matches a file that
		// method wrote on that day.
		String needDelFiel = logfile.format(getDateBefore());
		File file = new File(MYLOG_PATH_SDCARD_DIR, needDelFiel + MYLOGFILEName);
		if (file.exists()) {
			file.delete();
		}
	}
	
	/**
	 * 得到现在时间前的几天日期，用来得到需要删除的日志文件名
	 * */
	private static Date getDateBefore() {
		Date nowtime = new Date();
		Calendar now = Calendar.getInstance();
		now.setTime(nowtime);
		// Subtracts the day count from the day of the month. The lenient Calendar normalises a
		// result below 1, so day 3 minus 5 rolls back into the previous month.
		now.set(Calendar.DATE, now.get(Calendar.DATE) - SDCARD_LOG_FILE_SAVE_DAYS);
		return now.getTime();
	}
}
