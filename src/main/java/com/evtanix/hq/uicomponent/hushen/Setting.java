/*
 * Setting pairs a Module constant with two flags, enabled and description-visible, and acts as an
 * immutable value. Each change (descriptionVisible, enable, disable) goes through the private copy
 * constructor and returns a fresh instance, or returns this when nothing would change. Module
 * holds each section's key, display name and description image resource. It also offers lookup by
 * key through a static map built from values(), and a fixed set of analysis modules. A Setting
 * starts enabled only when its module is in ENABLED_WHITE_SET, and such modules can never be
 * disabled. equals and hashCode cover the module and both flags, so equal states compare equal
 * regardless of instance.
 */
package com.evtanix.hq.uicomponent.hushen;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import com.evtanix.plat.android.R;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class Setting {

    public enum Module {

        /**
         * SUMMARY has no description: both description getters throw, so callers must check
         * isDescriptionPresent first; the image resource passed here is 0.
         */
        SUMMARY("summary", "大盘指数", 0) {
            @Override
            public String getDescription() {
                throw new IllegalStateException("Description is not present.");
            }

            @Override
            public int getDescriptionImageRes() {
                throw new IllegalStateException("Description is not present.");
            }

            @Override
            public boolean isDescriptionPresent() {
                return false;
            }
        },
        PROFILE("profile", "市场概况", R.drawable.hx_hangqing_hushen_profile) {
            @Override
            public String getDescription() {
                return "选择适合自己投资偏好的风格指数以分析市场风格。";
            }
        },
        RANKING("ranking", "股票排行", R.drawable.hx_hangqing_hushen_ranking) {
            @Override
            public String getDescription() {
                return "全市场个股，便捷榜单筛选。";
            }
        },
        CHANGE("change", "异动", R.drawable.hx_hangqing_hushen_bid) {
            @Override
            public String getDescription() {
                return "通过大盘异动了解影响大盘涨跌的板块，帮助发现板块机会和回避板块风险。";
            }
        },
        BOARD("board", "热点板块", R.drawable.hx_hangqing_hushen_hotblock) {
            @Override
            public String getDescription() {
                return "通过涨幅最大和资金流入最多快速发现市场热点板块。";
            }
        },
        EXCHANGE_PUBLIC_DISCLOSURE("epd", "龙虎榜", R.drawable.hx_hangqing_hushen_public_disclosure) {
            @Override
            public String getDescription() {
                return "通过分析机构和游资主力的动向，对次日走势预判，机构大量买入视为利好。";
            }
        },
        FUND_FLOW("capital_flows", "资金流向", R.drawable.hx_hangqing_hushen_capital_flow) {
            @Override
            public String getDescription() {
                return "通过资金流向来对市场进行预判，如北向资金大量买入视为利好，大量流出视为利空。";
            }
        },
        MARKET_SENTIMENT("market_sentiment", "市场情绪", R.drawable.hx_hangqing_hushen_market_sentiment) {
            @Override
            public String getDescription() {
                return "市场情绪指标作为短线买卖点判断工具，情绪过热减仓，情绪过冷加仓，超高胜率！";
            }
        },
        GLOBAL_MARKET("global_linkage", "全球市场联动", R.drawable.hx_hangqing_hushen_global_linkage) {
            @Override
            public String getDescription() {
                return "国外市场（如美股）的大涨大跌，影响投资者情绪，容易影响A股市场的开盘表现。";
            }
        },
        CURRENCY_INDICATION("currency", "货币风向", R.drawable.hx_hangqing_hushen_currency_indication) {
            @Override
            public String getDescription() {
                return "国内货币政策的动向会影响市场的流动性，流动性宽松利好股市，反之利空股市。";
            }
        },
        MARKET_VALUATION("valuation", "市场估值", R.drawable.hx_hangqing_hushen_market_valuation) {
            @Override
            public String getDescription() {
                return "通过指数估值的判断，了解当前市场的基本面风险概况，防范大级别调整。 ";
            }
        };

        /**
         * Filled in the static block below from mKey, so valueOfKey("epd") yields
         * EXCHANGE_PUBLIC_DISCLOSURE; all keys here are distinct, and a repeated key would
         * overwrite the earlier entry.
         */
        private static final Map<String, Module> MAP;

        /**
         * Five modules count as analysis modules: FUND_FLOW, MARKET_SENTIMENT, GLOBAL_MARKET,
         * CURRENCY_INDICATION and MARKET_VALUATION.
         */
        private static final Set<Module> ANALYSIS_MODULE_SET = EnumSet.of(FUND_FLOW, MARKET_SENTIMENT, GLOBAL_MARKET, CURRENCY_INDICATION, MARKET_VALUATION);

        static {
            // An enum's static initializer runs after all constants are constructed, so values()
            // is complete here.
            Module[] modules = values();
            Map<String, Module> map = new ArrayMap<>(modules.length);
            for (Module module : modules) {
                map.put(module.mKey, module);
            }
            MAP = map;
        }

        private final String mKey;

        private final String mName;

        private final int mDescriptionImageRes;

        Module(final String key, final String name, final int descriptionImageRes) {
            mKey = key;
            mName = name;
            mDescriptionImageRes = descriptionImageRes;
        }

        /**
         * EnumSet.contains returns false for null, so a null module is simply reported as not an
         * analysis module.
         */
        public static boolean isAnalysisModule(Module module) {
            return ANALYSIS_MODULE_SET.contains(module);
        }

        /**
         * Unlike a plain map lookup, an unknown key throws IllegalArgumentException instead of
         * returning null.
         */
        public static Module valueOfKey(String key) {
            Module module = MAP.get(key);
            if (module == null) {
                throw new IllegalArgumentException("Unknown key:" + key);
            }
            return module;
        }

        /**
         * Every constant overrides this; SUMMARY overrides it to throw.
         */
        public abstract String getDescription();

        public int getDescriptionImageRes() {
            return mDescriptionImageRes;
        }

        public String getKey() {
            return mKey;
        }

        public String getName() {
            return mName;
        }

        public boolean isDescriptionPresent() {
            return true;
        }
    }

    /**
     * Modules whose Setting is always enabled; only SUMMARY is listed, and isEnabledMutable
     * returns false for it.
     */
    private static final Set<Module> ENABLED_WHITE_SET;

    static {
        Set<Module> set = new ArraySet<>();
        set.add(Module.SUMMARY);
        // Wrapped unmodifiable so the whitelist cannot change after class initialisation.
        ENABLED_WHITE_SET = Collections.unmodifiableSet(set);
    }

    private final Module mModule;

    private boolean mEnabled;

    private boolean mDescriptionVisible;

    private Setting(final Module module) {
        mModule = module;
        // Enabled starts true only for whitelisted modules; mDescriptionVisible keeps its default
        // of false.
        mEnabled = ENABLED_WHITE_SET.contains(module);
    }

    public static Setting of(Module module) {
        return new Setting(module);
    }

    /**
     * Always returns a new copy, even when the flag already has the requested value.
     */
    public Setting descriptionVisible(final boolean descriptionVisible) {
        Setting o = new Setting(this);
        o.mDescriptionVisible = descriptionVisible;
        return o;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Setting setting = (Setting)o;
        // Modules are enum constants, so identity comparison is enough.
        return mEnabled == setting.mEnabled && mDescriptionVisible == setting.mDescriptionVisible && mModule == setting.mModule;
    }

    public String getDescription() {
        return mModule.getDescription();
    }

    public int getDescriptionImageRes() {
        return mModule.getDescriptionImageRes();
    }

    public String getKey() {
        return mModule.getKey();
    }

    public String getName() {
        return mModule.getName();
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, keeping the two consistent.
        return Objects.hash(mModule, mEnabled, mDescriptionVisible);
    }

    public boolean isDescriptionPresent() {
        return mModule.isDescriptionPresent();
    }

    public boolean isEnabledMutable() {
        return !ENABLED_WHITE_SET.contains(mModule);
    }

    @Override
    public String toString() {
        return "Setting{" +
                "mModule=" + mModule +
                ", mEnabled=" + mEnabled +
                ", mDescriptionVisible=" + mDescriptionVisible +
                '}';
    }

    /**
     * Copies all three fields; every change is made on such a copy, never on this.
     */
    private Setting(final Setting o) {
        mModule = o.mModule;
        mEnabled = o.mEnabled;
        mDescriptionVisible = o.mDescriptionVisible;
    }

    /**
     * An already disabled Setting returns this before the mutability check. A whitelisted module
     * starts enabled, so calling disable on it always throws.
     */
    public Setting disable() {
        if (!mEnabled) {
            return this;
        }
        if (!isEnabledMutable()) {
            throw new UnsupportedOperationException("Enabled is immutable.");
        }
        Setting o = new Setting(this);
        o.mEnabled = false;
        return o;
    }

    /**
     * Needs no mutability check: whitelisted modules are already enabled, so for them this always
     * returns this.
     */
    public Setting enable() {
        if (mEnabled) {
            return this;
        }
        Setting o = new Setting(this);
        o.mEnabled = true;
        return o;
    }

    public Module getModule() {
        return mModule;
    }

    public boolean isDescriptionVisible() {
        return mDescriptionVisible;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
