/*
 * Holds constants for quote screens: integer message ids, numbers named as flags (all but three of
 * them powers of two), small counts, string keys, display labels, separators and charset names.
 * Nothing in the class reads its own fields, and it has no methods, so the literal fields carry no
 * shared state and need no call order. The exceptions are the non-final statics and the last six
 * fields, which are computed when the class is first initialized. That first access must therefore
 * come only once ScreenUtils and Utils.getContext() can supply screen metrics and string
 * resources.
 */
package com.evtanix.base.constant;

import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

/**
 * 行情常量类
 */
public final class HQEQConstants {
	/**
	 * The non-ASCII labels in this class, such as this one, keep their intended text only if the
	 * source is compiled with the encoding it is saved in. Otherwise the string held at run time
	 * differs from the characters written here and no longer equals the same text coming from
	 * elsewhere.
	 */
	public static final String convertibleBondIndexName = "可转债指数";// 可转债指数
	/**
	 * This code and the other digit strings kept as String compare with equals against String
	 * values only. They never match the int fields with the same digits: for example
	 * "48".equals(48) is false because the int is boxed to Integer.
	 */
	public static final String hqTypeCode48 = "48";
	/**
	 * The msgId fields are plain int literals grouped in blocks rather than sorted. A few numbers
	 * appear under two names (8028 in msgId8028A and msgId8028T, 8200 in msgId8200 and msgId8200N,
	 * 8250, 8299, 36867 and 37064 likewise). Two such names cannot be separate case labels in one
	 * switch, because duplicate case constants do not compile.
	 */
	public static final int msgId8213 = 8213;
	public static final int msgId36868 = 36868;
	public static final int msgId36920 = 36920;
	public static final int msgId37078 = 37078;
	public static final String dateKey = "date";
	/**
	 * Each flagValue field except flagValue384, flagValue131073 and flagValue262145 is a single
	 * power of two. Such fields can be combined with | and tested with &: for example (mask &
	 * flagValue64) != 0 checks bit 6, counting from 0.
	 */
	public static final int flagValue32 = 32;
	public static final String tPlusZeroLabel = "T+0";// T+0
	public static final String hqTypeCode162 = "162";
	public static final int levelValue2 = 2;
	public static final String shanghaiBondCode899001 = "899001";
	public static final int msgId8000 = 8000;// 8000
	public static final int msgId8214 = 8214;
	public static final int msgId36869 = 36869;
	public static final int msgId36921 = 36921;
	public static final int msgId37079 = 37079;
	/**
	 * Keys like this one are matched by exact text, so the string must stay unchanged for anything
	 * stored or passed under it to be found again.
	 */
	public static final String historyKlineEndTimeKey = "history_kline_endtime";// 历史数据结束时间
	public static final int flagValue64 = 64;
	public static final String otcLabel = "OTC";// OTC
	public static final String normalTradingLabel = "正常交易";// 正常交易
	public static final String appNameLabel = "示例软件";
	public static final String shanghaiBondCode899002 = "899002";
	public static final int msgId8001 = 8001;// 8001
	public static final int msgId8215 = 8215;
	public static final int msgId36870 = 36870;
	public static final int msgId36922 = 36922;
	public static final int msgId37080 = 37080;
	public static final String historyKlineCountKey = "history_kline_count";// 历史数据个数
	public static final int flagValue128 = 128;
	public static final String shortSellLabel = "空";// 空
	public static final String buyRestrictedLabel = "限制买入";// 限制买入
	public static final String stockCode300033 = "300033";
	public static final String shanghaiBondCode899003 = "899003";
	public static final int msgId8002 = 8002;// 8002
	public static final int msgId8216 = 8216;
	public static final int msgId36871 = 36871;
	public static final int msgId36923 = 36923;
	public static final int msgId37081 = 37081;
	public static final String requestKlineCountKey = "req_klinecount";// 请求k线个数
	public static final int flagValue256 = 256;
	public static final int zeroValue = 0;
	public static final String sellRestrictedLabel = "限制卖出";// 限制卖出
	public static final String sectorCode33 = "33";
	public static final int minusOneValue = -1;// -1
	public static final int msgId8003 = 8003;// 8003
	public static final int msgId8217 = 8217;
	public static final int msgId36872 = 36872;
	public static final int msgId36924 = 36924;
	public static final int msgId37082 = 37082;
	public static final String cursorXKey = "cursorX";
	/**
	 * 384 is 256 + 128, the bits of flagValue256 and flagValue128 together. So (x & 384) != 0 is
	 * true when either bit is set, while (x & 384) == 384 holds only when both are.
	 */
	public static final int flagValue384 = 384;
	public static final int oneValue = 1;
	public static final String tradeRestrictedLabel = "限制买卖";// 限制买卖
	/**
	 * This "0" text and the int zero on the next line are different types. "0".equals(0) is false,
	 * so a value must be compared with the field of its own type.
	 */
	public static final String zeroString = "0";// 0
	public static final int zeroIntValue = 0;// 0
	public static final int msgId8004 = 8004;// 8004
	public static final int msgId8218 = 8218;
	public static final int msgId36873 = 36873;
	public static final int msgId36925 = 36925;
	public static final int msgId33007 = 33007;
	public static final String cursorYKey = "cursorY";
	public static final int flagValue1024 = 1024;
	public static final int twoValue = 2;
	public static final String subscribeAction = "subscribe";
	public static final String hundredString = "100";// 100
	public static final int minusOneValueG = -1;
	public static final int msgId8005 = 8005;// 8005
	public static final int msgId8219 = 8219;
	public static final int msgId36874 = 36874;
	public static final int msgId36926 = 36926;
	public static final int msgId37084 = 37084;
	public static final int msgId242 = 242;
	public static final int flagValue2048 = 2048;
	public static final int threeValue = 3;
	public static final String unsubscribeAction = "unsubscribe";
	public static final String stringCode101 = "101";
	public static final int minusOneValueH = -1;
	public static final int msgId8006 = 8006;// 8006
	public static final int msgId8220 = 8220;
	public static final int msgId36875 = 36875;
	public static final int msgId36927 = 36927;
	public static final int zeroValueH = 0;
	public static final int timeSpan600 = 600;
	public static final int flagValue4096 = 4096;
	/**
	 * 255 is the largest unsigned byte value. Masking a signed Java byte with it, as in b & 255,
	 * maps byte -1 to 255 and byte -128 to 128 while leaving 0 to 127 unchanged.
	 */
	public static final int maxByteValue255 = 255;
	public static final String endTimeKey = "endtime";
	public static final String stringCode102 = "102";
	public static final String emptyStringI = "";
	public static final int msgId8007 = 8007;// 8007
	public static final int msgId8221 = 8221;
	public static final int msgId36876 = 36876;
	public static final int msgId36928 = 36928;
	public static final int oneValueI = 1;
	public static final int timeSpan1200 = 1200;
	public static final int flagValue16384 = 16384;
	public static final int value24 = 24;
	public static final String leftDaysKey = "leftdays";
	public static final String stringCode103 = "103";
	/**
	 * dashLabel, dashLabelK, dashLabelL and doubleDashLabel all hold "--". Equal string literals
	 * are interned to one object, so any of these names matches the others by equals and even by
	 * ==.
	 */
	public static final String dashLabel = "--";// --
	public static final int msgId8008 = 8008;// 8008
	public static final int msgId8222 = 8222;
	public static final int msgId36877 = 36877;
	public static final int msgId36929 = 36929;
	public static final int twoValueJ = 2;
	public static final int value30 = 30;
	public static final int flagValue4096J = 4096;
	public static final int value25 = 25;
	/**
	 * This is the four-character text "null", not a null reference. String.valueOf on a null
	 * object produces this same text, while "null".equals(null) is false.
	 */
	public static final String nullString = "null";// null
	public static final String spaceString = " ";
	public static final String emptyStringK = "";
	public static final int msgId8009 = 8009;// 8009
	public static final int msgId8223 = 8223;
	public static final int msgId36878 = 36878;
	public static final int msgId36930 = 36930;
	public static final int threeValueK = 3;
	public static final int value120 = 120;
	public static final int flagValue8192 = 8192;
	public static final int value26 = 26;
	public static final String dashLabelK = "--";// --
	public static final String minusOneString = "-1";// -1
	public static final String emptyStringL = "";
	public static final int msgId8010 = 8010;// 8010
	public static final int msgId8224 = 8224;
	public static final int msgId36879 = 36879;
	public static final int msgId36931 = 36931;
	public static final int fourValue = 4;
	public static final int value240 = 240;
	public static final int flagValue32768 = 32768;
	public static final int value27 = 27;
	public static final String percentSign = "%";// %
	public static final String dashLabelL = "--";// --
	public static final String emptyStringM = "";
	public static final int msgId8011 = 8011;// 8011
	public static final int msgId8225 = 8225;
	public static final int msgId36880 = 36880;
	public static final int msgId36932 = 36932;
	public static final int fiveValue = 5;
	public static final int value151 = 151;
	public static final int flagValue131072 = 131072;
	public static final int value32 = 32;
	/**
	 * Passed to String.split, which takes a regular expression, "." matches every character, so
	 * the split yields no usable parts. A literal dot needs "\\." or Pattern.quote(dotSign).
	 */
	public static final String dotSign = ".";// .
	public static final String emptyStringM9 = "";
	public static final int twoValueN = 2;
	public static final int msgId8012 = 8012;// 8012
	public static final int msgId8226 = 8226;
	public static final int msgId36881 = 36881;
	public static final int msgId36933 = 36933;
	public static final int sixValue = 6;
	public static final int oneValueN5 = 1;
	public static final int flagValue262144 = 262144;
	public static final int value33 = 33;
	public static final String cl0yCode = "@CL0Y";// @CL0Y
	public static final String overlapKey = "is_overlap";
	/**
	 * CR followed by LF, two chars; reqCtrlPrefix below begins with this same pair, so appending
	 * it starts the reqctrl= entry on a new line.
	 */
	public static final String crlfString = "\r\n";// \r\n
	public static final int msgId8013 = 8013;// 8013
	public static final int msgId8227 = 8227;
	public static final int msgId36882 = 36882;
	public static final int msgId36934 = 36934;
	public static final int sevenValue = 7;
	public static final int twoValueO5 = 2;
	public static final int flagValue131073 = 131073;
	public static final int value34 = 34;
	public static final String gc0yCode = "@GC0Y";// @GC0Y
	public static final int zeroValueO = 0;
	public static final String reqCtrlPrefix = "\r\nreqctrl=";// \r\nreqctrl=
	public static final int msgId8014 = 8014;// 8014
	public static final int msgId8228 = 8228;
	public static final int msgId36883 = 36883;
	public static final int msgId36935 = 36935;
	public static final int eightValue = 8;
	public static final String quotePageKey = "hangqingpage";
	public static final int flagValue262145 = 262145;
	public static final int value35 = 35;
	public static final String hg0yCode = "@HG0Y";// @HG0Y
	public static final int oneValueP = 1;
	/**
	 * As a regular expression "|" is an empty alternation, so String.split("|") breaks text
	 * between every character. Splitting on a literal pipe needs Pattern.quote, and the same holds
	 * for doublePipeSeparator below.
	 */
	public static final String pipeSeparator = "|";// |
	public static final int msgId8015 = 8015;// 8015
	public static final int msgId8229 = 8229;
	public static final int msgId36884 = 36884;
	public static final int msgId36936 = 36936;
	public static final int nineValue = 9;
	public static final int zeroValueQ = 0;
	public static final int flagValue67108864 = 67108864;
	public static final int value36 = 36;
	public static final String si0yCode = "@SI0Y";// @SI0Y
	public static final int twoValueQ9 = 2;
	public static final int msgId8016 = 8016;// 8016
	public static final int msgId8230 = 8230;
	public static final int msgId36885 = 36885;
	public static final int msgId36937 = 36937;
	/**
	 * The key text is kept exactly as written, every letter included, because a stored value is
	 * found only under the identical string.
	 */
	public static final String refreshSortIdFlagKey = "refreahs_sortid_flag";
	public static final int oneValueR5 = 1;
	public static final int flagValue134217728 = 134217728;
	public static final int oneValueR7 = 1;
	public static final String bo0yCode = "BO0Y";// BO0Y
	public static final String stringCode29 = "29";
	public static final String doublePipeSeparator = "||";// ||
	public static final String doubleGreaterSeparator = ">>";// >>
	public static final int msgId8017 = 8017;// 8017
	public static final int msgId8231 = 8231;
	public static final int msgId36886 = 36886;
	public static final int msgId36938 = 36938;
	public static final int twoValueS4 = 2;
	public static final int twoValueS5 = 2;
	public static final int flagValue16777216 = 16777216;
	public static final int twoValueS7 = 2;
	public static final String c0yCode = "C0Y";// C0Y
	public static final String stringCode33S = "33";
	public static final String colonLabel = ":";// :
	public static final int msgId8018 = 8018;// 8018
	public static final int msgId8233 = 8233;
	public static final int msgId36887 = 36887;
	public static final int msgId36939 = 36939;
	public static final int fourValueT = 4;
	public static final int fourValueT5 = 4;
	public static final int flagValue268435456 = 268435456;
	public static final int threeValueT7 = 3;
	public static final String s0yCode = "S0Y";// S0Y
	public static final String noLevel2Key = "nolevel2";
	public static final String newlineString = "\n";// \n
	public static final int msgId8019 = 8019;// 8019
	public static final int msgId8234 = 8234;
	public static final int msgId36888 = 36888;
	public static final int msgId36940 = 36940;
	public static final int value150 = 150;
	public static final int value8 = 8;
	public static final int flagValue524288 = 524288;
	/**
	 * Charset.forName matches names without regard to case, so "utf-8" here and "gb2312" and "GBK"
	 * below all resolve as written. GBK is a superset of GB2312, so bytes valid as gb2312 also
	 * decode under GBK.
	 */
	public static final String utf8Charset = "utf-8";// utf-8
	public static final String sm0yCode = "SM0Y";// SM0Y
	public static final String innerSortIdKey = "innerSortId";
	/**
	 * Joined as fontColorOpenTag + color + tagCloseQuote + text + fontCloseTag, with color
	 * "#ff0000" and text "5%", these pieces give <font color="#ff0000">5%</font>. The color text
	 * must not contain a double quote, or it would end the attribute early.
	 */
	public static final String fontColorOpenTag = "<font color=\"";// <font
	public static final int msgId8020 = 8020;// 8020
	public static final int msgId8235 = 8235;
	public static final int msgId36889 = 36889;
	public static final int msgId36941 = 36941;
	public static final int value120V = 120;
	public static final int value16 = 16;
	public static final int flagValue2097152 = 2097152;
	public static final String gb2312Charset = "gb2312";// gb2312
	public static final String tt0yCode = "TT0Y";// TT0Y
	public static final String hqTabChangeKey = "hq_tab_change";
	public static final String fontCloseTag = "</font>";// </font>
	public static final int msgId8021 = 8021;// 8021
	public static final int msgId8249 = 8249;
	public static final int msgId36890 = 36890;
	public static final int msgId36942 = 36942;
	/**
	 * This is a char, not a String, so it compares with s.charAt(i) == charOne, whereas oneString
	 * needs equals. The char '1' has code 49, so it is not equal to the int 1.
	 */
	public static final char charOne = '1';
	/**
	 * 32
	 */
	public static final int value32W = 32;
	public static final int flagValue4194304 = 4194304;
	public static final String gbkCharset = "GBK";// GBK
	public static final String w0yCode = "W0Y";// W0Y
	public static final String tagCloseQuote = "\">";// ">
	public static final int msgId8022 = 8022;// 8022
	public static final int msgId8237 = 8237;
	public static final int msgId36891 = 36891;
	public static final int msgId36943 = 36943;
	public static final int value17 = 17;
	public static final int value64 = 64;
	public static final int flagValue8388608 = 8388608;
	public static final String plusSign = "+";// +
	public static final String yo0yCode = "YO0Y";// YO0Y
	/**
	 * This entity means a non-breaking space only when the text is parsed as HTML. Elsewhere it
	 * stays six literal characters.
	 */
	public static final String nbspEntity = "&nbsp;";// &nbsp;
	public static final int msgId8028A = 8028;
	public static final int msgId8238 = 8238;
	public static final int msgId36892 = 36892;
	public static final int msgId36944 = 36944;
	public static final int value19 = 19;
	public static final int value128 = 128;
	public static final int flagValue16777216Y = 16777216;
	public static final int timeSpan600Y = 600;
	public static final String stringCode144 = "144";
	public static final int value12 = 12;
	public static final int msgId8030 = 8030;// 8030
	public static final int msgId8250 = 8250;
	public static final int msgId36893 = 36893;
	public static final int msgId36945 = 36945;
	public static final int value21 = 21;
	public static final int value256 = 256;
	public static final int flagValue33554432 = 33554432;
	public static final int value31 = 31;
	/**
	 * Unlike most fields here, this one is not final, so any code can replace its value and every
	 * later reader sees the change. Not being a constant variable, reading it from another class
	 * also triggers initialization of this class, including the context lookups at its end.
	 */
	public static String emptyStringZ8 = "";
	public static final String doubleDashLabel = "--";// --
	/**
	 * The value ends with a space, and that space is part of the key. A lookup with the trimmed
	 * text will not find what was stored under this one.
	 */
	public static final String levelTwoTipKey = "leve2_zhubimingxi_tip ";// leve2_zhubimingxi_tip
	public static final int msgId8032 = 8032;// 8032
	public static final int msgId8250a = 8250;
	public static final int msgId36894 = 36894;
	public static final int msgId36946 = 36946;
	public static final int value22 = 22;
	public static final int value512 = 512;
	public static final int flagValue134217728a = 134217728;
	public static final int value41 = 41;
	/**
	 * Not final, like emptyStringZ8, so the symbol shown can be reassigned at run time, and
	 * readers get whatever value was last written. Reading it also initializes the class.
	 */
	public static String hkDollarLabel = "HK$";// HK$
	public static final String stringCode73 = "73";
	public static final String selfCodeTipKey = "_sp_selfcode_tip";// _sp_selfcode_tip
	public static final int msgId8037 = 8037;// 8037
	public static final int msgId8251 = 8251;
	public static final int msgId36895 = 36895;
	public static final int msgId36947 = 36947;
	public static final int value23 = 23;
	public static final int value1024 = 1024;
	public static final String newLabelCi = "次新";// 次新
	public static final int value94 = 94;
	public static final String dollarSign = "$";// $
	public static final String stringCode153 = "153";
	public static final String stringCode113 = "113";
	public static final int msgId8023 = 8023;// 8023
	public static final int msgId8252 = 8252;
	public static final int msgId36896 = 36896;
	public static final int msgId37063 = 37063;
	public static final int value24C = 24;
	public static final int value2048 = 2048;
	public static final String newLabelXin = "新";// 新
	public static final int value95 = 95;
	public static final String commaSeparator = ",";// ,
	public static final String stringCode49 = "49";
	public static final String stringCode101D = "101";
	public static final int msgId8024 = 8024;// 8024
	public static final int msgId8253 = 8253;
	public static final int msgId36897 = 36897;
	public static final int msgId36952 = 36952;
	public static final int value10 = 10;
	public static final int value4096D = 4096;
	public static final String rongLabel = "融";// 融
	public static final String hgtLabel = "HGT";// HGT
	public static final String tabIdKey = "tabid";
	public static final String stringCode99 = "99";
	public static final String dxjlSettingKey = "_sp_dxjl_setting";// _sp_dxjl_setting
	public static final int msgId8025 = 8025;// 8025
	public static final int msgId8254 = 8254;
	public static final int msgId36898 = 36898;
	public static final int msgId36053 = 36053;
	public static final int oneValueE5 = 1;
	public static final int value8192E = 8192;
	public static final String hkLabel = "HK";// HK
	public static final String sgtLabel = "SGT";// SGT
	public static final String tabTopModeKey = "tabtopmode";
	public static final String stringCode9 = "9";
	public static final int msgId6022 = 6022;// 6022
	public static final int msgId8026 = 8026;// 8026
	public static final int msgId8255 = 8255;
	public static final int msgId36899 = 36899;
	public static final int msgId36055 = 36055;
	public static final int twoValueF5 = 2;
	public static final int value16384F = 16384;
	public static final String ahLabel = "AH";// AH
	public static final String sgtLowerCode = "sgt";// sgt
	public static final String fromDpydKey = "ISFROMDPYD";
	public static final String stringCode8 = "8";
	public static final int msgId6028 = 6028;// 6028
	public static final int msgId8027 = 8027;// 8027
	public static final int msgId8256 = 8256;
	public static final int msgId36900 = 36900;
	public static final int msgId36056 = 36056;
	public static final int fiveValueG = 5;
	public static final int value32768G = 32768;
	public static final String shenHuLabel = "沪深";// 沪深
	public static final String hgtLowerCode = "hgt";// hgt
	/**
	 * oneString and oneStringH hold the same interned literal. Values built at run time, such as
	 * from parsing or substring, are separate objects, so compare them with equals rather than ==.
	 */
	public static final String oneString = "1";// 1
	public static final String infomationCacheKey = "infomationCache";
	public static final int msgId2205 = 2205;// 2205
	public static final int msgId8034 = 8034;// 8034
	public static final int msgId8257 = 8257;
	public static final int msgId36901 = 36901;
	public static final int msgId36057 = 36057;
	public static final int sixValueH = 6;
	public static final int value65536 = 65536;
	public static final String shenHuLabelH = "沪港";// 沪港
	public static final String sgtZhishiKey = "sgt_zhishi";
	public static final String oneStringH = "1";// 1
	public static final int fiveValueI = 5;
	public static final String spTableKey = "_sp_hexin_table";
	public static final int msgId8035 = 8035;// 8035
	public static final int msgId8258 = 8258;
	public static final int msgId36902 = 36902;
	public static final int msgId36058 = 36058;
	public static final int zeroValueI5 = 0;
	public static final int value131072 = 131072;
	public static final String shenGangLabel = "深港";// 深港
	public static final String hgtZhishiKey = "hgt_zhishi";
	public static final String pageTopKey = "pagetop";
	public static final String hashSign = "#";// #
	public static final int msgId6604 = 6604;// 6604
	public static final int msgId8036 = 8036;// 8036
	public static final int msgId8259 = 8259;
	public static final int msgId36903 = 36903;
	public static final int msgId36059 = 36059;
	public static final int oneValueJ5 = 1;
	public static final int value262144 = 262144;
	public static final String usLabel = "US";// US
	public static final int value73 = 73;
	public static final String stockNameKey = "stockName";
	public static final String emptyStringK2 = "";
	public static final int msgId6610 = 6610;// 6610
	public static final int msgId8042 = 8042;// 8042
	public static final int msgId8260 = 8260;
	public static final int msgId36904 = 36904;
	public static final int msgId36060 = 36060;
	public static final int twoValueK5 = 2;
	public static final int value512K = 512;
	public static final String guiLabel = "贵";// 贵
	public static final int value153 = 153;
	public static final String codeKey = "code";// code
	public static final String useWideCompatKey = "use_wide_compat";// use_wide_compat
	public static final int msgId6600 = 6600;// 6600
	public static final int msgId8199 = 8199;// 8199
	public static final int msgId8261 = 8261;
	public static final int msgId36905 = 36905;
	public static final int msgId37064 = 37064;
	public static final int threeValueL5 = 3;
	public static final int value1048576 = 1048576;
	public static final String chuangLabel = "创";// 创
	public static final int twoValueL8 = 2;
	public static final String marketIdKey = "marketid";
	public static final int msgId6603 = 6603;// 6603
	public static final int msgId8200 = 8200;// 8200
	public static final int msgId8266 = 8266;
	public static final int msgId36906 = 36906;
	public static final int msgId37064M = 37064;
	public static final int fourValueM5 = 4;
	public static final int value2097152 = 2097152;
	public static final String youLabel = "优";// 优
	public static final char charOneM = '1';
	public static final int zeroValueM9 = 0;
	public static final int msgId6089 = 6089;// 6089
	public static final int msgId8200N = 8200;// 8200
	public static final int msgId8280 = 8280;
	public static final int msgId36907 = 36907;
	public static final int msgId37065 = 37065;
	public static final int fiveValueN5 = 5;
	public static final int value4194304 = 4194304;
	public static final String highQualityDepositLabel = "高质押";// 高质押
	/**
	 * 30 * 60 * 1000 is evaluated in int arithmetic as 1,800,000 and then widened to long. The
	 * product lies far below Integer.MAX_VALUE, so nothing overflows before the widening.
	 */
	public static final long millisPerHalfHour = 30 * 60 * 1000;//半小时的毫秒数
	public static final int oneValueN9 = 1;
	public static final String sectorCode1A0001 = "1A0001";
	public static final int msgId6090 = 6090;// 6090
	public static final int msgId8201 = 8201;// 8201
	public static final int msgId8299 = 8299;
	public static final int msgId36908 = 36908;
	public static final int msgId37066 = 37066;
	public static final String fromPopBankuaiKey = "fromPopBankuai";
	public static final int value8388608 = 8388608;
	public static final String shhkLabel = "沪HK";// 沪HK
	/**
	 * The L suffix makes this a long, so a product such as seconds * millisPerSecond is computed
	 * in long. For example, 3,000,000 seconds gives 3,000,000,000 milliseconds, which would exceed
	 * the int range.
	 */
	public static final long millisPerSecond = 1000L;//每秒的毫秒数
	public static final int twoValueO9 = 2;
	public static final String stockCode399001 = "399001";
	public static final int msgId6045 = 6045;// 6045
	public static final int msgId8202 = 8202;// 8202
	public static final int msgId8299P = 8299;
	public static final int msgId36909 = 36909;
	public static final int msgId37067 = 37067;
	public static final String marketCodeKey = "marketcode";
	public static final int flagValue16777216P = 16777216;
	public static final String shenHKLabel = "深HK";// 深HK
	public static final int zeroValueP8 = 0;
	public static final String hkConnectLabel = "沪、深港通";// 沪、深港通
	public static final String stockCode399006 = "399006";
	public static final int msgId6052 = 6052;// 6052
	public static final int msgId8203 = 8203;// 8203
	public static final int msgId8300 = 8300;
	public static final int msgId36910 = 36910;
	public static final int msgId37068 = 37068;
	public static final String marketIdKeyQ = "marketid";
	/**
	 * The name has trailing digits, but the value is 33554432, 2 to the 25th, the same as
	 * flagValue33554432. Likewise, flagValue671088642 holds 67108864 and flagValue2684354562 holds
	 * 268435456.
	 */
	public static final int flagValue335544322 = 33554432;
	public static final String cdrLabel = "CDR";// CDR
	public static final int oneValueQ8 = 1;
	public static final String colonSeparatorQ = ":";// :
	public static final String stockCode1B0688 = "1B0688";
	public static final int msgId6059 = 6059;// 6059
	public static final int msgId8204 = 8204;// 8204
	public static final int msgId8302 = 8302;
	public static final int msgId36911 = 36911;
	public static final int msgId37069 = 37069;
	public static final String pollIntervalKey = "pinterval";
	public static final int flagValue671088642 = 67108864;
	public static final String innovationLabel = "创新";// 创新
	public static final char charOneR8 = '1';
	public static final String ampersandSeparator = "&";// &
	public static final String hsiCode = "HSI";// HSI
	public static final int msgId6067 = 6067;// 6067
	public static final int msgId8205 = 8205;// 8205
	public static final int msgId8303 = 8303;
	public static final int msgId36912 = 36912;
	public static final int msgId37070 = 37070;
	public static final String startTimeKey = "starttime";
	public static final int flagValue2684354562 = 268435456;
	public static final String shenLunLabel = "沪伦";// 沪伦
	public static final int value38S = 38;
	public static final String underscoreSeparatorS = "_";// _
	public static final String shanghaiIndexName = "上证指数";// 上证指数
	public static final int msgId6080 = 6080;// 6080
	public static final int msgId8206 = 8206;// 8206
	public static final int msgId8028T = 8028;
	public static final int msgId36913T = 36913;
	public static final int msgId37071 = 37071;
	public static final String endTimeKeyT = "endtime";
	public static final int flagValue536870912 = 536870912;
	public static final int value39T = 39;
	public static final String showFunctionNowKeyT = "showFunctionNow";
	public static final String shenzhenIndexName = "深证成指";// 深证成指
	public static final int msgId33283 = 33283;// 33283
	public static final int msgId8207 = 8207;// 8207
	public static final int msgId8236 = 8236;
	public static final int msgId36914 = 36914;
	public static final int msgId37072 = 37072;
	public static final String stockCodeKey = "stockcode";
	/**
	 * 1073741824 is 2 to the 30th, the highest power of two a positive int holds. One more shift,
	 * 1 << 31, gives Integer.MIN_VALUE, which is negative.
	 */
	public static final int flagValue1073741824 = 1073741824;
	public static final int value40 = 40;
	public static final String landFunctionTypeKey = "landFunctionType";
	public static final String chinextIndexName = "创业板指";// 创业板指
	public static final String value16V0 = "16";
	public static final int msgId8208 = 8208;// 8208
	public static final int msgId36864 = 36864;// 36864
	public static final int msgId36915 = 36915;
	public static final int msgId37073 = 37073;
	public static final String stockNameKeyLower = "stockname";
	public static final int flagValue134217728V = 134217728;
	public static final String stringCode17V = "17";
	public static final String newlineStringV = "\n";// \n
	public static final String hangSengIndexName = "恒生指数";// 恒生指数
	public static final String value32Wz = "32";
	public static final int msgId8209 = 8209;// 8209
	public static final int msgId36865 = 36865;// 36865
	public static final int msgId36916 = 36916;
	public static final int msgId37074 = 37074;
	public static final String periodKey = "period";
	public static final int minusOneW6 = -1;
	public static final String stringCode33 = "33";
	public static final int value20000 = 20000;
	public static final String stockCode899050 = "899050";
	public static final String value32X = "32";
	public static final int msgId8210 = 8210;// 8210
	public static final int msgId36866 = 36866;// 36866
	public static final int msgId36917 = 36917;
	public static final int msgId37075 = 37075;
	public static final String klineCountKey = "klinecount";
	public static final int oneValueX6 = 1;
	/**
	 * The ± sign is outside ASCII: it is one char in Java but two bytes in both UTF-8 and GBK.
	 * Byte counts of this text therefore differ from its length().
	 */
	public static final String plusMinus20Percent = "±20%";// ±20%
	public static final String stringCode41 = "41";
	public static final int minusOneX9 = -1;
	public static final String stockCode399006Y = "399006";
	public static final String value16Y0 = "16";
	public static final int msgId8211 = 8211;// 8211
	public static final int msgId36867 = 36867;// 36867
	public static final int msgId36918 = 36918;
	public static final int msgId37076 = 37076;
	public static final String predictionKey = "prediction";
	public static final int value8Y6 = 8;
	public static final String retreatLabel = "退";// 退
	public static final String stringCode160 = "160";
	public static final int zeroValueY9 = 0;
	public static final String stockCode883981 = "883981";
	public static final String stringCode176 = "176";
	public static final int msgId8212 = 8212;// 8212
	public static final int msgId36867Z = 36867;
	public static final int msgId36919 = 36919;
	public static final int msgId37077 = 37077;
	public static final String quanKey = "quan";
	public static final int value16Z6 = 16;
	public static final String highViewLabel = "高景气";// 高景气
	public static final String stringCode161 = "161";
	public static final int oneValueZ9 = 1;
	/**
	 * Set once when the class is initialized; static fields initialize top to bottom, so this runs
	 * after all the literals above. As a non-final static it keeps that first value unless code
	 * assigns a new one, so it does not follow later density changes on its own.
	 */
	public static float screenWidthDensity = ScreenUtils.getDensity();
	/**
	 * The division by 100 happens before the result is stored as float. If getScreenHeight returns
	 * an int, integer division truncates, so a height of 2,340 gives 23.0 rather than 23.4. The
	 * value is fixed at class initialization, like the field above.
	 */
	public static float screenHeightPercent = ScreenUtils.getScreenHeight() / 100;
	/**
	 * Resolved from string resources when the class is initialized, in the locale active at that
	 * moment, so a later language change does not update it. If Utils.getContext() returned null,
	 * calling getString would throw. Initialization would then end with
	 * ExceptionInInitializerError, and later uses of the class would fail with
	 * NoClassDefFoundError.
	 */
	public static final String tagTextKLabel = Utils.getContext().getString(R.string.hx_hangqing_tag_text_k);
	/**
	 * Looked up right after tagTextKLabel with its own resource id. The four label lookups run in
	 * textual order during the same initialization, and any one that throws stops the remaining
	 * ones.
	 */
	public static final String tagTextKcLabel = Utils.getContext().getString(R.string.hx_hangqing_tag_text_kc);
	public static final String tagTextKrLabel = Utils.getContext().getString(R.string.hx_hangqing_tag_text_kr);
	public static final String tagTextKrcLabel = Utils.getContext().getString(R.string.hx_hangqing_tag_text_krc);
}
