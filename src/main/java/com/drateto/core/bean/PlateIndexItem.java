/*
 * Carries one plate index row as public strings and fills in or reformats some of them in place.
 * caculateOptionChangeRate derives the change, change rate and direction flag from blockIndex and
 * preCloseBlockIndex, but only where the row lacks them. formatColumnValue rewrites the index
 * values and upsDowns to two decimals. Calling the former first means a derived upsDowns is
 * formatted too. Both methods touch a value only when FormatUtility.couldNum accepts it and leave
 * other text as it is.
 */
package com.drateto.core.bean;

import com.drateto.core.util.FormatUtility;
import com.drateto.core.util.SseSerializable;

/**
 * One plate (sector) index row as sent by the site: index values, plate statistics and money flow.
 */
public class PlateIndexItem implements SseSerializable {
    public String amplitude;
    public String averageChg;
    public String bigMoneyB;
    public String bigMoneyNetInflow;
    public String bigMoneyS;
    public String bigVolumeB;
    public String bigVolumeS;
    public String blockChg;
    public String blockFAMC;
    public String blockID;
    public String blockIndex;
    public String blockName;
    public String buyNum;
    public String closeBlockIndex;
    public String committee;
    public String dateTime;
    public String deviation;
    public String highBlockIndex;
    public String indexChg;
    public String largeMoneyB;
    public String largeMoneyNetInflow;
    public String largeMoneyS;
    public String largeVolumeB;
    public String largeVolumeS;
    public String lowBlockIndex;
    public String lyr;
    public String mainforceMoneyInflow;
    public String mainforceMoneyNetInflow;
    public String mainforceMoneyOutflow;
    public String marketRate;
    public String midMoneyB;
    public String midMoneyNetInflow;
    public String midMoneyS;
    public String midVolumeB;
    public String midVolumeS;
    public String openBlockIndex;
    public String preCloseBlockIndex;
    public String ratioMainforceMoneyNetInflow;
    /** counts of rising, falling and unchanged members */
    public String[] ratioUpDown;
    public String sellNum;
    public String smallMoneyB;
    public String smallMoneyNetInflow;
    public String smallMoneyS;
    public String smallVolumeB;
    public String smallVolumeS;
    public String totalMarketValue;
    public String totalTrdMoney;
    public String totalTrdVolume;
    public String ttm;
    public String turnoverRate;
    public String upDownFlag;
    public String upsDowns;
    public String indexChg5;
    public String indexChg10;
    public String mainforceMoneyNetInflow5;
    public String mainforceMoneyNetInflow10;
    public String mainforceMoneyNetInflow20;
    public String ratioMainforceMoneyNetInflow5;
    public String ratioMainforceMoneyNetInflow10;
    public String ratioMainforceMoneyNetInflow20;

    /**
     * Change and change rate against the previous close, where the row did not carry them;
     * the flag is 1 up, -1 down, 0 unchanged.
     */
    public void caculateOptionChangeRate() {
        // Nothing is derived unless both index values pass FormatUtility.couldNum; the row then
        // keeps exactly what it carried.
        if (!FormatUtility.couldNum(blockIndex) || !FormatUtility.couldNum(preCloseBlockIndex)) {
            return;
        }
        // trim is needed because the BigDecimal string constructor rejects surrounding whitespace.
        java.math.BigDecimal last = new java.math.BigDecimal(blockIndex.trim());
        java.math.BigDecimal pre = new java.math.BigDecimal(preCloseBlockIndex.trim());
        java.math.BigDecimal change = last.subtract(pre);
        // Only a missing or non-numeric upsDowns is replaced: for example, 1010.5 against 1000
        // gives "10.5".
        if (!FormatUtility.couldNum(upsDowns)) {
            upsDowns = change.toPlainString();
        }
        // A zero previous close is skipped because divide would throw ArithmeticException. The
        // rate keeps its sign and is rounded half up to two places, so 10.5 × 100 / 1000 gives
        // "1.05".
        if (!FormatUtility.couldNum(indexChg) && pre.signum() != 0) {
            indexChg = change.multiply(java.math.BigDecimal.valueOf(100))
                    .divide(pre, 2, java.math.RoundingMode.HALF_UP).toPlainString();
        }
        // A flag already present is left untouched, whatever its text.
        if (upDownFlag == null) {
            upDownFlag = String.valueOf(change.signum());
        }
    }

    /** index values shown with the plate market's two decimals */
    public void formatColumnValue() {
        blockIndex = two(blockIndex);
        preCloseBlockIndex = two(preCloseBlockIndex);
        openBlockIndex = two(openBlockIndex);
        highBlockIndex = two(highBlockIndex);
        lowBlockIndex = two(lowBlockIndex);
        closeBlockIndex = two(closeBlockIndex);
        upsDowns = two(upsDowns);
    }

    /**
     * Values rejected by FormatUtility.couldNum come back unchanged; numeric ones are trimmed
     * before formatSuffixLen sees them.
     */
    private static String two(String v) {
        return FormatUtility.couldNum(v) ? FormatUtility.formatSuffixLen(v.trim(), 2) : v;
    }
}
