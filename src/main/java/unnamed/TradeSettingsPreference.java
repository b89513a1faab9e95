/*
 * Keeps chart display settings in four named SPUtils stores, one per setting, and implements the
 * HqCoreSharedPreference getters and setters over them. Getters and setters for the same key do
 * not share a name pattern, so the pairs noted below matter.
 */
package unnamed;

import com.evtanix.base.core.property.HqCoreSharedPreference;
import com.evtanix.lib.utils.SPUtils;

public class TradeSettingsPreference extends HqCoreSharedPreference {
    public final SPUtils defaultPrefs = SPUtils.getDefaultInstance();
    public final SPUtils virtualVolPrefs;
    public final SPUtils cfqPrefs;
    public final SPUtils klineAveragePrefs;
    public final SPUtils klineDstxPrefs;

    @Override
    public boolean isFlag() {
        // This getter pairs with setNotify, which writes the same key, and it reads true when
        // nothing is stored.
        return this.virtualVolPrefs.getBoolean("sp_key_virtual_vol", true);
    }

    @Override
    public boolean isEnabled() {
        // This getter pairs with setFlag on the same key and defaults to true.
        return this.klineAveragePrefs.getBoolean("sp_key_kline_average_open", true);
    }

    @Override
    public void setNotify(boolean checkState) {
        this.virtualVolPrefs.putBoolean("sp_key_virtual_vol", checkState);
    }

    @Override
    public void setFlag(boolean turnOnDayAverage) {
        this.klineAveragePrefs.putBoolean("sp_key_kline_average_open", turnOnDayAverage);
    }

    @Override
    public void setCount(int stateKgap) {
        this.cfqPrefs.putInt("sp_kgap_setting", stateKgap);
    }

    @Override
    public boolean isNotify() {
        // This getter pairs with setEnabled. No default is passed, so the unset result depends on
        // SPUtils.
        return this.klineDstxPrefs.getBoolean("sp_key_kline_dstx_open");
    }

    @Override
    public boolean hasFlag(int kgap) {
        // Before any setCount call the stored value reads as 0, so hasFlag(0) is true and any
        // other argument gives false.
        return this.cfqPrefs.getInt("sp_kgap_setting", 0) == kgap;
    }

    @Override
    public void setEnabled(boolean turnOn) {
        this.klineDstxPrefs.putBoolean("sp_key_kline_dstx_open", turnOn);
    }

    public TradeSettingsPreference() {
        this.virtualVolPrefs = SPUtils.getInstance("sp_name_virtual_vol");
        this.cfqPrefs = SPUtils.getInstance("sp_cfq_setting");
        this.klineAveragePrefs = SPUtils.getInstance("sp_kline_average_open");
        this.klineDstxPrefs = SPUtils.getInstance("sp_kline_dstx_open");
    }
}
