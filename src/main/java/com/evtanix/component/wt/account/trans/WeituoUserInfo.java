/*
 * Plain record for one trading account, filled field by field by LocalWtAccount's binary loaders
 * and convertible to a comma-separated string, back again, and to a WtAccount. serialize writes
 * nine fields in a fixed order, and deserialize reads them back only when exactly nine parts
 * appear, while parseBrief reads just the first five. Equality and the hash use accountNo alone.
 */
package com.evtanix.component.wt.account.trans;

import com.evtanix.component.wt.data.model.WtAccount;
import com.evtanix.component.wt.data.model.YYBInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class WeituoUserInfo {
    // account nature
    public static final int nature_normal = 1;
    public static final int nature_other = 2;
    // const
    public static final String TAG = "WeituoUserInfo";
    public static final String YYB_NAME = "yybname";
    public static final String ACCOUNT_TYPE = "accounttype";
    public static final String IS_BIND = "isbind";
    public static final String NO_TXMM = "notxmm";
    public static final String DEF_TXMM = "deftxmm";
    public static final String WT_ID = "wtid";
    public static final String AREA = "area";
    public static final String QS_NAME = "qsname";
    public static final String QS_ID = "qsid";
    public static final String PINYIN = "pinyin";
    public static final String DTKL_TYPE = "dtkltype";
    public static final String GET_ZB = "getzb";
    public static final String ZZ_TYPE = "zztype";

    /**
     * Both constructors set this to nature_normal; toWtAccount is the only method here that reads
     * it.
     */
    public int nature;
    public long lastLoginTime;

    public String userId = "";
    /**
     * Stays -1 unless set; the binary third-party loader never sets it, but the multi-account
     * loader, parseBrief and deserialize do.
     */
    public int accountType = -1;
    public String accountName = "";
    public String extraInfo = "";
    // token
    public String token = "";
    public String branchCode = "";
    public String qsId = "";
    public String qsName = "";
    public String area = "";
    public String pinyin = "";
    public String getZb = "";
    public String zzType = "4";
    public String wtId = "";
    public String dtklType = "";
    public boolean isBind = true;
    public String accountNo = "";
    public boolean noTxmm;
    public String yybFunc = "";
    public int accountNature = 0;
    public boolean selected = false;
    public String defTxmm = "";
    public String savePassword = "";
    /**
     * Stays false unless the binary third-party loader finds bytes left for it.
     */
    public boolean saveCompwd;
    public String sessionKey = "";

    public WeituoUserInfo() {
        this.nature = nature_normal;
        this.lastLoginTime = 0;
    }

    /**
     * Chains to the no-argument constructor first so that nature and lastLoginTime get their
     * defaults.
     */
    public WeituoUserInfo(String accountNo, String token) {
        this();
        this.accountNo = accountNo;
        this.token = token;
    }

    /**
     * 清空账户的session信息
     */
    public void clearSession() {
        // Only the session key and last login time are reset; the token and all account fields
        // stay.
        sessionKey = "";
        lastLoginTime = 0;
    }

    /**
     * Example: qsId "12", qsName "QS", nature 1, accountNo "A1", type 0, name "N", empty defTxmm,
     * userId "U" and not selected give "12,QS,1,A1,0,N,,U,false". Values are not escaped, so a
     * comma inside any field adds a part and the string no longer reads back through deserialize.
     */
    public static CharSequence serialize(WeituoUserInfo userInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(userInfo.qsId).append(",")
                .append(userInfo.qsName).append(",")
                .append(userInfo.accountNature).append(",")
                .append(userInfo.accountNo).append(",")
                .append(userInfo.accountType).append(",")
                .append(userInfo.accountName).append(",")
                .append(userInfo.defTxmm).append(",")
                .append(userInfo.userId).append(",")
                .append(userInfo.selected);

        return sb;
    }

    /**
     * Returns null for null or empty input; otherwise it fills qsId, qsName, accountNature,
     * accountNo and accountType from the first five parts. Too few parts or a non-numeric number
     * stops filling at that field, and the partly filled object is still returned.
     */
    public static WeituoUserInfo parseBrief(String strUserInfo) {
        WeituoUserInfo userInfo = null;
        if (strUserInfo != null && !"".equals(strUserInfo)) {
            userInfo = new WeituoUserInfo();
            try {
                String[] userInfoArray = strUserInfo.split(",");
                userInfo.qsId = userInfoArray[0];
                userInfo.qsName = userInfoArray[1];
                userInfo.accountNature = Integer.valueOf(userInfoArray[2]);
                userInfo.accountNo = userInfoArray[3];
                userInfo.accountType = Integer.valueOf(userInfoArray[4]);
            } catch (Exception e) {

            }

        }
        return userInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        WeituoUserInfo other = (WeituoUserInfo) obj;
        if (accountNo == null) {
            if (other.accountNo != null) {
                return false;
            }
        } else if (!accountNo.equals(other.accountNo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((accountNo == null) ? 0 : accountNo.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        // Example: name "N", accountNo "A1" and yybFunc "F" give "N|A1|F|", ending with a bar.
        StringBuilder sb = new StringBuilder();
        sb.append(accountName)
                .append("|")
                .append(accountNo)
                .append("|")
                .append(yybFunc)
                .append("|");
        return sb.toString();
    }

    /**
     * strUserInfo must be non-null, since split runs before any check. Any part count other than
     * nine returns a default record, while empty parts in the middle are kept, so
     * "12,QS,1,A1,0,N,,U,false" parses fully. A non-numeric nature or type stops assignment at
     * that field, and selected is true only for the text "true" in any case.
     */
    public static WeituoUserInfo deserialize(String strUserInfo) {
        String[] userInfoArray = strUserInfo.split(",");
        WeituoUserInfo userInfo = new WeituoUserInfo();
        if (userInfoArray != null) {
            try {
                if (userInfoArray.length == 9) {
                    userInfo.qsId = userInfoArray[0];
                    userInfo.qsName = userInfoArray[1];
                    userInfo.accountNature = Integer.valueOf(userInfoArray[2]);
                    userInfo.accountNo = userInfoArray[3];
                    userInfo.accountType = Integer.valueOf(userInfoArray[4]);
                    userInfo.accountName = userInfoArray[5];
                    userInfo.defTxmm = userInfoArray[6];
                    userInfo.userId = userInfoArray[7];
                    userInfo.selected = Boolean.valueOf(userInfoArray[8]);
                }
            } catch (Exception e) {

            }

        }
        return userInfo;
    }

    /**
     * type is 1 for nature_normal and 2 otherwise. accountType, userId and qsName go into a new
     * YYBInfo with an empty feature list, and accountNo and accountNature go into the WtAccount;
     * the remaining arguments are empty strings, nulls, 0, -1 and an empty map.
     */
    public WtAccount toWtAccount() {
        int type = 1;
        if (nature != WeituoUserInfo.nature_normal) {
            type = 2;
        }

        ArrayList<String> features = new ArrayList<>();
        YYBInfo yybInfo = new YYBInfo(accountType, userId, "", "", qsName, null, null, 0, features);
        WtAccount wtAccount = new WtAccount(type, accountNo,
                accountNature, yybInfo,
                null, null, null, null, -1L, new HashMap());
        return wtAccount;
    }
}
