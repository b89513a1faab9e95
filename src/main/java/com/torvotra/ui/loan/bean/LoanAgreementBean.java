/*
 * Holds one pledge loan contract and turns its raw fields into display text. Money amounts are
 * formatted through Arith, integer dates through DateUtil, and status codes become Chinese labels
 * and color resources. Fields are public and are filled by outside code. Two static maps give
 * label lookups for contract status and risk status codes. canAdd and canReturn allow their
 * actions only when status is "0".
 */
package com.torvotra.ui.loan.bean;

import com.obdatro.common.R;
import com.torvotra.utils.DateUtil;
import com.jalvirex.aqf.utils.Arith;

import java.io.Serializable;
import java.util.HashMap;

public class LoanAgreementBean implements Serializable {
	
	/**
	 * Static lookup from contract status code to label, shared by every instance; it has no entry
	 * for "0".
	 */
	public static final HashMap<String, String> statusDesMap = new HashMap<String, String>();
	public static String RISK_STATUS_Y ="Y"; // 补充预警
	public static String RISK_STATUS_P ="P"; // 平仓预警

	static{
		statusDesMap.put("1", "已结束");
		statusDesMap.put("9", "已违约");
		statusDesMap.put("A", "处理中");
		statusDesMap.put("B", "申请失败");
	}
	/**
	 * 风险状态
	 */
	public static final HashMap<String, String> risDeskMap = new HashMap<String, String>();
	static{
		risDeskMap.put("0", "正常");
		risDeskMap.put("1", "违约");
		risDeskMap.put("Y", "补充预警");
		risDeskMap.put("P", "平仓预警");
	}
	public double contrate ; //	利率	类型：Number
	public double dueintr; //	到期应还利息	类型：Number
	public double duerate; //	利率%	类型：Number
	public int enddate; //	到期日期	类型：Number
	public int oldenddate;
	public int ghdays; //	期限	类型：Number
	public String gpzysno; //	合约编号	类型：String
	public int productmin_share;
	public String opertime;//挂单时间，撤单用	STRING
	public String orderid;//    委托号
	public String orderqty;//   委托股数
	public double payinterest; //	利息	类型：Number
	public String posstr;
	public double prerate; //	利息系数	类型：Number
	public int pursuedays; //	可追保天数	类型：Number
	public int sysdate; //	系统时间	类型：Number
	public int times; //	展期次数	类型：Number
	public String stkcode ;		
	public String stkname ;
	/**======================全部状态====================*/
	//0：合约正常；1：已结束；9：已违约；A：处理中；B：申请失败
	public String status ;//合约状态  
	public String producttype ; //	产品代码	类型：String
	public String productname ; //	产品名称	类型：String
	public double fundpay ; //	缓冲到期需偿还金额	类型：Number
	public double backamt ; //	到期还款金额	类型：Number
	public String riskmsg ; //	合约状态
	public String riskstatus ; //	风险状态	类型：String,0正常 Y补保预警 P平仓预警 1 违约
	
	
	public String market ; //	市场代码	类型：String,   1 沪 0 深
	public String termtype ; //	期限类型	类型：String,   1 年 2 月 3 天
	
	public double warningrate ; //	预警线	类型：Number
	public double endingrate ; //	平仓线	类型：Number
	public double matchamt ; //	出借金额	类型：Number

	
	public String fundusedo ; //	资金用途	类型：String
	public String saferate_display ; //	安全垫	类型：String 0%保护 10%保护
	
	public double punishrate ; //	违约金利率	类型：Number
	public double riskrate ; //	当前风险率值	类型：Number
	public double saferate ; 
	public double lowestrate ; 
	public double backamt_real ; //	真实待还金额	类型： Number
	
	public int displayStatus = -1; 
	public boolean isOpen = false;
	
	public String getCalbackamt() {
		return Arith.valueOfMoney(calbackamt);
	}
	public String getActualPayment() {
		// Adds principal and interest before formatting, so matchamt 10000 with dueintr 150 is
		// formatted as 10150.
		return Arith.valueOfMoney(matchamt+dueintr);
	}
	public String getMatchamt() {
		return Arith.valueOfMoney(matchamt);
	}
	
	public String getDueintr() {
		return Arith.valueOfMoney(dueintr);
	}
	
	public String getFundpay() {
		return Arith.valueOfMoney(fundpay);
	}
	public double calbackamt; //	总还款金额	类型：Number//合约列表接口

	public String getDuerate() {
		return Arith.valueOfMoneyRate(duerate);
	}
	public String getEnddate() {
		// enddate is stored as an int, turned into a digit string, reformatted in the
		// YYYY_MM_DD_CN style and then suffixed with "到期".
		return DateUtil.StringToString(""+enddate, DateUtil.DateStyle.YYYY_MM_DD_CN)+"到期";
	}
	
    public String getStatusZH() {
	        String tips = "合约正常";
	        // status must be non-null, because switching on a null String throws
	        // NullPointerException. The same holds for riskstatus when status is "0".
	        switch(status) {
	        case "0":
	            // Within status "0", only riskstatus "1" and "2" change the label; any other risk
	            // code keeps "合约正常".
	            switch(riskstatus) {
	            case "1":
//	                违约（status==0&&riskstatus==1)
	                tips = "违约"; 
	                break;
	            case "2":
//	                待追保（status==0&&riskstatus==2)
	                tips = "待追保"; 
	                break;
	            }
	            break;
	        case "1":
	            tips = "已结束";
	            break;
	        case "A":
	            tips = "处理中";
	            break;
	        case "B":
	            tips = "申请失败";
	            break;
	        default:
	            // Any status other than 0, 1, A and B lands here. For example, "9" with fundpay
	            // 200 gives "平仓警戒", and with fundpay 0 gives "合约正常".
	            tips = fundpay>0?"平仓警戒":"合约正常";
	            break;
	        }
	        return tips;
    }
	
	public boolean canAdd() {
//	    status==0时可点击“补充质押股”按钮。
	    if("0".equals(status))
	        return true;
	    return false;
	}
	
	public boolean canReturn() {
//        status==0时可点击“股票回购”按钮。
        if("0".equals(status))
            return true;
        return false;
	}
	
	public int getStatusDesTextColor() {
		if("0".equals(status)){
			// Red is returned only for status "0" under riskstatus Y or P. Every other
			// combination, including null fields, falls through to gray.
			if("Y".equals(riskstatus)||"P".equals(riskstatus)){
				return R.color.text_color_red;
			}
		}
		return R.color.text_color_gray_6;
	}
	
	public String getSysdate() {
		return DateUtil.StringToString(""+sysdate, DateUtil.DateStyle.YYYY_MM_DD_CN);
	}
	
	public String getRiskrate() {
		// Uses plain string concatenation, so the value is not formatted by Arith; 0.5 becomes
		// "0.5".
		return ""+riskrate;
	}
	
	public String getGpzysno() {
		return gpzysno;
	}
	
	public String getMyLoanStatus() {
		return riskmsg;
	}
	public String getOrderid() {
		return orderid;
	}
	

}
