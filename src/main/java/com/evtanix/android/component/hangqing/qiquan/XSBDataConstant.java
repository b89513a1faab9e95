/*
 * Holds fixed tables for a ranking screen: tab and mode indices, field and sort ids, and
 * twelve-row arrays. BOARD_CODES, REQUEST_TEMPLATES, LAYER_SUFFIXES and RANK_TITLES each have
 * twelve rows of three columns and DEFAULT_MARKET_IDS has twelve entries, so a single row and
 * column index can address any of them alike.
 */
package com.evtanix.android.component.hangqing.qiquan;

public class XSBDataConstant {
	
	/**
	 * Same values as the tab indices of the option quote panel, 1 and 2.
	 */
	public static final int TAB_WUDANG = 1;
	public static final int TAB_MINGXI = 2;
	
	/**
	 * Consecutive from 0 to 11, twelve values in all, the same as the row count of each table
	 * below.
	 */
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_FIRST = 1;

	public static final int MODE_SECOND = 2;

	public static final int MODE_THIRD = 3;
	
	public static final int MODE_FOURTH = 4;
	
	public static final int MODE_FIFTH = 5;
	
	public static final int MODE_SIXTH = 6;

	public static final int MODE_SEVENTH = 7;
	
	public static final int MODE_EIGHTH = 8;
	
	public static final int MODE_NINTH = 9;
	public static final int MODE_TENTH = 10;
	public static final int MODE_ELEVENTH = 11;
	
	
	public static final int SUB_TYPE_THREE = 3;
	
	public static final int SUB_TYPE_ZERO = 0;
	
	public static final int SUB_TYPE_ONE = 1;
	
	public static final int SUB_TYPE_TWO = 2;
	
	public static final int FIELD_ID_55 = 55;
	
	public static final int FIELD_COUNT_4 = 4;
	
	/**
	 * Equals the rowcount=10 written into every request template.
	 */
	public static final int PAGE_SIZE_10 = 10;
	
	/**
	 * SORT_ID_PRIMARY is the sortid in the first two columns of each request template and
	 * SORT_ID_CHANGE the sortid in the third; SORT_ID_ALT appears in no template.
	 */
	public static final int SORT_ID_ALT = 34821;
	public static final int SORT_ID_PRIMARY = 34818;
	
	public static final int SORT_ID_CHANGE = 19;
	
    public final static int FIELD_ID_WEIGHT = 34307;
    public final static int FIELD_ID_35284 = 35284;
    public final static int FIELD_ID_13 = 13;
    /**
     * Twelve entries, one per table row, all holding the same market id.
     */
    public static final int[] DEFAULT_MARKET_IDS = new int[]{
        2590, 2590, 2590, 2590, 2590, 2590, 
        2590, 2590, 2590, 2590, 2590, 2590
    };
	
	/**
	 * Twelve rows; within each row all three entries are equal.
	 */
	public static final int[][] BOARD_CODES = new int[][]{
    	{1529, 1529, 1529}, {1530, 1530, 1530}, {1523, 1523, 1523}, {1524, 1524, 1524},
    	{1531, 1531, 1531}, {1535, 1535, 1535}, {1537, 1537, 1537}, {1536, 1536, 1536}, 
    	{1543, 1543, 1543}, {1542, 1542, 1542}, {1544, 1544, 1544}, {1282, 1282, 1282}
    };
	
	/**
	 * Request bodies are key=value pairs joined by CRLF. In each row, columns 0 and 1 differ only
	 * in sortorder, 0 then 1, on sortid 34818, and column 2 sorts on sortid 19 with order 0; every
	 * template starts at row 0 with 10 rows, and only the last row adds a marketid pair.
	 */
	public static final String[][] REQUEST_TEMPLATES = new String[][]{
    	{
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19",
    	},
    	{
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19",
    	},
    	{
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19",
    	},
		{
			"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818",
			"rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818",
			"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19",
		},
		{
			"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818",
			"rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818",
			"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19",
		},
    	{
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19",
    	},
		{
			"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818",
			"rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818",
			"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19",
		},
    	{
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19",
    	},
    	{
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19",
    	},
    	{
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19",
    	},
    	{
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19",
    	},
    	{
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=34818\r\nmarketid=93",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=1\r\nsortid=34818\r\nmarketid=93",
    		"rowcount=10\r\nstartrow=0\r\nsortorder=0\r\nsortid=19\r\nmarketid=93",
    	},
    };
	
	public static final String LAYER_KEY = "layer";

	/**
	 * Each non-empty suffix starts with CRLF so it can be appended straight onto the template of
	 * the same row and column. Column 0 is empty in every row, and rows without layers are empty
	 * in all three columns. Example: row 0, column 1 appended to its template gives a body whose
	 * sortid=34818 line is followed by a layer line.
	 */
	public static final String[][] LAYER_SUFFIXES = new String[][]{
    	{"", "\r\nlayer=chuangxin_zuoshi", "\r\nlayer=chuangxin_jhjj"},
    	{"", "\r\nlayer=jichu_zuoshi", "\r\nlayer=jichu_jhjj"},
    	{"", "\r\nlayer=chuangxin_zuoshi", "\r\nlayer=jichu_zuoshi"},
		{"", "", ""},
		{"", "", ""},
    	{"", "\r\nlayer=chuangxin_jhjj", "\r\nlayer=jichu_jhjj"},
		{"", "", ""},
		{"", "", ""},
		{"", "", ""},
    	{"", "\r\nlayer=xunjia_fxfs", "\r\nlayer=shengou_fxfs"},
		{"", "", ""},
		{"", "", ""},
    };
    
    /**
     * Each list holds five ids; the rise and fall lists are identical, and the amount list differs
     * only in its second id, 19 instead of 34818, the same change the third template column makes.
     */
    public static final int[] SORT_FIELDS_RISE = new int[]{10, 34818, 55, 4, 34338};
    public static final int[] SORT_FIELDS_FALL = new int[]{10, 34818, 55, 4, 34338};
    public static final int[] SORT_FIELDS_AMOUNT = new int[]{10, 19, 55, 4, 34338};
    
    /**
     * 排行榜标题
     */
    public static final String[][] RANK_TITLES = new String[][]{
    	{"涨幅榜", "跌幅榜", "成交额"},
    	{"涨幅榜", "跌幅榜", "成交额"},
    	{"涨幅榜", "跌幅榜", "成交额"},
		{"涨幅榜", "跌幅榜", "成交额"},
		{"涨幅榜", "跌幅榜", "成交额"},
    	{"涨幅榜", "跌幅榜", "成交额"},
    	{"涨幅榜", "跌幅榜", "成交额"},
    	{"涨幅榜", "跌幅榜", "成交额"},
    	{"涨幅榜", "跌幅榜", "成交额"},
    	{"涨幅榜", "跌幅榜", "成交额"},
    	{"涨幅榜", "跌幅榜", "成交额"},
    	{"涨幅榜", "跌幅榜", "成交额"},
    };
     
}
