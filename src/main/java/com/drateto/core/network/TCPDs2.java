/*
 * Keeps the codes a push line is subscribed to and derives from them the markets the line carries.
 * Codes live in the inherited subscribeCodes list, which quoteCodes also refers to, and the add,
 * remove and query methods read and change that list directly. getAllMarketOnThisLine maps each
 * code to a market tag and looks up Hong Kong permissions through TCPManager and MarketPermission.
 * reset copies the current tcpAddress into serverAddress and lineInfo and rebuilds the connection.
 */
package com.drateto.core.network;

import android.text.TextUtils;

import com.drateto.core.disklrucache.L;
import com.drateto.core.permission.MarketPermission;
import com.drateto.core.util.CounterUtil;
import com.drateto.core.util.StockCatagoryUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TCPDs2 extends Ds2 {

    /**
     * Created with argument 1 on first getmCountUtil call, or replaced through the setters.
     */
    private CounterUtil countUtil = null;//计数器

    /** address of the line (set when the line is made, refreshed by reset) */
    public String serverAddress = tcpAddress;
    /** short description of the line for the logs */
    public String lineInfo = "[" + tcpAddress + "]";
    /** the codes of this line that quote pushes are looked up for (the live code list) */
    public final List<String> quoteCodes = subscribeCodes;


    /**
     * Field initializers run after super(...), so serverAddress, lineInfo and quoteCodes take the
     * values Ds2's constructor leaves.
     */
    public TCPDs2(String preferName, String market) {
        super(preferName, market);
    }

    /**
     * Appends without a duplicate check, unlike addCodes, so adding one code twice lists it twice.
     */
    public void addCode(String code) {
        subscribeCodes.add(code);
    }

    public void addCodes(String[] codes) {
        for (String code : codes
                ) {
            // Each add is seen by the next contains, so repeats within the array itself are also
            // skipped.
            if (subscribeCodes.contains(code)) continue;

            subscribeCodes.add(code);
        }
    }

    public boolean containsCode(String code) {
        return subscribeCodes.contains(code);
    }

    /**
     * Disconnects and waits first, then empties both the inherited subscribedCodes and
     * subscribeCodes, so the line keeps no codes.
     */
    public void countryIpChanged() {
        disconnectAndWait(true);

        subscribedCodes.clear();
        subscribeCodes.clear();
    }

    public List<String> getAllCodeList() {

        // Returns the live list, not a copy; changes made by the caller change the line's
        // subscriptions.
        return subscribeCodes;
    }

    public String[] getAllCodes() {
        String[] codes = new String[subscribeCodes.size()];
        subscribeCodes.toArray(codes);
        return codes;
    }

    /**
     * Builds a set of market tags as a map from each tag to itself, always holding the line's own
     * market. A code's part before the first "_" gives the tag: Hong Kong parts go through the
     * code's permission, and others use the text after the first "." (the whole part if there is
     * none). For "X.sh_t" the part is "X.sh" and the tag is "sh", or "shINDEX" when isShIndex
     * holds.
     */
    public Map<String, String> getAllMarketOnThisLine() {
        Map<String, String> map = new HashMap<>();
        map.put(market, market);
        for (String code : subscribeCodes
                ) {
            String subMarket = code.split("_")[0];
            if (subMarket.contains("hk")) {

                try {
                    String permission = "";
                    String hk = "hk";

                    // With no permission map the tag stays "hk"; otherwise the whole code, suffix
                    // included, is the lookup key.
                    if (TCPManager.getInstance().getSubscribeHkPermissions() == null) { }
                    else {
                        permission = TCPManager.getInstance().getSubscribeHkPermissions().get(code);
                        hk = MarketPermission.getInstance().getMarket(permission);
                    }

                    map.put(hk, hk);
                } catch (Exception e) {
                    // A failure for one code is logged, that code may add no tag, and the loop
                    // goes on.
                    L.printStackTrace(e);
                }
                continue;
            }
            String shortMarket = subMarket.substring(subMarket.indexOf(".") + 1, subMarket.length());
            if (TextUtils.isEmpty(shortMarket) || !shortMarket.contains("sh")) {
                map.put(shortMarket, shortMarket);
                continue;
            }
            String tag = "";
            if (StockCatagoryUtil.isHandleShOption(subMarket) ||
                    StockCatagoryUtil.isHandleSzOption(subMarket)) {
                tag = "OPTION";
            } else if (StockCatagoryUtil.isShIndex(subMarket)) {
                tag = "INDEX";
            }
            map.put(shortMarket + tag, shortMarket + tag);

        }
        return map;
    }

    public List<String> getCodesByMarket(String symbol) {
        List<String> codes = new ArrayList<>();
        for (String code :
                subscribeCodes) {
            // Matches by substring, so a symbol also picks up longer codes that contain it,
            // suffixes included.
            if (code.contains(symbol)) {
                codes.add( code);

            }
        }
        return codes;
    }

    public CounterUtil getmCountUtil() {
        if (countUtil == null) {
            countUtil = new CounterUtil(1);
        }

        return countUtil;
    }

    public void removeCode(String code) {
        subscribeCodes.remove(code);
    }

    public void removeCodes(List<String> codes) {
        subscribeCodes.removeAll(codes);
    }

    /**
     * Returns a copy of every code and empties the line's list, whatever market the codes belong
     * to.
     */
    public List<String> removeOtherMarketCodes() {
        List<String> list = new ArrayList<>();
        list.addAll(subscribeCodes);
        subscribeCodes.clear();
        return list;
    }

    public void setTCPAddress(String tcpAddress) {
        // Changes only tcpAddress; serverAddress and lineInfo keep the old address until reset.
        this.tcpAddress = tcpAddress;
    }

    public void setmCountUtil() {
        countUtil = new CounterUtil(1);
    }

    public void setmCountUtil(CounterUtil countUtil) {
        this.countUtil = countUtil;
    }

    /**
     * Takes the current address and builds a new connection to it.
     */
    public void reset() {
        serverAddress = tcpAddress;
        lineInfo = "[" + tcpAddress + "]";
        reCreateConnection();
    }

}
