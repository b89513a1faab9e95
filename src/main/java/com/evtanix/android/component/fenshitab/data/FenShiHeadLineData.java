/*
 * Chooses, for one security and one quote-type number, which data ids and label texts a header row
 * shows, and holds the latest values and colors read for those ids. The constructor runs initData
 * to pick the id and label tables, then resetData to fill every slot with placeholders.
 * parseStuffTableStruct later replaces the placeholders with values fetched by id from a
 * StuffTableStruct. Values and colors are parallel arrays indexed like mDataIds, and the getters
 * return the stored arrays themselves, not copies.
 */
package com.evtanix.android.component.fenshitab.data;

import android.text.TextUtils;

import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.lib.text.DecimalFormat;
import com.evtanix.lib.utils.LegacyUtils;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.util.HqCoreUtils;

/**
 * 分时 数据
 */
public class FenShiHeadLineData {
	
	/**
	 * FLAG and MARKET are ids placed in the tables like any other. Every id table used by initData
	 * starts with FLAG followed by 0x860E and 0x860B.
	 */
	private static final int FLAG=10;
	private static final int MARKET=9;
	/**
	 * Unit suffixes that formatMoney strips before rounding and appends again afterwards. WAN is
	 * checked before YI, so only the first that matches is handled.
	 */
	private static final String WAN="万";
	private static final String YI="亿";
	private static final int[] CACHE_DATAIDS={
		4,0x8600,0x8601
	};
	/**
	 * Each ...DATAIDS table pairs with a ...DATANAMES table. A label array can be shorter than its
	 * ids (here 11 ids, 9 labels), so labels exist only for the leading ids.
	 */
	private static final int[] DATAIDS = { FLAG,0x860E, 0x860B, 8, 7, 13,MARKET,
											0x8608, 19,0x8622,0x8659 };
	private static final String[] DATANAMES = { "", "", "", "高", "开", "量",
										"低", "换", "额" };
	
	private static final int[] NEW_DATAIDS = { FLAG,0x860E, 0x860B, 8, 7, 0x8607,MARKET,
											0x8608,19,0x8622,0x8659 };
	private static final String[] NEW_DATANAMES = { "", "", "", "高", "开", "量比",
										"低","换","金额" };
	

	private static final int[] HKDPDATAIDS = { FLAG,0x860E, 0x860B, 8, 7, 13, MARKET,
		 										19,0x8622,0x8659};
	private static final String[] HKDPDATANAMES = { "", "", "", "高" , "开", "量",
												"低","额"  };
	
	private static final int[] GJDPDATAIDS = { FLAG,0x860E, 0x860B, 8, 7, MARKET,6, 
												0x8622,0x8659};
	private static final String[] GJDPDATANAMES = { "", "", "", "高" , "今开", 
												"低", "昨收" };
	

	private static final int[] GGQQDATAIDS = { FLAG, 0x860E, 0x860B, 8, 0x8CA9,
										MARKET, 0x8CA8 };
	private static final String[] GGQQDATANAMES = { "", "", "", "最高", "杠杆",
										"最低", "溢价" };
	
	private static final int[] GJSDATAIDS = { FLAG, 0x860E, 0x860B,20,8, 21,9, 
											7,6,50,66 };
	private static final String[] GJSDATANAMES = { "", "", "", "买价", "最高",
										"卖价", "最低","开盘","昨收","振幅","昨结算" };
	private static final int[] A50DATAIDS={
		FLAG, 0x860E, 0x860B, 8, 7,
		MARKET, 13, 0x8622,
		0x8659
	};
	
	private static final String[] A50DATANAMES={
		"","","","高","开","低","总手",
	};
	
	private static final int[] GNQHDATAIDS={
		FLAG, 0x860E, 0x860B, 8, 66,
		13, MARKET, 65, 0x8633, 0x8622,0x8659
	};
	private static final String[] GNQHDATNAMES={
		"","","","高","昨结","量","低","持仓","日增"
	};
	
	private static final int[] CBOND_DATA_IDS={
		FLAG,0x860E, 0x860B,
		0x86D1,13,//13成交量
		0x86D0,19,
		0x8622,0x8659
	};
	
	private static final String[] CBOND_DATA_NAMES={
		"","","",
		"溢价率","成交量",
		"转股价值","成交额"
	};
	
	private static final int[]  SABDPCZDATAIDS={
		FLAG,0x860E, 0x860B, 8, 7, 13, MARKET,
		19,0x8622,0x8659
	};
	private static final String[] SABDPCZDATANAMES={
		"","","","高","开","量","低","额"
	};
	
	/** 新三板 */
	private static final int[] XSBDATAIDS = { FLAG, 0x860E, 0x860B,8,7,19, MARKET,
												 6,	13, 0x8622,0x8659, 0x80 };
	private static final String[] XSBDATANAMES = { "", "", "", "高", "开", "额",
												"低", "昨", "总手" };
	
	
	private static final int[]  DATAIDS_L2_PLUS={
		FLAG,0x860E, 0x860B, 8, 7, 13, MARKET,
		0x8608,53,0x8622,0x8659
	};
	private static final String[] DATANAMES_L2_PLUS={
		"","","","高","开","量","低","换","委"
	};
	
	/**
	 * Two row layouts with the same ids in different orders. initData uses only row 0 of this
	 * table and of WAIHUIDATANAMES.
	 */
	static final int[][] WAIHUIDATAIDS={
			{FLAG, 0x860E, 0x860B, 8,20, 7,MARKET,21,50, 0x8D07,0x8659 },
			{FLAG, 0x860E, 0x860B, 8,20, MARKET,21,7,50, 0x8D07,0x8659 },
	};
	
	static final String[][] WAIHUIDATANAMES={
			{ "","","","高", "买", "开", "低","卖","振幅"},
			{ "","","","高", "买", "低", "卖","开","振幅"} ,
	};
	

	private EQBasicStockInfo mStockInfo;
	private int mCurrentHangQingType;

	/**
	 * mDataValues[k] holds the string array read for mDataIds[k], and it may be null after a
	 * partial parse. After resetData each entry is a one-element {"--"} array.
	 */
	private String[][] mDataValues;

	private int[][] mDataColors;

	private String[] mDataNames;
	
	/**
	 * Set by initData and never null afterwards, since every switch path assigns it and no setter
	 * replaces it.
	 */
	private int[] mDataIds;

	private static final DecimalFormat doubleFormat = new DecimalFormat("#0.00");
	/**
	 * initData must run before resetData, because resetData sizes its placeholder arrays from
	 * mDataIds.
	 */
	public FenShiHeadLineData(EQBasicStockInfo stockInfo, int currentHangQingType) {

		mStockInfo = stockInfo;
		mCurrentHangQingType=currentHangQingType;
		initData();
		resetData();
	}

	/**
	 * Rewrites amount strings in place. It strips a unit, rounds to one decimal when more than two
	 * characters precede the point and to two decimals otherwise, then re-appends the unit. For
	 * "12345.678万" the point is at index 5, so roundToOneDecimal is used. For "1.236亿" the point
	 * is at index 1, so the value goes through roundToTwoDecimals and the "#0.00" pattern before
	 * "亿" is added back.
	 */
	private void formatMoney(String[] data){
		if(data==null||data.length<=0){
			return;
		}
		for (int i = 0; i < data.length; i++) {
			String value=data[i];
			if(TextUtils.isEmpty(value)){
				return;
			}
			String unit="";
			if(value.contains(WAN)){
				unit=WAN;
				value=value.substring(0,value.indexOf(unit));
			}else if(value.contains(YI)){
				unit=YI;
				value=value.substring(0,value.indexOf(unit));
			}
			if(!value.contains(".")){
				return;
			}
			String newValue="";
			int index=value.indexOf(".");
			try {
				if(index>2){
					double number= Double.parseDouble(value);
					newValue=Double.toString(LegacyUtils.roundToOneDecimal(number));//0.0
				}else{
					double number= Double.parseDouble(value);
					newValue=doubleFormat.format(LegacyUtils.roundToTwoDecimals(number));//0.00
				}
				data[i]=newValue+unit;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reads the values and colors for every id in mDataIds and stores them as one snapshot. It
	 * returns false without touching the stored data when there are no ids or when every id came
	 * back null. A partial result is kept, with null entries for the missing ids.
	 */
	public boolean parseStuffTableStruct(StuffTableStruct stuffTableStruct) {
		final int[] dataIds =mDataIds;
		if (dataIds == null || dataIds.length <= 0) {
			return false;
		}
		String[][] values = new String[dataIds.length][];
		int[][] colors = new int[dataIds.length][];
		int count=0;
		
		for (int k = 0; k < dataIds.length; k++) {
			//成交额按万/亿单位格式化
			if(mCurrentHangQingType==4 && dataIds[k]==19){
				formatMoney(stuffTableStruct.getData(dataIds[k]));
			}
			values[k] = stuffTableStruct.getData(dataIds[k]);
			colors[k] = stuffTableStruct.getDataColor(dataIds[k]);
			//遍历的时候，查看是否，有些没有接收到。
			if(values[k]==null){
				count++;
			}
		}
		if(count==dataIds.length){
			//all data==null 
			return false;
		}
		setData(values, colors);
		return true;
	}

	/**
	 * 重置数据
	 */
	public void resetData() {
		// Every slot becomes "--" with color -1, so the row shows placeholders until a parse
		// succeeds.
		final int[] dataIds =mDataIds;
		if (dataIds != null) {
			String[][] values = new String[dataIds.length][1];
			int[][] colors = new int[dataIds.length][1];
	
			for (int k = 0; k < dataIds.length; k++) {
				values[k][0] = "--";
				colors[k][0] = -1;
			}
			setData(values, colors);
		}

	}
	/**
	 * Picks mDataIds and mDataNames from mCurrentHangQingType and the stock's market and code.
	 * Cases 1, 4, 20 and 2 fall through: each tests its own markets and breaks on a match,
	 * otherwise control drops to the next case. Example: type 1 whose market matches none of the
	 * case 1 or case 4 checks, with a code that isConvertibleBond rejects, reaches case 2. There
	 * it gets NEW_DATAIDS if isMarketInG0ListStr holds, otherwise DATAIDS.
	 */
	private void initData() {
		switch (mCurrentHangQingType) {
		case 14:
			mDataIds=GNQHDATAIDS;
			mDataNames=GNQHDATNAMES;
			break;
		case 6:
			mDataIds=GGQQDATAIDS;
			mDataNames=GGQQDATANAMES;
			break;
		case 7:
			mDataIds=GJSDATAIDS;
			mDataNames=GJSDATANAMES;
			break;
		case 8:
			mDataIds=A50DATAIDS;
			mDataNames=A50DATANAMES;
			break;
		case 1:
			// A null mStockInfo skips every market test along the fall-through chain and ends at
			// DATAIDS in case 2.
			if(mStockInfo!=null){
				final boolean e09Market = StockMarketUtils
						.isMarketInI0List(mStockInfo.mMarket);
				final boolean isO1AndBjs = StockMarketUtils.isMarketO1OrBjs(mStockInfo.mMarket);
				
				//显示为新三板的数据类型
				if (e09Market || isO1AndBjs) {
					mDataIds=XSBDATAIDS;
					mDataNames=XSBDATANAMES;
					break;
				}
				
				if (StockMarketUtils.isMarketInEList(mStockInfo.mMarket)) {
					mDataIds=GNQHDATAIDS;
					mDataNames=GNQHDATNAMES;
					break;
				}
				final boolean isQ0 = StockMarketUtils
						.isMarketInQ0List(mStockInfo.mMarket);
				if (isQ0) {
					mDataIds=NEW_DATAIDS;
					mDataNames=NEW_DATANAMES;
					break;
				}
				final boolean isMarketInLList = StockMarketUtils.isMarketInLList(mStockInfo.mMarket);
				if(isMarketInLList){
					mDataIds=WAIHUIDATAIDS[0];
					mDataNames=WAIHUIDATANAMES[0];
					break;
				}
				// The Level2Service lookup runs only when the earlier market checks in this case
				// failed. L2 plus ids are used only when both the service flag and
				// isMarketSupportedAny hold.
				boolean sopenTagHs = HQRuntime.INSTANCE
						.getHQService(Level2Service.class).isHsL2PlusEnabled();
				final boolean supportByTypeCurrent = StockMarketUtils.isMarketSupportedAny(mStockInfo.mMarket);
				//沪深L2 plus 开启时
				if(sopenTagHs&&supportByTypeCurrent){
					mDataIds=DATAIDS_L2_PLUS;
					mDataNames=DATANAMES_L2_PLUS;
					break;
				}
			}
			// 未匹配时继续按指数规则判断
		case 4:
			if(mStockInfo!=null){
				final boolean isUnAc=HqCoreUtils.isCorePropertyFlagA();
				// SABDPCZDATAIDS replaces DATAIDS only for code 899001, and only inside this
				// branch.
				if (isUnAc&&StockMarketUtils.isMarketInP0List(mStockInfo.mMarket)) {
					mDataIds=DATAIDS;
					mDataNames=DATANAMES;
					if(mStockInfo.mStockCode.equals("899001")){
						mDataIds=SABDPCZDATAIDS;
						mDataNames=SABDPCZDATANAMES;
					}
					break;
				}else if(StockMarketUtils.isMarket88OrValid(mStockInfo.mMarket)){
					mDataIds=GJDPDATAIDS;
					mDataNames=GJDPDATANAMES;
					break;
				}else if(StockMarketUtils.isMarketInEList(mStockInfo.mMarket)
						 || StockMarketUtils.isMarket129(mStockInfo.mMarket)
						 || StockMarketUtils.isMarket219(mStockInfo.mMarket)) {
					mDataIds=GNQHDATAIDS;
					mDataNames=GNQHDATNAMES;
					break;
				}else if(StockMarketUtils.isMarket176(mStockInfo.mMarket)) {
					mDataIds=HKDPDATAIDS;
					mDataNames=HKDPDATANAMES;
					break;
				}
			}
			// 未匹配时继续按可转债判断
		case 20:
			if(mStockInfo!=null){
				boolean isCBond = StockMarketUtils.isConvertibleBond(mStockInfo.mStockCode);
				if(isCBond){
					mDataIds=CBOND_DATA_IDS;
					mDataNames=CBOND_DATA_NAMES;
					break;
				}
			}
			// 未匹配时继续按默认规则判断
		case 2:
			if (mStockInfo != null) {
				final boolean isY0 = StockMarketUtils
						.isMarketInG0ListStr(mStockInfo.mMarket);

				if (isY0) {
					mDataIds=NEW_DATAIDS;
					mDataNames=NEW_DATANAMES;
					break;
				}
			}
			
			mDataIds=DATAIDS;
			mDataNames=DATANAMES;
			break;
		default:
			mDataIds=DATAIDS;
			mDataNames=DATANAMES;
			break;
		}
	}

	// //////////////////////////////////读取数据

	public int getCurrentHangQingType() {
		return mCurrentHangQingType;
	}

	public int[][] getDataColors() {
		return mDataColors;
	}

	public int[] getDataIds() {
		return mDataIds;
	}
	
	/**
	 * Returns the stored array itself. setData, resetData and parseStuffTableStruct replace it
	 * wholesale rather than editing it.
	 */
	public String[][] getDataValues() {
		return mDataValues;
	}

	public String[] getDatanames() {
		return mDataNames;
	}

	public EQBasicStockInfo getStockInfo() {
		return mStockInfo;
	}


	/**
	 * Stores both references as given, without copying or length checks. Callers keep them
	 * index-aligned with mDataIds.
	 */
	public void setData(String[][] values, int[][] colors) {
		mDataColors = colors;
		mDataValues = values;
	}

	public void setDataColors(int[][] dataColors) {
		mDataColors = dataColors;
	}

	public void setDataValues(String[][] dataValues) {
		mDataValues = dataValues;
	}

}
