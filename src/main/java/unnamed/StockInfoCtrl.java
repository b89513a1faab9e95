/*
 * Holds the eighteen values of a stock-info packet, each read from a numbered control of a
 * StuffCtrlStruct. Each value is exposed through the StockInfoCtrlInfo getter named after that
 * same control number. Plain text values pass through trisimLine, while amounts, the flag, the two
 * integers and a few strings go through inherited parse helpers. equals compares every value
 * against any StockInfoCtrlInfo through those getters, so a field, its control number and its
 * getter must stay in step.
 */
package unnamed;

import com.evtanix.component.wt.neeq.feature.base.data.bean.OrderAvailableAmount;
import com.evtanix.component.wt.neeq.feature.base.data.bean.stuffstruct.StockInfoCtrlInfo;
import com.evtanix.middleware.data.mobile.StuffCtrlStruct;

public final class StockInfoCtrl extends StockInfoCtrlInfo {
    public final String stockHolder;
    public final String stockName;
    public final String marketStratification;
    public final String price;
    public final String minPrice;
    public final String maxPrice;
    public final String interest;
    public final String fullPrice;
    /**
     * The buy and sale amounts are OrderAvailableAmount objects, and equals compares them with
     * their own equals.
     */
    public final OrderAvailableAmount availableBuy;
    public final OrderAvailableAmount availableSale;
    public final boolean isYXG;
    public final String bfxw;
    public final String zrfs;
    public final String zrfsCode;
    public final String sjcl;
    public final String tpTip;
    /**
     * unitMin and unit are filled by parseIntValueExtra and parseIntValue respectively, and equals
     * compares both with ==.
     */
    public final int unitMin;
    public final int unit;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof StockInfoCtrlInfo)) {
            return false;
        } else {
            StockInfoCtrlInfo other = (StockInfoCtrlInfo) o;
            // The comparison stops at the first mismatch. Strings and amounts use equals, while
            // the boolean and the two ints use ==, and each getter suffix names the control the
            // field was read from.
            return this.stockHolder.equals(other.getField45338()) && this.stockName.equals(other.getField2103()) && this.marketStratification.equals(other.getField45337()) && this.price.equals(other.getField2127()) && this.minPrice.equals(other.getField36617()) && this.maxPrice.equals(other.getField36616()) && this.interest.equals(other.getField36657()) && this.fullPrice.equals(other.getField36656()) && this.availableBuy.equals(other.getField36614()) && this.availableSale.equals(other.getField36620()) && this.isYXG == other.getField35335() && this.bfxw.equals(other.getField35541()) && this.zrfs.equals(other.getField35329()) && this.zrfsCode.equals(other.getField35540()) && this.sjcl.equals(other.getField35537()) && this.tpTip.equals(other.getField35337()) && this.unitMin == other.getField35538() && this.unit == other.getField35539();
        }
    }

    /**
     * This method and every other parseX method declared in this class simply return
     * trisimLine(content), so they differ only in the control text they receive.
     */
    public final String parseInterest(String content) {
        return trisimLine(content);
    }

    public final String parseMinPrice(String content) {
        return trisimLine(content);
    }

    public final String parsePrice(String content) {
        return trisimLine(content);
    }

    public final String parseSjcl(String content) {
        return trisimLine(content);
    }

    public final String parseStockHolder(String content) {
        return trisimLine(content);
    }

    public final String parseStockName(String content) {
        return trisimLine(content);
    }

    public final String parseTpTip(String content) {
        return trisimLine(content);
    }

    public final String parseZrfs(String content) {
        return trisimLine(content);
    }

    @Override
    public String toString() {
        return "StockInfoCtrlInfo{stockHolder=" + this.stockHolder + ", stockName=" + this.stockName + ", marketStratification=" + this.marketStratification + ", price=" + this.price + ", minPrice=" + this.minPrice + ", maxPrice=" + this.maxPrice + ", interest=" + this.interest + ", fullPrice=" + this.fullPrice + ", availableBuy=" + this.availableBuy + ", availableSale=" + this.availableSale + ", isYXG=" + this.isYXG + ", bfxw=" + this.bfxw + ", zrfs=" + this.zrfs + ", zrfsCode=" + this.zrfsCode + ", sjcl=" + this.sjcl + ", tpTip=" + this.tpTip + ", unitMin=" + this.unitMin + ", unit=" + this.unit + "}";
    }

    /**
     * Single-line text is trimmed of surrounding whitespace, so " 10.5\r\n" gives "10.5". Text
     * with several lines, such as "1\n2 ", gives "1\n2" with its inner line break kept. null or
     * empty input is returned unchanged.
     */
    public static String trisimLine(String content) {
        if (content != null && content.length() != 0) {
            String temp = content.trim();
            String[] strs = temp.split("\n");
            return strs.length == 1 ? strs[0].trim() : temp.trim();
        } else {
            return content;
        }
    }

    /**
     * Each getFieldN getter returns the value the struct constructor read from control N; for
     * example, getField35539 returns unit from control 35539.
     */
    @Override
    public int getField35539() {
        return this.unit;
    }

    @Override
    public int getField35538() {
        return this.unitMin;
    }

    @Override
    public String getField35337() {
        return this.tpTip;
    }

    @Override
    public String getField35537() {
        return this.sjcl;
    }

    @Override
    public String getField35540() {
        return this.zrfsCode;
    }

    @Override
    public String getField35329() {
        return this.zrfs;
    }

    @Override
    public OrderAvailableAmount getField36620() {
        return this.availableSale;
    }

    @Override
    public OrderAvailableAmount getField36614() {
        return this.availableBuy;
    }

    @Override
    public String getField36656() {
        return this.fullPrice;
    }

    @Override
    public String getField36657() {
        return this.interest;
    }

    @Override
    public String getField36616() {
        return this.maxPrice;
    }

    @Override
    public String getField36617() {
        return this.minPrice;
    }

    @Override
    public String getField2127() {
        return this.price;
    }

    @Override
    public String getField35541() {
        return this.bfxw;
    }

    @Override
    public boolean getField35335() {
        return this.isYXG;
    }

    @Override
    public String getField45337() {
        return this.marketStratification;
    }

    @Override
    public String getField2103() {
        return this.stockName;
    }

    @Override
    public String getField45338() {
        return this.stockHolder;
    }

    /**
     * Reads one control per field. The control number, the parser applied and the getter named
     * after that number belong together, so changing one means changing the others and equals.
     */
    public StockInfoCtrl(StuffCtrlStruct struct) {
        this.stockHolder = this.parseStockHolder(struct.getCtrlContent(45338));
        this.stockName = this.parseStockName(struct.getCtrlContent(2103));
        this.marketStratification = this.parseMarketStratification(struct.getCtrlContent(45337));
        this.price = this.parsePrice(struct.getCtrlContent(2127));
        this.minPrice = this.parseMinPrice(struct.getCtrlContent(36617));
        this.maxPrice = this.parseMaxPrice(struct.getCtrlContent(36616));
        this.interest = this.parseInterest(struct.getCtrlContent(36657));
        this.fullPrice = this.parseFullPrice(struct.getCtrlContent(36656));
        this.availableBuy = this.parseAvailableAmount(struct.getCtrlContent(36614));
        this.availableSale = this.parseAvailableAmountExtra(struct.getCtrlContent(36620));
        // From here on, isYXG, bfxw, zrfsCode and the two ints go through inherited helpers rather
        // than trisimLine, except sjcl and tpTip.
        this.isYXG = this.parseBoolean(struct.getCtrlContent(35335));
        this.bfxw = this.parseSeat(struct.getCtrlContent(35541));
        this.zrfs = this.parseZrfs(struct.getCtrlContent(35329));
        this.zrfsCode = this.getRequestValue(struct.getCtrlContent(35540));
        this.sjcl = this.parseSjcl(struct.getCtrlContent(35537));
        this.tpTip = this.parseTpTip(struct.getCtrlContent(35337));
        this.unitMin = this.parseIntValueExtra(struct.getCtrlContent(35538));
        this.unit = this.parseIntValue(struct.getCtrlContent(35539));
    }

    public final String parseFullPrice(String content) {
        return trisimLine(content);
    }

    public final String parseMarketStratification(String content) {
        return trisimLine(content);
    }

    public final String parseMaxPrice(String content) {
        return trisimLine(content);
    }

    /**
     * Stores every value exactly as given, with no trimming or parsing, so an instance can be
     * built without a StuffCtrlStruct. Arguments follow the field order.
     */
    public StockInfoCtrl(String stockHolder, String stockName, String marketStratification, String price, String minPrice, String maxPrice, String interest, String fullPrice, OrderAvailableAmount availableBuy, OrderAvailableAmount availableSale, boolean isYXG, String bfxw, String zrfs, String zrfsCode, String sjcl, String tpTip, int unitMin, int unit) {
        this.stockHolder = stockHolder;
        this.stockName = stockName;
        this.marketStratification = marketStratification;
        this.price = price;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.interest = interest;
        this.fullPrice = fullPrice;
        this.availableBuy = availableBuy;
        this.availableSale = availableSale;
        this.isYXG = isYXG;
        this.bfxw = bfxw;
        this.zrfs = zrfs;
        this.zrfsCode = zrfsCode;
        this.sjcl = sjcl;
        this.tpTip = tpTip;
        this.unitMin = unitMin;
        this.unit = unit;
    }
}
