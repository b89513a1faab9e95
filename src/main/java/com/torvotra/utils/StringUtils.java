package com.torvotra.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.torvotra.ui.broker.DepartmentData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String helpers of the host screens: empty checks, number parsing, masking, html colour wraps,
 * input rules (phone, names, passwords), pinyin sort letters, url query helpers and the
 * image-loader display options of avatars.
 */
public class StringUtils {

    public static final String COLOR_RED = "#eb4a38";
    public static final String COLOR_GREEN = "#12b370";
    public static final String COLOR_GRAY = "#999999";
    public static final String COLOR_BLUE = "#007dff";
    private static final String COLOR_FLAT = "#333333";

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern NAME1 = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9_\\-]+$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");
    private static final Pattern DECIMAL = Pattern.compile("^\\d+(\\.\\d+)?$");
    private static final Pattern SIX_DIGITS = Pattern.compile("^\\d{6}$");

    public static DisplayImageOptions personalImageOptions = avatarOptions(R.drawable.default_avatar, 0);
    public static DisplayImageOptions userImageOptions = avatarOptions(R.drawable.default_avatar, 0);
    public static DisplayImageOptions userDefaultImageOptions = avatarOptions(R.drawable.icon_home_default_head, 0);
    public static DisplayImageOptions brokerImageOptions = avatarOptions(R.drawable.default_avatar, 0);
    public static DisplayImageOptions groupImageOptions = avatarOptions(R.drawable.head_group_blue, 0);
    public static DisplayImageOptions defaultGroupImageOptions = avatarOptions(R.drawable.image_group, 0);
    public static DisplayImageOptions emptyImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    private static DisplayImageOptions avatarOptions(int placeholder, int corner) {
        DisplayImageOptions.Builder b = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
        if (corner > 0) {
            b.displayer(new RoundedBitmapDisplayer(corner));
        }
        return b.build();
    }

    // ------------------------------------------------------------------ empty checks

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /** True for null, "" or text that trims to "". */
    public static boolean isTrimEmpty(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    // ------------------------------------------------------------------ numbers

    /** Parses a number ("," and "%" allowed); 0 when it is not one. */
    public static double toDouble(String num) {
        if (isTrimEmpty(num)) {
            return 0;
        }
        try {
            return Double.parseDouble(num.trim().replace(",", "").replace("%", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Parses a whole number; 0 when it is not one. */
    public static long toLong(String num) {
        if (isTrimEmpty(num)) {
            return 0;
        }
        try {
            return Long.parseLong(num.trim());
        } catch (NumberFormatException e) {
            return (long) toDouble(num);
        }
    }

    /** Only digits. */
    public static boolean isNumber(String str) {
        return str != null && NUMBER.matcher(str).matches();
    }

    /** Digits with an optional fraction, e.g. "12" or "12.35". */
    public static boolean isDecimal(String str) {
        return str != null && DECIMAL.matcher(str.trim()).matches();
    }

    // ------------------------------------------------------------------ text

    public static String getString(int resId, Object... args) {
        Context context = NetUtils.getAppContext();
        if (context == null) {
            return "";
        }
        return args == null || args.length == 0 ? context.getString(resId) : context.getString(resId, args);
    }

    /** Renders simple HTML (font colours) into styled text. */
    public static Spanned htmlFormat(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    private static String wrap(String color, String content) {
        return "<font color='" + color + "'>" + (content == null ? "" : content) + "</font>";
    }

    public static String redWrap(String content) {
        return wrap(COLOR_RED, content);
    }

    public static String greenWrap(String content) {
        return wrap(COLOR_GREEN, content);
    }

    public static String grayWrap(String content) {
        return wrap(COLOR_GRAY, content);
    }

    public static String blueWrap(String content) {
        return wrap(COLOR_BLUE, content);
    }

    private static String colorOfNum(String num) {
        if (isTrimEmpty(num)) {
            return COLOR_FLAT;
        }
        double v;
        try {
            v = Double.parseDouble(num.trim().replace(",", "").replace("%", ""));
        } catch (NumberFormatException e) {
            return COLOR_FLAT;
        }
        return v > 0 ? COLOR_RED : v < 0 ? COLOR_GREEN : COLOR_FLAT;
    }

    /** A number in its sign's colour (red up, green down), with "+" before positive values. */
    public static String formatNumWithColorAndSign(String num) {
        if (isTrimEmpty(num)) {
            return "--";
        }
        String text = num.trim();
        if (COLOR_RED.equals(colorOfNum(text)) && !text.startsWith("+")) {
            text = "+" + text;
        }
        return wrap(colorOfNum(num), text);
    }

    /** Content coloured by the sign of another number. */
    public static String formatContentWithColorByNum(String content, String num) {
        return wrap(colorOfNum(num), isTrimEmpty(content) ? "--" : content);
    }

    /** A business/entrust type name, red for buying and green for selling. */
    public static String formatContentByTypeName(String typeName) {
        if (isTrimEmpty(typeName)) {
            return "--";
        }
        if (typeName.contains("买") || typeName.contains("融资") || typeName.contains("申购")) {
            return redWrap(typeName);
        }
        if (typeName.contains("卖") || typeName.contains("还")) {
            return greenWrap(typeName);
        }
        return typeName;
    }

    /** Masks an account number, keeping its first and last 3 characters. */
    public static String getStarCust(String cust) {
        if (isEmpty(cust)) {
            return "";
        }
        if (cust.length() <= 6) {
            return cust;
        }
        StringBuilder sb = new StringBuilder(cust.substring(0, 3));
        for (int i = 3; i < cust.length() - 3; i++) {
            sb.append('*');
        }
        return sb.append(cust.substring(cust.length() - 3)).toString();
    }

    /** Masks a mobile number as 138****1234. */
    public static String getStarMobile(String mobile) {
        if (isEmpty(mobile)) {
            return "";
        }
        if (mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** Reformats yyyyMMdd[HHmmss] or yyyy-MM-dd[ HH:mm:ss] into yyyy-MM-dd. */
    public static String convertDate(String date) {
        if (isTrimEmpty(date)) {
            return "";
        }
        String d = date.trim();
        if (d.length() >= 8 && NUMBER.matcher(d.substring(0, 8)).matches()) {
            return d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8);
        }
        if (d.length() >= 10 && (d.charAt(4) == '-' || d.charAt(4) == '/')) {
            return d.substring(0, 10).replace('/', '-');
        }
        return d;
    }

    // ------------------------------------------------------------------ input rules

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    /** Chinese, English letters, digits, "_" and "-" only. */
    public static boolean isMatchName1(String name) {
        return name != null && NAME1.matcher(name).matches();
    }

    public static boolean isCaseAtoZ(char c) {
        return c >= 'A' && c <= 'Z';
    }

    public static boolean isAllNumberSixLen(String pass) {
        return pass != null && SIX_DIGITS.matcher(pass).matches();
    }

    /** All six digits the same, e.g. 111111. */
    public static boolean isSixNumSame(String pass) {
        if (!isAllNumberSixLen(pass)) {
            return false;
        }
        for (int i = 1; i < pass.length(); i++) {
            if (pass.charAt(i) != pass.charAt(0)) {
                return false;
            }
        }
        return true;
    }

    /** Six serial digits, rising (123456) or falling (654321). */
    public static boolean isSerialNumberSixLen(String pass) {
        return isAllNumberSixLen(pass) && isSerial(pass);
    }

    /** One digit three times in a row, e.g. 120005. */
    public static boolean isThreeNumSame(String pass) {
        if (pass == null) {
            return false;
        }
        for (int i = 2; i < pass.length(); i++) {
            char c = pass.charAt(i);
            if (Character.isDigit(c) && c == pass.charAt(i - 1) && c == pass.charAt(i - 2)) {
                return true;
            }
        }
        return false;
    }

    /** A pair of digits repeated through the password, e.g. 121212. */
    public static boolean isCycleTwoNum(String pass) {
        if (pass == null || pass.length() < 4 || !NUMBER.matcher(pass).matches()) {
            return false;
        }
        for (int i = 2; i < pass.length(); i++) {
            if (pass.charAt(i) != pass.charAt(i - 2)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isSerial(String s) {
        if (s == null || s.length() < 2) {
            return false;
        }
        int step = s.charAt(1) - s.charAt(0);
        if (step != 1 && step != -1) {
            return false;
        }
        for (int i = 2; i < s.length(); i++) {
            if (s.charAt(i) - s.charAt(i - 1) != step) {
                return false;
            }
        }
        return true;
    }

    private static boolean isAllSame(String s) {
        for (int i = 1; i < s.length(); i++) {
            if (s.charAt(i) != s.charAt(0)) {
                return false;
            }
        }
        return true;
    }

    /** A login password that is too short, one repeated character or a serial run (123456, abcdef). */
    public static boolean isSimplePassword(String password) {
        if (password == null || password.length() < 6) {
            return true;
        }
        String p = password.toLowerCase();
        return isAllSame(p) || isSerial(p) || isCycleTwoNum(p);
    }

    /** Like {@link #isSimplePassword(String)}, telling the user when it is too simple. */
    public static boolean isSimplePassword(Activity activity, String password) {
        if (isSimplePassword(password)) {
            if (activity != null) {
                Toast.makeText(activity, "密码过于简单，请重新设置", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ sort letters

    /** Upper-case first letter (pinyin initial for Chinese), "#" when there is none. */
    public static String getFirstLetter(String str) {
        return getFirstLetter(str, "#");
    }

    /** Upper-case first letter (pinyin initial for Chinese), defaultLetter when there is none. */
    public static String getFirstLetter(String str, String defaultLetter) {
        if (isTrimEmpty(str)) {
            return defaultLetter;
        }
        char c = str.trim().charAt(0);
        if (c >= 0x4e00 && c <= 0x9fa5) {
            String[] pinyin = PinyinHelper.convertToPinyinArray(c, PinyinFormat.WITHOUT_TONE);
            if (pinyin != null && pinyin.length > 0 && !isEmpty(pinyin[0])) {
                c = pinyin[0].charAt(0);
            }
        }
        c = Character.toUpperCase(c);
        return isCaseAtoZ(c) ? String.valueOf(c) : defaultLetter;
    }

    /** Bucket of a sort key: 1 for 'A' .. 26 for 'Z', 0 for anything else. */
    public static int convertFirstLetter(String sortKey) {
        if (isEmpty(sortKey)) {
            return 0;
        }
        char c = Character.toUpperCase(sortKey.charAt(0));
        return isCaseAtoZ(c) ? c - 'A' + 1 : 0;
    }

    // ------------------------------------------------------------------ urls

    /** The url up to and including "?", so parameters can be appended directly. */
    public static String TruncateUrlHead(String url) {
        if (url == null) {
            return "";
        }
        int q = url.indexOf('?');
        return q >= 0 ? url.substring(0, q + 1) : url + "?";
    }

    /** The query parameters of a url, in their order. */
    public static LinkedHashMap<String, String> urlSplit(String url) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (url == null) {
            return map;
        }
        int q = url.indexOf('?');
        if (q < 0 || q == url.length() - 1) {
            return map;
        }
        String query = url.substring(q + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    // ------------------------------------------------------------------ broker dialogs

    /** Confirmation text for choosing a broker. */
    public static Spanned getCustomerContentStyle(Context context, String broker) {
        return htmlFormat("确定选择" + blueWrap(broker) + "作为您的服务人员吗？");
    }

    /** Text for choosing a broker other than the one who recommended the user. */
    public static Spanned getBrokerChangeContentStyle(Context context, String chosen, String recommender) {
        return htmlFormat("您当前的服务人员为" + blueWrap(recommender) + "，确定更换为"
                + blueWrap(chosen) + "吗？");
    }

    /** Text for moving from one branch to another. */
    public static Spanned getChangeDepartContentStyle(Context context, String currentDept, String newDept) {
        return htmlFormat("您当前所属营业部为" + blueWrap(currentDept) + "，选择后将变更为"
                + blueWrap(newDept) + "，确定继续吗？");
    }

    // ------------------------------------------------------------------ broker area pickers

    /** The department at the three indices, or null when the indices lie outside the loaded tree. */
    private static DepartmentData.Cities.Departments findDepartment(List<DepartmentData> datas, int departmentIndex, int cityIndex, int provinceIndex) {
        DepartmentData.Cities city = findCity(datas, cityIndex, provinceIndex);
        if (city == null || city.departments == null || departmentIndex < 0 || departmentIndex >= city.departments.size()) {
            return null;
        }
        return city.departments.get(departmentIndex);
    }

    /** The city at the two indices, or null when they lie outside the loaded tree. */
    private static DepartmentData.Cities findCity(List<DepartmentData> datas, int cityIndex, int provinceIndex) {
        if (datas == null || provinceIndex < 0 || provinceIndex >= datas.size()) {
            return null;
        }
        DepartmentData province = datas.get(provinceIndex);
        if (province == null || province.cities == null || cityIndex < 0 || cityIndex >= province.cities.size()) {
            return null;
        }
        return province.cities.get(cityIndex);
    }

    /**
     * The names offered by one level of the area picker: level 0 all province names, level 1 the
     * city names of the province at provinceIndex, level 2 the department names of the city at
     * cityIndex in it. Null when that level has nothing to offer.
     */
    public String[] getDepartmentData(List<DepartmentData> datas, int level, int cityIndex, int provinceIndex) {
        List<String> names = new ArrayList<>();
        if (level == 0) {
            if (datas != null) {
                for (DepartmentData province : datas) {
                    if (province != null) {
                        names.add(province.province_name);
                    }
                }
            }
        } else if (level == 1) {
            if (datas != null && provinceIndex >= 0 && provinceIndex < datas.size()
                    && datas.get(provinceIndex) != null && datas.get(provinceIndex).cities != null) {
                for (DepartmentData.Cities city : datas.get(provinceIndex).cities) {
                    if (city != null) {
                        names.add(city.city_name);
                    }
                }
            }
        } else {
            DepartmentData.Cities city = findCity(datas, cityIndex, provinceIndex);
            if (city != null && city.departments != null) {
                for (DepartmentData.Cities.Departments department : city.departments) {
                    if (department != null) {
                        names.add(department.name);
                    }
                }
            }
        }
        return names.isEmpty() ? null : names.toArray(new String[0]);
    }

    /** Name of the city at the indices, "" when there is none. */
    public String getDepartmentCity(List<DepartmentData> datas, int cityIndex, int provinceIndex) {
        DepartmentData.Cities city = findCity(datas, cityIndex, provinceIndex);
        return city == null || city.city_name == null ? "" : city.city_name;
    }

    /** Name of the department at the indices, "" when there is none. */
    public String getDepartment(List<DepartmentData> datas, int departmentIndex, int cityIndex, int provinceIndex) {
        DepartmentData.Cities.Departments department = findDepartment(datas, departmentIndex, cityIndex, provinceIndex);
        return department == null || department.name == null ? "" : department.name;
    }

    /** The department's id (the broker "role"), "" when there is none. */
    public String getRoleID(List<DepartmentData> datas, int departmentIndex, int cityIndex, int provinceIndex) {
        DepartmentData.Cities.Departments department = findDepartment(datas, departmentIndex, cityIndex, provinceIndex);
        return department == null || department.id == null ? "" : department.id;
    }

    /** The department's sidi_id (the broker "roleCode"), "" when there is none. */
    public String getRoleCodeID(List<DepartmentData> datas, int departmentIndex, int cityIndex, int provinceIndex) {
        DepartmentData.Cities.Departments department = findDepartment(datas, departmentIndex, cityIndex, provinceIndex);
        return department == null || department.sidi_id == null ? "" : department.sidi_id;
    }
}
