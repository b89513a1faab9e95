/*
 * Represents one holding the user may pledge, carrying price and amount data plus UI selection
 * state, and moves between Android components as a Parcelable. writeToParcel and the private
 * Parcel constructor must list fields in the same order and with the same types. Any field added
 * to the parcel therefore has to go into both at matching positions. Per-share price and per-share
 * loan amount are derived lazily from totals and cached in their own fields.
 */
package com.torvotra.ui.loan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PledgeBean implements Parcelable {
	private String market;//市场代码
	private String secuid;//股东代码
	private String stkcode;//股票代码
	private String stkname;//股票名称
	private long stkavl;//可用数量:回显申购时的数量
	private double lastprice;//最新价
	private double pledgeprice;//质押平台报价
	private double exchrate;//汇率
	private double maxamt;//可质押金额
	
	private boolean pledgable; //是否可质押标识
	
	private double pricePerShare;//每股价格
	private double loanPerShare;//每股可质押金额
	
	private double mktvalue;  //市值
	
	//锁定本项新增字段
	private long selectedCount = 0; //已选数量
	/**
	 * Holds CAN_SELECT or CAN_NOT_SELECT; a new bean starts as selectable.
	 */
	private byte couldSelect = CAN_SELECT; //是否可以被选中
	
	private int applyStatus;
	private String dealmsg;
	/**
	 * Stored as 1 or 0 so it can be parcelled with writeInt. setIsCheck and getIsCheck convert it
	 * to and from a boolean.
	 */
	private int isCheck;
	public String getMarketType() {
		String ret = "";
		// Maps the market code to an exchange prefix: "1" gives "SH", "0" gives "SZ", and anything
		// else, including null, gives "".
		if("1".equals(market)) {
			ret = "SH";
		} else if("0".equals(market)) {
			ret = "SZ";
		}
		return ret;
	}
	
	@Override
	public String toString() {
		return "[证券名称:"+stkname+", 证券代码:"+stkcode+", 抵押数量:"+selectedCount+"]";
	}
	
	//锁定
	public static final byte CAN_SELECT = 1;  //可选
	public static final byte CAN_NOT_SELECT = 0;  //不可选

	/**
	 * Reads fields in exactly the order and types that writeToParcel writes them; any mismatch
	 * would shift every later value.
	 */
	private PledgeBean(Parcel in) {
        market = in.readString();
        secuid = in.readString();
        stkcode = in.readString();
        stkname = in.readString();
        stkavl = in.readLong();
        lastprice = in.readDouble();
        mktvalue = in.readDouble();
        pledgeprice = in.readDouble();
        exchrate = in.readDouble();
        maxamt = in.readDouble();
        pricePerShare = in.readDouble();
        loanPerShare = in.readDouble();
        selectedCount = in.readLong();
        couldSelect = in.readByte();
        
        applyStatus = in.readInt();
        dealmsg = in.readString();
        isCheck = in.readInt();
    }
    
    public PledgeBean(){
        
    }
   
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    	dest.writeString(market);
        dest.writeString(secuid);
        dest.writeString(stkcode);
        dest.writeString(stkname);
        dest.writeLong(stkavl);
        dest.writeDouble(lastprice);
        dest.writeDouble(mktvalue);
        dest.writeDouble(pledgeprice);
        dest.writeDouble(exchrate);
        dest.writeDouble(maxamt);
        dest.writeDouble(pricePerShare);
        dest.writeDouble(loanPerShare);
        dest.writeLong(selectedCount);
        dest.writeByte(couldSelect);
        
        dest.writeInt(applyStatus);
        dest.writeString(dealmsg);
        dest.writeInt(isCheck);
    }
    
    /**
     * Required by Parcelable so the framework can rebuild beans through the private constructor.
     */
    public static final Creator<PledgeBean> CREATOR = new Creator<PledgeBean>() {
        @Override
        public PledgeBean createFromParcel(Parcel in) {
            return new PledgeBean(in);
        }
        @Override
        public PledgeBean[] newArray(int size) {
            return new PledgeBean[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    /**
	 * @return the applyStatus
	 */
	public int getApplyStatus() {
		return applyStatus;
	}
	/**
	 * @return the dealmsg
	 */
	public String getDealmsg() {
		return dealmsg;
	}
	public double getExchrate() {
		return exchrate;
	}
	public boolean getIsCheck() {
		return isCheck==1;
	}
	public double getLastprice() {
		return lastprice;
	}
	public double getLoanPerShare() {
		if (loanPerShare==0) {
			// The value is computed only while it is still zero, then cached. For example, maxamt
			// 5000 over stkavl 1000 gives 5.0. A later setMaxamt does not refresh it unless
			// setLoanPerShare(0) is called first. With stkavl 0, the double division yields
			// infinity or NaN rather than throwing.
			loanPerShare = maxamt/stkavl;
		}
		return loanPerShare;
	}
	public String getMarket() {
		return market;
	}
    public double getMaxamt() {
		return maxamt;
	}
	public double getMktvalue() {
		return mktvalue;
	}
	public double getPledgeprice() {
		return pledgeprice;
	}
	
	public double getPricePerShare() {
		if(pricePerShare == 0) {
			// Uses the same lazy caching as getLoanPerShare; mktvalue 12000 over stkavl 1000 gives
			// 12.0 per share.
			pricePerShare = mktvalue/stkavl;
		}
		return pricePerShare;
	}
	
	public String getSecuid() {
		return secuid;
	}
	public long getSelectedCount() {
		return selectedCount;
	}
	public long getStkavl() {
		return stkavl;
	}
	public String getStkcode() {
		return stkcode;
	}
	public String getStkname() {
		return stkname;
	}
	public byte isCouldSelect() {
		return couldSelect;
	}
	
	public boolean isPledgable() {

	    return pledgable;
	}
	
	
	/**
	 * @param applyStatus the applyStatus to set
	 */
	public void setApplyStatus(int applyStatus) {
		this.applyStatus = applyStatus;
	}
	
	public void setCouldSelect(byte couldSelect) { 
		 this.couldSelect = couldSelect;
	}
	
	/**
	 * @param dealmsg the dealmsg to set
	 */
	public void setDealmsg(String dealmsg) {
		this.dealmsg = dealmsg;
	}
	public void setExchrate(double exchrate) {
		this.exchrate = exchrate;
	}
	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck?1:0;
	}
	public void setLastprice(double lastprice) {
		this.lastprice = lastprice;
	}
	public void setLoanPerShare(double loanPerShare) {
		this.loanPerShare = loanPerShare;
	}
	public void setMarket(String market) {
		this.market = market;
	}
	public void setMaxamt(double maxamt) {
        this.maxamt = maxamt;
    }
	public void setMktvalue(double mktvalue) {
		this.mktvalue = mktvalue;
	}
	public void setPledgable(boolean pledgable) { this.pledgable = pledgable;
	    
	}
	public void setPledgeprice(double pledgeprice) {
		this.pledgeprice = pledgeprice;
	}
	
	public void setPricePerShare(double pricePerShare) {
		this.pricePerShare = pricePerShare;
	}
	public void setSecuid(String secuid) {
		this.secuid = secuid;
	}
	public void setSelectedCount(long selectedCount) {
	    this.selectedCount = selectedCount;
		
	}
	public void setStkavl(long stkavl) {
		this.stkavl = stkavl;
		// Setting the available quantity also selects all of it, so call setSelectedCount after
		// setStkavl to select a smaller amount.
		this.selectedCount = stkavl;
	}
	public void setStkcode(String stkcode) {
		this.stkcode = stkcode;
	}
	public void setStkname(String stkname) {
		this.stkname = stkname;
	}
}
