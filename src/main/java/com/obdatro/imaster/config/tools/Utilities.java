/*
 * Static helpers for dates, string checks, images, text encoding and resource lookup. The date
 * helpers turn strings into Date values and back through SimpleDateFormat patterns in the default
 * locale and time zone. Some helpers use fixed patterns; parseFormat instead picks the pattern
 * from the shape of the input, and formatDateTime, getMillisecondByDate and timeDifference rely on
 * it. The image path first reads the bitmap size only, then decodes it downsampled, then lowers
 * JPEG quality until the data is small enough. No state is kept between calls: each method builds
 * its own formatter, Random or digest.
 */
package com.obdatro.imaster.config.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.obdatro.imaster.util.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Random;

/** 常用数据处理类 */
public class Utilities {

    /**
     * 将String转换为Date
     *
     * @return Date
     */
    public static Date parseStringToDateTime(String argDateTime, boolean isTime) {
        // The pattern is date-only unless isTime adds the time part; a ParseException is printed
        // and the method returns null, so callers must handle null.
        Date t_date;
        SimpleDateFormat t_sdf;
        String t_pattern = "yyyy-MM-dd";

        if (isTime) {
            t_pattern += " HH:mm:ss";
        }
        t_sdf = new SimpleDateFormat(t_pattern);

        t_date = null;
        try {
            t_date = t_sdf.parse(argDateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return t_date;
    }

    /**
     * Same patterns as parseStringToDateTime, so its output can be parsed back with the same
     * isTime flag.
     */
    public static String parseDateTimeToString(Date argDateTime, boolean isTime) {
        SimpleDateFormat t_sdf;
        String t_pattern = "yyyy-MM-dd";

        if (isTime) {
            t_pattern += " HH:mm:ss";
        }

        t_sdf = new SimpleDateFormat(t_pattern);

        return t_sdf.format(argDateTime);
    }

    /**
     * 将Time转换为String
     *
     * @return String
     */
    public static String parseTimeToString(Date argTime, boolean isSecond) {
        // HH is the 24-hour clock; isSecond adds seconds, so a half past two in the afternoon
        // prints as 14:30 or 14:30:00.
        String t_pattern = "HH:mm";
        if (isSecond) {
            t_pattern += ":ss";
        }
        return new SimpleDateFormat(t_pattern).format(argTime);
    }

    /**
     * 获取年份
     *
     * @return 当前年份
     */
    public static int getFullYear() {
        // Year of the current moment in the default calendar and time zone.
        Calendar calendar = Calendar.getInstance();

        return calendar.get(Calendar.YEAR);
    }

    /**
     * 判断时间是否超过当前时间后 N秒
     *
     * @param time 时间对象
     * @param second 延时
     */
    public static boolean isExceed(Date time, long second) {
        // A null time counts as not yet exceeded.
        if (time == null) {
            return false;
        }
        // Milliseconds elapsed since time; a time in the future gives a negative value and fails
        // any non-negative limit. Example: time 5000 ms ago with second 5 gives 5000 >= 5000,
        // true.
        long a = Calendar.getInstance().getTimeInMillis() - time.getTime();
        return a >= second * 1000;
    }

    /**
     * 是否为有效的数组类型
     *
     * @param argString 待处理字符串
     * @return boolean 合法则返回true
     */
    public static boolean isArrayParam(String argString) {
        // Word characters, then one digit in brackets, then three or more word characters in
        // brackets: "list[0][name]" passes, "list[10][name]" fails because \d matches a single
        // digit.
        return argString.matches("^\\w+\\[\\d]\\[\\w{3,}]$");
    }

    /**
     * 过滤非法字符
     *
     * @param argIllegal 非法字符
     * @return 过滤后字符
     */
    public static String filterText(String argIllegal) {
        // The lazy group takes the text before each quote, semicolon, form feed, newline, carriage
        // return or tab, and the replacement keeps only that text, so a;b"c becomes abc.
        String t_pattern = "(.*?)([\"';\\f\\n\\r\\t])";
        String t_replace = "$1";

        return argIllegal.replaceAll(t_pattern, t_replace);
    }

    /**
     * 生成唯一文件名
     *
     * @param argFileName 文件名
     * @return 新文件名
     */
    public static String generalName(String argFileName) {
        // Name is a 14-digit timestamp, a 3-digit random number, then the extension from the last
        // dot.
        SimpleDateFormat t_sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        
        Random t_random = new Random();
        // nextInt(999) yields 0 to 998; the loop redraws anything under 100, so the number always
        // has three digits (100 to 998).
        int t_number = t_random.nextInt(999);
        while (t_number < 100) {
            t_number = t_random.nextInt(999);
        }

        StringBuilder t_nameString = new StringBuilder();
        t_nameString.append(t_sdf.format(new Date()));
        t_nameString.append(t_number);
        // With no dot nothing is appended; a name like "photo.jpg" yields the timestamp, e.g. 537,
        // and ".jpg".
        int t_dotIndex = argFileName.lastIndexOf(".");
        if (t_dotIndex >= 0) {
            t_nameString.append(argFileName.substring(t_dotIndex));
        }

        return t_nameString.toString();
    }

    /** 获取交易请求号 */
    public static long getTradeCode() {
        long t_systemtime = System.currentTimeMillis();
        Random t_random = new Random();

        long t_randomNumber;
        while (true) {
            // abs, modulo 10^10, then a right shift gives 0 to 4999999999;
            // Math.abs(Long.MIN_VALUE) stays negative and is rejected by the loop's lower bound.
            t_randomNumber = t_random.nextLong();
            t_randomNumber = Math.abs(t_randomNumber);
            t_randomNumber = t_randomNumber % 10000000000L;
            t_randomNumber = t_randomNumber >> 1;

            // Only values above 1000000000 are accepted, so the result lies in 1000000001 to
            // 4999999999 and always has ten digits.
            if (t_randomNumber > 1000000000L && t_randomNumber < 9999999999L) {
                break;
            }
        }

        return t_randomNumber;
    }

    /** 解码 */
    public static String decodeString(byte[] argBytes) {
        String t_string = null;
        try {
            // The charset name comes from the "system" section's CHARSET entry; an unsupported
            // name is logged and null is returned.
            t_string = new String(argBytes, ConfigStore.getConfigValue("system", "CHARSET"));
        } catch (UnsupportedEncodingException e) {
            Logger.info(Utilities.class, "字符编码出错", e);
        }
        return t_string;
    }

    /**
     * 判断有效字符串是否为空
     *
     * @param arg 字符串
     * @return true为空字符串
     */
    public static boolean isEmptyAsString(String arg) {
        return !isNotEmptyAsString(arg);
    }

    /**
     * 判断对象是否为空（null或空字符串）
     *
     * @param arg 对象
     * @return true为空
     */
    public static boolean isEmptyAsObject(Object arg) {
        // Null is empty, a String defers to the string check (so "null" text is empty too), and
        // any other object, including an empty collection, is not empty.
        if (arg != null) {
            if (arg instanceof String) // 判断对象是否为字符串
            {
                return isEmptyAsString(arg.toString());
            }
        } else {
            return true;
        }
        return false;
    }

    /** 判断是否为非空字符串 */
    public static boolean isNotEmptyAsString(String arg) {
        // Null, the text "null" in any case, or whitespace-only input become "" and fail. Since .
        // excludes line terminators, a trimmed value with an inner line break, such as a\nb, also
        // fails.
        String t_temp = (arg == null || arg.equalsIgnoreCase("null")) ? "" : arg.trim();

        return t_temp.matches(".{1,}");
    }

    /**
     * 判断Collection或Map对象是否空
     *
     * @param arg 需要判断的对象
     * @return true不为空
     */
    public static boolean isNotEmptyAsCollection(Object arg) {
        // Only Collection and Map are inspected; any other type returns false.
        if (arg == null) {
            return false;
        }

        if (arg instanceof Collection) {
            return !((Collection) arg).isEmpty();
        } else if (arg instanceof Map) {
            return !((Map) arg).isEmpty();
        }

        return false;
    }

    /**
     * 判断字符串是否是整数
     *
     * @param arg 待验证字符串
     * @return boolean 是整数返回true
     */
    public static boolean isInteger(String arg) {
        String t_arg = (arg == null) ? "" : arg.trim();

        // Decimal digits with an optional lowercase 0x prefix: "0x12" passes, "0xff" and "-3" fail
        // because hex letters and signs are not allowed.
        return t_arg.matches("(0x)?[0-9]{1,}");
    }

    /**
     * 判断字符串是否是浮点数
     *
     * @param arg 待验证的字符串
     * @return true：是浮点数
     */
    public static boolean isDouble(String arg) {
        String t_arg = (arg == null) ? "" : arg.trim();

        // Digits are required on both sides of the dot, so "1.5" passes while "1.", ".5" and
        // "-1.5" fail.
        return t_arg.matches("[0-9]{1,}\\.[0-9]{1,}");
    }

    /**
     * 获取设备的分辨率
     *
     * @param activity 当前活动
     * @param isreal 是否获取真实分辨率，若为true，分辨率乘以密度
     * @return 分辨率
     */
    public static String getDisplaySize(Context activity, boolean isreal) {
        // The cast requires the Context to be an Activity, otherwise a ClassCastException is
        // thrown.
        DisplayMetrics t_dm = new DisplayMetrics();
        ((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(t_dm);

        double t_width = t_dm.widthPixels;
        double t_height = t_dm.heightPixels;

        // Example: 720 by 1280 pixels at density 2.0 gives "1440x2560" when isreal is true.
        if (isreal) {
            t_width *= t_dm.density;
            t_height *= t_dm.density;
        }
        StringBuilder t_size = new StringBuilder();
        // intValue truncates any fraction from the density multiplication.
        t_size.append(Double.valueOf(t_width).intValue());
        t_size.append("x");
        t_size.append(Double.valueOf(t_height).intValue());

        return t_size.toString();
    }

    /**
     * 判断是否有SD卡，根据SD卡状态确定
     * <p/>
     * 该方法，返回true，则表示存在SD卡
     * <p/>
     * 若返回false，则不存在
     *
     * @return true：存在SD卡
     */
    public static boolean hasSDCard() {
        // Only MEDIA_MOUNTED counts; a read-only mount or any other state returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); // 判断是否存在SD卡
    }

    /**
     * 将bitmap进行压缩
     *
     * @param argBitmap 要进行压缩的bitmap图片
     * @return Bitmap 压缩后的图片
     */
    public static Bitmap zipImage(Bitmap argBitmap) {
        Bitmap t_bitmap = null;

        final float t_ww = 480f;
        final float t_wh = 800f;

        // 数值越高，图片像素越低
        int t_inSampleSize = 1;

        BitmapFactory.Options t_newopts = new BitmapFactory.Options();

        // 开始读入图片，此时把options.inJustDecodeBounds 设回true
        t_newopts.inJustDecodeBounds = true;
        t_newopts.inPurgeable = true;// 同时设置才会有效
        t_newopts.inInputShareable = true;// 当系统内存不够时候图片自动被回收

        // 把位图输出到输出流中
        ByteArrayOutputStream t_baos = new ByteArrayOutputStream();
        // Encoding to JPEG gives a byte array that can be decoded twice, first for bounds and then
        // for pixels.
        argBitmap.compress(Bitmap.CompressFormat.JPEG, 100, t_baos); // 质量压缩，把压缩后的数据存放到baos中(100表示不压缩，0表示压缩到最小)

        // 把字节数组转换为位图
        byte[] t_bytes = t_baos.toByteArray();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in; the returned
        // value is not used.
        BitmapFactory.decodeByteArray(t_bytes, 0, t_bytes.length, t_newopts);
        // 当options.inJustDecodeBounds设为false的时候获取bitmap
        t_newopts.inJustDecodeBounds = false;
        // 计算照片真实宽和高
        // 获取真实宽和高判断真实图片是横着的还是竖着的//照片比较
        int t_tempWidth = t_newopts.outWidth;
        int t_tempHeight = t_newopts.outHeight;

        // 根据照片横竖来缩放
        if (t_tempWidth >= t_tempHeight && t_tempWidth > t_ww) {
            // Landscape or square images scale by width against 480, portrait by height against
            // 800: 1920x1080 gives 1920/480 = 4, 1080x1920 gives (int)(1920/800) = 2, and anything
            // within the limits keeps 1.
            t_inSampleSize = (int) (t_newopts.outWidth / t_ww);
        } else if (t_tempWidth < t_tempHeight && t_tempHeight > t_wh) {
            t_inSampleSize = (int) (t_newopts.outHeight / t_wh);
        }
        // Ensures the sample size is at least 1 before decoding.
        if (t_inSampleSize <= 0) {
            t_inSampleSize = 1;
        }

        t_newopts.inSampleSize = t_inSampleSize;
        // 重新读入图片，读取压缩后的bitmap，注意此时，options.inJustDecodeBounds 已经设回false
        t_bitmap = BitmapFactory.decodeByteArray(t_bytes, 0, t_bytes.length, t_newopts);

        // 再进行质量压缩
        return compressImage(t_bitmap);
    }

    /**
     * 解析String类型的日期格式
     *
     * @param argDateTime 日期字符串
     * @return 日期转换格式
     */
    private static String parseFormat(String argDateTime) {
        // Tries six shapes in order: dashed date, dashed date with time, slashed date, slashed
        // date with time, 8 digits, 14 digits; one or more whitespace characters may separate date
        // and time. Input matching none gives an empty pattern.
        if (argDateTime.matches("[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}")) {
            return "yyyy-MM-dd";
        } else if (argDateTime.matches(
                "[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}(\\s)+[0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}")) {
            return "yyyy-MM-dd HH:mm:ss";
        } else if (argDateTime.matches("[0-9]{4}/[0-9]{1,2}/[0-9]{1,2}")) {
            return "yyyy/MM/dd";
        } else if (argDateTime.matches(
                "[0-9]{4}/[0-9]{1,2}/[0-9]{1,2}(\\s)+[0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}")) {
            return "yyyy/MM/dd HH:mm:ss";
        } else if (argDateTime.matches("[0-9]{8}")) {
            return "yyyyMMdd";
        } else if (argDateTime.matches("[0-9]{14}")) {
            return "yyyyMMddHHmmss";
        }

        return "";
    }

    /**
     * 将bitmap进行压缩
     *
     * @param image 压缩对象
     * @return 压缩结果
     */
    public static Bitmap compressImage(Bitmap image) {
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first size check uses quality 100; each loop pass re-encodes at the current quality
        // and then lowers it by 10, so the first pass repeats 100 and the last possible pass uses
        // 0.
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // The size test uses whole kilobytes, so data up to 103423 bytes (101*1024 - 1) already
        // ends the loop.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos); // 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10; // 每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
    }

    /**
     * 日期比较
     *
     * @param argDate 日期
     * @return 比较结果
     */
    public static String dateComparator(String argDate) {
        // 将当前日期取出
        String t_currentDate = parseDateTimeToString(new Date(), false);

        // 日期格式转换
        String t_argPattern = "";
        // Only the three date-only shapes are recognized; other input leaves the pattern empty.
        if (argDate.matches("[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}")) {
            t_argPattern = "yyyy-MM-dd";
        } else if (argDate.matches("[0-9]{4}/[0-9]{1,2}/[0-9]{1,2}")) {
            t_argPattern = "yyyy/MM/dd";
        } else if (argDate.matches("[0-9]{8}")) {
            t_argPattern = "yyyyMMdd";
        }

        // Both dates become yyyyMMdd integers, whose numeric order matches calendar order.
        String t_tempDate = formatDateTime(argDate, t_argPattern, "yyyyMMdd");
        int t_argValue = Integer.parseInt(t_tempDate);

        t_tempDate = formatDateTime(t_currentDate, "yyyy-MM-dd", "yyyyMMdd");
        int t_nowValue = Integer.parseInt(t_tempDate);

        // A date after today is replaced by today's date written in the caller's own pattern;
        // today or earlier is returned unchanged.
        if (t_argValue > t_nowValue) {
            t_tempDate = formatDateTime(t_nowValue + "", "yyyyMMdd", t_argPattern);

            return t_tempDate;
        }

        return argDate;
    }

    /**
     * 以对日期进行格式化
     *
     * @param argDateTime 日期字符串
     * @param argFromPattern 源日期格式
     * @param argToPattern 格式化后的日期
     * @return 格式化结果
     */
    public static String formatDateTime(String argDateTime, String argFromPattern,
                                        String argToPattern) {
        // Parses with the source pattern and writes with the target one; a ParseException yields
        // "" rather than null.
        SimpleDateFormat t_fromformat = new SimpleDateFormat(argFromPattern);

        SimpleDateFormat t_toformat = new SimpleDateFormat(argToPattern);

        String t_result = "";
        try {
            t_result = t_toformat.format(t_fromformat.parse(argDateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return t_result;
    }

    /**
     * 解析日期时间格式
     *
     * @param argDate 日期时间
     * @param argFormat 格式化样式
     * @return 格式化结果
     */
    public static String formatDateTime(String argDate, String argFormat) {
        // The source pattern is inferred by parseFormat, so only its six input shapes are
        // understood; a parse failure yields "".
        String t_datePattern = parseFormat(argDate);
        SimpleDateFormat t_formatdate = new SimpleDateFormat(t_datePattern);
        SimpleDateFormat t_toformat = new SimpleDateFormat(argFormat);

        String t_result = "";
        try {
            t_result = t_toformat.format(t_formatdate.parse(argDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return t_result;
    }

    /**
     * 得到一个日期字符串换算成毫秒数
     *
     * @param argDate 日期
     * @return 日期毫秒数
     */
    public static long getMillisecondByDate(String argDate) {
        // Milliseconds since the epoch, read in the default time zone with the pattern chosen by
        // parseFormat.
        String t_pattern = parseFormat(argDate);
        Date t_date;

        SimpleDateFormat t_datetime = new SimpleDateFormat(t_pattern);
        try {
            t_date = t_datetime.parse(argDate);
        } catch (ParseException e) {
            e.printStackTrace();
            t_date = null;
        }

        return t_date.getTime();
    }

    /**
     * lpad
     *
     * @param strintNumber 被填充的字符
     * @param length 字符的长度
     * @param c 填充子符
     * @return 填充结果
     */
    public static String lpad(String strintNumber, int length, char c) {
        // Pads on the left up to length; input already that long or longer comes back unchanged,
        // never cut. Example: ("7", 3, '0') gives "007".
        int t_length = 0;
        if (strintNumber.length() < length) {
            t_length = length - strintNumber.length();
        }

        char[] t_charArray = new char[t_length];
        for (int i = 0; i < t_length; i++) {
            t_charArray[i] = c;
        }

        String t_str = new String(t_charArray);

        return t_str + strintNumber;
    }

    /** 首先按照字符的顺序倒排, 然后对字符串进一步加密. */
    public static String encode(String argString)// 加密
    {
        // Reverses the text, then shifts each character seven places forward in this 62-character
        // alphabet, wrapping at the end. Example: "ab" reverses to "ba" and becomes "ih".
        String t_codeChars =
                "abcdefghijklmnopqrstuvwxyz1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        final short t_codeShift = 7;
        StringBuilder t_encrypt = new StringBuilder(); // 加密后的字符串缓冲对象

        // 将待加密字符串转换为StringBuilder对象,并颠倒字符串排列顺序
        StringBuilder t_source = (new StringBuilder(argString)).reverse();

        // 字符串中字符按照规则向前移动
        StringBuilder t_temp = new StringBuilder();
        for (int i = 0; i < t_source.length(); i++) {
            int index = t_codeChars.indexOf(t_source.charAt(i)); // 取字符索引
            int pos = index + t_codeShift;

            // index - 55 equals index + 7 - 62, the wrap: 'Z' at index 61 becomes index 6, 'g'. A
            // character outside the alphabet has index -1 and comes out as index 6 as well.
            if (pos > 61) {
                pos = index - 55;
            }

            t_temp.append(t_codeChars.charAt(pos));
        }

        byte[] t_date = new byte[0];
        try {
            // All output characters are ASCII, so each UTF-8 byte widened back to char reproduces
            // the same string.
            t_date = t_temp.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        for (byte element : t_date) {
            t_encrypt.append((char) element);
        }

        return t_encrypt.toString();
    }

    /** encode的逆方法, 首先字符串向后移动. 然后将字符串恢复原样. */
    public static String decode(String argString)// 解密
    {
        String t_codeChars =
                "abcdefghijklmnopqrstuvwxyz1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        final short t_codeShift = 7;

        // Each char is narrowed to one byte and read as UTF-8, which leaves characters from the
        // alphabet as they are.
        byte[] t_date = new byte[argString.length()];
        for (int i = 0; i < argString.length(); i++) {
            t_date[i] = (byte) argString.charAt(i);
        }

        StringBuilder sb_deCode = null;
        try {
            sb_deCode = new StringBuilder(new String(t_date, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
        }

        // 字符串中字符按照规则向后移动
        StringBuilder t_temp = new StringBuilder();
        for (int i = 0; i < sb_deCode.length(); i++) {
            int index = t_codeChars.indexOf(sb_deCode.charAt(i)); // 取字符索引
            int pos = index - t_codeShift;

            // index + 55 equals index - 7 + 62, undoing encode's wrap: 'g' at index 6 gives -1 and
            // so index 61, 'Z'.
            if (pos < 0) {
                pos = index + 55;
            }

            t_temp.append(t_codeChars.charAt(pos));
        }

        // Reversing last undoes the reversal encode performs first, so text made only of alphabet
        // characters survives an encode/decode round trip.
        String t_newCode = t_temp.reverse().toString();

        return t_newCode;
    }

    /** 返回增加N天的日期 */
    public static String dayAdd(int arg_day, boolean istime) {
        // Negative day counts move backward; istime picks whether the time part is printed.
        return Utilities.dateAdd(Calendar.DATE, arg_day, istime);
    }

    /** 返回增加N秒的日期 */
    public static String secondAdd(int arg_second) {
        // The result always includes the time, since a seconds offset needs it.
        return Utilities.dateAdd(Calendar.SECOND, arg_second, true);
    }

    /** 返回按指定字段增加N后的日期 */
    public static String dateAdd(int arg_field, int arg_number, boolean istime) {
        String t_pattern = "yyyy-MM-dd";

        if (istime) {
            t_pattern += " HH:mm:ss";
        }

        Calendar t_calendar = Calendar.getInstance();
        // Calendar.add carries into larger fields, so adding 90 seconds at 10:59:50 gives
        // 11:01:20.
        t_calendar.add(arg_field, arg_number);

        return new SimpleDateFormat(t_pattern).format(t_calendar.getTime());
    }

    /**
     * 比较两个日期,是否前者大于后者
     *
     * @param date1 日期对象,需要比较的日期
     * @param date2 日期对象,与其比较
     * @return date1晚于date2为true,否则false
     */
    public static boolean laterDate(String date1, String date2) {
        Calendar d1 = Calendar.getInstance();
        Calendar d2 = Calendar.getInstance();
        // Both strings are parsed date-only with yyyy-MM-dd, so the result is true only when date1
        // is on a strictly later day; the same day gives false.
        d1.setTime(Utilities.parseStringToDateTime(date1, false));
        d2.setTime(Utilities.parseStringToDateTime(date2, false));

        return d1.after(d2);
    }

    /** 判断两个时间间隔，页面中显示使用 */
    public static String timeDifference(String outer, String inner) {
        long _outer = getMillisecondByDate(outer);
        long _inner = getMillisecondByDate(inner);
        // Difference in whole seconds, outer minus inner; a negative difference lands in the
        // seconds bucket.
        long _difference = (_outer - _inner) / 1000;

        String t_result;

        // Buckets use integer division: 5400 seconds gives 1 hour, 7 days still prints as days,
        // and 8 or more days switches to inner's own date and time.
        if (_difference < 60) {
            t_result = _difference + "秒";
        } else if (_difference < 3600) {
            t_result = _difference / 60 + "分钟";
        } else if (_difference < 86400) {
            t_result = _difference / 3600 + "小时";
        } else {
            _difference = _difference / 86400;
            t_result = _difference + "天";

            if (_difference > 7) {
                t_result = formatDateTime(inner, "yyyy-MM-dd HH:mm");
            }
        }

        return t_result;
    }

    /**
     * 判断是否为手机号码是否合法
     *
     * @param val 需要判断的手机号码
     * @return 号码合法返回true
     */
    public static boolean isMobile(String val) {
        if (isEmptyAsString(val)) {
            return false;
        } else {
            // Eleven digits starting with 1 and then 3, 4, 5, 7 or 8; the value is not trimmed, so
            // surrounding spaces fail.
            return val.matches("1[34578][0-9]{9}");
        }
    }

    /** 将字符串形成md5加密 */
    public static StringBuilder encodMD5(byte[] val) {
        StringBuilder t_sb = new StringBuilder();
        MessageDigest t_MD5 = null;
        try {
            t_MD5 = MessageDigest.getInstance("MD5");
            t_MD5.update(val);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        byte[] t_bytes = t_MD5.digest();
        for (Byte t_byte : t_bytes) {
            // %02x writes a negative Byte as its unsigned value, so each byte becomes exactly two
            // lowercase hex digits and the digest becomes 32 characters.
            t_sb.append(String.format("%02x", t_byte));
        }

        return t_sb;
    }

    /** 获取资源ID */
    public static int getResourceID(Context activity, String type, String name) {
        // Looks the name up in this application's own package; getIdentifier returns 0 when no
        // such resource exists.
        String t_value = activity.getPackageName();
        return activity.getResources().getIdentifier(name, type, t_value);
    }
}
