/*
 * Holds one quote snapshot as a map from Element to HXQValue, with a read-only property and a
 * setter method for each named field. Each getter and setter reads or writes a single entry of the
 * one backing map, so all state lives there. Generic access goes through getValue and keys, which
 * toString here and the toJsonObject extension use to walk every stored entry. Equality and
 * hashing delegate to the map, so two snapshots match exactly when their stored entries match.
 */
package com.evtanix.android.hangqing.base.data.bean

import java.util.EnumMap

/**
 * The map is kept as passed, not copied, so a caller that supplies its own map sees every setter's
 * write and can change the snapshot from outside. The default EnumMap rejects null keys, accepts
 * null values and iterates in Element declaration order.
 */
class HXQStockSnap(
    private val map: MutableMap<Element, HXQValue?> = EnumMap<Element, HXQValue?>(Element::class.java)
) {

    val upDown: HXQValue?
        get() = map[Element.UP_DOWN]
    /**
     * Passing null still stores an entry, and this holds for every setter below: the key then
     * shows up in keys while the getter returns null, just as for a field never set.
     */
    fun setUpDown(value: HXQValue?) {
        map[Element.UP_DOWN] = value
    }

    val upDownRate: HXQValue?
        get() = map[Element.UP_DOWN_RATE]
    fun setUpDownRate(value: HXQValue?) {
        map[Element.UP_DOWN_RATE] = value
    }

    val upDownRateDay10: HXQValue?
        get() = map[Element.UP_DOWN_RATE_DAY_10]
    fun setUpDownRateDay10(value: HXQValue?) {
        map[Element.UP_DOWN_RATE_DAY_10] = value
    }

    val upDownRateDay20: HXQValue?
        get() = map[Element.UP_DOWN_RATE_DAY_20]
    fun setUpDownRateDay20(value: HXQValue?) {
        map[Element.UP_DOWN_RATE_DAY_20] = value
    }

    val upDownRateDay5: HXQValue?
        get() = map[Element.UP_DOWN_RATE_DAY_5]
    fun setUpDownRateDay5(value: HXQValue?) {
        map[Element.UP_DOWN_RATE_DAY_5] = value
    }

    val upDownSpeed: HXQValue?
        get() = map[Element.UP_DOWN_SPEED]
    fun setUpDownSpeed(value: HXQValue?) {
        map[Element.UP_DOWN_SPEED] = value
    }

    val upDownTopStockName: HXQValue?
        get() = map[Element.UP_DOWN_TOP_STOCK_NAME]
    fun setUpDownTopStockName(value: HXQValue?) {
        map[Element.UP_DOWN_TOP_STOCK_NAME] = value
    }

    val upNumber: HXQValue?
        get() = map[Element.UP_NUMBER]
    fun setUpNumber(value: HXQValue?) {
        map[Element.UP_NUMBER] = value
    }

    val volumeRatio: HXQValue?
        get() = map[Element.VOLUME_RATIO]
    fun setVolumeRatio(value: HXQValue?) {
        map[Element.VOLUME_RATIO] = value
    }

    /**
     * Returns null both when the element was never set and when it was set to null; check keys to
     * tell these apart.
     */
    fun getValue(element: Element): HXQValue? {
        return map[element]
    }

    fun setAmount(value: HXQValue?) {
        map[Element.AMOUNT] = value
    }
    val amount: HXQValue?
        get() = map[Element.AMOUNT]

    val amplitude: HXQValue?
        get() = map[Element.AMPLITUDE]
    fun setAmplitude(value: HXQValue?) {
        map[Element.AMPLITUDE] = value
    }

    val bigNetVolume: HXQValue?
        get() = map[Element.BIG_NET_VOLUME]
    fun setBigNetVolume(value: HXQValue?) {
        map[Element.BIG_NET_VOLUME] = value
    }

    val buyPrice: HXQValue?
        get() = map[Element.BUY_PRICE]
    fun setBuyPrice(value: HXQValue?) {
        map[Element.BUY_PRICE] = value
    }

    val buyVolume: HXQValue?
        get() = map[Element.BUY_VOLUME]
    fun setBuyVolume(value: HXQValue?) {
        map[Element.BUY_VOLUME] = value
    }

    val classification: HXQValue?
        get() = map[Element.CLASSIFICATION]
    fun setClassification(value: HXQValue?) {
        map[Element.CLASSIFICATION] = value
    }

    val code: HXQValue?
        get() = map[Element.CODE]
    fun setCode(value: HXQValue?) {
        map[Element.CODE] = value
    }

    val downNumber: HXQValue?
        get() = map[Element.DOWN_NUMBER]
    fun setDownNumber(value: HXQValue?) {
        map[Element.DOWN_NUMBER] = value
    }

    /**
     * Returns the backing map's own key set rather than a copy, and it includes elements whose
     * value was set to null.
     */
    val keys: Set<Element>
        get() = map.keys

    val flowValue: HXQValue?
        get() = map[Element.FLOW_VALUE]
    fun setFlowValue(value: HXQValue?) {
        map[Element.FLOW_VALUE] = value
    }

    val iopv: HXQValue?
        get() = map[Element.IOPV]
    fun setIopv(value: HXQValue?) {
        map[Element.IOPV] = value
    }

    val lastPrice: HXQValue?
        get() = map[Element.LAST_PRICE]
    fun setLastPrice(value: HXQValue?) {
        map[Element.LAST_PRICE] = value
    }

    val marked: HXQValue?
        get() = map[Element.MARKED]
    fun setMarked(value: HXQValue?) {
        map[Element.MARKED] = value
    }

    val name: HXQValue?
        get() = map[Element.NAME]
    fun setName(value: HXQValue?) {
        map[Element.NAME] = value
    }

    val netCapitalInflow: HXQValue?
        get() = map[Element.NET_CAPITAL_INFLOW]
    fun setNetCapitalInflow(value: HXQValue?) {
        map[Element.NET_CAPITAL_INFLOW] = value
    }

    val openPrice: HXQValue?
        get() = map[Element.OPEN_PRICE]
    fun setOpenPrice(value: HXQValue?) {
        map[Element.OPEN_PRICE] = value
    }

    val pe: HXQValue?
        get() = map[Element.PE]
    fun setPe(value: HXQValue?) {
        map[Element.PE] = value
    }

    val preClosePrice: HXQValue?
        get() = map[Element.PRE_CLOSE_PRICE]
    fun setPreClosePrice(value: HXQValue?) {
        map[Element.PRE_CLOSE_PRICE] = value
    }

    val preSettlement: HXQValue?
        get() = map[Element.PRE_SETTLEMENT]
    fun setPreSettlement(value: HXQValue?) {
        map[Element.PRE_SETTLEMENT] = value
    }

    val presentHand: HXQValue?
        get() = map[Element.PRESENT_HAND]
    fun setPresentHand(value: HXQValue?) {
        map[Element.PRESENT_HAND] = value
    }

    val roe: HXQValue?
        get() = map[Element.ROE]
    fun setRoe(value: HXQValue?) {
        map[Element.ROE] = value
    }

    val sellPrice: HXQValue?
        get() = map[Element.SELL_PRICE]
    fun setSellPrice(value: HXQValue?) {
        map[Element.SELL_PRICE] = value
    }

    val sellVolume: HXQValue?
        get() = map[Element.SELL_VOLUME]
    fun setSellVolume(value: HXQValue?) {
        map[Element.SELL_VOLUME] = value
    }

    val termSpread: HXQValue?
        get() = map[Element.TERM_SPREAD]
    fun setTermSpread(value: HXQValue?) {
        map[Element.TERM_SPREAD] = value
    }

    val totalHand: HXQValue?
        get() = map[Element.TOTAL_HAND]
    fun setTotalHand(value: HXQValue?) {
        map[Element.TOTAL_HAND] = value
    }

    val totalValue: HXQValue?
        get() = map[Element.TOTAL_VALUE]
    fun setTotalValue(value: HXQValue?) {
        map[Element.TOTAL_VALUE] = value
    }

    val turnOver: HXQValue?
        get() = map[Element.TURN_OVER]
    fun setTurnOver(value: HXQValue?) {
        map[Element.TURN_OVER] = value
    }

    /**
     * Compares map contents only, so a field set to null differs from one never set. Values
     * compare by both text and colorInt through HXQValue's data-class equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is HXQStockSnap) {
            return false
        }
        return map == other.map
    }

    /**
     * Tracks the map contents, so any setter call made after the snapshot is placed in a
     * hash-based collection changes its hash.
     */
    override fun hashCode(): Int {
        return map.hashCode()
    }

    /**
     * Lists each stored entry in the map's key order as the key, a space, the value and a trailing
     * comma. An empty snapshot yields an empty string, and a null value prints as null.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        for (key in keys) {
            sb.append(key).append(" ").append(getValue(key)).append(",")
        }
        return sb.toString()
    }
}
