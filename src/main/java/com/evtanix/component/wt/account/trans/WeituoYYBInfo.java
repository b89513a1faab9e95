/*
 * Holds one yyb entry's settings, keyed by qsId and wtId, together with the list of BaseAccount
 * objects filed under it. Accounts come in through addAccount, which first drops a matching entry
 * with removeMatchingAccount and then stamps the account with this entry's qsId, wtId and yybName.
 * toJson writes the ids and the accounts back out. Each method here that reads or changes the list
 * locks on the list itself. The yybInfo text is split by parseOptions into code/label pairs that
 * getOptionLabel looks up, and getDisplayName merges yybName with yybFullName.
 */
package com.evtanix.component.wt.account.trans;

import android.text.TextUtils;

import com.evtanix.component.wt.data.model.YYBInfo;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeituoYYBInfo {

    public static final String KEY_YYB_NAME = "yybname";
    public static final String KEY_ACCOUNT_TYPE = "accounttype";
    public static final String KEY_IS_BIND = "isbind";
    public static final String KEY_NO_TXMM = "notxmm";
    public static final String KEY_DEF_TXMM = "deftxmm";
    public static final String KEY_WT_ID = "wtid";
    public static final String KEY_AREA = "area";
    public static final String KEY_QS_NAME = "qsname";
    public static final String KEY_QS_ID = "qsid";
    public static final String KEY_PINYIN = "pinyin";
    public static final String KEY_DTKL_TYPE = "dtkltype";
    public static final String KEY_GET_ZB = "getzb";
    public static final String KEY_ZZ_TYPE = "zztype";
    public static final String KEY_YYB_FUNC = "yybfunc";
    public static final String KEY_YYB_TYPE = "yybtype";

    public int index = -1;
    public String yybName = "";
    public String yybFullName = "";
    public String yybInfo = "";
    public String remark = "";
    public String yybLabel = "";
    public String pinyinCode = "";
    public String wtId = "";
    public String qsId = "";
    public String qsName = "";
    public String area = "";
    public String zzType = "";
    public String accountType = "4";
    public String bindFlag = "";
    public String pinyin = "";
    public String txmmFlag = "0";
    /**
     * Final and created in each constructor, so it is never null. It is also the lock that
     * updateAccounts, toJson, addAccount and removeMatchingAccount hold; getAccounts returns this
     * same list, so callers reach it without that lock.
     */
    public final ArrayList<BaseAccount> accounts;
    public boolean noTxmm = false;
    public String defTxmm = "1";
    public String yybFunc = "";
    public String yybType = "";
    public boolean enabled = true;
    public String extraText = "";
    public String tag;
    public boolean checked = false;
    public String extraInfo = "";
    public int sortIndex = 0;
    public boolean hidden = false;
    public boolean locked = false;

    public BaseAccount selectedAccount = null;

    public WeituoYYBInfo() {
        accounts = new ArrayList<>();
    }

    /**
     * Sets yybFullName equal to yybName. wtId stays empty, so toJson returns null and isComplete
     * is false until wtId is set.
     */
    public WeituoYYBInfo(String qsId, String yybName, int index) {
        this.accounts = new ArrayList<>();
        this.qsId = qsId;
        this.yybName = yybName;
        this.yybFullName = yybName;
        this.index = index;
    }

    /**
     * index keeps its default of -1 here.
     */
    public WeituoYYBInfo(String qsId, String wtId, String yybName, String txmmFlag) {
        this.accounts = new ArrayList<>();
        this.wtId = wtId;
        this.qsId = qsId;
        this.yybName = yybName;
        this.yybFullName = yybName;
        this.txmmFlag = txmmFlag;
    }

    /**
     * True only when the trimmed text is exactly "1": " 1 " gives true, while null, "" and "0"
     * give false.
     */
    public static boolean isFlagSet(String tag) {
        return tag != null && "1".equals(tag.trim());
    }

    /**
     * Looks only at the first character: "3abc" gives false, while "abc", "" and null give true.
     */
    public final boolean isNonNumeric(String yybInfo) {
        if (TextUtils.isEmpty(yybInfo)) {
            return true;
        }
        String itemName = yybInfo.substring(0, 1);
        try {
            Integer.parseInt(itemName);
            return false;
        } catch (Exception e) {
            // 不是数字类型
            return true;
        }
    }

    /**
     * Reads the option whose code sits at position flag. Example: yybInfo "0A|1B|2C" with flag "2"
     * gives codes {0,1,2} and labels {A,B,C}; codes[2] is "2", so the result is labels[2] = "C".
     * Returns null when neither lookup finds an entry.
     */
    public String getOptionLabel(String flag) {
        if (isNonNumeric(yybInfo)) {
            // Replaces the field itself with the resource text, so later calls and isComplete see
            // that text instead of the old value.
            yybInfo = Utils.e().getString(R.string.yyb_info);
        }
        String displayItem = null;
        int index = 0;
        try {
            // A null, empty or unparsable flag leaves index at 0, so the first option is used.
            if (flag != null && !"".equals(flag)) {
                index = Integer.parseInt(flag);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // Both '|' and '#' act as separators.
        CodedOptions options = parseOptions(yybInfo.replace('|', '#').split("#"));

        if (options != null && options.labels != null && options.codes != null) {
            try {
                // If the code at index is not a number, or points past the labels, the catch falls
                // back to the label at index itself.
                int labelIndex = Integer.parseInt(options.codes[index]);
                displayItem = options.labels[labelIndex];
            } catch (Exception e1) {
                // not find this option, then find by label index
                try {
                    displayItem = options.labels[index];
                } catch (Exception e2) {
                    displayItem = null;
                }
            }
        }
        return displayItem;

    }

    public void updateAccounts(String loginName) {
        // Sets the same login name on each non-null account while holding the list lock.
        synchronized (accounts) {
            if (accounts != null && accounts.size() > 0) {
                for (BaseAccount account : accounts) {
                    if (account != null) {
                        account.setLoginName(loginName);
                    }
                }
            }
        }
    }

    public YYBInfo toYYBInfo() {
        // Carries over only index, yybFullName, txmmFlag and qsId. The remaining arguments are
        // fixed empty, null or zero values.
        return new YYBInfo(index, yybFullName, txmmFlag, "", qsId, null, null, 0,
                new ArrayList<String>());

    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        // Joins the five fields with '|'; a null field prints as "null".
        builder.append(yybName).append("|").append(yybFullName).append("|").append(wtId)
                .append("|").append(qsId).append("|").append(pinyin);
        return builder.toString();
    }

    public JSONObject toJson() {
        // Without both ids, no object is built. Otherwise the result has "qsid", "wtid" and an
        // "account" array, which is empty when no account qualifies; a JSONException leads to
        // null.
        if (this.wtId == null || qsId == null || "".equals(this.wtId) || "".equals(qsId)) {
            return null;
        }
        synchronized (accounts) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("qsid", qsId);
                jsonObject.put("wtid", this.wtId);
                JSONArray jsonArray = new JSONArray();
                if (accounts != null && accounts.size() > 0) {
                    for (int i = 0; i < accounts.size(); i++) {
                        BaseAccount account = accounts.get(i);
                        // Accounts lacking an account value or an account type are left out of the
                        // array.
                        if (account.getAccount() != null && account.getAccountType() != null) {
                            JSONObject jsonObject2 = new JSONObject();
                            account.writeToJson(jsonObject2);
                            jsonArray.put(jsonObject2);
                        }
                    }
                }
                jsonObject.put("account", jsonArray);
                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns true when an equal account was already present and has been replaced, and false for
     * a new account or a null argument. The nested lock in removeMatchingAccount is the same
     * monitor, which Java lets the holding thread re-enter. The stamped values overwrite whatever
     * owner, branch and login name the account carried.
     */
    public boolean addAccount(BaseAccount account) {
        if (account == null) {
            return false;
        }
        synchronized (accounts) {
            boolean duplicated = removeMatchingAccount(account);
            account.setOwnerId(qsId);
            account.setBranchName(this.wtId);
            account.setLoginName(yybName);
            accounts.add(account);
            return duplicated;
        }
    }

    public boolean isComplete() {
        return !TextUtils.isEmpty(yybName) && !TextUtils.isEmpty(qsId) && !TextUtils.isEmpty(this.wtId)
                && !TextUtils.isEmpty(yybInfo);
    }

    /**
     * When bindFlag is set, two entries count as the same scope on qsId alone; otherwise both qsId
     * and wtId must match. info must be non-null.
     */
    public boolean isSameAccountScope(WeituoYYBInfo info) {
        if (isFlagSet(bindFlag)) {
            return TextUtils.equals(qsId, info.qsId);
        } else {
            return TextUtils.equals(qsId, info.qsId) && TextUtils.equals(this.wtId, info.wtId);
        }
    }

    /**
     * Removes at most the first list entry that has an equal non-null account value and the same
     * nature (compared with ==), and whose yyb index is equal or null on either side. Returns true
     * if something was removed. An argument whose getAccount is null never matches.
     */
    public boolean removeMatchingAccount(BaseAccount account) {
        if (account == null) {
            return false;
        }
        synchronized (accounts) {
            Iterator<BaseAccount> iter = accounts.iterator();
            while (iter.hasNext()) {
                BaseAccount currentAccount = iter.next();
                if (currentAccount.getAccount() != null
                        && currentAccount.getAccount().equals(account.getAccount())
                        && currentAccount.getAccountNature() == account.getAccountNature()
                        && (currentAccount.getYybIndex() == null
                        || account.getYybIndex() == null
                        || currentAccount.getYybIndex().equals(account.getYybIndex()))) {
                    iter.remove();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Falls back to yybFullName when yybName is null or empty, and keeps yybName when it equals
     * the full name or bindFlag is "1". Otherwise it builds a dashed form. yybName "AB" with full
     * name "ABCD" gives "AB-CD". yybName "CD" with "ABCD" puts the dash at index 1, giving
     * "A-BCD". yybName "AB" with "X_Y-Z", which does not contain it, gives "AB-XYZ".
     */
    public String getDisplayName() {
        String displayName = yybName;
        String fullName = yybFullName;
        if (displayName == null || displayName.length() <= 0) {
            displayName = fullName;
        } else if (!displayName.equals(fullName)) {
            // Unlike isFlagSet, this check does not trim, so " 1" is not treated as set here.
            if (!"1".equals(bindFlag)) {
                if (fullName.indexOf(displayName) >= 0) {
                    int sIndex = fullName.indexOf(displayName);
                    String pre = fullName.substring(0, displayName.length());
                    StringBuilder sb = new StringBuilder(fullName);
                    // pre equals displayName only when fullName starts with it, in which case
                    // sIndex is 0.
                    if (displayName.equals(pre)) {
                        displayName = sb.insert(sIndex + displayName.length(), '-').toString();
                    } else {
                        displayName =
                                sb.insert(displayName.length() - 1, '-').toString();
                    }
                } else {
                    displayName =
                            displayName
                                    + '-'
                                    + Pattern.compile("[-_]").matcher(fullName).replaceAll("")
                                    .trim();

                }
            }
        }

        return displayName;
    }

    // each entry: the first character is the code, the rest is the label
    public final CodedOptions parseOptions(String[] optionTexts) {
        // A null or empty array gives null. Every entry needs at least one character, because
        // substring throws on an empty one; "0A" yields code "0" and label "A".
        if (null != optionTexts && optionTexts.length > 0) {
            CodedOptions options = new CodedOptions();
            options.labels = new String[optionTexts.length];
            options.codes = new String[optionTexts.length];
            for (int i = 0; i < optionTexts.length; ++i) {
                options.labels[i] = optionTexts[i].substring(1);
                options.codes[i] = optionTexts[i].substring(0, 1);
            }
            return options;
        }
        return null;
    }

    /**
     * Returns the live list, not a copy, and takes no lock.
     */
    public ArrayList<BaseAccount> getAccounts() {
        return accounts;
    }

    /**
     * As built by parseOptions, labels[i] and codes[i] come from the same entry, so both arrays
     * have equal length.
     */
    public static class CodedOptions {
        public String[] labels;
        public String[] codes;
    }

}
