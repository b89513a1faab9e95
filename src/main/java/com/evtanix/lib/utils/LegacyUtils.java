/*
 * Static helpers for rounding and formatting numbers, drawing random ints, placing a PopupWindow
 * under an anchor view, resizing a view's bottom around the soft keyboard, and moving bitmaps and
 * streams between the app cache directory, assets and files. Cache and asset access goes through
 * the context from Utils.getContext(). The XML parsers pull-parse a response into the type, code,
 * message, items and text fields of a ParseResult or XMLParseResult, and parseJsonResponse fills
 * the same ParseResult fields from JSON. parseGbkXml only delegates to parseXmlWithEncoding. Every
 * parser closes the input stream it is given, while saveStreamToCache leaves its stream open for
 * the caller.
 */
package com.evtanix.lib.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * @description   老Util类，暂时保持原有API不变，不建议被调用
 *
 */
public final class LegacyUtils {
	/** 请求成功 **/
	public static final String successCode = "0";

	// xml返回信息使用
	public static final String keyCode = "code";
	/**
	 * Keys that parseJsonResponse reads from the top-level JSON object; keyData is read as an
	 * array only when the code equals successCode exactly.
	 */
	public static final String keyType = "type";
	public static final String keyMsg = "msg";
	public static final String keyData = "data";

	/**
	 * Converte um numero short para um array de byte.
	 * 
	 * @param srcValue java.lang.Short
	 *            O valor que se deseja converter em byte
	 * @return byte[2] Um vetor de byte com o valor convertido em bytes
	 */
	public static byte[] shortToBytes(Short srcValue) {
		// The short is widened to an int with sign extension, and each pass keeps the low 8 bits
		// and then shifts right, so the result is little-endian: 0x1234 gives {0x34, 0x12}, and -1
		// gives {-1, -1}. A null srcValue throws NullPointerException on unboxing.
		int targets_temp = srcValue.shortValue();
		byte[] targets = new byte[2];
		for (int i = 0; i < 2; i++) {
			targets[i] = Integer.valueOf(targets_temp & 0xff).byteValue();
			targets_temp = targets_temp >> 8;
		}
		return targets;
	}

	/**
	 * 保留小数点后保留2位小数
	 * 
	 * @param value
	 *            要转换的值
	 * @return
	 */
	public static double roundToTwoDecimals(double value) {
		// Math.round rounds halves toward positive infinity, so 1.236 becomes 124 / 100.0 = 1.24,
		// and -0.125 becomes -12.5, then -12, then -0.12.
		return Math.round(value * 100) / 100.0;
	}

	/**
	 * Returns null when fileName is null, when the asset cannot be opened, or when BitmapFactory
	 * cannot decode the data. The stream is closed only on the path where the open succeeded.
	 */
	public static Bitmap loadBitmapFromAssets(String fileName) {
		if (fileName == null)
			return null;
		Bitmap customImage = null;
		InputStream is;
		try {
			is = Utils.getContext().getAssets().open(fileName);
			if (is == null)
				return customImage;
			customImage = BitmapFactory.decodeStream(is);
		} catch (FileNotFoundException e) {
			Log.v("HexinUtils", "loadHeadPotraitFromCache " + fileName + ", FileNotFoundException " + e.getMessage());
			return customImage;
		} catch (IOException e) {
			e.printStackTrace();
			return customImage;
		}
		try {
			is.close();
		} catch (IOException e) {
			Log.v("HexinUtils", "loadHeadPotraitFromCache " + fileName + ", IOException " + e.getMessage());
		}
		return customImage;
	}

	/**
	 * Looks only in the app cache directory and returns null for a missing file or a read failure.
	 * It returns the decoder's null result for data it cannot decode.
	 */
	public static Bitmap loadBitmapFromCacheDir(String fileName) {
		File file = new File(Utils.getContext().getCacheDir(), fileName);
		if (!file.exists()) {
			return null;
		}
		Bitmap customImage = null;
		FileInputStream is;
		try {
			is = new FileInputStream(file);
			customImage = BitmapFactory.decodeStream(is);
			is.close();
		} catch (FileNotFoundException e) {
			Log.v("HexinUtils", "loadHeadPotraitFromCache " + fileName + ", FileNotFoundException " + e.getMessage());
		} catch (IOException e) {
			Log.v("HexinUtils", "loadHeadPotraitFromCache " + fileName + ", IOException " + e.getMessage());
		}
		return customImage;
	}

	/**
	 * 判断是否是请求成功
	 * 
	 * @description
	 * @param code
	 * @return
	 */
	public static boolean isSuccessCode(String code) {
		// This is a prefix test, so "0", "01" and "0abc" all count as success, while null and ""
		// do not.
		if (TextUtils.isEmpty(code)) {
			return false;
		}

		return code.startsWith(successCode);
	}

	/**
	 * 在android 7.0（API 24）下用showAtLocation把popupWindow显示在anchor下方，
	 * 其它版本用showAsDropDown按负的偏移显示
	 * 
	 * @param popupWindow
	 * @param anchor
	 * @param xoff
	 * @param yoff
	 */
	public static void showPopupWithMargin(PopupWindow popupWindow, View anchor, float xoff, float yoff) {
		// 7.0系统
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
			// On API 24 exactly, xoff and yoff are ignored and the popup sits at the anchor's
			// screen left edge, directly under its bottom edge. On every other level both offsets
			// are negated after truncation, so an xoff of 10.7 becomes -10.
			int[] location = new int[2];
			anchor.getLocationOnScreen(location);
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + anchor.getHeight());
		} else {
			// 非7.0系统
			popupWindow.showAsDropDown(anchor, -(int) xoff, -(int) yoff);
		}
	}

	/** 解析需要GBK字符集的xml */
	public static void parseGbkXml(InputStream inputStream, ParseResult result) {
		// Same parse as parseXmlWithEncoding, with the stream decoded as GBK.
		parseXmlWithEncoding(inputStream, result, "GBK");
	}

	/**
	 * 展示popupWindow
	 * 
	 * @param popupWindow
	 * @param anchor
	 */
	public static void showPopupAtAnchor(PopupWindow popupWindow, View anchor) {
		// Equivalent to showPopupWithOffset with no extra offset, so the popup appears at the
		// anchor's lower-left corner.
		showPopupWithOffset(popupWindow, anchor, 0, 0);
	}

	/**
	 * @param popupWindow
	 * @param anchor
	 * @param offsetX
	 * @param offsetY
	 */
	public static void showPopupWithOffset(PopupWindow popupWindow, View anchor, int offsetX, int offsetY) {
		// Coordinates are absolute screen positions: an anchor at (100, 200) with height 50 and an
		// offset of (5, 0) places the popup at (105, 250). A null popup or anchor makes the call
		// do nothing.
		if (popupWindow != null && anchor != null) {
			int[] location = new int[2];
			anchor.getLocationOnScreen(location);
			popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + offsetX,
					location[1] + anchor.getHeight() + offsetY);
		}
	}

	/**
	 * 保留一位小数
	 * 
	 * @param value
	 * @return
	 */
	public static double roundToOneDecimal(double value) {
		// Same half-up scheme with one digit: 0.25 becomes 2.5, then 3, then 0.3.
		return Math.round(value * 10) / 10.0;
	}

	/**
	 * 将浮点数保留几位小数
	 * 
	 * @param value
	 * @param scale
	 * @return
	 */
	public static String formatDecimal(double value, int scale) {
		// BigDecimal.valueOf goes through Double.toString, so 2.675 stays "2.675" rather than its
		// binary expansion, and HALF_UP at scale 2 yields "2.68". The scale also pads zeros: 1.5
		// at scale 2 gives "1.50".
		BigDecimal bigValue = BigDecimal.valueOf(value);
		bigValue = bigValue.setScale(scale, RoundingMode.HALF_UP);
		return bigValue.toString();
	}

	// 生成范围内随机数
	public static int randomInRange(int rangeBegin, int rangeEnd) {
		// The range is half-open, so (3, 7) yields 3 to 6, and an empty or inverted range returns
		// rangeBegin. A span above Integer.MAX_VALUE overflows the subtraction, and nextInt then
		// throws IllegalArgumentException.
		if (rangeBegin >= rangeEnd) {
			return rangeBegin;
		}
		Random ran = new Random();
		return ran.nextInt(rangeEnd - rangeBegin) + rangeBegin;
	}

	/**
	 * 调整弹出键盘后VIEW个bottom大小
	 * 
	 * @param childView
	 *            需要改变大小的view
	 * @param adjustHeight
	 *            键盘弹出后剩余的高度
	 * @param isShowSoftkeyboard
	 *            是否弹出键盘
	 * @return 还原的值
	 */
	public static int adjustViewBottom(View childView, int adjustHeight, boolean isShowSoftkeyboard) {
		// With the keyboard shown, it returns the current bottom so the caller can restore it
		// later, and unless adjustHeight is negative it sets the bottom to adjustHeight plus the
		// status bar height, for example 800 + 60 = 860. With the keyboard hidden, a positive
		// adjustHeight becomes the bottom directly, and the method returns 0. A null view also
		// returns 0.
		int result = 0;
		if (childView != null) {
			if (isShowSoftkeyboard) {
				result = childView.getBottom();
				if (adjustHeight < 0) {
					return result;
				} else {
					childView.setBottom(adjustHeight + ScreenUtils.getStatusBarHeight());
				}
			} else {
				if (adjustHeight > 0) {
					childView.setBottom(adjustHeight);
				}
			}
		}
		return result;
	}

	/**
	 * 保存图片到cache
	 * 
	 * @param bitmap
	 * @param saveName
	 */
	public static void saveBitmapToCache(Bitmap bitmap, String saveName) {
		// Writes saveName in the cache directory as PNG, where the quality value of 100 has no
		// effect because PNG is lossless. Open and close failures are swallowed.
		if (bitmap == null || saveName == null || saveName.length() <= 0) {
			return;
		}
		File cacheDir = Utils.getContext().getCacheDir();
		File file = new File(cacheDir, saveName);
		FileOutputStream ops = null;
		try {
			ops = new FileOutputStream(file);
			bitmap.compress(CompressFormat.PNG, 100, ops);
		} catch (FileNotFoundException e) {
		} finally {
			if (ops != null) {
				try {
					ops.close();
				} catch (Exception e) {
				}
			}
		}
		// 文件不存在时创建空文件
		File exist = new File(cacheDir + File.separator + saveName);
		if (!exist.exists()) {
			try {
				exist.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
	}
	
	/**
	 * 保存图片到cache
	 * @param inputStream	下载的图片流
	 * @param fileName	文件名称
	 * @return 返回存储文件的绝对路径
	 */
	public static String saveStreamToCache(InputStream inputStream, String fileName) {
		// Returns "" for bad arguments or any failure, and the absolute path only after the stream
		// has been copied to its end. Missing parent directories are created, so fileName may
		// contain subdirectories. The input stream is never closed here.
		String absolutePath = "";
		if (inputStream == null || fileName == null || fileName.length() <= 0) {
			return absolutePath;
		}
		File cacheDir = Utils.getContext().getCacheDir(); 
		FileOutputStream fileOutputStream = null;
		File file = new File(cacheDir, fileName);
		// 1. 保存文件
		try {
			if(file.getParentFile() != null && ! file.getParentFile().exists()){
				file.getParentFile().mkdirs();
			}
			fileOutputStream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Log.w("LegacyUtils", "HexinUtils_saveImageToCache: create new FileOutputStream  error" + e.getMessage());
		}
		
		if(fileOutputStream != null){
			try {
				byte[] buffer = new byte[1024];
				int len;
				// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
				while ((len = inputStream.read(buffer)) != -1) {
					fileOutputStream.write(buffer, 0, len);
				}
				absolutePath = file.getAbsolutePath();
				
			} catch (IOException e) {
				e.printStackTrace();
				Log.w("LegacyUtils", "HexinUtils_saveImageToCache: 网络流断开 ");
				// 删除未下载完整的文件
				try {
					fileOutputStream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				Log.w("LegacyUtils", "HexinUtils_saveImageToCache: 删除未下载完全的文件是否成功？ " + file.delete());
			} finally {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return absolutePath;
	}

	/**
	 * 保存图片到指定的目录
	 * @param bitmap
	 * @param file
	 */
	public static void saveBitmapToFile(Bitmap bitmap, File file) {
		// Same as saveBitmapToCache, but the target is any file, and its parent directories are
		// created first.
		if (bitmap == null || file == null) {
			return;
		}

		FileOutputStream ops = null;
		try {
			if(file.getParentFile() != null && ! file.getParentFile().exists()){
				file.getParentFile().mkdirs();
			}
			ops = new FileOutputStream(file);
			bitmap.compress(CompressFormat.PNG, 100, ops);
		} catch (FileNotFoundException e) {
			Log.e("LegacyUtils", "saveImageToCache():FileNotFoundException e="+e.getMessage());
		} finally {
			if (ops != null) {
				try {
					ops.close();
				} catch (Exception e) {
				}
			}
		}

		// 文件不存在时创建空文件
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e1) {
			    e1.printStackTrace();
			    Log.e("LegacyUtils", "saveImageToCache():IOException e="+e1.getMessage());
			}
		}
	}

	/**
	 * A file under cache/firstpage wins. Otherwise an asset of the same name counts only if it
	 * opens and reports more than zero available bytes. A missing asset surfaces as IOException
	 * and gives false.
	 */
	public static boolean hasFirstPageFile(String saveName){
		boolean result = false;
		File cacheDir = Utils.getContext().getCacheDir();
		File file = new File(cacheDir + File.separator + "firstpage", saveName);
		if(file.exists()){
			result = true;
			return result;
		}
		InputStream is;
		try {
			is = Utils.getContext().getAssets().open(saveName);
			if (is != null && is.available() > 0) {
				result = true;
			}
			if (is != null) {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 解析xml文件,输出result
	 *
	 * @param inputStream
	 *            ,myResult
	 * @return void
	 */
	public static void parseXmlWithEncoding(InputStream inputStream, ParseResult myResult, String encoding) {
		// items is replaced before parsing, so earlier results are discarded. Tags are checked in
		// a fixed order: any tag without attributes, even ret or item, sets type to its name, and
		// the last such tag wins. An attributed ret supplies code and msg. Each attributed item
		// adds a map of all its attributes. At START_DOCUMENT the attribute count is -1 and the
		// name is null, so that event changes nothing. A parse error keeps whatever was read
		// before it.
		if (inputStream == null || myResult == null)
			return;
		myResult.items = new Vector<HashMap<String, String>>();
		Reader reader = null;
		try {
			XmlPullParser pullParser = Xml.newPullParser();
			reader = new InputStreamReader(inputStream, encoding);
			pullParser.setInput(reader);
			int event = pullParser.getEventType();
			String nodeName = null;
			boolean gotItem = false;
			while (event != XmlPullParser.END_DOCUMENT) {
				nodeName = pullParser.getName();
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
				case XmlPullParser.START_TAG:
					if (pullParser.getAttributeCount() == 0)
						myResult.type = nodeName;
					else if ("ret".equals(nodeName)) {
						myResult.code = pullParser.getAttributeValue(null, "code");
						myResult.message = pullParser.getAttributeValue(null, "msg");
					} else if ("item".equals(nodeName)) {
						gotItem = true;
						int itemLength = pullParser.getAttributeCount();
						HashMap<String, String> hm = new HashMap<String, String>();
						for (int i = 0; i < itemLength; i++)
							hm.put(pullParser.getAttributeName(i), pullParser.getAttributeValue(i));
						myResult.items.add(hm);
					}
					break;
				case XmlPullParser.END_TAG:
					gotItem = false;
					break;
				case XmlPullParser.TEXT:
					break;
				}

				// gotItem stays true from an item's start tag until the next end tag, so for <item
				// a="1">hi</item> the TEXT event stores "hi". The last item that has text wins.
				if (gotItem && pullParser.getText() != null)
					myResult.text = pullParser.getText();

				event = pullParser.next();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 解析xml文件,输出result
	 * 
	 * @param inputStream
	 *            ,myResult
	 * @return void
	 */
	public static void parseXmlResponse(InputStream inputStream, XMLParseResult myResult) {
		// Same walk as parseXmlWithEncoding with GBK fixed, and the ret tag also supplies phone.
		if (inputStream == null || myResult == null)
			return;
		myResult.items = new Vector<HashMap<String, String>>();
		Reader reader = null;
		try {
			XmlPullParser pullParser = Xml.newPullParser();
            reader = new InputStreamReader(inputStream, "GBK");
			pullParser.setInput(reader);
			int event = pullParser.getEventType();
			String nodeName = null;
			boolean gotItem = false;
			while (event != XmlPullParser.END_DOCUMENT) {
				nodeName = pullParser.getName();
				switch (event) {
				case XmlPullParser.START_DOCUMENT:
				case XmlPullParser.START_TAG:
					if (pullParser.getAttributeCount() == 0)
						myResult.type = nodeName;
					else if ("ret".equals(nodeName)) {
						myResult.code = pullParser.getAttributeValue(null, "code");
						myResult.message = pullParser.getAttributeValue(null, "msg");
						myResult.phone = pullParser.getAttributeValue(null, "phone");
					} else if ("item".equals(nodeName)) {
						gotItem = true;
						int itemLength = pullParser.getAttributeCount();
						HashMap<String, String> hm = new HashMap<String, String>();
						for (int i = 0; i < itemLength; i++)
							hm.put(pullParser.getAttributeName(i), pullParser.getAttributeValue(i));
						myResult.items.add(hm);
					}
					break;
				case XmlPullParser.END_TAG:
					gotItem = false;
					break;
				case XmlPullParser.TEXT:
					break;
				}

				if (gotItem && pullParser.getText() != null)
					myResult.text = pullParser.getText();

				event = pullParser.next();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Lines are joined without their line breaks and decoded with the platform default charset. A
	 * missing code, msg or type throws JSONException, which leaves fields set up to that point.
	 * Data rows are read only when the code equals "0" exactly, unlike the prefix test in
	 * isSuccessCode.
	 */
	public static void parseJsonResponse(InputStream inputStream, ParseResult myResult) {
		if (inputStream == null)
			return;
		myResult.items = new Vector<HashMap<String, String>>();
		StringBuilder builder = new StringBuilder();
		BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
		String line;
		try {
			while ((line = bf.readLine()) != null) {
				builder.append(line);
			}
			JSONObject json = new JSONObject(builder.toString());
			myResult.code = json.getString(keyCode);
			myResult.message = json.getString(keyMsg);
			myResult.type = json.getString(keyType);
			if (successCode.equals(myResult.code)) {
				JSONArray data = json.getJSONArray(keyData);
				if (data == null) {
					return;
				}
				HashMap<String, String> hm;
				for (int i = 0; i < data.length(); i++) {
					// Each array element is treated as an object. Its non-null values are stored
					// as strings, and keys holding JSON null are left out of the map.
					JSONObject object = (JSONObject) data.opt(i);
					hm = new HashMap<String, String>();
					Iterator<String> keyIterator = object.keys();
					String key;
					while (keyIterator.hasNext()) {
						key = keyIterator.next();
						if (!object.isNull(key))
							hm.put(key, object.getString(key));
					}
					myResult.items.add(hm);
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				bf.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
