/*
 * Keeps the user's watchlists of stocks, sector boards and funds as Gson JSON lists in a key-value
 * store, and fetches quotes for them. Each list sits under a key built from a prefix, a group id
 * and a user id: group "-1" holds default stocks, "-2" holds funds, and device-level keys put "-1"
 * where the user id goes. Every edit reads the list, removes or inserts an entry, and writes the
 * whole list back to the same key. getOptionalList sends the current group's stocks and boards to
 * the quote service, and OptionalStockParser writes the returned fields into those same bean
 * objects by position. The diff methods compare the device lists with the account lists and keep
 * the entries the account lacks for later retrieval.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.basics.storage.Storage;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.net.interfaces.IParser;
import com.obdatro.imaster.optional.bean.GroupTabBean;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.CommonUtil;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.NumberUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自选股store - 自选页面(新自选)
 */

public class SidiOptionalServiceImpl extends BaseOptionalServiceImpl {

    /**
     * Prefix of every watchlist key; the full key is prefix + groupId + "_" + userId, e.g. group
     * "-1" and user "42" give "quotation_optional_-1_42".
     */
    private static final String KEY_OPTIONAL_STOCK = "quotation_optional_";
    /**
     * Prefix of the per-user key that holds the list of group tabs; getKeyOptionalGroup appends
     * the user id.
     */
    private static final String KEY_OPTIONAL_STOCK_GROUP = "quotation_optional_groupIds_";
    /**
     * Group whose list getOptionalList and sortByCol read through getOptionalKvKey; set it with
     * setGroupId before those calls, since string concatenation turns null into "null" inside the
     * key.
     */
    private String mGroupId;
    /**
     * Device fund entries missing from the account's "-2" list, filled by findFundDiffSet; null
     * until that method finds a non-empty device list.
     */
    private List<OptionalStockBean> mFundDiffList;
    /**
     * Device stock entries missing from the account's "-1" list, filled by findStockDiffSet; null
     * until that method finds a non-empty device list.
     */
    private List<OptionalStockBean> mStockDiffList;
    /**
     * Used only by the instance getFavouriteStockList(); the static methods create their own Gson.
     */
    private Gson gson = new Gson();

    public SidiOptionalServiceImpl(Context context) {
        super(context);
    }

    /**
     * Reads the current group's cached list and splits it, then posts up to two requests to the
     * same URL: funcno 26000 for stocks and 32000 for boards. Each parser gets the list it must
     * fill, so the callback receives those same beans with quote fields set. It is called once for
     * each request that returns code 0 with a non-empty list, so it can fire twice. onFail does
     * nothing, so failed requests never reach the callback.
     */
    @Override
    protected void getOptionalList(final ICallBack callBack) {
        ArrayList<OptionalStockBean> optionalCache = getFavouriteStockList();
        final ArrayList<OptionalStockBean> stockList = new ArrayList<>();
        final ArrayList<OptionalStockBean> bkList = new ArrayList<>();
        // FUND entries are removed here, so funds never get quotes through this method.
        splitStockAndBk(optionalCache, stockList, bkList);
        final String stockCodes = generateStockCodesForSync(stockList);
        HashMap<String, String> mapStockParams = new HashMap<>();
        mapStockParams.put("funcno", "26000");
        mapStockParams.put("version", "1");
        mapStockParams.put("field", "22:23:24:21:1:2:3:7:8:9:12:31:48:49:111:120:148");
        mapStockParams.put("stock_list", stockCodes);
        // Only an 11-character saved phone is sent, masked to its first three and last four
        // characters, e.g. "12345678901" becomes "123****8901"; any other length sends no phone
        // parameter.
        String phone = PreferencesUtils.getString(QuotationApplication.getApp(), "login_mobilephone", "");
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() == 11) {
                String ph = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4, phone.length());
                mapStockParams.put("phone", ph);
            }
        }
        String url = NetUtils.getQuotationUrl();
        NetUtils.doVolleyRequest(url, mapStockParams, new INetCallback<OptionalStockParser>() {
            @Override
            public void onOk(OptionalStockParser data) {
                if (data.getCode() == 0) {
                    ArrayList<OptionalStockBean> parseList = data.getResult();
                    if (ObjectUtils.isNotEmpty(parseList)) {
                        callBack.successCallBack(parseList);
                    }
                }
            }

            @Override
            public void onFail(OptionalStockParser result) {

            }
        }, new OptionalStockParser(stockList));
        // The stock request is already posted at this point, so returning here only skips the
        // board request.
        if (bkList.isEmpty()) {
            return;
        }
        String bkCodes = generateBkCodesForSync(bkList);
        HashMap<String, String> hashMapBk = new HashMap<>();
        hashMapBk.put("funcno", "32000");
        hashMapBk.put("version", "1");
        hashMapBk.put("field", "22:23:25:15:1:2:3:7:8:9:12");// 字段
        hashMapBk.put("bk_list", bkCodes);
        NetUtils.doVolleyRequest(url, hashMapBk, new INetCallback<OptionalStockParser>() {
            @Override
            public void onOk(OptionalStockParser data) {
                if (data.getCode() == 0) {
                    ArrayList<OptionalStockBean> parseList = data.getResult();
                    if (ObjectUtils.isNotEmpty(parseList)) {
                        callBack.successCallBack(parseList);
                    }
                }

            }

            @Override
            public void onFail(OptionalStockParser result) {
            }
        }, new OptionalStockParser(bkList));
    }

    /**
     * Routes each cached entry by market: "BK" goes to bkList, "FUND" is removed from
     * optionalCache through the iterator, and every other market goes to stockList. Each output
     * list keeps the cache order, which the parsers depend on because they match result rows to
     * beans by index.
     */
    private void splitStockAndBk(ArrayList<OptionalStockBean> optionalCache, ArrayList<OptionalStockBean> stockList,
                                 ArrayList<OptionalStockBean> bkList) {
        Iterator<OptionalStockBean> iterator = optionalCache.iterator();
        while (iterator.hasNext()) {
            OptionalStockBean bean = iterator.next();
            String market = bean.getMarket();
            switch (market) {
                case "BK":
                    bkList.add(bean);
                    break;
                case "FUND":
                    iterator.remove();
                    break;
                default:
                    stockList.add(bean);
            }
        }
    }

    /**
     * True only for a non-empty group id that is neither the default stock group "-1" nor the fund
     * group "-2".
     */
    private boolean isGroupPage() {
        return !StringUtils.isEmpty(mGroupId) && !(mGroupId.equals("-2") || mGroupId.equals("-1"));
    }

    /**
     * Joins MARKET:code pairs with "|", upper-casing the market, and puts a leading "0" on HK
     * codes. Example: SZ 000001 and HK 01234 give "SZ:000001|HK:001234". A null bean adds nothing,
     * not even a separator.
     */
    protected String generateStockCodesForSync(ArrayList<OptionalStockBean> list) {
        StringBuilder builder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            OptionalStockBean bean = list.get(i);
            if (bean != null) {
                if (!"HK".equals(bean.getMarket())) {
                    builder.append(bean.getMarket().toUpperCase()).append(":").append(bean.getStockCode());
                } else if ("HK".equals(bean.getMarket())) {
                    builder.append(bean.getMarket()).append(":").append("0" + bean.getStockCode());
                }
                // The separator goes after every index except the last.
                if (i != size - 1) {
                    builder.append("|");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Like the stock form but with no colon between market and code; boards 0001 and 0002 give
     * "BK0001|BK0002".
     */
    protected String generateBkCodesForSync(ArrayList<OptionalStockBean> list) {
        StringBuilder builder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            OptionalStockBean bean = list.get(i);
            if (bean != null) {
                builder.append(bean.getMarket().toUpperCase()).append(bean.getStockCode());
                if (i != size - 1) {
                    builder.append("|");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Reads the current group's list fresh from storage and sorts it unless default sort is
     * selected. LiveData.setValue must run on the main thread.
     */
    public void sortByCol(MutableLiveData<List<OptionalStockBean>> liveData) {
        ArrayList<OptionalStockBean> favouriteStockList = getFavouriteStockList();
        if (!isDefaultSort()) {
            Collections.sort(favouriteStockList, getComparator());
        }
        liveData.setValue(favouriteStockList);
    }

    /**
     * Picks the field from getSortCol(): 0 change ratio, 1 change value, 3 current price, 5 up
     * speed, 6 getHsl converted by NumberUtils for the bean type. Any other column, or neither asc
     * nor desc, gives 0. The difference is scaled by 10000 and cut to int, so values less than
     * 0.0001 apart compare equal: 1.23456 against 1.23450 gives (int) 0.6 = 0. Collections.sort is
     * stable, so equal entries keep their stored order.
     */
    public Comparator<OptionalStockBean> getComparator() {
        return (lhs, rhs) -> {
            int resp = 0;
            switch (getSortCol()) {
                case 0:
                    if (isAsc()) {
                        resp = (int) (10000 * (lhs.getChangeRatio() - rhs.getChangeRatio()));
                    } else if (isDesc()) {
                        resp = (int) (10000 * (rhs.getChangeRatio() - lhs.getChangeRatio()));
                    }
                    break;
                case 1:
                    if (isAsc()) {
                        resp = (int) (10000 * (lhs.getChangeValue() - rhs.getChangeValue()));
                    } else if (isDesc()) {
                        resp = (int) (10000 * (rhs.getChangeValue() - lhs.getChangeValue()));
                    }

                    break;
                case 3:
                    if (isAsc()) {
                        resp = (int) (10000 * (lhs.getNow() - rhs.getNow()));
                    } else if (isDesc()) {
                        resp = (int) (10000 * (rhs.getNow() - lhs.getNow()));
                    }
                    break;
                case 5:
                    if (isAsc()) {
                        resp = (int) (10000 * (lhs.getUpSpeed() - rhs.getUpSpeed()));
                    } else if (isDesc()) {
                        resp = (int) (10000 * (rhs.getUpSpeed() - lhs.getUpSpeed()));
                    }
                    break;
                case 6:
                    // Any exception while converting either value makes the pair compare equal.
                    try {
                        double lhsRatio = NumberUtils.getDoubleValueByType(String.valueOf(lhs.getHsl()), lhs.getType());
                        double rhsRatio = NumberUtils.getDoubleValueByType(String.valueOf(rhs.getHsl()), rhs.getType());
                        if (isAsc()) {
                            resp = (int) (10000 * (lhsRatio - rhsRatio));
                        } else if (isDesc()) {
                            resp = (int) (10000 * (rhsRatio - lhsRatio));
                        }
                    } catch (Exception e) {
                        resp = 0;
                    }
                    break;
            }
            return resp;
        };
    }

    /**
     * Counts the device-level stock entries missing from the account's "-1" list and stores them
     * in mStockDiffList. calDiffCount removes matches from the list it is given, so it works on a
     * deep copy and the device list stays whole. If copying fails, the copy is empty and the
     * result is 0 with an empty diff list.
     */
    public int findStockDiffSet() {
        List<OptionalStockBean> deviceFavStockList = getDeviceFavStockList();
        if (ObjectUtils.isEmpty(deviceFavStockList)){//如果设备上的记录没有，或者是空的，就不需要进行脏数据恢复了。
            // mStockDiffList keeps its earlier value on this path.
            return 0;
        }
        List<OptionalStockBean> tmpSet;
        try {
            tmpSet = (List<OptionalStockBean>) CommonUtil.deepCopy(deviceFavStockList);
        } catch (IOException e) {
            e.printStackTrace();
            tmpSet = new ArrayList<>();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            tmpSet = new ArrayList<>();
        }
        ArrayList<OptionalStockBean> favouriteSet = getFavouriteStockList("-1");
        // This path stores the device list itself, not the copy.
        if (ObjectUtils.isEmpty(favouriteSet) && !ObjectUtils.isEmpty(deviceFavStockList)){//如果账户的自选股为空，此时需要全部覆盖。
            mStockDiffList = deviceFavStockList;
            return deviceFavStockList.size();
        }
        // Example: device [A, B, C] and account [B] leave the copy as [A, C] and return 2.
        int count = calDiffCount(tmpSet, favouriteSet);
        mStockDiffList = tmpSet;
        return count;
    }

    /**
     * Same steps as findStockDiffSet, but for device fund entries against the account's "-2" list,
     * with the result stored in mFundDiffList.
     */
    public int findFundDiffSet() {
        List<OptionalStockBean> deviceFavFundList = getDeviceFavFundList();
        if (ObjectUtils.isEmpty(deviceFavFundList)){//如果设备上的记录没有，或者是空的，就不需要进行脏数据恢复了。
            // mFundDiffList keeps its earlier value on this path.
            return 0;
        }
        List<OptionalStockBean> tmpSet;
        try {
            tmpSet = (List<OptionalStockBean>) CommonUtil.deepCopy(deviceFavFundList);
        } catch (IOException e) {
            e.printStackTrace();
            tmpSet = new ArrayList<>();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            tmpSet = new ArrayList<>();
        }
        ArrayList<OptionalStockBean> favouriteSet = getFavouriteStockList("-2");
        if (ObjectUtils.isEmpty(favouriteSet) && !ObjectUtils.isEmpty(deviceFavFundList)){//如果账户的基金自选为空，此时需要全部覆盖。
            mFundDiffList = deviceFavFundList;
            return deviceFavFundList.size();
        }
        int count = calDiffCount(tmpSet, favouriteSet);
        mFundDiffList = tmpSet;
        return count;
    }

    /**
     * Removes from tmp each entry that isEqual to some cache entry and returns how many remain.
     * tmp is changed in place. count starts at tmp.size() and drops by one for each match, so it
     * ends equal to tmp.size(). Each tmp entry scans cache until its first match.
     */
    private int calDiffCount(List<OptionalStockBean> tmp, ArrayList<OptionalStockBean> cache) {
        int count = tmp.size();
        for (Iterator<OptionalStockBean> it = tmp.iterator(); it.hasNext(); ) {
            OptionalStockBean tmpStock = it.next();
            for (OptionalStockBean favStock : cache) {
                if (tmpStock.isEqual(favStock)) {
                    it.remove();
                    count--;
                    break;
                }
            }
        }
        return count;
    }

    /**
     * Reads the device-level stock list. A missing value makes Gson return null, which becomes a
     * new empty list; malformed JSON makes Gson throw.
     */
    public static ArrayList<OptionalStockBean> getDeviceFavStockList() {
        Gson gson2 = new Gson();
        String optionalListStr = Storage.kv().getStr(getDeviceOptionalStockKey());
        ArrayList<OptionalStockBean> optionalCache = gson2.fromJson(optionalListStr,  new TypeToken<List<OptionalStockBean>>() {
        }.getType());
        return optionalCache == null ? new ArrayList<>() : optionalCache;
    }

    /**
     * Same as getDeviceFavStockList but reads the device-level fund key.
     */
    public static ArrayList<OptionalStockBean> getDeviceFavFundList() {
        Gson gson2 = new Gson();
        String optionalListStr = Storage.kv().getStr(getDeviceOptionalFundKey());
        ArrayList<OptionalStockBean> optionalCache = gson2.fromJson(optionalListStr,  new TypeToken<List<OptionalStockBean>>() {
        }.getType());
        return optionalCache == null ? new ArrayList<>() : optionalCache;
    }


    /**
     * Reads the list for mGroupId, with the user id taken through mContext; a missing key gives a
     * new empty list.
     */
    public final ArrayList<OptionalStockBean> getFavouriteStockList() {
        String optionalListStr = Storage.kv().getStr(getOptionalKvKey());
        ArrayList<OptionalStockBean> optionalCache = gson.fromJson(optionalListStr,  new TypeToken<List<OptionalStockBean>>() {
        }.getType());
        return optionalCache == null ? new ArrayList<>() : optionalCache;
    }

    /**
     * Reads the current user's group tabs; a missing key gives a new empty list.
     */
    public static ArrayList<GroupTabBean> getFavouriteGroupList() {
        Gson gson2 = new Gson();
        String optionalListStr = Storage.kv().getStr(getKeyOptionalGroup());
        ArrayList<GroupTabBean> optionalCache = gson2.fromJson(optionalListStr, new TypeToken<List<GroupTabBean>>() {
        }.getType());
        return optionalCache == null ? new ArrayList<>() : optionalCache;
    }

    /**
     * Replaces the whole stored group list with the given one.
     */
    public static void putFavouriteGroupList(ArrayList<GroupTabBean> groupTabBeans) {
        Gson gson2 = new Gson();
        String json = gson2.toJson(groupTabBeans);
        Storage.kv().putStr(getKeyOptionalGroup(), json);
    }

    /**
     * 根据不同的分组，返回不通的自选股内容。
     * @param stock
     * @return
     */
    public static ArrayList<OptionalStockBean> getFavouriteStockList(OptionalStockBean stock) {
        // A null stock returns an empty list and touches no storage.
        if (stock == null) return new ArrayList<>();
        Gson gson2 = new Gson();
        String groupId = stock.getGroupId();
        String optionalListStr = Storage.kv().getStr(getOptionalKvKey(groupId));
        ArrayList<OptionalStockBean> optionalCache = gson2.fromJson(optionalListStr,
                new TypeToken<List<OptionalStockBean>>() {
        }.getType());
        return optionalCache == null ? new ArrayList<>() : optionalCache;
    }

    /**
     * 将缓存中的当前股票放到头部
     * @param stock
     * @return
     */
    public static ArrayList<OptionalStockBean> topStockInCache(OptionalStockBean stock) {
        // Removes the first equal entry and then inserts the stock at index 0, so a stock not yet
        // in the group is added at the top. The whole list is written back under the stock's group
        // key. Example: [A, B, C] with C gives [C, A, B].
        if (stock == null) return new ArrayList<>();
        Gson gson = new Gson();
        ArrayList<OptionalStockBean> tempSet = removeSpecificStock(stock);
        tempSet.add(0, stock);
        String groupId = stock.getGroupId();
        String key = getOptionalKvKeyByGroupId(groupId);
        Storage.kv().putStr(key, gson.toJson(tempSet));
        return tempSet;
    }

    /**
     * Same as topStockInCache but appends at the end: [A, B, C] with A gives [B, C, A].
     */
    public static ArrayList<OptionalStockBean> bottomStockInCache(OptionalStockBean stock) {
        if (stock == null) return new ArrayList<>();
        Gson gson = new Gson();
        ArrayList<OptionalStockBean> tempSet = removeSpecificStock(stock);
        tempSet.add(stock);
        String groupId = stock.getGroupId();
        String key = getOptionalKvKeyByGroupId(groupId);
        Storage.kv().putStr(key, gson.toJson(tempSet));
        return tempSet;
    }

    /**
     * position indexes the list after removal and must be between 0 and its size, or ArrayList.add
     * throws. Example: [A, B, C] moving A to 2 gives [B, C, A].
     */
    public static ArrayList<OptionalStockBean> sortStockInCache(OptionalStockBean stock, int position) {
        if (stock == null) return new ArrayList<>();
        Gson gson = new Gson();
        ArrayList<OptionalStockBean> tempSet = removeSpecificStock(stock);
        tempSet.add(position, stock);
        String groupId = stock.getGroupId();
        String key = getOptionalKvKeyByGroupId(groupId);
        Storage.kv().putStr(key, gson.toJson(tempSet));
        return tempSet;
    }

    /**
     * Removes the group with the same id and reinserts it at index 0, then saves the whole group
     * list.
     */
    public static void topGroupInCache(GroupTabBean groupTabBean){
        if (groupTabBean == null) return;
        ArrayList<GroupTabBean> tmpSet = removeSpecificGroup(groupTabBean);
        tmpSet.add(0,groupTabBean);
        Gson gson = new Gson();
        String key = getKeyOptionalGroup();
        Storage.kv().putStr(key, gson.toJson(tmpSet));
    }

    /**
     * Positions past the end are clamped to the size: 3 groups left after removal and position 7
     * give index 3. A negative position is not clamped.
     */
    public static void sortGroupInCache(GroupTabBean groupTabBean, int position){
        ArrayList<GroupTabBean> tmpSet = removeSpecificGroup(groupTabBean);
        int len = tmpSet.size();
        tmpSet.add(position > len ? len : position, groupTabBean);
        Gson gson = new Gson();
        String key = getKeyOptionalGroup();
        Storage.kv().putStr(key, gson.toJson(tmpSet));
    }

    /**
     * 将某一个股票在自选股中移除
     * @param stock
     * @return
     */
    private static ArrayList<OptionalStockBean> removeSpecificStock(OptionalStockBean stock){
        // Removes only the first entry that isEqual to the stock and returns the list without
        // saving it; callers write it back.
        if (stock == null) return new ArrayList<>();
        String groupId = stock.getGroupId();
        ArrayList<OptionalStockBean> tempSet = getFavouriteStockList(groupId);
        Iterator<OptionalStockBean> beanIterator = tempSet.iterator();
        while (beanIterator.hasNext()){
            OptionalStockBean optional = beanIterator.next();
            if (optional.isEqual(stock)){
                beanIterator.remove();
                break;
            }
        }
        return tempSet;
    }

    /**
     * Matches by getId().equals, removes only the first match and returns the list without saving
     * it.
     */
    private static ArrayList<GroupTabBean> removeSpecificGroup(GroupTabBean groupTabBean){
        if (groupTabBean == null) return new ArrayList<>();
        ArrayList<GroupTabBean> favouriteGroupList = getFavouriteGroupList();
        Iterator<GroupTabBean> groupTabBeanIterator = favouriteGroupList.iterator();
        while (groupTabBeanIterator.hasNext()){
            GroupTabBean tmpTab = groupTabBeanIterator.next();
            if (groupTabBean.getId().equals(tmpTab.getId())){
                groupTabBeanIterator.remove();
                break;
            }
        }
        return favouriteGroupList;
    }


    /**
     * "FUND" maps to the fund group "-2"; any other market, including null, maps to the stock
     * group "-1".
     */
    private static String getDefaultGroupIdByMarket(String market){
        String groupId;
        if ("FUND".equals(market)) {
            groupId = "-2";
        } else {
            groupId = "-1";
        }
        return groupId;
    }

    public static boolean isFund(String market){
        return "FUND".equals(market);
    }

    /**
     * Reads one group's list for the current user; a missing key gives a new empty list.
     */
    public static ArrayList<OptionalStockBean> getFavouriteStockList(String groupId) {
        Gson gson2 = new Gson();
        String optionalListStr = Storage.kv().getStr(getOptionalKvKey(groupId));
        ArrayList<OptionalStockBean> optionalCache = gson2.fromJson(optionalListStr,
                new TypeToken<List<OptionalStockBean>>() {
        }.getType());
        return optionalCache == null ? new ArrayList<>() : optionalCache;
    }

    public static String getKeyOptionalGroup(){
        return KEY_OPTIONAL_STOCK_GROUP + AccountInfoUtil.getCuserId();
    }

    /**
     * The instance form passes mContext to the user id lookup, while the static forms call it
     * without a context.
     */
    public String getOptionalKvKey() {
        return KEY_OPTIONAL_STOCK + mGroupId + "_" + AccountInfoUtil.getCuserId(mContext);
    }

    /**
     * Builds the same string as getOptionalKvKey(String).
     */
    private static String getOptionalKvKeyByGroupId(String groupId) {
        return KEY_OPTIONAL_STOCK + groupId + "_" + AccountInfoUtil.getCuserId();
    }

    public static String getOptionalKvKey(String groupID){
        return KEY_OPTIONAL_STOCK + groupID + "_" + AccountInfoUtil.getCuserId();
    }

    /**
     * Looks only in the default group for the market, "-2" for FUND and "-1" otherwise, so entries
     * kept only in user-made groups are not found. A match needs both market and code to be equal.
     */
    public static boolean isFavFromCache(String code, String market) {
        String groupId;
        groupId = getDefaultGroupIdByMarket(market);
        ArrayList<OptionalStockBean> list = getFavouriteStockList(groupId);
        if (ObjectUtils.isEmpty(list)) return false;
        for (OptionalStockBean stock : list) {
            if (market.equals(stock.getMarket())
                    && code.equals(stock.getStockCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Account-level default stock key; getDeviceOptionalStockKey uses "-1" in place of the user
     * id.
     */
    public static String getOptionalStockDefaultKvKey(){
        return KEY_OPTIONAL_STOCK + "-1" + "_" + AccountInfoUtil.getCuserId();
    }

    /**
     * Account-level default fund key; getDeviceOptionalFundKey uses "-1" in place of the user id.
     */
    public static String getOptionalFundDefaultKvKey(){
        return KEY_OPTIONAL_STOCK + "-2" + "_" + AccountInfoUtil.getCuserId();
    }

    /**
     * 将账户的group列表进行存储
     * @param list
     */
    public static void addOptionalGroupToCache(List<GroupTabBean> list){
        // Writes the same key as putFavouriteGroupList and replaces the whole list.
        Gson gson = new Gson();
        String key = getKeyOptionalGroup();
        Storage.kv().putStr(key, gson.toJson(list));
    }

    public static void addFavToCache(OptionalStockBean newItem) {
        // Inserts at the front of the item's group.
        addFavToCache(newItem, 0);
    }

    /**
     * 将某个位置存放某个自选股
     * @param newItem
     * @param index
     */
    public static void addFavToCache(OptionalStockBean newItem, int index) {
        // A negative index appends; any other index must not exceed the list size. There is no
        // duplicate check, so adding an equal entry twice stores two copies. The item's own group
        // id picks both the list read and the key written.
        if (newItem == null) return ;
        Gson gson = new Gson();
        ArrayList<OptionalStockBean> beans = getFavouriteStockList(newItem);
        if (index < 0){
            beans.add(newItem);
        }else {
            beans.add(index, newItem);
        }
        String groupId = newItem.getGroupId();
        String key = getOptionalKvKeyByGroupId(groupId);

        Storage.kv().putStr(key, gson.toJson(beans));
    }

    /**
     * 将某个分组存某个自选股
     * @param newItem
     * @param group
     */
    public static void addFavToCacheGroup(OptionalStockBean newItem, String group){
        // Appends to the named group rather than newItem's own group, with no null or duplicate
        // check.
        Gson gson = new Gson();
        ArrayList<OptionalStockBean> beans = getFavouriteStockList(group);
        beans.add(newItem);

        String key = getOptionalKvKey(group);

        Storage.kv().putStr(key, gson.toJson(beans));
    }

    /**
     * Removes the first equal entry from the item's own group.
     */
    public static void removeFromFavCache(OptionalStockBean newItem) {
        if (newItem == null) return;
        Gson gson = new Gson();
        ArrayList<OptionalStockBean> beans = getFavouriteStockList(newItem);
        int len = beans.size();
        for (Iterator<OptionalStockBean> it = beans.iterator(); it.hasNext(); ) {
            OptionalStockBean c = it.next();
            if (newItem.isEqual(c)) {
                it.remove();
                break;
            }
        }
        // An unchanged size means nothing matched, so storage is not rewritten.
        if (len == beans.size()){
            return;
        }

        String groupId = newItem.getGroupId();
        String key = getOptionalKvKeyByGroupId(groupId);
        Storage.kv().putStr(key, gson.toJson(beans));
    }

    /**
     * 将指定的自选股从当前分组中删除
     * @param deleteSubList
     */
    public static void removeListFromFavCache(List<OptionalStockBean> deleteSubList, String groupId){
        // Drops every stored entry that isEqual to any entry in deleteSubList, and saves only if
        // at least one was removed. Example: group [A, B, C] and deleteSubList [C, A] leave [B].
        Gson gson = new Gson();
        ArrayList<OptionalStockBean> beans = getFavouriteStockList(groupId);
        int len = beans.size();
        for (Iterator<OptionalStockBean> it = beans.iterator(); it.hasNext(); ){
            OptionalStockBean c = it.next();
            for (OptionalStockBean newItem : deleteSubList) {
                if (newItem.isEqual(c)) {
                    it.remove();
                    break;
                }
            }
        }
        if (len == beans.size()){
            return;
        }

        String key = getOptionalKvKeyByGroupId(groupId);
        Storage.kv().putStr(key, gson.toJson(beans));
    }

    /**
     * Like removeFromFavCache, but the group comes from the argument instead of the item.
     */
    public static void removeFromFavCacheGroup(OptionalStockBean newItem, String group) {
        if (newItem == null) return;
        Gson gson = new Gson();
        ArrayList<OptionalStockBean> beans = getFavouriteStockList(group);
        int len = beans.size();
        for (Iterator<OptionalStockBean> it = beans.iterator(); it.hasNext(); ) {
            OptionalStockBean c = it.next();
            if (newItem.isEqual(c)) {
                it.remove();
                break;
            }
        }
        if (len == beans.size()){
            return;
        }

        String key = getOptionalKvKey(group);
        Storage.kv().putStr(key, gson.toJson(beans));
    }

    /**
     * Device-level fund list, used by getDeviceFavFundList and findFundDiffSet.
     */
    public static String getDeviceOptionalFundKey(){
        return KEY_OPTIONAL_STOCK + "-2" + "_" + "-1";
    }

    /**
     * Device-level stock list, used by getDeviceFavStockList and findStockDiffSet.
     */
    public static String getDeviceOptionalStockKey(){
        return KEY_OPTIONAL_STOCK + "-1" + "_" + "-1";
    }

    /**
     * Read after findFundDiffSet; null if it has never stored a diff.
     */
    public List<OptionalStockBean> getFundDiffList() {
        return mFundDiffList;
    }

    /**
     * Read after findStockDiffSet; null if it has never stored a diff.
     */
    public List<OptionalStockBean> getStockDiffList() {
        return mStockDiffList;
    }

    /**
     * Sets the group that getOptionalKvKey, and through it getOptionalList and sortByCol, read.
     */
    public void setGroupId(String groupId) {
        this.mGroupId = groupId;
    }

    /**
     * Parses a quote response into the bean list it was built with, row i into bean i. code and
     * msg come from errorNo and errorInfo. An empty body or the literal "null" leaves code at its
     * default 0 and the beans unchanged.
     */
    static class OptionalStockParser implements IParser {
        int code;
        String msg;
        ArrayList<OptionalStockBean> res;

        public OptionalStockParser(ArrayList<OptionalStockBean> res) {
            this.res = res;
        }

        @Override
        public void parse(String result) {
            if (!TextUtils.isEmpty(result) && !"null".equals(result)) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    code = jsonObject.optInt("errorNo");
                    msg = jsonObject.optString("errorInfo");
                    if (code == 0) {
                        JSONArray js = jsonObject.optJSONArray("results");
                        // Row i updates res.get(i), so rows must arrive in the same order as the
                        // codes in the request and never outnumber the beans.
                        for (int i = 0, len = js == null ? 0 : js.length(); i < len; i++) {
                            OptionalStockBean optionalBean = res.get(i);
                            JSONArray array = js.getJSONArray(i);
                            // Columns 0 to 3 are required: a missing or wrong value throws
                            // JSONException, which ends the loop, and later beans keep their old
                            // values.
                            optionalBean.setStockName(array.getString(0));
                            optionalBean.setMarket(array.getString(1));
                            optionalBean.setStockCode(array.getString(2));
                            optionalBean.setType(array.getInt(3));
                            // Each optional column has its own try, so a missing or non-numeric
                            // value keeps the bean's previous value and parsing goes on to the
                            // next column.
                            try {
                                optionalBean.setChangeRatio(array.getDouble(4));
                            }catch (Exception e){}
                            try {
                                optionalBean.setNow(array.getDouble(5));
                            }catch (Exception e){}
                            try {
                                optionalBean.setChangeValue(array.getDouble(6));
                            }catch (Exception e){

                            }
                            try {
                                optionalBean.setUpSpeed(array.getDouble(7));
                            }catch (Exception e){

                            }
                            try {
                                optionalBean.setHsl(array.getDouble(8));
                            }catch (Exception e){
                            }
                            try {
                                optionalBean.setOpen(array.getDouble(9));
                            }catch (Exception e){
                            }
                            try {
                                optionalBean.setYesterday(array.getDouble(10));
                            }catch (Exception e){

                            }
                            try {
                                optionalBean.setTotalValue(array.getDouble(11));
                            }catch (Exception e){
                            }
                            try {
                                optionalBean.setIsSuspend(array.getInt(12));
                            }catch (Exception e){

                            }
                            try {
                                optionalBean.setZgb(array.getDouble(13));
                            }catch (Exception e){
                            }
                            try {
                                // optString gives an empty string for an absent column instead of
                                // throwing.
                                optionalBean.setCdrFlag(array.optString(14));
                            } catch (Exception e) {
                            }
                            try {
                                optionalBean.setKcbFlag(array.optString(15));
                            } catch (Exception e) {
                            }
                            try {
                                optionalBean.setCha4SubType(array.optString(16));
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (JSONException e) {
                    // Beans filled before the failing row keep their new values.
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public String getMsg() {
            return msg;
        }

        /**
         * Returns the same list given to the constructor, now updated in place.
         */
        public ArrayList<OptionalStockBean> getResult() {
            return res;
        }
    }
}
