/*
 * Holds protocol codes as public static final int and String constants, plus int and String arrays
 * that group some of those values. The class has no methods and no state beyond these fields. Many
 * names share one value and differ only by a numeric suffix such as _2 or _3, so code that
 * compares by value cannot tell which name was used. The scalar fields are compile-time constants
 * that javac copies into every class that reads them, while the array fields are built when the
 * class itself is initialized.
 */
package com.evtanix.middleware;

// Protocol constants: numeric codes, string codes and code groups.
public class ProtocalDef {

	/**
	 * Each int or String field here is a static final field with a literal initializer, so it is a
	 * compile-time constant. javac inlines its value into every class that reads it, which means a
	 * changed value only reaches a caller once that caller is recompiled. Reading such a constant
	 * also does not trigger initialization of this class.
	 */
	public static final int CODE_18 = 18;
	public static final int CODE_1025 = 1025;
	public static final int CODE_2935 = 2935;
	public static final int CODE_1727 = 1727;
	/**
	 * CODE_4 shares its value with CODE_4_2 through CODE_4_10. A switch can use only one of these
	 * names as a case label, because equal constant labels in one switch fail to compile.
	 */
	public static final int CODE_4 = 4;
	public static final int CODE_7000 = 7000;
	public static final int CODE_21 = 21;
	/**
	 * 1245184 is 19 × 65536 (0x130000). CODE_1245184_2 holds the same value further down.
	 */
	public static final int CODE_1245184 = 1245184;
	public static final int CODE_1260 = 1260;
	public static final int CODE_2312 = 2312;
	public static final int CODE_2224 = 2224;
	public static final int CODE_2680 = 2680;
	public static final int CODE_2642 = 2642;
	/**
	 * CODE_3067_2 repeats this value, so a check against either name matches the same input.
	 */
	public static final int CODE_3067 = 3067;
	public static final int CODE_5032 = 5032;
	public static final int CODE_2813 = 2813;
	public static final int CODE_4085 = 4085;
	public static final int CODE_4986 = 4986;
	/**
	 * CODE_2 is the first of eleven fields equal to 2, the others being CODE_2_2 through
	 * CODE_2_11.
	 */
	public static final int CODE_2 = 2;
	public static final int CODE_3049 = 3049;
	public static final int CODE_36714 = 36714;
	public static final int CODE_2038 = 2038;
	public static final int CODE_3101 = 3101;
	public static final int CODE_4003 = 4003;
	public static final int CODE_2754 = 2754;
	public static final int CODE_34 = 34;
	public static final int CODE_1026 = 1026;
	public static final int CODE_2936 = 2936;
	public static final int CODE_3000 = 3000;
	public static final int CODE_5 = 5;
	public static final int CODE_7029 = 7029;
	public static final int CODE_22 = 22;
	public static final int CODE_15 = 15;
	public static final int CODE_1277 = 1277;
	public static final int CODE_2313 = 2313;
	public static final int CODE_2225 = 2225;
	public static final int CODE_2682 = 2682;
	public static final int CODE_2644 = 2644;
	public static final int CODE_3068 = 3068;
	public static final int CODE_5033 = 5033;
	public static final int CODE_2818 = 2818;
	public static final int CODE_4086 = 4086;
	public static final int CODE_4900 = 4900;
	public static final int CODE_10 = 10;
	public static final int CODE_3019 = 3019;
	public static final int CODE_36715 = 36715;
	public static final int CODE_2984 = 2984;
	public static final int CODE_3102 = 3102;
	/**
	 * The _2 suffix only keeps the name unique; the value matches CODE_4, and int comparison sees
	 * no difference between the two.
	 */
	public static final int CODE_4_2 = 4;
	public static final int CODE_34818 = 34818;
	public static final int CODE_145 = 145;
	public static final int CODE_1101 = 1101;
	public static final int CODE_12601 = 12601;
	public static final int CODE_2607 = 2607;
	public static final int CODE_32 = 32;
	public static final int CODE_7030 = 7030;
	public static final int CODE_23 = 23;
	/**
	 * CODE_0 and CODE_0_2 through CODE_0_10 are all zero, which is also the default value of an
	 * unassigned int field. A comparison against any of them therefore also matches a field that
	 * was never set.
	 */
	public static final int CODE_0 = 0;
	public static final int CODE_1278 = 1278;
	public static final int CODE_2314 = 2314;
	public static final int CODE_2226 = 2226;
	public static final int CODE_2683 = 2683;
	public static final int CODE_2645 = 2645;
	public static final int CODE_3106 = 3106;
	public static final int CODE_5019 = 5019;
	public static final int CODE_2822 = 2822;
	public static final int CODE_4087 = 4087;
	public static final int CODE_4992 = 4992;
	public static final int CODE_11 = 11;
	public static final int CODE_3020 = 3020;
	public static final int CODE_36716 = 36716;
	public static final int CODE_2008 = 2008;
	public static final int CODE_3103 = 3103;
	public static final int CODE_5_2 = 5;
	public static final int CODE_34821 = 34821;
	public static final int CODE_146 = 146;
	public static final int CODE_1891 = 1891;
	public static final int CODE_2015 = 2015;
	public static final int CODE_4625 = 4625;
	public static final int CODE_55 = 55;
	public static final int CODE_7031 = 7031;
	public static final int CODE_657913 = 657913;
	/**
	 * CODE_1 is repeated as CODE_1_2 through CODE_1_11, so all eleven names compare equal.
	 */
	public static final int CODE_1 = 1;
	public static final int CODE_1279 = 1279;
	public static final int CODE_2368 = 2368;
	public static final int CODE_2338 = 2338;
	public static final int CODE_3322 = 3322;
	public static final int CODE_2668 = 2668;
	public static final int CODE_3701 = 3701;
	public static final int CODE_5020 = 5020;
	public static final int CODE_2684 = 2684;
	public static final int CODE_4088 = 4088;
	public static final int CODE_4993 = 4993;
	/**
	 * CODE_3 has four copies: CODE_3_2 through CODE_3_5.
	 */
	public static final int CODE_3 = 3;
	public static final int CODE_3021 = 3021;
	public static final int CODE_36717 = 36717;
	public static final int CODE_2041 = 2041;
	public static final int CODE_3107 = 3107;
	public static final int CODE_34393 = 34393;
	public static final int CODE_3078 = 3078;
	public static final int CODE_150 = 150;
	public static final int CODE_22032 = 22032;
	public static final int CODE_4037 = 4037;
	public static final int CODE_4629 = 4629;
	public static final int CODE_80 = 80;
	public static final int CODE_7032 = 7032;
	public static final int CODE_200 = 200;
	public static final int CODE_2_2 = 2;
	public static final int CODE_1363 = 1363;
	public static final int CODE_2366 = 2366;
	public static final int CODE_2339 = 2339;
	public static final int CODE_3323 = 3323;
	/**
	 * Repeats CODE_3067, declared earlier in the class.
	 */
	public static final int CODE_3067_2 = 3067;
	public static final int CODE_3702 = 3702;
	public static final int CODE_5021 = 5021;
	public static final int CODE_2685 = 2685;
	public static final int CODE_4089 = 4089;
	public static final int CODE_5026 = 5026;
	public static final int CODE_4_3 = 4;
	public static final int CODE_3022 = 3022;
	public static final int CODE_36718 = 36718;
	public static final int CODE_2040 = 2040;
	public static final int CODE_3108 = 3108;
	public static final int CODE_34338 = 34338;
	public static final int CODE_4051 = 4051;
	public static final int CODE_40 = 40;
	public static final int CODE_1023 = 1023;
	public static final int CODE_12602 = 12602;
	public static final int CODE_4667 = 4667;
	public static final int CODE_65 = 65;
	public static final int CODE_7033 = 7033;
	public static final int CODE_1110 = 1110;
	public static final int CODE_3_2 = 3;
	public static final int CODE_4045 = 4045;
	public static final int CODE_2367 = 2367;
	public static final int CODE_2342 = 2342;
	public static final int CODE_3320 = 3320;
	public static final int CODE_3048 = 3048;
	public static final int CODE_3703 = 3703;
	public static final int CODE_5022 = 5022;
	public static final int CODE_2690 = 2690;
	public static final int CODE_4090 = 4090;
	public static final int CODE_5073 = 5073;
	public static final int CODE_5_3 = 5;
	public static final int CODE_3023 = 3023;
	public static final int CODE_36719 = 36719;
	public static final int CODE_2047 = 2047;
	public static final int CODE_3109 = 3109;
	public static final int CODE_55_2 = 55;
	public static final int CODE_189 = 189;
	public static final int CODE_22200 = 22200;
	public static final int CODE_12603 = 12603;
	public static final int CODE_4640 = 4640;
	public static final int CODE_66 = 66;
	public static final int CODE_7036 = 7036;
	/**
	 * Same value as CODE_1110 on the line just above the previous one. Both names can be used, but
	 * not as two case labels in one switch.
	 */
	public static final int CODE_1110_2 = 1110;
	public static final int CODE_4_4 = 4;
	public static final int CODE_4046 = 4046;
	public static final int CODE_2469 = 2469;
	public static final int CODE_2343 = 2343;
	public static final int CODE_3333 = 3333;
	public static final int CODE_3028 = 3028;
	public static final int CODE_3704 = 3704;
	public static final int CODE_5034 = 5034;
	public static final int CODE_0_2 = 0;
	public static final int CODE_4091 = 4091;
	public static final int CODE_5072 = 5072;
	public static final int CODE_6 = 6;
	public static final int CODE_3024 = 3024;
	public static final int CODE_36720 = 36720;
	public static final int CODE_2042 = 2042;
	public static final int CODE_3119 = 3119;
	public static final int CODE_10_2 = 10;
	public static final int CODE_135 = 135;
	public static final int CODE_216 = 216;
	public static final int CODE_22512 = 22512;
	public static final int CODE_12604 = 12604;
	public static final int CODE_4641 = 4641;
	public static final int CODE_67 = 67;
	public static final int CODE_7049 = 7049;
	public static final int CODE_201 = 201;
	public static final int CODE_5_4 = 5;
	public static final int CODE_1282 = 1282;
	/**
	 * The first of four fields equal to -1, the others being CODE_MINUS_1_2, CODE_MINUS_1_3 and
	 * CODE_MINUS_1_4. All of them compare equal.
	 */
	public static final int CODE_MINUS_1 = -1;
	public static final int CODE_2340 = 2340;
	public static final int CODE_3334 = 3334;
	public static final int CODE_3029 = 3029;
	public static final int CODE_3706 = 3706;
	public static final int CODE_3911 = 3911;
	public static final int CODE_4054 = 4054;
	public static final int CODE_4092 = 4092;
	public static final int CODE_6221 = 6221;
	public static final int CODE_7 = 7;
	public static final int CODE_3025 = 3025;
	public static final int CODE_36721 = 36721;
	public static final int CODE_2976 = 2976;
	public static final int CODE_3111 = 3111;
	public static final int CODE_34313 = 34313;
	public static final int CODE_158 = 158;
	public static final int CODE_19 = 19;
	public static final int CODE_2503 = 2503;
	public static final int CODE_2669 = 2669;
	public static final int CODE_4649 = 4649;
	public static final int CODE_41 = 41;
	public static final int CODE_7099 = 7099;
	public static final int CODE_300 = 300;
	public static final int CODE_6_2 = 6;
	public static final int CODE_1283 = 1283;
	/**
	 * Negative constant; its bit pattern as an int is 0xFFFFFF9C.
	 */
	public static final int CODE_MINUS_100 = -100;
	public static final int CODE_2341 = 2341;
	public static final int CODE_3335 = 3335;
	public static final int CODE_3030 = 3030;
	public static final int CODE_5010 = 5010;
	public static final int CODE_1563 = 1563;
	public static final int CODE_4055 = 4055;
	public static final int CODE_4093 = 4093;
	public static final int CODE_6222 = 6222;
	public static final int CODE_8 = 8;
	public static final int CODE_3026 = 3026;
	public static final int CODE_36694 = 36694;
	public static final int CODE_2039 = 2039;
	public static final int CODE_3194 = 3194;
	public static final int CODE_19_2 = 19;
	public static final int CODE_134 = 134;
	public static final int CODE_35 = 35;
	public static final int CODE_2504 = 2504;
	public static final int CODE_12674 = 12674;
	public static final int CODE_4648 = 4648;
	public static final int CODE_83 = 83;
	public static final int CODE_7100 = 7100;
	public static final int CODE_301 = 301;
	public static final int CODE_7_2 = 7;
	public static final int CODE_1284 = 1284;
	public static final int CODE_MINUS_1_2 = -1;
	public static final int CODE_2344 = 2344;
	public static final int CODE_3336 = 3336;
	public static final int CODE_3031 = 3031;
	public static final int CODE_5011 = 5011;
	public static final int CODE_1564 = 1564;
	public static final int CODE_4056 = 4056;
	public static final int CODE_4094 = 4094;
	public static final int CODE_6241 = 6241;
	public static final int CODE_9 = 9;
	public static final int CODE_3027 = 3027;
	public static final int CODE_36695 = 36695;
	public static final int CODE_2973 = 2973;
	public static final int CODE_3195 = 3195;
	public static final int CODE_34325 = 34325;
	public static final int CODE_133 = 133;
	public static final int CODE_2505 = 2505;
	public static final int CODE_12678 = 12678;
	public static final int CODE_2380 = 2380;
	public static final int CODE_1_2 = 1;
	public static final int CODE_7129 = 7129;
	public static final int CODE_401 = 401;
	public static final int CODE_9_2 = 9;
	public static final int CODE_1285 = 1285;
	/**
	 * 65520 is 65536 − 16, or 0xFFF0. Its low four bits are zero.
	 */
	public static final int CODE_65520 = 65520;
	public static final int CODE_2345 = 2345;
	public static final int CODE_3337 = 3337;
	public static final int CODE_5040 = 5040;
	public static final int CODE_5013 = 5013;
	public static final int CODE_1565 = 1565;
	public static final int CODE_4057 = 4057;
	public static final int CODE_4097 = 4097;
	public static final int CODE_6242 = 6242;
	public static final int CODE_12 = 12;
	public static final int CODE_3033 = 3033;
	public static final int CODE_36725 = 36725;
	public static final int CODE_2009 = 2009;
	public static final int CODE_3187 = 3187;
	public static final int CODE_35350 = 35350;
	public static final int CODE_402 = 402;
	public static final int CODE_2508 = 2508;
	public static final int CODE_12677 = 12677;
	public static final int CODE_2381 = 2381;
	public static final int CODE_2_3 = 2;
	public static final int CODE_7130 = 7130;
	public static final int CODE_402_2 = 402;
	public static final int CODE_10_3 = 10;
	public static final int CODE_1286 = 1286;
	public static final int CODE_2032 = 2032;
	public static final int CODE_4003_2 = 4003;
	public static final int CODE_3338 = 3338;
	public static final int CODE_5041 = 5041;
	public static final int CODE_5014 = 5014;
	public static final int CODE_1566 = 1566;
	public static final int CODE_2208 = 2208;
	public static final int CODE_4096 = 4096;
	public static final int CODE_6259 = 6259;
	public static final int CODE_13 = 13;
	public static final int CODE_3034 = 3034;
	public static final int CODE_36726 = 36726;
	public static final int CODE_3010 = 3010;
	public static final int CODE_3188 = 3188;
	public static final int CODE_35351 = 35351;
	public static final int CODE_407 = 407;
	public static final int CODE_2509 = 2509;
	public static final int CODE_7001 = 7001;
	public static final int CODE_2382 = 2382;
	public static final int CODE_3_3 = 3;
	public static final int CODE_7135 = 7135;
	public static final int CODE_407_2 = 407;
	/**
	 * 1048576 is 1 << 20. CODE_1048576_2, _3 and _4 hold the same value.
	 */
	public static final int CODE_1048576 = 1048576;
	public static final int CODE_1287 = 1287;
	public static final int CODE_2721 = 2721;
	public static final int CODE_2246 = 2246;
	public static final int CODE_3339 = 3339;
	public static final int CODE_2704 = 2704;
	public static final int CODE_3601 = 3601;
	public static final int CODE_1567 = 1567;
	public static final int CODE_4058 = 4058;
	public static final int CODE_4052 = 4052;
	public static final int CODE_6260 = 6260;
	public static final int CODE_14 = 14;
	public static final int CODE_3051 = 3051;
	public static final int CODE_36727 = 36727;
	public static final int CODE_3011 = 3011;
	public static final int CODE_3189 = 3189;
	public static final int CODE_35352 = 35352;
	public static final int CODE_144 = 144;
	public static final int CODE_2510 = 2510;
	public static final int CODE_2384 = 2384;
	public static final int CODE_4010 = 4010;
	public static final int CODE_4_5 = 4;
	public static final int CODE_7131 = 7131;
	public static final int CODE_454 = 454;
	public static final int CODE_11_2 = 11;
	public static final int CODE_1288 = 1288;
	public static final int CODE_2722 = 2722;
	public static final int CODE_2250 = 2250;
	public static final int CODE_3332 = 3332;
	public static final int CODE_2705 = 2705;
	public static final int CODE_3602 = 3602;
	public static final int CODE_1597 = 1597;
	public static final int CODE_4059 = 4059;
	public static final int CODE_4095 = 4095;
	public static final int CODE_6261 = 6261;
	public static final int CODE_5000 = 5000;
	public static final int CODE_3040 = 3040;
	public static final int CODE_36665 = 36665;
	public static final int CODE_3859 = 3859;
	public static final int CODE_3190 = 3190;
	public static final int CODE_2597 = 2597;
	public static final int CODE_3324 = 3324;
	public static final int CODE_1256 = 1256;
	public static final int CODE_2385 = 2385;
	public static final int CODE_4011 = 4011;
	public static final int CODE_5_5 = 5;
	public static final int CODE_7132 = 7132;
	public static final int CODE_455 = 455;
	/**
	 * 134217728 is 1 << 27. The same value is repeated as CODE_134217728_2 through
	 * CODE_134217728_5.
	 */
	public static final int CODE_134217728 = 134217728;
	public static final int CODE_1290 = 1290;
	public static final int CODE_2723 = 2723;
	public static final int CODE_2261 = 2261;
	public static final int CODE_3340 = 3340;
	public static final int CODE_2706 = 2706;
	public static final int CODE_3603 = 3603;
	public static final int CODE_1598 = 1598;
	public static final int CODE_4060 = 4060;
	public static final int CODE_4049 = 4049;
	public static final int CODE_6262 = 6262;
	public static final int CODE_2201 = 2201;
	public static final int CODE_3039 = 3039;
	public static final int CODE_3004 = 3004;
	public static final int CODE_2001 = 2001;
	public static final int CODE_3191 = 3191;
	public static final int CODE_48 = 48;
	public static final int CODE_3357 = 3357;
	public static final int CODE_3690 = 3690;
	public static final int CODE_2386 = 2386;
	public static final int CODE_4646 = 4646;
	public static final int CODE_6_3 = 6;
	public static final int CODE_7133 = 7133;
	public static final int CODE_456 = 456;
	public static final int CODE_0_3 = 0;
	public static final int CODE_1291 = 1291;
	public static final int CODE_2724 = 2724;
	public static final int CODE_2252 = 2252;
	public static final int CODE_3341 = 3341;
	public static final int CODE_2707 = 2707;
	public static final int CODE_3604 = 3604;
	public static final int CODE_1599 = 1599;
	public static final int CODE_4061 = 4061;
	public static final int CODE_4050 = 4050;
	public static final int CODE_6263 = 6263;
	public static final int CODE_2126 = 2126;
	public static final int CODE_3041 = 3041;
	public static final int CODE_3005 = 3005;
	public static final int CODE_2978 = 2978;
	public static final int CODE_3192 = 3192;
	public static final int CODE_34311 = 34311;
	public static final int CODE_23500 = 23500;
	public static final int CODE_3691 = 3691;
	public static final int CODE_2387 = 2387;
	public static final int CODE_4647 = 4647;
	public static final int CODE_7_3 = 7;
	public static final int CODE_7134 = 7134;
	public static final int CODE_463 = 463;
	/**
	 * Duplicate of CODE_134217728, so the two names are interchangeable wherever only the value is
	 * compared.
	 */
	public static final int CODE_134217728_2 = 134217728;
	public static final int CODE_1295 = 1295;
	public static final int CODE_2725 = 2725;
	public static final int CODE_2253 = 2253;
	public static final int CODE_3342 = 3342;
	public static final int CODE_2709 = 2709;
	public static final int CODE_3605 = 3605;
	public static final int CODE_1600 = 1600;
	public static final int CODE_4062 = 4062;
	public static final int CODE_4051_2 = 4051;
	public static final int CODE_6264 = 6264;
	public static final int CODE_2135 = 2135;
	public static final int CODE_3042 = 3042;
	public static final int CODE_2110 = 2110;
	public static final int CODE_2005 = 2005;
	public static final int CODE_3193 = 3193;
	public static final int CODE_3640 = 3640;
	public static final int CODE_4030 = 4030;
	public static final int CODE_120 = 120;
	public static final int CODE_3697 = 3697;
	public static final int CODE_2699 = 2699;
	public static final int CODE_2644_2 = 2644;
	public static final int CODE_9_3 = 9;
	public static final int CODE_7135_2 = 7135;
	public static final int CODE_801 = 801;
	/**
	 * Second copy of 1 << 20; see CODE_1048576.
	 */
	public static final int CODE_1048576_2 = 1048576;
	public static final int CODE_1296 = 1296;
	public static final int CODE_2050 = 2050;
	public static final int CODE_2254 = 2254;
	public static final int CODE_3343 = 3343;
	public static final int CODE_2710 = 2710;
	public static final int CODE_3606 = 3606;
	public static final int CODE_1719 = 1719;
	public static final int CODE_4063 = 4063;
	public static final int CODE_4052_2 = 4052;
	public static final int CODE_6265 = 6265;
	public static final int CODE_2139 = 2139;
	public static final int CODE_3047 = 3047;
	public static final int CODE_2624 = 2624;
	public static final int CODE_2004 = 2004;
	public static final int CODE_3203 = 3203;
	public static final int CODE_3641 = 3641;
	public static final int CODE_1825 = 1825;
	public static final int CODE_81 = 81;
	public static final int CODE_3692 = 3692;
	public static final int CODE_2627 = 2627;
	public static final int CODE_2647 = 2647;
	public static final int CODE_16 = 16;
	public static final int CODE_7136 = 7136;
	public static final int CODE_801_2 = 801;
	public static final int CODE_1048576_3 = 1048576;
	public static final int CODE_1297 = 1297;
	public static final int CODE_2051 = 2051;
	public static final int CODE_2265 = 2265;
	public static final int CODE_3344 = 3344;
	public static final int CODE_2830 = 2830;
	public static final int CODE_3607 = 3607;
	public static final int CODE_1720 = 1720;
	public static final int CODE_4064 = 4064;
	public static final int CODE_4053 = 4053;
	public static final int CODE_6614 = 6614;
	public static final int CODE_2607_2 = 2607;
	public static final int CODE_3044 = 3044;
	public static final int CODE_36633 = 36633;
	public static final int CODE_2003 = 2003;
	public static final int CODE_3301 = 3301;
	public static final int CODE_3642 = 3642;
	public static final int CODE_23501 = 23501;
	public static final int CODE_218 = 218;
	public static final int CODE_3693 = 3693;
	public static final int CODE_2612 = 2612;
	public static final int CODE_2648 = 2648;
	public static final int CODE_17 = 17;
	public static final int CODE_7137 = 7137;
	public static final int CODE_802 = 802;
	public static final int CODE_768 = 768;
	public static final int CODE_1299 = 1299;
	public static final int CODE_2052 = 2052;
	public static final int CODE_2280 = 2280;
	public static final int CODE_3345 = 3345;
	public static final int CODE_2831 = 2831;
	public static final int CODE_3608 = 3608;
	public static final int CODE_1721 = 1721;
	public static final int CODE_4065 = 4065;
	public static final int CODE_4780 = 4780;
	public static final int CODE_6615 = 6615;
	public static final int CODE_2606 = 2606;
	public static final int CODE_3048_2 = 3048;
	public static final int CODE_36634 = 36634;
	public static final int CODE_2002 = 2002;
	public static final int CODE_3302 = 3302;
	public static final int CODE_3643 = 3643;
	public static final int CODE_23502 = 23502;
	public static final int CODE_3694 = 3694;
	public static final int CODE_2620 = 2620;
	public static final int CODE_2649 = 2649;
	public static final int CODE_18_2 = 18;
	public static final int CODE_7138 = 7138;
	public static final int CODE_803 = 803;
	public static final int CODE_0_4 = 0;
	public static final int CODE_1358 = 1358;
	public static final int CODE_2053 = 2053;
	public static final int CODE_2281 = 2281;
	public static final int CODE_3346 = 3346;
	public static final int CODE_2711 = 2711;
	public static final int CODE_3609 = 3609;
	public static final int CODE_1722 = 1722;
	public static final int CODE_4066 = 4066;
	public static final int CODE_4781 = 4781;
	public static final int CODE_6616 = 6616;
	public static final int CODE_2116 = 2116;
	public static final int CODE_20258 = 20258;
	public static final int CODE_2901 = 2901;
	public static final int CODE_22601 = 22601;
	public static final int CODE_3305 = 3305;
	public static final int CODE_3644 = 3644;
	/**
	 * CODE_2200_2 further down carries the same value.
	 */
	public static final int CODE_2200 = 2200;
	public static final int CODE_3695 = 3695;
	public static final int CODE_5001 = 5001;
	public static final int CODE_2650 = 2650;
	public static final int CODE_8888 = 8888;
	public static final int CODE_7139 = 7139;
	public static final int CODE_60099 = 60099;
	public static final int CODE_256 = 256;
	public static final int CODE_1307 = 1307;
	public static final int CODE_2054 = 2054;
	public static final int CODE_2282 = 2282;
	public static final int CODE_6000 = 6000;
	public static final int CODE_2726 = 2726;
	public static final int CODE_3610 = 3610;
	public static final int CODE_2058 = 2058;
	public static final int CODE_4067 = 4067;
	public static final int CODE_4827 = 4827;
	public static final int CODE_6617 = 6617;
	public static final int CODE_2615 = 2615;
	public static final int CODE_20259 = 20259;
	public static final int CODE_2902 = 2902;
	public static final int CODE_22602 = 22602;
	public static final int CODE_3330 = 3330;
	public static final int CODE_3645 = 3645;
	public static final int CODE_3361 = 3361;
	public static final int CODE_3696 = 3696;
	public static final int CODE_2620_2 = 2620;
	public static final int CODE_2651 = 2651;
	public static final int CODE_8889 = 8889;
	public static final int CODE_7140 = 7140;
	public static final int CODE_60098 = 60098;
	public static final int CODE_512 = 512;
	public static final int CODE_1803 = 1803;
	public static final int CODE_2055 = 2055;
	public static final int CODE_2288 = 2288;
	public static final int CODE_2012 = 2012;
	public static final int CODE_2727 = 2727;
	public static final int CODE_3611 = 3611;
	public static final int CODE_2100 = 2100;
	public static final int CODE_4068 = 4068;
	public static final int CODE_4334 = 4334;
	public static final int CODE_6618 = 6618;
	public static final int CODE_2616 = 2616;
	public static final int CODE_20275 = 20275;
	public static final int CODE_2903 = 2903;
	public static final int CODE_22603 = 22603;
	public static final int CODE_3374 = 3374;
	public static final int CODE_3646 = 3646;
	public static final int CODE_3362 = 3362;
	public static final int CODE_3700 = 3700;
	public static final int CODE_2698 = 2698;
	public static final int CODE_2652 = 2652;
	public static final int CODE_8890 = 8890;
	public static final int CODE_7149 = 7149;
	public static final int CODE_MINUS_1_3 = -1;
	public static final int CODE_768_2 = 768;
	public static final int CODE_1804 = 1804;
	public static final int CODE_2056 = 2056;
	public static final int CODE_2291 = 2291;
	public static final int CODE_2013 = 2013;
	public static final int CODE_2728 = 2728;
	public static final int CODE_3612 = 3612;
	public static final int CODE_2035 = 2035;
	public static final int CODE_4069 = 4069;
	public static final int CODE_4386 = 4386;
	public static final int CODE_7000_2 = 7000;
	public static final int CODE_2619 = 2619;
	public static final int CODE_4816 = 4816;
	public static final int CODE_2904 = 2904;
	public static final int CODE_22604 = 22604;
	public static final int CODE_3288 = 3288;
	public static final int CODE_3647 = 3647;
	public static final int CODE_3363 = 3363;
	public static final int CODE_3701_2 = 3701;
	public static final int CODE_2012_2 = 2012;
	public static final int CODE_2653 = 2653;
	public static final int CODE_8891 = 8891;
	public static final int CODE_7199 = 7199;
	/**
	 * CODE_MINUS_2_2 repeats this value. As an int its bits are 0xFFFFFFFE.
	 */
	public static final int CODE_MINUS_2 = -2;
	public static final int CODE_240 = 240;
	public static final int CODE_1805 = 1805;
	public static final int CODE_2057 = 2057;
	public static final int CODE_2299 = 2299;
	public static final int CODE_2014 = 2014;
	public static final int CODE_2729 = 2729;
	public static final int CODE_3613 = 3613;
	public static final int CODE_2101 = 2101;
	public static final int CODE_4093_2 = 4093;
	public static final int CODE_4379 = 4379;
	public static final int CODE_20307 = 20307;
	public static final int CODE_2623 = 2623;
	public static final int CODE_4444 = 4444;
	public static final int CODE_2905 = 2905;
	public static final int CODE_20505 = 20505;
	public static final int CODE_3289 = 3289;
	public static final int CODE_3648 = 3648;
	public static final int CODE_8000 = 8000;
	public static final int CODE_3698 = 3698;
	public static final int CODE_2608 = 2608;
	public static final int CODE_2654 = 2654;
	public static final int CODE_2200_2 = 2200;
	public static final int CODE_100 = 100;
	/**
	 * Bit pattern 0xFFFFFFFC as an int.
	 */
	public static final int CODE_MINUS_4 = -4;
	public static final int CODE_0_5 = 0;
	public static final int CODE_1806 = 1806;
	public static final int CODE_2059 = 2059;
	public static final int CODE_2314_2 = 2314;
	public static final int CODE_2015_2 = 2015;
	public static final int CODE_2780 = 2780;
	public static final int CODE_3614 = 3614;
	public static final int CODE_2211 = 2211;
	public static final int CODE_4070 = 4070;
	public static final int CODE_4381 = 4381;
	/**
	 * 1310720 is 20 × 65536 (0x140000). It belongs to the multiples of 65536 spread through this
	 * class.
	 */
	public static final int CODE_1310720 = 1310720;
	public static final int CODE_2624_2 = 2624;
	public static final int CODE_4445 = 4445;
	public static final int CODE_2906 = 2906;
	public static final int CODE_20504 = 20504;
	public static final int CODE_21788 = 21788;
	public static final int CODE_3649 = 3649;
	/**
	 * The value is a String, so it must be compared with equals. The == operator on strings
	 * compares references and can fail for an equal string built at run time.
	 */
	public static final String CODE_STR_8001 = "8001";
	public static final int CODE_3699 = 3699;
	public static final int CODE_2615_2 = 2615;
	public static final int CODE_21499 = 21499;
	public static final int CODE_9001 = 9001;
	public static final int CODE_101 = 101;
	/**
	 * 2147483647 equals Integer.MAX_VALUE. Adding 1 to it in int arithmetic wraps to -2147483648,
	 * the value of CODE_MINUS_2147483648. CODE_2147483647_2 holds the same value.
	 */
	public static final int CODE_2147483647 = 2147483647;
	public static final int CODE_16_2 = 16;
	public static final int CODE_1807 = 1807;
	public static final int CODE_2102 = 2102;
	public static final int CODE_1723 = 1723;
	public static final int CODE_2016 = 2016;
	public static final int CODE_2781 = 2781;
	public static final int CODE_3615 = 3615;
	public static final int CODE_2230 = 2230;
	public static final int CODE_4071 = 4071;
	public static final int CODE_4413 = 4413;
	public static final int CODE_3064 = 3064;
	public static final int CODE_2625 = 2625;
	/**
	 * This String and the int CODE_301 hold the same digits, but nothing in Java links them.
	 * Turning one into the other needs Integer.parseInt or String.valueOf.
	 */
	public static final String CODE_STR_301 = "301";
	public static final int CODE_2907 = 2907;
	public static final int CODE_20119 = 20119;
	public static final int CODE_3304 = 3304;
	public static final int CODE_3650 = 3650;
	/**
	 * Like CODE_STR_8001, a String constant; the two differ only in the last character.
	 */
	public static final String CODE_STR_8002 = "8002";
	public static final int CODE_22_2 = 22;
	public static final int CODE_1864 = 1864;
	public static final int CODE_4035 = 4035;
	public static final int CODE_2942 = 2942;
	/**
	 * 65280 is 255 << 8, or 0xFF00. CODE_65280_2 holds the same value.
	 */
	public static final int CODE_65280 = 65280;
	public static final int CODE_102 = 102;
	/**
	 * 983040 is 15 × 65536, or 0xF0000. Two more fields, CODE_983040_2 and CODE_983040_3, repeat
	 * it.
	 */
	public static final int CODE_983040 = 983040;
	public static final int CODE_32_2 = 32;
	public static final int CODE_1808 = 1808;
	public static final int CODE_2104 = 2104;
	public static final int CODE_1724 = 1724;
	public static final int CODE_2017 = 2017;
	public static final int CODE_2783 = 2783;
	public static final int CODE_3631 = 3631;
	public static final int CODE_2231 = 2231;
	public static final int CODE_4072 = 4072;
	public static final int CODE_4432 = 4432;
	public static final int CODE_2647_2 = 2647;
	public static final int CODE_2634 = 2634;
	/**
	 * The only String constant here that is not all digits. Its leading underscore is part of the
	 * value.
	 */
	public static final String SP_HEXIN_TABLE = "_sp_hexin_table";
	public static final int CODE_2908 = 2908;
	public static final int CODE_20524 = 20524;
	public static final int CODE_3293 = 3293;
	public static final int CODE_3969 = 3969;
	public static final int CODE_9999 = 9999;
	public static final int CODE_73 = 73;
	public static final int CODE_1865 = 1865;
	public static final int CODE_4036 = 4036;
	public static final int CODE_2943 = 2943;
	public static final int CODE_1254 = 1254;
	public static final int CODE_103 = 103;
	public static final int CODE_983040_2 = 983040;
	public static final int CODE_48_2 = 48;
	public static final int CODE_20503 = 20503;
	public static final int CODE_2105 = 2105;
	public static final int CODE_1725 = 1725;
	public static final int CODE_2018 = 2018;
	public static final int CODE_2786 = 2786;
	public static final int CODE_3620 = 3620;
	public static final int CODE_2232 = 2232;
	public static final int CODE_4073 = 4073;
	public static final int CODE_4426 = 4426;
	public static final int CODE_4601 = 4601;
	public static final int CODE_2610 = 2610;
	public static final int CODE_20000 = 20000;
	public static final int CODE_2910 = 2910;
	public static final int CODE_3400 = 3400;
	public static final int CODE_3311 = 3311;
	public static final int CODE_3970 = 3970;
	public static final int CODE_5055 = 5055;
	public static final int CODE_153 = 153;
	public static final int CODE_5004 = 5004;
	public static final int CODE_2633 = 2633;
	public static final int CODE_1_3 = 1;
	public static final int CODE_11111 = 11111;
	public static final int CODE_272 = 272;
	public static final int CODE_0_6 = 0;
	public static final int CODE_64 = 64;
	public static final int CODE_2010 = 2010;
	public static final int CODE_1569 = 1569;
	public static final int CODE_2820 = 2820;
	public static final int CODE_2019 = 2019;
	public static final int CODE_2784 = 2784;
	public static final int CODE_3632 = 3632;
	public static final int CODE_2290 = 2290;
	public static final int CODE_4074 = 4074;
	public static final int CODE_4447 = 4447;
	public static final int CODE_4602 = 4602;
	public static final int CODE_2611 = 2611;
	public static final int CODE_20001 = 20001;
	public static final int CODE_2911 = 2911;
	public static final int CODE_2325 = 2325;
	public static final int CODE_3312 = 3312;
	public static final int CODE_3474 = 3474;
	public static final int CODE_4978 = 4978;
	public static final int CODE_176 = 176;
	public static final int CODE_3991 = 3991;
	public static final int CODE_2635 = 2635;
	public static final int CODE_2_4 = 2;
	public static final int CODE_1_4 = 1;
	/**
	 * Equals Integer.MIN_VALUE. Negating it or passing it to Math.abs returns the same negative
	 * value, because +2147483648 does not fit in an int.
	 */
	public static final int CODE_MINUS_2147483648 = -2147483648;
	public static final int CODE_1_5 = 1;
	/**
	 * 255 is 0xFF, the largest value of one unsigned byte.
	 */
	public static final int CODE_255 = 255;
	public static final int CODE_1810 = 1810;
	public static final int CODE_2108 = 2108;
	public static final int CODE_2601 = 2601;
	public static final int CODE_4010_2 = 4010;
	public static final int CODE_2785 = 2785;
	public static final int CODE_3616 = 3616;
	public static final int CODE_2209 = 2209;
	public static final int CODE_4075 = 4075;
	public static final int CODE_4451 = 4451;
	public static final int CODE_4603 = 4603;
	public static final int CODE_2630 = 2630;
	public static final int CODE_20002 = 20002;
	public static final int CODE_2912 = 2912;
	public static final int CODE_2731 = 2731;
	public static final int CODE_4656 = 4656;
	public static final int CODE_3472 = 3472;
	public static final int CODE_4979 = 4979;
	public static final int CODE_179 = 179;
	public static final int CODE_3990 = 3990;
	public static final int CODE_3948 = 3948;
	public static final int CODE_1_6 = 1;
	public static final int CODE_1_7 = 1;
	public static final int CODE_0_7 = 0;
	/**
	 * 65536 is 1 << 16. CODE_65536_2 repeats it.
	 */
	public static final int CODE_65536 = 65536;
	/**
	 * As an int this is the bit pattern 0xF0000000, with only the top four bits set. Read as
	 * unsigned it is 4026531840.
	 */
	public static final int CODE_MINUS_268435456 = -268435456;
	public static final int CODE_1811 = 1811;
	public static final int CODE_2300 = 2300;
	public static final int CODE_2699_2 = 2699;
	public static final int CODE_12939 = 12939;
	public static final int CODE_2787 = 2787;
	public static final int CODE_3617 = 3617;
	public static final int CODE_2804 = 2804;
	public static final int CODE_4076 = 4076;
	public static final int CODE_4474 = 4474;
	public static final int CODE_4604 = 4604;
	public static final int CODE_2631 = 2631;
	public static final int CODE_20003 = 20003;
	public static final int CODE_2915 = 2915;
	public static final int CODE_3075 = 3075;
	public static final int CODE_4657 = 4657;
	public static final int CODE_3479 = 3479;
	public static final int CODE_4967 = 4967;
	public static final int CODE_180 = 180;
	public static final int CODE_3857 = 3857;
	public static final int CODE_3949 = 3949;
	public static final int CODE_2_5 = 2;
	public static final int CODE_1_8 = 1;
	public static final int CODE_1_9 = 1;
	/**
	 * 16777216 is 1 << 24. CODE_16777216_2 holds the same value.
	 */
	public static final int CODE_16777216 = 16777216;
	public static final int CODE_0_8 = 0;
	public static final int CODE_1814 = 1814;
	public static final int CODE_2201_2 = 2201;
	public static final int CODE_2602 = 2602;
	public static final int CODE_12940 = 12940;
	public static final int CODE_2797 = 2797;
	public static final int CODE_3619 = 3619;
	public static final int CODE_4222 = 4222;
	public static final int CODE_4077 = 4077;
	public static final int CODE_4673 = 4673;
	public static final int CODE_4605 = 4605;
	public static final int CODE_3887 = 3887;
	public static final int CODE_20021 = 20021;
	public static final int CODE_1847 = 1847;
	public static final int CODE_2732 = 2732;
	public static final int CODE_4659 = 4659;
	public static final int CODE_7006 = 7006;
	public static final int CODE_4968 = 4968;
	public static final int CODE_181 = 181;
	public static final int CODE_4203 = 4203;
	public static final int CODE_2634_2 = 2634;
	public static final int CODE_16_3 = 16;
	public static final int CODE_2_6 = 2;
	public static final int CODE_2_7 = 2;
	public static final int CODE_65536_2 = 65536;
	/**
	 * 268435456 is 1 << 28. Together with the fields holding 2, 3, 4, 5, 6 and 7 times this value,
	 * it forms a series of multiples of 1 << 28.
	 */
	public static final int CODE_268435456 = 268435456;
	public static final int CODE_1815 = 1815;
	public static final int CODE_2201_3 = 2201;
	public static final int CODE_4037_2 = 4037;
	public static final int CODE_3055 = 3055;
	public static final int CODE_2788 = 2788;
	public static final int CODE_3681 = 3681;
	public static final int CODE_5002 = 5002;
	public static final int CODE_4078 = 4078;
	public static final int CODE_4811 = 4811;
	public static final int CODE_26292 = 26292;
	public static final int CODE_3888 = 3888;
	public static final int CODE_20004 = 20004;
	public static final int CODE_1848 = 1848;
	public static final int CODE_3081 = 3081;
	public static final int CODE_4660 = 4660;
	public static final int CODE_471 = 471;
	public static final int CODE_4969 = 4969;
	public static final int CODE_182 = 182;
	public static final int CODE_1101_2 = 1101;
	public static final int CODE_2636 = 2636;
	public static final int CODE_32_3 = 32;
	public static final int CODE_2_8 = 2;
	public static final int CODE_3_4 = 3;
	/**
	 * 131072 is 2 × 65536 (0x20000). The class also holds 3, 4, 5, 6, 7, 8, 9, 12, 13, 15, 17, 19
	 * and 20 times 65536 in other fields.
	 */
	public static final int CODE_131072 = 131072;
	/**
	 * 536870912 is 2 << 28, or 0x20000000.
	 */
	public static final int CODE_536870912 = 536870912;
	public static final int CODE_1817 = 1817;
	public static final int CODE_2202 = 2202;
	public static final int CODE_2604 = 2604;
	public static final int CODE_3423 = 3423;
	public static final int CODE_2789 = 2789;
	public static final int CODE_3580 = 3580;
	public static final int CODE_5003 = 5003;
	public static final int CODE_4079 = 4079;
	public static final int CODE_4815 = 4815;
	public static final int CODE_4606 = 4606;
	public static final int CODE_2942_2 = 2942;
	public static final int CODE_20005 = 20005;
	public static final int CODE_2974 = 2974;
	public static final int CODE_3082 = 3082;
	public static final int CODE_4951 = 4951;
	public static final int CODE_7140_2 = 7140;
	public static final int CODE_4971 = 4971;
	public static final int CODE_266 = 266;
	public static final int CODE_2024 = 2024;
	public static final int CODE_2637 = 2637;
	public static final int CODE_88 = 88;
	public static final int CODE_2_9 = 2;
	public static final int CODE_4_6 = 4;
	public static final int CODE_131072_2 = 131072;
	/**
	 * 1342177280 is 5 << 28, or 0x50000000. It still fits in a positive int because the sign bit
	 * stays clear.
	 */
	public static final int CODE_1342177280 = 1342177280;
	public static final int CODE_1818 = 1818;
	public static final int CODE_2203 = 2203;
	public static final int CODE_2605 = 2605;
	public static final int CODE_3440 = 3440;
	public static final int CODE_2790 = 2790;
	public static final int CODE_3586 = 3586;
	public static final int CODE_2805 = 2805;
	public static final int CODE_4080 = 4080;
	public static final int CODE_4828 = 4828;
	public static final int CODE_4607 = 4607;
	public static final int CODE_34054 = 34054;
	public static final int CODE_20006 = 20006;
	public static final int CODE_2977 = 2977;
	public static final int CODE_3083 = 3083;
	public static final int CODE_4952 = 4952;
	public static final int CODE_33285 = 33285;
	public static final int CODE_4972 = 4972;
	public static final int CODE_89 = 89;
	public static final int CODE_2312_2 = 2312;
	public static final int CODE_2603 = 2603;
	public static final int CODE_97 = 97;
	public static final int CODE_2_10 = 2;
	public static final int CODE_5_6 = 5;
	public static final int CODE_196608 = 196608;
	/**
	 * 805306368 is 3 << 28, or 0x30000000.
	 */
	public static final int CODE_805306368 = 805306368;
	public static final int CODE_1820 = 1820;
	public static final int CODE_2214 = 2214;
	public static final int CODE_2606_2 = 2606;
	public static final int CODE_2106 = 2106;
	public static final int CODE_3754 = 3754;
	public static final int CODE_5025 = 5025;
	public static final int CODE_2806 = 2806;
	public static final int CODE_4081 = 4081;
	public static final int CODE_4829 = 4829;
	public static final int CODE_3707 = 3707;
	public static final int CODE_4000 = 4000;
	public static final int CODE_20022 = 20022;
	public static final int CODE_3054 = 3054;
	public static final int CODE_3084 = 3084;
	public static final int CODE_4953 = 4953;
	public static final int CODE_33553 = 33553;
	public static final int CODE_4973 = 4973;
	public static final int CODE_267 = 267;
	public static final int CODE_4007 = 4007;
	public static final int CODE_2919 = 2919;
	public static final int CODE_177 = 177;
	public static final int CODE_4_7 = 4;
	public static final int CODE_6_4 = 6;
	public static final int CODE_262144 = 262144;
	/**
	 * 1073741824 is 4 << 28 (1 << 30), the largest power of two that fits in a positive int.
	 */
	public static final int CODE_1073741824 = 1073741824;
	public static final int CODE_1821 = 1821;
	public static final int CODE_2204 = 2204;
	public static final int CODE_2609 = 2609;
	public static final int CODE_2107 = 2107;
	public static final int CODE_5000_2 = 5000;
	public static final int CODE_5024 = 5024;
	public static final int CODE_2808 = 2808;
	public static final int CODE_4082 = 4082;
	public static final int CODE_4830 = 4830;
	public static final int CODE_3708 = 3708;
	public static final int CODE_3681_2 = 3681;
	public static final int CODE_20007 = 20007;
	public static final int CODE_2988 = 2988;
	public static final int CODE_3085 = 3085;
	public static final int CODE_3971 = 3971;
	public static final int CODE_1207 = 1207;
	/**
	 * 127 is 0x7F, the largest value of a signed Java byte. CODE_128 declared later is one past
	 * it.
	 */
	public static final int CODE_127 = 127;
	public static final int CODE_90 = 90;
	public static final int CODE_MINUS_3 = -3;
	public static final int CODE_4004 = 4004;
	public static final int CODE_4626 = 4626;
	public static final int CODE_178 = 178;
	public static final int CODE_4_8 = 4;
	public static final int CODE_7_4 = 7;
	public static final int CODE_327680 = 327680;
	/**
	 * 1879048192 is 7 << 28, or 0x70000000, the largest multiple of 1 << 28 that stays positive as
	 * an int.
	 */
	public static final int CODE_1879048192 = 1879048192;
	public static final int CODE_1822 = 1822;
	public static final int CODE_2294 = 2294;
	public static final int CODE_2610_2 = 2610;
	public static final int CODE_2109 = 2109;
	public static final int CODE_5034_2 = 5034;
	public static final int CODE_5024_2 = 5024;
	public static final int CODE_2809 = 2809;
	public static final int CODE_4110 = 4110;
	public static final int CODE_4833 = 4833;
	public static final int CODE_3709 = 3709;
	public static final int CODE_2945 = 2945;
	public static final int CODE_20008 = 20008;
	public static final int CODE_2989 = 2989;
	public static final int CODE_3086 = 3086;
	public static final int CODE_23350 = 23350;
	public static final int CODE_2251 = 2251;
	public static final int CODE_34839 = 34839;
	public static final int CODE_217 = 217;
	public static final int CODE_16777216_2 = 16777216;
	public static final int CODE_4008 = 4008;
	public static final int CODE_4627 = 4627;
	public static final int CODE_186 = 186;
	public static final int CODE_4_9 = 4;
	public static final int CODE_8_2 = 8;
	public static final int CODE_393216 = 393216;
	public static final int CODE_6011 = 6011;
	public static final int CODE_1824 = 1824;
	public static final int CODE_2293 = 2293;
	public static final int CODE_2611_2 = 2611;
	public static final int CODE_3200 = 3200;
	public static final int CODE_2791 = 2791;
	public static final int CODE_5023 = 5023;
	public static final int CODE_2807 = 2807;
	public static final int CODE_4111 = 4111;
	public static final int CODE_4890 = 4890;
	public static final int CODE_3710 = 3710;
	public static final int CODE_2122 = 2122;
	public static final int CODE_20009 = 20009;
	public static final int CODE_3006 = 3006;
	public static final int CODE_3087 = 3087;
	public static final int CODE_3972 = 3972;
	public static final int CODE_2730 = 2730;
	public static final int CODE_89_2 = 89;
	public static final int CODE_92 = 92;
	public static final int CODE_196608_2 = 196608;
	public static final int CODE_2646 = 2646;
	public static final int CODE_4642 = 4642;
	public static final int CODE_185 = 185;
	public static final int CODE_4_10 = 4;
	public static final int CODE_9_4 = 9;
	public static final int CODE_458752 = 458752;
	public static final int CODE_6012 = 6012;
	public static final int CODE_1826 = 1826;
	public static final int CODE_2220 = 2220;
	public static final int CODE_2821 = 2821;
	public static final int CODE_3200_2 = 3200;
	public static final int CODE_2792 = 2792;
	public static final int CODE_5027 = 5027;
	public static final int CODE_1574 = 1574;
	public static final int CODE_5008 = 5008;
	public static final int CODE_4952_2 = 4952;
	public static final int CODE_3711 = 3711;
	public static final int CODE_2686 = 2686;
	public static final int CODE_20023 = 20023;
	public static final int CODE_3007 = 3007;
	public static final int CODE_3088 = 3088;
	public static final int CODE_3973 = 3973;
	/**
	 * 1610612736 is 6 << 28, or 0x60000000.
	 */
	public static final int CODE_1610612736 = 1610612736;
	public static final int CODE_128 = 128;
	public static final int CODE_219 = 219;
	public static final int CODE_262144_2 = 262144;
	public static final int CODE_2351 = 2351;
	public static final int CODE_4643 = 4643;
	public static final int CODE_188 = 188;
	public static final int CODE_8_3 = 8;
	public static final int CODE_10_4 = 10;
	public static final int CODE_524288 = 524288;
	public static final int CODE_6013 = 6013;
	public static final int CODE_1828 = 1828;
	public static final int CODE_2222 = 2222;
	public static final int CODE_2613 = 2613;
	public static final int CODE_3201 = 3201;
	public static final int CODE_2798 = 2798;
	public static final int CODE_5026_2 = 5026;
	public static final int CODE_1557 = 1557;
	public static final int CODE_5050 = 5050;
	public static final int CODE_4961 = 4961;
	public static final int CODE_3712 = 3712;
	public static final int CODE_2109_2 = 2109;
	public static final int CODE_20010 = 20010;
	public static final int CODE_3008 = 3008;
	public static final int CODE_3089 = 3089;
	public static final int CODE_3974 = 3974;
	public static final int CODE_7003 = 7003;
	public static final int CODE_129 = 129;
	public static final int CODE_1245184_2 = 1245184;
	public static final int CODE_2352 = 2352;
	public static final int CODE_3058 = 3058;
	public static final int CODE_189_2 = 189;
	public static final int CODE_15_2 = 15;
	public static final int CODE_11_3 = 11;
	public static final int CODE_589824 = 589824;
	public static final int CODE_6014 = 6014;
	public static final int CODE_1829 = 1829;
	public static final int CODE_2205 = 2205;
	public static final int CODE_2614 = 2614;
	public static final int CODE_2644_3 = 2644;
	public static final int CODE_2799 = 2799;
	public static final int CODE_5029 = 5029;
	public static final int CODE_1559 = 1559;
	public static final int CODE_5051 = 5051;
	public static final int CODE_4962 = 4962;
	public static final int CODE_3713 = 3713;
	public static final int CODE_2151 = 2151;
	public static final int CODE_20011 = 20011;
	public static final int CODE_3074 = 3074;
	public static final int CODE_3090 = 3090;
	public static final int CODE_3975 = 3975;
	public static final int CODE_7004 = 7004;
	public static final int CODE_48_3 = 48;
	public static final int CODE_983040_3 = 983040;
	public static final int CODE_2353 = 2353;
	public static final int CODE_3021_2 = 3021;
	public static final int CODE_170 = 170;
	public static final int CODE_240_2 = 240;
	public static final int CODE_12_2 = 12;
	public static final int CODE_786432 = 786432;
	public static final int CODE_6015 = 6015;
	public static final int CODE_1830 = 1830;
	public static final int CODE_2264 = 2264;
	public static final int CODE_2616_2 = 2616;
	public static final int CODE_2634_3 = 2634;
	public static final int CODE_2800 = 2800;
	public static final int CODE_5001_2 = 5001;
	public static final int CODE_1571 = 1571;
	public static final int CODE_5052 = 5052;
	public static final int CODE_4963 = 4963;
	public static final int CODE_22034 = 22034;
	public static final int CODE_3011_2 = 3011;
	public static final int CODE_20012 = 20012;
	public static final int CODE_2979 = 2979;
	public static final int CODE_3806 = 3806;
	public static final int CODE_3978 = 3978;
	public static final int CODE_7002 = 7002;
	public static final int CODE_33 = 33;
	public static final int CODE_11_4 = 11;
	public static final int CODE_2354 = 2354;
	public static final int CODE_2597_2 = 2597;
	public static final int CODE_169 = 169;
	public static final int CODE_0_9 = 0;
	public static final int CODE_13_2 = 13;
	public static final int CODE_851968 = 851968;
	public static final int CODE_6017 = 6017;
	public static final int CODE_1831 = 1831;
	public static final int CODE_2207 = 2207;
	public static final int CODE_2617 = 2617;
	public static final int CODE_2637_2 = 2637;
	public static final int CODE_2802 = 2802;
	public static final int CODE_5002_2 = 5002;
	public static final int CODE_1572 = 1572;
	public static final int CODE_5053 = 5053;
	public static final int CODE_4964 = 4964;
	public static final int CODE_22035 = 22035;
	public static final int CODE_3012 = 3012;
	public static final int CODE_20013 = 20013;
	public static final int CODE_2980 = 2980;
	public static final int CODE_3092 = 3092;
	public static final int CODE_3979 = 3979;
	public static final int CODE_3851 = 3851;
	public static final int CODE_17_2 = 17;
	public static final int CODE_12_3 = 12;
	public static final int CODE_2355 = 2355;
	public static final int CODE_2721_2 = 2721;
	public static final int CODE_171 = 171;
	public static final int CODE_16_4 = 16;
	public static final int CODE_14_2 = 14;
	public static final int CODE_2147483647_2 = 2147483647;
	public static final int CODE_134217728_3 = 134217728;
	public static final int CODE_1833 = 1833;
	public static final int CODE_2208_2 = 2208;
	public static final int CODE_2618 = 2618;
	public static final int CODE_2633_2 = 2633;
	public static final int CODE_2803 = 2803;
	public static final int CODE_5003_2 = 5003;
	public static final int CODE_2607_3 = 2607;
	public static final int CODE_5054 = 5054;
	public static final int CODE_4965 = 4965;
	public static final int CODE_22036 = 22036;
	public static final int CODE_3013 = 3013;
	public static final int CODE_20014 = 20014;
	public static final int CODE_2981 = 2981;
	public static final int CODE_3093 = 3093;
	public static final int CODE_3980 = 3980;
	public static final int CODE_7001_2 = 7001;
	public static final int CODE_16_5 = 16;
	public static final int CODE_13_3 = 13;
	public static final int CODE_2360 = 2360;
	public static final int CODE_2722_2 = 2722;
	public static final int CODE_41_2 = 41;
	public static final int CODE_32_4 = 32;
	public static final int CODE_15_3 = 15;
	public static final int CODE_134217728_4 = 134217728;
	public static final int CODE_134217728_5 = 134217728;
	public static final int CODE_1838 = 1838;
	public static final int CODE_2210 = 2210;
	public static final int CODE_2619_2 = 2619;
	public static final int CODE_2648_2 = 2648;
	public static final int CODE_3061 = 3061;
	public static final int CODE_5010_2 = 5010;
	public static final int CODE_2214_2 = 2214;
	public static final int CODE_5055_2 = 5055;
	public static final int CODE_4968_2 = 4968;
	public static final int CODE_22037 = 22037;
	public static final int CODE_3014 = 3014;
	public static final int CODE_20015 = 20015;
	public static final int CODE_2000 = 2000;
	public static final int CODE_3094 = 3094;
	public static final int CODE_3981 = 3981;
	public static final int CODE_5009 = 5009;
	public static final int CODE_20 = 20;
	public static final int CODE_14_3 = 14;
	public static final int CODE_2361 = 2361;
	public static final int CODE_2723_2 = 2723;
	public static final int CODE_33_2 = 33;
	public static final int CODE_48_4 = 48;
	public static final int CODE_16_6 = 16;
	/**
	 * 65535 is 0xFFFF, one less than CODE_65536.
	 */
	public static final int CODE_65535 = 65535;
	public static final int CODE_MINUS_1_4 = -1;
	public static final int CODE_1839 = 1839;
	public static final int CODE_2215 = 2215;
	public static final int CODE_2633_3 = 2633;
	public static final int CODE_20117 = 20117;
	public static final int CODE_3062 = 3062;
	public static final int CODE_5011_2 = 5011;
	public static final int CODE_2930 = 2930;
	public static final int CODE_5100 = 5100;
	public static final int CODE_4971_2 = 4971;
	public static final int CODE_22001 = 22001;
	public static final int CODE_3015 = 3015;
	public static final int CODE_20016 = 20016;
	public static final int CODE_2982 = 2982;
	public static final int CODE_3095 = 3095;
	public static final int CODE_3982 = 3982;
	public static final int CODE_7005 = 7005;
	public static final int CODE_32_5 = 32;
	public static final int CODE_15_4 = 15;
	public static final int CODE_2362 = 2362;
	public static final int CODE_2725_2 = 2725;
	public static final int CODE_16_7 = 16;
	public static final int CODE_64_2 = 64;
	public static final int CODE_17_3 = 17;
	public static final int CODE_1048576_4 = 1048576;
	public static final int CODE_MINUS_2_2 = -2;
	public static final int CODE_4665 = 4665;
	public static final int CODE_2216 = 2216;
	public static final int CODE_2621 = 2621;
	public static final int CODE_2642_2 = 2642;
	public static final int CODE_3063 = 3063;
	public static final int CODE_5012 = 5012;
	public static final int CODE_2801 = 2801;
	public static final int CODE_5101 = 5101;
	public static final int CODE_4976 = 4976;
	public static final int CODE_22023 = 22023;
	public static final int CODE_3016 = 3016;
	public static final int CODE_20017 = 20017;
	public static final int CODE_2983 = 2983;
	public static final int CODE_3096 = 3096;
	public static final int CODE_5999 = 5999;
	public static final int CODE_2750 = 2750;
	public static final int CODE_36 = 36;
	public static final int CODE_15_5 = 15;
	public static final int CODE_2363 = 2363;
	public static final int CODE_2359 = 2359;
	public static final int CODE_1_10 = 1;
	public static final int CODE_80_2 = 80;
	public static final int CODE_18_3 = 18;
	/**
	 * 1179650 is 18 × 65536 + 2 (0x120002). It is the only multiple-of-65536-style value here with
	 * nonzero low bits.
	 */
	public static final int CODE_1179650 = 1179650;
	public static final int CODE_1001 = 1001;
	public static final int CODE_1839_2 = 1839;
	public static final int CODE_2217 = 2217;
	public static final int CODE_2622 = 2622;
	public static final int CODE_2643 = 2643;
	public static final int CODE_3064_2 = 3064;
	public static final int CODE_5025_2 = 5025;
	public static final int CODE_2205_2 = 2205;
	public static final int CODE_4181 = 4181;
	public static final int CODE_4981 = 4981;
	public static final int CODE_22007 = 22007;
	public static final int CODE_3017 = 3017;
	public static final int CODE_20018 = 20018;
	public static final int CODE_2006 = 2006;
	public static final int CODE_3098 = 3098;
	public static final int CODE_2998 = 2998;
	public static final int CODE_2751 = 2751;
	public static final int CODE_112 = 112;
	public static final int CODE_2364 = 2364;
	public static final int CODE_1726 = 1726;
	public static final int CODE_2_11 = 2;
	public static final int CODE_96 = 96;
	public static final int CODE_19_3 = 19;
	public static final int CODE_65280_2 = 65280;
	public static final int CODE_1214 = 1214;
	public static final int CODE_1846 = 1846;
	public static final int CODE_2309 = 2309;
	public static final int CODE_2623_2 = 2623;
	public static final int CODE_3008_2 = 3008;
	public static final int CODE_3065 = 3065;
	public static final int CODE_5028 = 5028;
	public static final int CODE_2811 = 2811;
	public static final int CODE_4083 = 4083;
	public static final int CODE_4982 = 4982;
	public static final int CODE_0_10 = 0;
	public static final int CODE_3018 = 3018;
	public static final int CODE_20019 = 20019;
	public static final int CODE_2007 = 2007;
	public static final int CODE_3099 = 3099;
	public static final int CODE_2828 = 2828;
	public static final int CODE_2752 = 2752;
	public static final int CODE_1024 = 1024;
	public static final int CODE_5046 = 5046;
	public static final int CODE_2369 = 2369;
	public static final int CODE_3_5 = 3;
	public static final int CODE_112_2 = 112;
	public static final int CODE_20_2 = 20;
	/**
	 * 1114112 is 17 × 65536, or 0x110000.
	 */
	public static final int CODE_1114112 = 1114112;
	public static final int CODE_1258 = 1258;
	public static final int CODE_2311 = 2311;
	public static final int CODE_2334 = 2334;
	public static final int CODE_2630_2 = 2630;
	public static final int CODE_2645_2 = 2645;
	public static final int CODE_3066 = 3066;
	public static final int CODE_5030 = 5030;
	public static final int CODE_2812 = 2812;
	public static final int CODE_4084 = 4084;
	public static final int CODE_4983 = 4983;
	public static final int CODE_1_11 = 1;
	public static final int CODE_3052 = 3052;
	public static final int CODE_20020 = 20020;
	public static final int CODE_2975 = 2975;
	public static final int CODE_3100 = 3100;
	public static final int CODE_2829 = 2829;
	public static final int CODE_2753 = 2753;

	/**
	 * The array fields are not compile-time constants. They are created when this class is
	 * initialized, and every reader shares the same array object. final fixes only the reference,
	 * so a write to an element is seen by every other reader of the field. Callers that need to
	 * change the contents should work on a copy, for example from clone or Arrays.copyOf.
	 */
	public static final int[] CODES_65_66_67 = {65, 66, 67};
	public static final int[] CODES_99_98_97 = {99, 98, 97};
	/**
	 * CODES_233_57 and CODES_233_57_2 hold equal contents in two separate arrays. So == between
	 * them is false, while Arrays.equals returns true.
	 */
	public static final int[] CODES_233_57 = {233, 57};
	public static final int[] CODES_233_57_2 = {233, 57};
	/**
	 * Unlike several other groups here, this one holds only two elements, kept in the order shown.
	 */
	public static final int[] CODES_21_37 = {21, 37};
	public static final int[] CODES_35_19 = {35, 19};
	/**
	 * Holds each value from 177 to 182 exactly once, but 179 comes first, so the array is not
	 * sorted. Arrays.binarySearch gives undefined results on it unless a sorted copy is used.
	 */
	public static final int[] CODES_177_TO_182 = {179, 177, 178, 180, 181, 182};
	/**
	 * Nine elements that do not form a full range: 172 to 183 and 187 are absent despite the name.
	 */
	public static final int[] CODES_168_TO_189 = {168, 169, 170, 171, 184, 185, 186, 188, 189};
	/**
	 * Fourteen elements in no sorted order. Indexes 5 to 8 hold 144, 145, 150 and 146, the same
	 * sequence as CODES_144_TO_150.
	 */
	public static final int[] CODES_17_TO_151 = {22, 18, 17, 33, 34, 144, 145, 150, 146, 20, 36, 23, 39, 151};
	public static final int[] CODES_33_17 = {33, 17};
	/**
	 * Only four values. 147 to 149 are not included, and 150 comes before 146.
	 */
	public static final int[] CODES_144_TO_150 = {144, 145, 150, 146};
	public static final int[] CODES_41_81_218 = {41, 81, 218};
	/**
	 * Each of CODES_17_22_33, CODES_17_22_33_37 and this array is contained in the next larger
	 * one, ending with CODES_17_18_21_22_33_34_37. All four are sorted in ascending order.
	 */
	public static final int[] CODES_17_18_22_33_34_37 = {17, 18, 22, 33, 34, 37};
	public static final int[] CODES_17_22_33 = {17, 22, 33};
	/**
	 * A one-element array, so a lookup in it reduces to a single comparison with 144.
	 */
	public static final int[] CODES_144 = {144};
	public static final int[] CODES_17_22_33_37 = {17, 22, 33, 37};
	public static final int[] CODES_17_18_21_22_33_34_37 = {17, 18, 21, 22, 33, 34, 37};
	public static final int[] CODES_2_5 = {2, 5};
	public static final int[] CODES_1_4 = {1, 4};
	/**
	 * String elements, so membership tests need equals rather than ==.
	 */
	public static final String[] CODE_STRS_6_7_COLON = {"6", "7", ":"};
	/**
	 * Seven consecutive values in ascending order. Each element of CODES_33_TO_39 is the element
	 * at the same index here plus 16.
	 */
	public static final int[] CODES_17_TO_23 = {17, 18, 19, 20, 21, 22, 23};
	public static final int[] CODES_33_TO_39 = {33, 34, 35, 36, 37, 38, 39};
	public static final int[] CODES_145_146_151 = {145, 146, 151};
	/**
	 * Same contents and order as CODES_33_17_21_37_22_2, but a distinct array object. Altering one
	 * does not affect the other.
	 */
	public static final int[] CODES_33_17_21_37_22 = {33, 17, 21, 37, 22};
	public static final int[] CODES_33_17_21_37_22_2 = {33, 17, 21, 37, 22};
	/**
	 * Ten elements. The last six repeat CODES_177_TO_182 in the same order, starting with 179.
	 */
	public static final int[] CODES_72_TO_182 = {72, 73, 152, 153, 179, 177, 178, 180, 181, 182};
	public static final int[] CODES_161_162 = {161, 162};
	public static final int[] CODES_17_20_22_33_36 = {17, 20, 22, 33, 36};
	/**
	 * Single-element array; 151 also ends CODES_17_TO_151 and CODES_145_146_151.
	 */
	public static final int[] CODES_151 = {151};
}
