/*
 * Gathers fixed values in one holder with no methods and no mutable fields of its own: string
 * names and keys, a handful of small int arrays (six of which are exposed again under MARKET_GROUP
 * names), and a long series of named ints. Every int and String field is static final with a
 * literal initializer, so each is a compile-time constant that javac copies into the classes that
 * read it; after changing a value, those classes must be recompiled or they keep the old one. The
 * arrays are not constants in that sense: callers hold a reference to the same array object at
 * runtime. Many names carry the same value with a Second, Third or later suffix, and each such
 * field stands alone, so editing one never changes its twins.
 */
package com.evtanix.android.component.curve.constants;

/**
 * The class declares no constructor, so Java supplies a public no-argument one and the class can
 * be instantiated even though it has no instance members; every field here is reached through the
 * class name.
 */
public class CurveDataConstants {

    /**
     * Holds -1, as do valueMinus1Second, valueMinus1Third and valueMinus1Fourth; the four are
     * separate constants, so code that compares against one of them is not affected if another is
     * edited.
     */
    public static final int valueMinus1 = -1;
    /**
     * Zero, declared again as value0Second, value0Third and value0Fourth with the same value.
     */
    public static final int value0 = 0;
    public static final int valueMinus1Second = -1;
    /**
     * emptyStringSecond is declared with the same literal, so both names refer to one interned
     * String and compare equal with == as well as with equals.
     */
    public static final String emptyString = "";
    public static final int valueMinus1Third = -1;
    /**
     * The string values in this group are lowercase; lookups by exact string match are
     * case-sensitive, so "CurveData" would not match.
     */
    public static final String curveDataFileName = "curvedata";
    public static final String amCurveKey = "AM_CURVE";
    /**
     * The names and keys in this block all begin with "sp_", except setVersionPrefs;
     * klineTechSettingPrefs2 differs from klineTechSettingPrefs only by its trailing "2", so the
     * two are distinct strings.
     */
    public static final String isFirstLoadTechNamePrefs = "sp_is_first_load_tech_name";
    public static final String firstLoadTechKeyPrefs = "sp_first_load_tech_key";
    public static final String fenshiTechSettingPrefs = "sp_fenshi_tech_setting";
    public static final String klineTechSettingPrefs = "sp_kline_tech_setting";
    public static final String klineTechSettingPrefs2 = "sp_kline_tech_setting2";
    public static final String techSettingPrefs = "sp_tech_setting";
    public static final String userSetPrefs = "sp_user_set";
    /**
     * Unlike its neighbours the value has no "sp_" prefix, so any code that builds or filters
     * names by that prefix will not produce or match it.
     */
    public static final String setVersionPrefs = "set_version";
    /**
     * The value starts with an underscore, so appending it to a base name keeps a separator; for
     * example techSettingPrefs + multiStockSuffix gives "sp_tech_setting_multi_stock".
     */
    public static final String multiStockSuffix = "_multi_stock";

    /**
     * These keys are lowercase words with no separators, unlike the underscore-joined "sp_"
     * strings above; endTimeKeySecond later repeats the "endtime" literal and so is the same
     * interned string as endTimeKey.
     */
    public static final String stockCodeKey = "stockcode";
    public static final String stockNameKey = "stockname";
    public static final String marketIdKey = "marketid";
    public static final String periodKey = "period";
    public static final String klineCountKey = "klinecount";
    public static final String endTimeKey = "endtime";
    public static final String quanKey = "quan";
    public static final String pIntervalKey = "pinterval";
    public static final String dateKey = "date";

    /**
     * Both values carry an "ex" prefix, so they never collide with stockCodeKey or marketIdKey.
     */
    public static final String exStockCodeKey = "exstockcode";
    public static final String exMarketCodeKey = "exmarketcode";
    /**
     * Ends in an underscore, so prefixing a name with it yields, for example, "mt_stockcode" when
     * joined with stockCodeKey.
     */
    public static final String mtPrefix = "mt_";
    public static final String statusPrefs = "sp_status";
    public static final String keyStatusCfxfPrefs = "sp_key_status_cfxf";
    /**
     * Element order is 35 then 19, not ascending; MARKET_GROUP_E refers to this same array object.
     */
    public static final int[] values35And19 = {
            35, 19
    };

    /**
     * Ascending, four elements; MARKET_GROUP_C refers to this same array object.
     */
    public static final int[] values16And20And32And36 = {
            16, 20, 32, 36
    };

    /**
     * Ascending, four elements; MARKET_GROUP_D refers to this same array object.
     */
    public static final int[] values17And18And33And34 = {
            17, 18, 33, 34
    };

    /**
     * Despite the name, this holds nine values and not every number from 168 to 189: 172 through
     * 183 and 187 do not appear. A membership test for 175, for example, finds no match.
     * MARKET_GROUP_F refers to this array.
     */
    public static final int[] values168To189 = {
            168, 169, 170, 171, 184
            , 185, 186, 188, 189
    };

    /**
     * Holds 41, 81 and 218; no MARKET_GROUP field in this class refers to it.
     */
    public static final int[] values41And81And218 = {
            41, 81, 218
    };

    /**
     * The elements are not in ascending order: 179 comes first, followed by 177, 178, 180, 181 and
     * 182. Code that takes the first element gets 179, and a binary search over this array would
     * be unreliable. MARKET_GROUP_G refers to it.
     */
    public static final int[] values177To182 = {
            179, 177, 178, 180, 181, 182
    };

    /**
     * Same nine elements in the same order as values168To189, but it is a separate array created
     * by its own initializer. Arrays.equals on the two returns true, while == returns false.
     * MARKET_GROUP_H refers to this one.
     */
    public static final int[] values168To189Second = {
            168, 169, 170, 171, 184
            , 185, 186, 188, 189
    };

    /**
     * Stored in descending order, 99 then 98 then 97; no MARKET_GROUP field refers to it.
     */
    public static final int[] values97To99 = {
            99, 98, 97
    };

    /** Market groups CurveDataHelper tests market ids against (the arrays above under group names). */
    public static final int[] MARKET_GROUP_C = values16And20And32And36;
    /**
     * Each group name is assigned the array declared above it, so both names read the same
     * elements. These lines must stay after the arrays they name: a static initializer that refers
     * by simple name to a static field declared later is an illegal forward reference and will not
     * compile.
     */
    public static final int[] MARKET_GROUP_D = values17And18And33And34;
    public static final int[] MARKET_GROUP_E = values35And19;
    public static final int[] MARKET_GROUP_F = values168To189;
    public static final int[] MARKET_GROUP_G = values177To182;
    /**
     * Has the same contents as MARKET_GROUP_F but is a different array object, so the two groups
     * are equal by Arrays.equals and not by ==.
     */
    public static final int[] MARKET_GROUP_H = values168To189Second;


    /**
     * With the next three fields this forms the consecutive run 36057 through 36060.
     */
    public static final int value36057 = 36057;

    public static final int value36058 = 36058;

    public static final int value36059 = 36059;

    public static final int value36060 = 36060;

    /**
     * value1271Second repeats 1271, with value1229 declared between them; the two 1271 fields stay
     * independent of each other.
     */
    public static final int value1271 = 1271;
    public static final int value1229 = 1229;

    public static final int value1271Second = 1271;

    public static final int value1002 = 1002;

    public static final int value6001 = 6001;

    public static final int value4028 = 4028;

    public static final int value7141 = 7141;

    public static final int value9001 = 9001;

    public static final int value4053 = 4053;

    public static final int value4054 = 4054;

    public static final int value2205 = 2205;
    /**
     * Small ints from here on recur under suffixed names; for example value6 and value6Second both
     * hold 6, and value17 and value18 reappear later as value17Second and value18Second.
     */
    public static final int value3 = 3;
    public static final int value6 = 6;
    public static final int value17 = 17;
    public static final int value19 = 19;
    public static final int value1 = 1;
    public static final int value2 = 2;
    public static final int value5 = 5;
    public static final int value6Second = 6;
    public static final int value38 = 38;
    public static final int value37 = 37;
    public static final int value18 = 18;
    /**
     * Equals Integer.MIN_VALUE. Negating it or passing it to Math.abs overflows and returns the
     * same negative value, so it cannot be turned into a positive magnitude.
     */
    public static final int valueMinus2147483648 = -2147483648;
    /**
     * From here the declarations cycle through several ascending sequences in turn, roughly ten
     * fields to a group. For example 8004, 8005 and 8006 open successive groups, and 36893, 36894
     * and 36895 take the same position in each one, so a new value belongs with its own sequence
     * and not simply beside its textual neighbour.
     */
    public static final int value8004 = 8004;
    public static final int value7049 = 7049;
    public static final int value8260 = 8260;
    public static final int value36893 = 36893;
    public static final int value36945 = 36945;
    public static final int value15 = 15;
    public static final int value94 = 94;
    public static final int value802 = 802;
    public static final int value8 = 8;
    /**
     * 65536 is 1 << 16, one more than the largest value an unsigned 16-bit quantity can hold
     * (65535), so a cast to char or short yields 0.
     */
    public static final int value65536 = 65536;
    public static final int value8005 = 8005;
    public static final int value8199 = 8199;
    public static final int value8261 = 8261;
    public static final int value36894 = 36894;
    public static final int value36946 = 36946;
    public static final int value16 = 16;
    public static final int value149 = 149;
    public static final int value803 = 803;
    public static final int value9 = 9;
    /**
     * Above Short.MAX_VALUE (32767), so a cast to short wraps around: (short) 32769 is 32769 -
     * 65536 = -32767. The same applies to the other fields above 32767 in this class.
     */
    public static final int value32769 = 32769;
    public static final int value8006 = 8006;
    public static final int value8200 = 8200;
    public static final int value8266 = 8266;
    public static final int value36895 = 36895;
    public static final int value36947 = 36947;
    public static final int value17Second = 17;
    public static final int value33009 = 33009;
    /**
     * value60098, declared further down, is one less than this value; the pair does not appear in
     * ascending order.
     */
    public static final int value60099 = 60099;
    public static final int value11 = 11;
    public static final int value32770 = 32770;
    public static final int value8007 = 8007;
    public static final int value8200Second = 8200;
    public static final int value8280 = 8280;
    public static final int value36896 = 36896;
    public static final int value37014 = 37014;
    public static final int value18Second = 18;
    public static final int value34312 = 34312;
    public static final int value60098 = 60098;
    public static final int value12 = 12;
    public static final int value32773 = 32773;
    public static final int value8008 = 8008;
    public static final int value8201 = 8201;
    public static final int value8299 = 8299;
    public static final int value36897 = 36897;
    public static final int value37015 = 37015;
    public static final int value19Second = 19;
    public static final int value7129 = 7129;
    public static final int value600 = 600;
    public static final int value13 = 13;
    public static final int value32787 = 32787;
    public static final int value8009 = 8009;
    public static final int value8202 = 8202;
    public static final int value8299Second = 8299;
    public static final int value36898 = 36898;
    public static final int value37016 = 37016;
    public static final int value20 = 20;
    public static final int value7130 = 7130;
    public static final int value20Second = 20;
    public static final int value33282 = 33282;
    public static final int value8010 = 8010;
    public static final int value8203 = 8203;
    public static final int value8300 = 8300;
    public static final int value36899 = 36899;
    public static final int value37017 = 37017;
    public static final int value21 = 21;
    /**
     * value7135Second repeats this value further down; the two are separate fields with the same
     * number.
     */
    public static final int value7135 = 7135;
    public static final int value21Second = 21;
    public static final int value15Second = 15;
    public static final int value33285 = 33285;
    public static final int value8011 = 8011;
    public static final int value8204 = 8204;
    public static final int value8302 = 8302;
    public static final int value36900 = 36900;
    public static final int value37018 = 37018;
    public static final int value22 = 22;
    public static final int value7131 = 7131;
    /**
     * The fourth field holding -1, after valueMinus1, valueMinus1Second and valueMinus1Third.
     */
    public static final int valueMinus1Fourth = -1;
    public static final int value16Second = 16;
    public static final int value33541 = 33541;
    public static final int value8012 = 8012;
    public static final int value8205 = 8205;
    public static final int value8303 = 8303;
    public static final int value36901 = 36901;
    public static final int value37019 = 37019;
    public static final int value23 = 23;
    public static final int value7132 = 7132;
    public static final int value0Second = 0;
    public static final int value17Third = 17;
    public static final int value73 = 73;
    public static final int value32772 = 32772;
    public static final int value8013 = 8013;
    public static final int value8206 = 8206;
    public static final int value8304 = 8304;
    public static final int value36902 = 36902;
    public static final int value37020 = 37020;
    public static final int value657913 = 657913;
    public static final int value7133 = 7133;
    public static final int value1Second = 1;
    public static final int value18Third = 18;
    public static final int value81 = 81;
    /**
     * 262144 is 1 << 18, four times value65536.
     */
    public static final int value262144 = 262144;
    public static final int value8014 = 8014;
    public static final int value8207 = 8207;
    public static final int value8305 = 8305;
    public static final int value36903 = 36903;
    public static final int value37021 = 37021;
    public static final int value24 = 24;
    public static final int value7134 = 7134;
    public static final int value2Second = 2;
    public static final int value19Third = 19;
    public static final int value176 = 176;
    public static final int value32774 = 32774;
    public static final int value8015 = 8015;
    public static final int value8208 = 8208;
    public static final int value8306 = 8306;
    public static final int value36904 = 36904;
    public static final int value37063 = 37063;
    public static final int value25 = 25;
    public static final int value7135Second = 7135;
    public static final int value3Second = 3;
    public static final int value1Third = 1;
    public static final int value129 = 129;
    public static final int value34071 = 34071;
    public static final int value8016 = 8016;
    public static final int value8209 = 8209;
    public static final int value8307 = 8307;
    public static final int value36905 = 36905;
    public static final int value35000 = 35000;
    public static final int value26 = 26;
    public static final int value7136 = 7136;
    public static final int value4 = 4;
    public static final int value16Third = 16;
    public static final int value50 = 50;
    public static final int value8017 = 8017;
    public static final int value8210 = 8210;
    public static final int value8310 = 8310;
    public static final int value36906 = 36906;
    public static final int value37064 = 37064;
    public static final int value27 = 27;
    public static final int value7137 = 7137;
    public static final int value5Second = 5;
    public static final int value20Third = 20;
    public static final int value5Third = 5;
    public static final int value8018 = 8018;
    public static final int value8211 = 8211;
    public static final int value8308 = 8308;
    public static final int value36907 = 36907;
    /**
     * Same value as value37064, declared just above, as a separate constant.
     */
    public static final int value37064Second = 37064;
    public static final int value28 = 28;
    public static final int value7138 = 7138;
    public static final int value6Third = 6;
    public static final int value32 = 32;
    public static final int value4Second = 4;
    public static final int value8019 = 8019;
    public static final int value8212 = 8212;
    public static final int value8309 = 8309;
    public static final int value36908 = 36908;
    public static final int value37065 = 37065;
    public static final int value29 = 29;
    public static final int value7139 = 7139;
    public static final int value7 = 7;
    public static final int value36 = 36;
    public static final int value7034 = 7034;
    public static final int value8020 = 8020;
    public static final int value8213 = 8213;
    public static final int value8028 = 8028;
    public static final int value36909 = 36909;
    public static final int value37066 = 37066;
    public static final int value30 = 30;
    public static final int value7140 = 7140;
    public static final int value8Second = 8;
    public static final int value7035 = 7035;
    public static final int value8021 = 8021;
    public static final int value8214 = 8214;
    public static final int value8236 = 8236;
    public static final int value36910 = 36910;
    public static final int value37067 = 37067;
    public static final int value31 = 31;
    public static final int value7140Second = 7140;
    public static final int value9Second = 9;
    public static final int value7033 = 7033;
    public static final int value8022 = 8022;
    public static final int value8215 = 8215;
    public static final int value8240 = 8240;
    public static final int value36911 = 36911;
    public static final int value37068 = 37068;
    public static final int value32Second = 32;
    public static final int value7149 = 7149;
    public static final int value10 = 10;
    public static final int value7000 = 7000;
    public static final int value8028Second = 8028;
    public static final int value8216 = 8216;
    public static final int value8241 = 8241;
    public static final int value36912 = 36912;
    public static final int value37069 = 37069;
    public static final int value33 = 33;
    /**
     * Another field holding 1. Eight fields in this class, value1 through value1Eighth, all hold
     * 1.
     */
    public static final int value1Fourth = 1;
    public static final int value11Second = 11;
    public static final int value7001 = 7001;
    public static final int value8030 = 8030;
    public static final int value8217 = 8217;
    public static final int value8242 = 8242;
    public static final int value36913 = 36913;
    public static final int value37070 = 37070;
    public static final int value34 = 34;
    public static final int value49 = 49;
    public static final int value34381 = 34381;
    public static final int value7002 = 7002;
    public static final int value8031 = 8031;
    public static final int value8218 = 8218;
    public static final int value8245 = 8245;
    public static final int value36914 = 36914;
    public static final int value37071 = 37071;
    public static final int value35 = 35;
    public static final int value25Second = 25;
    public static final int value34382 = 34382;
    public static final int value7003 = 7003;
    public static final int value8032 = 8032;
    public static final int value8219 = 8219;
    public static final int value8243 = 8243;
    public static final int value36915 = 36915;
    public static final int value37072 = 37072;
    public static final int value37Second = 37;
    public static final int value31Second = 31;
    public static final int value34383 = 34383;
    public static final int value7005 = 7005;
    public static final int value8059 = 8059;
    public static final int value8220 = 8220;
    public static final int value36865 = 36865;
    public static final int value36916 = 36916;
    public static final int value37073 = 37073;
    public static final int value38Second = 38;
    public static final int value75 = 75;
    public static final int value34384 = 34384;
    public static final int value7009 = 7009;
    public static final int value8023 = 8023;
    public static final int value8221 = 8221;
    public static final int value36866 = 36866;
    public static final int value36917 = 36917;
    public static final int value37074 = 37074;
    public static final int value39 = 39;
    public static final int value407 = 407;
    public static final int value32969 = 32969;
    public static final int value7004 = 7004;
    public static final int value8024 = 8024;
    public static final int value8222 = 8222;
    public static final int value36867 = 36867;
    public static final int value36918 = 36918;
    public static final int value37075 = 37075;
    public static final int value40 = 40;
    public static final int value36042 = 36042;
    public static final int value32970 = 32970;
    /**
     * With the next five fields this forms the run 0 through 5 under suffixed names.
     */
    public static final int value0Third = 0;
    public static final int value1Fifth = 1;
    public static final int value2Third = 2;
    public static final int value3Third = 3;
    public static final int value4Third = 4;
    public static final int value5Fourth = 5;
    public static final int value240 = 240;
    public static final int value150 = 150;
    public static final int value10Second = 10;
    public static final int value11Third = 11;
    public static final int value151 = 151;
    public static final int value48 = 48;
    public static final int value217 = 217;
    /**
     * Equals Integer.MAX_VALUE; adding 1 to it wraps around to Integer.MIN_VALUE
     * (valueMinus2147483648).
     */
    public static final int value2147483647 = 2147483647;
    /**
     * Equals -Integer.MAX_VALUE, which is Integer.MIN_VALUE + 1; unlike valueMinus2147483648,
     * negating it gives a representable result, 2147483647.
     */
    public static final int valueMinus2147483647 = -2147483647;
    /**
     * A char, not an int. In arithmetic or comparison it is promoted to its Unicode value 49, so
     * charOne == value49 is true and charOne == value1 is false; charOne - '0' gives 1.
     */
    public static final char charOne = '1';
    /**
     * Same literal as emptyString, so it is the same interned String instance.
     */
    public static final String emptyStringSecond = "";
    /**
     * Same literal as endTimeKey and therefore the same interned String instance; either name
     * produces identical lookups.
     */
    public static final String endTimeKeySecond = "endtime";
    public static final String leftDaysKey = "leftdays";
    /**
     * A two-character string made of two hyphens.
     */
    public static final String doubleDash = "--";
    public static final int value36864 = 36864;
    public static final int value36952 = 36952;
    public static final int value36053 = 36053;
    public static final int value36055 = 36055;
    public static final int value36056 = 36056;
    /**
     * Most of the following 7000-range values rise in order, from 7099 through 7108, with 7110
     * onward after that.
     */
    public static final int value7038 = 7038;
    public static final int value7051 = 7051;
    public static final int value7099 = 7099;
    public static final int value7100 = 7100;
    public static final int value7101 = 7101;
    public static final int value7102 = 7102;
    public static final int value7103 = 7103;
    public static final int value7104 = 7104;
    public static final int value7105 = 7105;
    public static final int value7106 = 7106;
    public static final int value7107 = 7107;
    public static final int value7108 = 7108;
    public static final int value7110 = 7110;
    public static final int value7111 = 7111;
    public static final int value7112 = 7112;
    public static final int value7115 = 7115;
    public static final int value7116 = 7116;
    public static final int value7125 = 7125;
    public static final int value7126 = 7126;
    public static final int value7006 = 7006;
    /**
     * Repeats 7108, already declared as value7108 a few fields above.
     */
    public static final int value7108Second = 7108;
    public static final int value7199 = 7199;
    public static final int value8000 = 8000;
    public static final int value8001 = 8001;
    public static final int value8002 = 8002;
    public static final int value8003 = 8003;
    public static final int value14 = 14;
    public static final int value8025 = 8025;
    public static final int value8026 = 8026;
    public static final int value8027 = 8027;
    public static final int value8034 = 8034;
    public static final int value8035 = 8035;
    public static final int value8036 = 8036;
    public static final int value8050 = 8050;
    public static final int value8051 = 8051;
    public static final int value8037 = 8037;
    public static final int value8038 = 8038;
    public static final int value8039 = 8039;
    public static final int value8042 = 8042;
    public static final int value8046 = 8046;
    public static final int value8052 = 8052;
    public static final int value8053 = 8053;
    public static final int value8056 = 8056;
    public static final int value8057 = 8057;
    public static final int value8058 = 8058;
    public static final int value8060 = 8060;
    public static final int value8064 = 8064;
    public static final int value7029 = 7029;
    public static final int value7030 = 7030;
    public static final int value7031 = 7031;
    public static final int value7032 = 7032;
    public static final int value7033Second = 7033;
    public static final int value7036 = 7036;
    public static final int value8223 = 8223;
    public static final int value8224 = 8224;
    public static final int value8225 = 8225;
    public static final int value8226 = 8226;
    public static final int value8227 = 8227;
    public static final int value8228 = 8228;
    public static final int value8229 = 8229;
    public static final int value8230 = 8230;
    public static final int value8231 = 8231;
    public static final int value8233 = 8233;
    public static final int value8234 = 8234;
    public static final int value8235 = 8235;
    public static final int value8249 = 8249;
    public static final int value8237 = 8237;
    public static final int value8238 = 8238;
    public static final int value8250 = 8250;
    /**
     * Repeats value8250 on the line before; the two fields are independent.
     */
    public static final int value8250Second = 8250;
    public static final int value8251 = 8251;
    public static final int value8252 = 8252;
    public static final int value8253 = 8253;
    public static final int value8254 = 8254;
    public static final int value8255 = 8255;
    public static final int value8256 = 8256;
    public static final int value8257 = 8257;
    public static final int value8258 = 8258;
    public static final int value8259 = 8259;
    /**
     * Starts a consecutive run from 36867 through 36892, 26 fields in all; its first value already
     * exists as value36867.
     */
    public static final int value36867Second = 36867;
    public static final int value36868 = 36868;
    public static final int value36869 = 36869;
    public static final int value36870 = 36870;
    public static final int value36871 = 36871;
    public static final int value36872 = 36872;
    public static final int value36873 = 36873;
    public static final int value36874 = 36874;
    public static final int value36875 = 36875;
    public static final int value36876 = 36876;
    public static final int value36877 = 36877;
    public static final int value36878 = 36878;
    public static final int value36879 = 36879;
    public static final int value36880 = 36880;
    public static final int value36881 = 36881;
    public static final int value36882 = 36882;
    public static final int value36883 = 36883;
    public static final int value36884 = 36884;
    public static final int value36885 = 36885;
    public static final int value36886 = 36886;
    public static final int value36887 = 36887;
    public static final int value36888 = 36888;
    public static final int value36889 = 36889;
    public static final int value36890 = 36890;
    public static final int value36891 = 36891;
    public static final int value36892 = 36892;
    /**
     * Consecutive run from 36919 through 36944, 26 fields.
     */
    public static final int value36919 = 36919;
    public static final int value36920 = 36920;
    public static final int value36921 = 36921;
    public static final int value36922 = 36922;
    public static final int value36923 = 36923;
    public static final int value36924 = 36924;
    public static final int value36925 = 36925;
    public static final int value36926 = 36926;
    public static final int value36927 = 36927;
    public static final int value36928 = 36928;
    public static final int value36929 = 36929;
    public static final int value36930 = 36930;
    public static final int value36931 = 36931;
    public static final int value36932 = 36932;
    public static final int value36933 = 36933;
    public static final int value36934 = 36934;
    public static final int value36935 = 36935;
    public static final int value36936 = 36936;
    public static final int value36937 = 36937;
    public static final int value36938 = 36938;
    public static final int value36939 = 36939;
    public static final int value36940 = 36940;
    public static final int value36941 = 36941;
    public static final int value36942 = 36942;
    public static final int value36943 = 36943;
    public static final int value36944 = 36944;
    /**
     * Rises from 37076 to 37082, then value33007 interrupts the series before value37084.
     */
    public static final int value37076 = 37076;
    public static final int value37077 = 37077;
    public static final int value37078 = 37078;
    public static final int value37079 = 37079;
    public static final int value37080 = 37080;
    public static final int value37081 = 37081;
    public static final int value37082 = 37082;
    public static final int value33007 = 33007;
    public static final int value37084 = 37084;
    public static final int value34338 = 34338;
    public static final int value51 = 51;
    /**
     * With the fields that follow this covers 0 through 14 in order, 15 fields, all of them
     * repeating values declared earlier.
     */
    public static final int value0Fourth = 0;
    public static final int value1Sixth = 1;
    public static final int value2Fourth = 2;
    public static final int value3Fourth = 3;
    public static final int value4Fourth = 4;
    public static final int value5Fifth = 5;
    public static final int value6Fourth = 6;
    public static final int value7Second = 7;
    public static final int value8Third = 8;
    public static final int value9Third = 9;
    public static final int value10Third = 10;
    public static final int value11Fourth = 11;
    public static final int value12Second = 12;
    public static final int value13Second = 13;
    public static final int value14Second = 14;
    /**
     * Covers 41 through 59 in order, with 43 declared twice (value43 and value43Second).
     */
    public static final int value41 = 41;
    public static final int value42 = 42;
    public static final int value43 = 43;
    public static final int value43Second = 43;
    public static final int value44 = 44;
    public static final int value45 = 45;
    public static final int value46 = 46;
    public static final int value47 = 47;
    public static final int value48Second = 48;
    public static final int value49Second = 49;
    public static final int value50Second = 50;
    public static final int value51Second = 51;
    public static final int value52 = 52;
    public static final int value53 = 53;
    public static final int value54 = 54;
    public static final int value55 = 55;
    public static final int value56 = 56;
    public static final int value57 = 57;
    public static final int value58 = 58;
    public static final int value59 = 59;
    public static final int value74 = 74;
    public static final int value7474 = 7474;
    public static final int value91 = 91;
    public static final int value183 = 183;
    public static final int value36049 = 36049;
    public static final int value1705 = 1705;
    public static final int value36040 = 36040;
    public static final int value36041 = 36041;
    public static final int value36043 = 36043;
    public static final int value36044 = 36044;
    public static final int value36045 = 36045;
    public static final int value36046 = 36046;
    public static final int value33552 = 33552;
    public static final int value34343 = 34343;
    public static final int value34344 = 34344;
    public static final int value10102 = 10102;
    public static final int value72 = 72;
    public static final int value34347 = 34347;
    public static final int value200 = 200;
    public static final int value201 = 201;
    public static final int value300 = 300;
    public static final int value301 = 301;
    public static final int value401 = 401;
    public static final int value402 = 402;
    public static final int value407Second = 407;
    public static final int value454 = 454;
    public static final int value455 = 455;
    public static final int value456 = 456;
    public static final int value463 = 463;
    public static final int value471 = 471;
    /**
     * value801 and value801Second are adjacent and hold the same number.
     */
    public static final int value801 = 801;
    public static final int value801Second = 801;
    /**
     * Not sorted: 32975 and 32976 come before 32971 and 32972.
     */
    public static final int value32975 = 32975;
    public static final int value32976 = 32976;
    public static final int value32971 = 32971;
    public static final int value32972 = 32972;
    public static final int value32977 = 32977;
    public static final int value32978 = 32978;
    public static final int value33288 = 33288;
    public static final int value33286 = 33286;
    public static final int value32784 = 32784;
    public static final int value32785 = 32785;
    public static final int value32786 = 32786;
    /**
     * One less than value36864, declared earlier.
     */
    public static final int value36863 = 36863;
    /**
     * After 15, this block holds 1, 2 and 4, then restarts with 1 through 7 under further suffixed
     * names.
     */
    public static final int value15Third = 15;
    public static final int value1Seventh = 1;
    public static final int value2Fifth = 2;
    public static final int value4Fifth = 4;
    public static final int value1Eighth = 1;
    public static final int value2Sixth = 2;
    public static final int value3Fifth = 3;
    public static final int value4Sixth = 4;
    public static final int value5Sixth = 5;
    public static final int value6Fifth = 6;
    public static final int value7Third = 7;
    /**
     * The name and key strings in each pair differ by their prefix: "sp_name_" for the name and
     * "sp_key_" for the key. They are therefore distinct strings and never overwrite each other.
     */
    public static final String virtualVolNamePrefs = "sp_name_virtual_vol";
    public static final String virtualVolKeyPrefs = "sp_key_virtual_vol";
    /**
     * klineAverageOpenKeyPrefs has the same tail as this value but inserts "key_" after "sp_".
     */
    public static final String klineAverageOpenPrefs = "sp_kline_average_open";
    public static final String klineAverageOpenKeyPrefs = "sp_key_kline_average_open";
    public static final String klineDkSettingKeyPrefs = "sp_key_kline_dk_setting";
    /**
     * Distinct from keyCfqSettingPrefs ("sp_key_cfq_setting"), which adds "key_" after the same
     * "sp_" prefix.
     */
    public static final String cfqSettingPrefs = "sp_cfq_setting";
    /**
     * Its value runs "curvecover" together as one word, so a lookup written as "curve_cover" would
     * not match it or keyCurveCoverTechPrefs.
     */
    public static final String showCurveCoverForGuidePrefs = "sp_show_curvecover_forguide";
    public static final String keyCurveCoverTechPrefs = "sp_key_curvecover_tech";
    public static final String kgapSettingPrefs = "sp_kgap_setting";
    public static final String keyCfqSettingPrefs = "sp_key_cfq_setting";

}
