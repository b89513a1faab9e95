package com.jalvirex.aqf.constants;

/**
 * Numeric field codes for quote data. The numbers are not unique across groups: QQQH_JJ and
 * MIN5CHANGE are both 7, and QQQH_VOLUME and AMOUNT are both 14. So a map keyed by number alone,
 * like ListDBCol's, merges them.
 */
public interface FieldType {

	/**
	 * ListDBCol stores this field in "_col_2".
	 */
	public final static int NOW = 2;

	public final static int AMOUNT = 14;// 现量

	public final static int UP = 3; // 涨跌
	/** 涨跌幅 */
	public final static int UPPERCENT = 1;
	/** 量比 */
	public final static int VOLRATE = 15;
	/** 总手 */
	public final static int VOLUME = 6;
	/** 换手率 */
	public final static int HSL = 8;
	/** 今开 */
	public final static int OPEN = 9;
	/** 最高 */
	public final static int MAXPRICE = 10;
	/** 最低 */
	public final static int LOWPRICE = 11;
	/** 昨收 */
	public final static int YESTERDAY = 12;
	/** 成交额 */
	public final static int THEDEAL = 25;

	/** 委比 */
	public final static int WB = 30;

	/** 均价 */
	public final static int AVERAGE = 17;

	/** 流通市值 */
	public final static int LTSZ = 27;

	/** 市盈率 动 */
	public final static int SJL = 26;
	/** 流通股本 */
	public final static int ZGB = 49;
	/** 市值 */
	public final static int ZSZ = 31;
	/** 委差 */
	public final static int WC = 29;
	/** 内盘 */
	public final static int INSIDE = 18;
	/** 外盘 */
	public final static int OUTSIDE = 19;
	/** 买入价格 */
	public final static int BUY = 4;
	/** 卖出价格 */
	public final static int SELL = 5;
	/** 流速 */
	public final static int FLUX = 16;
	/** 总额 */
	public final static int PGR = 13;
	/** 预估价 */
	public final static int GZFC = 68;
	public final static int GZDATA = 129;
	/** 领涨股名称 */
	public final static int LEDTHESTOCKNAME = 38;
	/** 领涨股票价格 */
	public final static int LEDTHESTOCKPRICE = 40;
	/** 领涨股票涨跌幅 */
	public final static int LEDTHESTOCKROSE = 39;
	/** 跌停价格 */
	public final static int LIMITDOWN = 46;
	/** 涨停价格 */
	public final static int LIMITUP = 45;
	/** 是否停牌 1：停牌 2：暂停 其他：正常 */
	public final static int LTAG = 47;
	/** 是否停牌 */
	public final static int ISSUSPEND = 48;
	/** 增仓股比 */
	public static final int ZCGB = 125;
	/** 增仓股比 */
	public static final int ZFXGB = 126;

	/**
	 * Up, flat and down counts use the consecutive codes 52, 51 and 50 in reverse order of
	 * declaration.
	 */
	public static final int DOWN_STOCK_COUNT = 52; // 指数下跌股票数
	public static final int EQUAL_STOCK_COUNT = 51; // 指数持平股票数
	public static final int UP_STOCK_COUNT = 50; // 指数上涨股票数

	public static final int NEWSTOCKOPEN = 33; // 新股发行，1 1 开板，0 0为未开板

    public static final int MARGIN_TRAD_MARK = 58; // 融资融券标识
    /**
     * Same number as OUTSIDE (19).
     */
    public static final int PLATE_VOLRATE = 19; // 板块量比
    public static final int RATE_DISCOUNT = 54; // 折溢价率

    /**
     * Same number as BkFieldType.BK_CODE (23).
     */
    public static final int MARKET = 23;//市场
    public static final int CODE = 24;//code
    public static final int KZZ_DATA_2 = 145;   //可转债信息
    public static final int STOCK_TYPE = 21;    // 股票类别（0-沪A，1-深A，101-港股，102=china.H股,103=美股，201-沪B，204-深B，205=A50，206=中概股，302=国内A股ETF，305=美股ETF，306=黄金外汇和债券，307=海外投资，308=美股+港股ETF）
    public static final int SUB_TYPE = 148;    // 证券子类别
    /**
     * Same number as LEDTHESTOCKROSE (39). IS_YL below likewise shares 38 with LEDTHESTOCKNAME.
     */
    public static final int TPQ = 39;    // 特别标记: 特,普,老

    public static final int CDRFLAG = 111;


    public static final int RZ = 75; // 融资
    public static final int RQ = 76; // 融券

    public static final int VOLBASE = 20; //基期总手

    /*科创板*/
    public static final int HYBoard = 123;//是否在此指数成份股
    public static final int JTPGR = 91;//集体评估溢
    public static final int TTMPGR = 92; //TTM市盈率
    public static final int ISKCB = 120; //是否科创板
    public static final int DBFTIME = 55;//对比区间 10日--1 30日--3 60日--6
    public static final int DBDATE = 56;//对比流动率
    public static final int PHTRADEAMOUNT = 121; //盘后成交额
    public static final int PHTRADEVOLUME = 122; //盘后成交量
    public static final int SELLVOLUME1 = 43; //卖一量
    public static final int BUYVOLUME1 = 42; //买一量
    public static final int ZBNB = 73; //证监新版
    public static final int  MGSY = 94; //每股收益
    public static final int AFTERTRADEFLAG = 37; //证券复牌提示
    public static final int HQTRADESTATUS = 127; //行情交易状态
    public static final int SERNO = 44;// 服务流水号
    public static final int BOND30OL = 53;// 债券30日收益率
    public static final int MIN5CHANGE = 7;// 5分钟涨跌
    public static final int JLY = 74; //净利润
    public static final int MGJZ = 32; //每股净资
    public static final int IS_YL = 38; //是否盈利
    public static final int PYNAME = 28;//拼音代码
    public static final int IS_PRO_CONTROL = 140; // 是否校验中
    public static final int IS_REGISTER = 141; // 是否已注册

    /**
     * 涨停
     */
    int LIMIT_UP_RATE = 142; // 涨停价格
    /**
     * 跌停
     */
    int LIMIT_DOWN_RATE = 143; // 跌停价格
    /**
     * This reuses 14, the AMOUNT code, so ListDBCol's lookup returns "_col_14" for it too.
     */
    public static final int QQQH_VOLUME = 14;    //成交量(夺金)
    public static final int QQQH_JJ = 7;    //均价(夺金)
    public static final int QQQH_THEDEAL = 17;    //均价(总金额)
    public static final int ROUNDLOT = 41;    //每手改变
    public static final int REFPRICE = 34; //参考价
    public static final int MATCHVOLUME = 35; //匹配量
    public static final int NOMATCHVOLUME = 36; //非匹配量

    //夺金交易相关
    public static final int QQQH_ZJ = 6;    //增减仓
    public static final int AUCTION_AMOUNT = 150;    //集合竞价成交额
    public static final int AUCTION_VOLUME = 151;    //集合竞价成交量
    public static final int QQQH_ZRCC = 12;    //组仓
    public static final int QQQH_YESTERADAY = 4;    //昨结算
    public static final int QQQH_NOW = 9;    //交易最新价(夺金)
    public static final int QQQH_OPEN = 8;    //开盘价(夺金)
    public static final int QQQH_LOWPRICE = 11;    //最低价(夺金)
    public static final int QQQH_MAXPRICE = 10;    //最高价(夺金)
    public static final int QQQH_OPENINTEREST = 13;  //持仓
    public static final int QQQH_AMPLITUDE = 25;    //振幅(夺金)
    public static final int QQQH_UPPERCENT = 24;    //涨跌幅(夺金)
    public static final int QQQH_UP = 23;    //涨跌
    public static final int QQQH_XQJ = 28;    //现金价
    /**
     * Five-level codes run in blocks: bid prices 30-34, ask prices 35-39, bid volumes 40-44 and
     * ask volumes 45-49. Level n is the block start plus n - 1, for example QQQH_BIDPRICE3 = 30 +
     * 2 = 32.
     */
    public static final int QQQH_BIDPRICE1 = 30;    //bs1买价
    public static final int QQQH_BIDPRICE2 = 31;    //bs2买价
    public static final int QQQH_BIDPRICE3 = 32;    //bs3买价
    public static final int QQQH_BIDPRICE4 = 33;    //bs4买价
    public static final int QQQH_BIDPRICE5 = 34;    //bs5买价
    public static final int QQQH_BIDVOLUME1 = 40;    //bs1量
    public static final int QQQH_BIDVOLUME2 = 41;    //bs2量
    public static final int QQQH_BIDVOLUME3 = 42;    //bs3量
    public static final int QQQH_BIDVOLUME4 = 43;    //bs4量
    public static final int QQQH_BIDVOLUME5 = 44;    //bs5量
    public static final int QQQH_ASKVOLUME1 = 45;    //sc1量
    public static final int QQQH_ASKVOLUME2 = 46;    //sc2量
    public static final int QQQH_ASKVOLUME3 = 47;    //sc3量
    public static final int QQQH_ASKVOLUME4 = 48;    //sc4量
    public static final int QQQH_ASKVOLUME5 = 49;    //sc5量
    public static final int QQQH_ASKPRICE1 = 35;    //sc1卖价
    public static final int QQQH_ASKPRICE2 = 36;    //sc2卖价
    public static final int QQQH_ASKPRICE3 = 37;    //sc3卖价
    public static final int QQQH_ASKPRICE4 = 38;    //sc4卖价
    public static final int QQQH_ASKPRICE5 = 39;    //sc5卖价
    public static final int QQQH_EXCHANGETIME = 60;
    // 上争下夺成交量信息
    public static final int ZSSNUM = 147;
}
