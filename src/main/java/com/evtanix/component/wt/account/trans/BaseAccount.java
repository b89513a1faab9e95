/*
 * Base record for a trading account login: identity fields, tokens, flags and branch info, with
 * one subclass per account nature chosen by create. Accounts are saved by writeToJson and read
 * back by loadFromJson under shared keys, copied field by field with copyFrom, compared by number,
 * type, nature and an optional branch index, and turned into WtAccount by toWtAccount. reset drops
 * session state (tokens, busy, active time) but keeps identity and password. writeToJson,
 * toWtAccount and copyFrom branch on the concrete subclass with instanceof, so a new subclass
 * needs checking in each of them.
 */
package com.evtanix.component.wt.account.trans;

import android.text.TextUtils;

import com.evtanix.component.wt.data.model.WtAccount;
import com.evtanix.lib.utils.RegexUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户基类
 */
public class BaseAccount {
    /**账户性质8 */
    public final static int TYPE_8 = 8;
    /**账户性质7 */
    public final static int TYPE_7 = 7;
    /**账户性质6：融资融券二阶段账户*/
    public final static int TYPE_6 = 6;
    /**账户性质5：B股账户*/
    public final static int TYPE_5 = 5;
    /**账户性质4:港股账户*/
    public final static int TYPE_4 = 4;
    /**账户性质3:美股账户*/
    public final static int TYPE_3 = 3;
    /**账户性质2:融资融券 */
    public final static int TYPE_2 = 2;
    /**账户性质1:普通账户 */
    public final static int TYPE_1 = 1;
    /**账户性质0:初始值 */
    public final static int TYPE_0 = 0;
    public final static int LEVEL_2 = 2;
    public final static int LEVEL_1 = 1;
    public final static int LEVEL_0 = 0;


    /**
     * Keys shared by writeToJson and loadFromJson. writeToJson spells several of them as literals,
     * so a rename must change both places or stored data stops loading.
     */
    public final static String KEY_ACC = "acc";
    public final static String KEY_ACCOUNT = "account";

    public final static String KEY_ACCNATURE = "accnature";
    public final static String KEY_ACCTYPE = "acctype";
    public final static String KEY_RZRQ_ACCOUNT = "rzrqaccount";
    public final static String KEY_ZJZH = "zjzh";
    public final static String KEY_TRUENAME = "truename";
    public final static String KEY_ISSYNCCC = "issynccc";
    public final static String KEY_YYBINDEX = "yybindex";
    /**
     * Mask widths for maskAccount and maskPrefix: 4 is the tail that stays visible, and strings
     * longer than 8 also keep their head.
     */
    public final static int SECRET_LONG_LEN = 8;
    public final static int SECRET_SHORT_LEN = 4;

    //初始化参数默认值，表明对象还没有赋值
    public final static String DEFAULT_ZERO_A = "0";
    public final static String DEFAULT_ZERO_B = "0";

    /**
     * Starts at 1, but loadFromJson overwrites it using optInt, which gives 0 when the key is
     * missing, and create sets it to the requested nature.
     */
    public int accountNature = TYPE_1;//账户性质

    //-------------------------通用存储------------------------------------------


    //承载该账号的基金号
    public String branchName;
    //资金帐号
    public String accountNo;
    //资金帐号类型
    public String accountType;
    //证券公司名称
    public String yybName;
    //登录名称
    public String loginName;
    //交易密码
    public String password;
    //资金账号(zjzh)
    public String zjAccount;
    //机构自增id
    public String yybIndex;
    //客户姓名
    public String trueName;

    //是否登录
    public boolean stateFlag = false;
    //用于记录无密登陆暂时保存的临时密码
    public String tempToken = null;
    //最后活跃时间
    public long lastActiveTime = 0L;
    //上次登录成功时服务器返回的token
    public String sessionToken;
    //owner是指用户的userid
    public String ownerId;

    //扩展字段
    public String typeCode = "3";

    public String extra;//附加数据

    /**
     * Also controls writeToJson: when false, an empty string is stored in place of the password.
     */
    public boolean savePwd = false; //是否保存密码
    public boolean syncCc = false; //同步持仓成本
    public long lockTime = 0;//账户锁定时间，默认未锁定。
    public boolean checked = false;// 某些场合下，账号可能被勾选
    public boolean busy = false;//标记账号是否正在登录，防止多次刷新。

    /**
     * Used as the fallback source in getYybName and getYybAccount; copyFrom assigns the same
     * object, so both accounts then share it.
     */
    public WeituoYYBInfo yybInfo = null;

    //-------------------------核心方法------------------------------------------

    public void resetActiveTime() {
        // Same effect as markActiveTime: stores the current wall-clock time in milliseconds. reset
        // is the method that sets it back to 0.
        this.lastActiveTime = System.currentTimeMillis();
    }

    public void markActiveTime() {
        this.lastActiveTime = System.currentTimeMillis();
    }

    //json到对象
    public void loadFromJson(String id, JSONObject object) {
        // A null id or object leaves every field unchanged.
        if (object == null || id == null) {
            return;
        }
        // optString gives "" for a missing key, so absent fields become empty, not null. yybIndex
        // is the exception: it defaults to null, which matchesAccount treats as a wildcard.
        this.accountNo = object.optString(KEY_ACC);
        this.password = object.optString("compwd");
        this.accountType = object.optString(KEY_ACCTYPE);
        this.trueName = object.optString(KEY_TRUENAME);
        this.zjAccount = object.optString(KEY_ZJZH);
        this.savePwd = object.optBoolean("savecompwd");
        // A missing accnature reads as 0, and create builds no subclass for 0.
        this.accountNature = object.optInt(KEY_ACCNATURE);
        this.syncCc = object.optBoolean(KEY_ISSYNCCC);
        this.ownerId = id;
        this.yybIndex = object.optString(KEY_YYBINDEX, null);
    }

    //对象到json
    public void writeToJson(JSONObject obj) {
        // Null fields are written as "", so each key except yybindex is always present. A
        // JSONException is only printed, leaving obj with whatever keys were put before it.
        try {
            // 账号，密码，类型，真实名，截取的资金账户
            obj.put(KEY_ACC, accountNo == null ? "" : accountNo);
            // The password is written only when savePwd is true; otherwise "" is stored, and
            // loadFromJson reads back an empty password.
            obj.put("compwd", (!savePwd || password == null) ? "" : password);
            obj.put("acctype", accountType == null ? "" : accountType);
            obj.put("truename", trueName == null ? "" : trueName);
            obj.put("zjzh", zjAccount == null ? "" : zjAccount);
            obj.put("savecompwd", savePwd);
            obj.put("accnature", accountNature);
            obj.put("issynccc", syncCc);
            // Leaving the key out when it is null lets loadFromJson restore null through its
            // fallback instead of "".
            if (null != yybIndex) {
                obj.put("yybindex", yybIndex);
            }
            //融资融券二阶段填写一阶段账号
            if (this instanceof AccountRZRQStepTwo) {
                // Written as the RzrqAccount's access token, or "" when the account or its token
                // is null.
                String a1 = "";
                AccountRZRQStepTwo temp = (AccountRZRQStepTwo) this;
                RzrqAccount rzrqAccount = temp.getRzrqAccount();
                if (rzrqAccount != null && rzrqAccount.getAccessToken() != null) {
                    a1 = rzrqAccount.getAccessToken();
                }
                obj.put("rzrqaccount", a1);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //结合yybInfo转成WtAccount
    public WtAccount toWtAccount(WeituoYYBInfo yybInfo) {
        // Derives a nature from the subclass: AccountHS with a linked QiQuanAccount gives 3, plain
        // AccountHS gives 1, either margin stage gives 2, and any other class gives 1.
        int accountNature;
        if (this instanceof AccountHS) {
            AccountHS temp = (AccountHS) this;
            //在沪深模式下，区分了流畅模式下的账户
            if (temp.getQiQuanAccount() != null) {
                accountNature = TYPE_3;//流畅账号
            } else {
                accountNature = TYPE_1;//普通账号
            }
        } else if (this instanceof AccountRZRQStepOne
                || this instanceof AccountRZRQStepTwo) {
            accountNature = TYPE_2;//融资融券账号,一阶段和二阶段的统称
        } else {
            //其他的账号都看作是普通账号
            accountNature = TYPE_1;
        }

        // The derived value is only a fallback. typeCode starts as "3", so while it holds an
        // integer the type comes from typeCode; for example, a margin account with the default
        // typeCode yields type 3, not 2.
        int type = accountNature;
        //从typecode确定类型
        if (RegexUtils.isInteger(typeCode)) {
            type = Integer.parseInt(typeCode);
        }
        // yybInfo must be non-null because toYYBInfo is called on it; the argument is used here,
        // not the yybInfo field.
        WtAccount wtAccount = new WtAccount(type, accountNo, 0, yybInfo.toYYBInfo(), null, null, null, null, -1L, new HashMap<>());
        return wtAccount;
    }



    //-------------------------核心方法------------------------------------------

    //从另一个账户拷贝字段
    public void copyFrom(BaseAccount another) {
        // A null source leaves this account unchanged.
        if (another == null) {
            return;
        }
        // Copies identity, credentials, tokens and timing. stateFlag, busy, lockTime, typeCode and
        // extra keep this object's values, and subclass fields such as qiQuanAccount and
        // authorized are not copied.
        accountNo = another.accountNo;
        loginName = another.loginName;
        checked = another.checked;
        ownerId = another.ownerId;
        branchName = another.branchName;
        sessionToken = another.sessionToken;
        accountType = another.accountType;
        yybName = another.yybName;
        password = another.password;
        tempToken = another.tempToken;
        savePwd = another.savePwd;
        zjAccount = another.zjAccount;
        trueName = another.trueName;
        yybInfo = another.yybInfo;
        lastActiveTime = another.lastActiveTime;
        syncCc = another.syncCc;
        yybIndex = another.yybIndex;
        accountNature = another.accountNature;
        // 融资融券增加
        if (this instanceof AccountRZRQStepTwo
                && another instanceof AccountRZRQStepTwo) {
            // The RzrqAccount is passed by reference only when both sides are second-stage
            // accounts, so both then share one object, and a reset on either clears the refresh
            // token both see.
            AccountRZRQStepTwo temp = (AccountRZRQStepTwo) another;
            ((AccountRZRQStepTwo) this).setRzrqAccount(temp.getRzrqAccount());
        }
        // Runs after syncCc was copied, so a second-stage target always ends with syncCc false,
        // whatever the source had.
        if (this instanceof AccountRZRQStepTwo){
            syncCc = false;
        }
    }

    /**
     * Appends count asterisks; a zero or negative count appends nothing.
     */
    public static void appendStars(StringBuffer accStar, int count) {
        for (int i = 0; i < count; i++) {
            accStar.append("*");
        }
    }

    //factory方法
    public static BaseAccount create(int nature) {
        // Returns null for natures with no subclass, such as 0, 5, 7 and 8, so callers must check.
        // For example, create(6) gives an AccountRZRQStepTwo with nature 6.
        BaseAccount account = null;
        if(nature == BaseAccount.TYPE_4) {//港股账户有自己的类型TYPE_4
            account = new AccountHK();
        } else if (nature == BaseAccount.TYPE_3) {//美股账户有自己的类型TYPE_3,这里统一到AccountUS来
            account = new AccountUS();
        } else if (nature == BaseAccount.TYPE_2) {
            account = new AccountRZRQStepOne();
        } else if (nature == BaseAccount.TYPE_6) {
            account = new AccountRZRQStepTwo();
        } else if (nature == BaseAccount.TYPE_1) {//沪深普通账户
            account = new AccountHS(nature);
        }
        if(account != null) {
            // For HK, US and HS this repeats what their constructors set. The two margin classes
            // set no nature themselves and would otherwise keep the default 1.
            account.setAccountNature(nature);
        }
        return account;
    }



    /**
     * 获取客户姓名，needmask为true时只保留后四位
     */
    public String getTrueName(boolean needmask) {
        String truename = "";
        // The literal string "null" is treated as no name.
        if (trueName != null && !"null".equals(trueName)) {
            truename = trueName;
        }

        if (!needmask) {
            return truename;
        }

        if (!TextUtils.isEmpty(truename)) {
            int len = truename.length();
            // Names of four characters or fewer are returned unmasked; longer ones become "**"
            // plus the last four, e.g. "ABCDEF" gives "**CDEF".
            if (len > 4) {
                truename = maskPrefix(truename);
            }
        }
        return truename;
    }


    public boolean isSameAccount(BaseAccount another) {
        // A null account never matches; otherwise the rules of matchesAccount apply, including the
        // yybIndex wildcard.
        if (another == null) return false;
        return matchesAccount(another.getAccount(), another.getAccountType(), another.getAccountNature(), another.getYybIndex());
    }


    /**
     * 对象是否相同
     */
    public boolean matchesAccount(String account, String accountType, int accounttypeNature, String yybIndex) {
        // A null account or type never matches, even when this object's fields are also null.
        if(account == null || accountType == null) {
            return false;

        }

        // Number, type and nature must all match exactly, but yybIndex is compared only when both
        // sides have one. A stored null index matches any index passed in, while "3" against "5"
        // fails.
        return  account.equals(this.accountNo)
                && accountType.equals(this.accountType) && accounttypeNature == this.accountNature
                && (this.yybIndex == null || yybIndex == null || yybIndex.equals(this.yybIndex));
    }

    //matchAccount的简化版，没有yybIndex
    public boolean matchesAccountNoYyb(String account, String accountType, int accounttypeNature) {
        if(account == null || accountType == null) {
            return false;

        }

        // Same as matchesAccount with yybIndex ignored entirely.
        return  account.equals(this.accountNo)
                && accountType.equals(this.accountType) && accounttypeNature == this.accountNature;
    }


    // **1234
    public static String maskPrefix(String rawstr) {
        // Null or empty input gives "--".
        if (TextUtils.isEmpty(rawstr)) {
            return "--";
        }

        int len = rawstr.length();
        // Anything longer than four keeps only its last four behind two stars, whatever the
        // length: "1234567890" becomes "**7890".
        if (len > 4) {
            return "**" + rawstr.substring(len - SECRET_SHORT_LEN, len);
        }

        return rawstr;
    }

    // 保留后四位，其前四位（不足时为其余全部）替换为*
    public static String maskAccount(String rawstr) {
        if (TextUtils.isEmpty(rawstr)) {
            return "--";
        }

        int len = rawstr.length();
        // Longer than eight: keeps the head and the last four and replaces the four in between,
        // e.g. "123456789012" gives "1234****9012".
        if (len > SECRET_LONG_LEN) {
            return rawstr.substring(0, len - SECRET_LONG_LEN) + "****" + rawstr.substring(len - SECRET_SHORT_LEN, len);
        }
        // Five to eight characters: one star for each character before the last four, e.g.
        // "123456" gives "**3456"; four or fewer are returned unchanged.
        if (len > SECRET_SHORT_LEN) {
            String stars = "";
            for (int i = len; i > SECRET_SHORT_LEN; i--) {
                stars = stars + "*";
            }
            return stars + rawstr.substring(len - SECRET_SHORT_LEN, len);
        }

        return rawstr;
    }


    /**
     * Drops session state only. Account number, password, stateFlag and lockTime stay, so a reset
     * account can still be saved or matched.
     */
    public void reset() {
        busy = false;
        sessionToken = null;
        tempToken = null;
        lastActiveTime = 0L;
    }

    public void setLockTime(long lockTime) {
        this.lockTime = lockTime;
    }

    public void setYybInfo(WeituoYYBInfo yybInfo) {
        this.yybInfo = yybInfo;
    }

    public String getAccount() {
        return accountNo;
    }

    public void setAccountNature(int accountNature) {
        this.accountNature = accountNature;
    }

    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    /**
     * 此方法待子类实现
     */
    public void onCopied(BaseAccount another) {

    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public int getAccountNature() {
        return accountNature;
    }

    public void setAccount(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setStateFlag(boolean stateFlag) {
        this.stateFlag = stateFlag;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setSavePwd(boolean savePwd) {
        this.savePwd = savePwd;
    }

    public void setYybName(String yybName) {
        this.yybName = yybName;
    }

    public void setSyncCc(boolean syncCc) {
        this.syncCc = syncCc;
    }

    public void setPassword(String password) {
        this.password = password;
    }
    public String getPassword(){
        return password;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setTempToken(String tempToken) {
        this.tempToken = tempToken;
    }

    public String getTempToken() {
        return tempToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public long getLockTime() {
        return lockTime;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public boolean isStateFlag() {
        return stateFlag;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * Returns 0 when yybIndex is null or not a decimal integer, so a failed parse looks the same
     * as a real index of 0.
     */
    public int getYybIndexInt() {
        int a = 0;
        try {
            a = Integer.parseInt(yybIndex);
        } catch (NumberFormatException e) {
        }
        return a;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setZjAccount(String zjAccount) {
        this.zjAccount = zjAccount;
    }

    public String getZjAccount() {
        // Returns accountNo when zjAccount is null or empty, so callers get the login account
        // number when no separate fund account was loaded.
        if (TextUtils.isEmpty(zjAccount)) {
            return accountNo;
        }
        return zjAccount;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setYybIndex(String yybIndex) {
        this.yybIndex = yybIndex;
    }

    public String getYybName() {
        // With no stored name, asks yybInfo for the label for accountType; if yybInfo is also
        // null, the empty or null yybName is returned.
        if (TextUtils.isEmpty(yybName) && yybInfo != null) {
            return yybInfo.getOptionLabel(this.accountType);
        }
        return yybName;
    }

    public WeituoYYBInfo getYybInfo() {
        return yybInfo;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getYybIndex() {
        return yybIndex;
    }

    public String getYybAccount() {
        //webservice交易的帐号， 普通A股默认是登陆的帐号
        String trdzh = loginName;
        if (!TextUtils.isEmpty(loginName)){
            trdzh = loginName;
        }else if (yybInfo != null){
            trdzh = yybInfo.yybName;
        }
        return trdzh;
    }

    public boolean isBusy() {
        return busy;
    }

    public int getAccountTypeInt() {
        // Returns 0 when accountType is null or not an integer; the "0" default also gives 0.
        int a = 0;
        try {
            a = Integer.parseInt(accountType);
        } catch (Exception e) {
        }
        return a;
    }


    //用来判断登陆时的card是否有效，不被支持的accoutnNature的账号，可以不登陆
    public boolean isValidNature() {
        //5是B股，1是普通A股，2是融资融券
        return accountNature == 5 || accountNature == 1
                || accountNature == 2;
    }

    public boolean isChecked() {
        return checked;
    }

    //是否保存交易密码
    public boolean isSavePwd() {
        return savePwd;
    }

    /**
     * 是否同步持仓成本
     */
    public boolean isSyncCc() {
        return syncCc;
    }

}
