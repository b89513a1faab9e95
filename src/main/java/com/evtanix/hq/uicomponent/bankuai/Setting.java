/*
 * Describes the display setting of one sector module: which Module it is, whether it is enabled,
 * and whether its description is shown. Instances act as values. descriptionVisible, enable and
 * disable return a changed copy made by the private copy constructor, and enable and disable
 * return this when nothing changes. equals and hashCode compare all three fields. A static
 * whitelist decides which modules start enabled and can never be disabled. The nested Module enum
 * supplies each module's key, display name, description text and image resource, and maps keys
 * back to modules.
 */
package com.evtanix.hq.uicomponent.bankuai;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import com.evtanix.plat.android.R;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Setting {
    /**
     * Whitelisted modules start enabled in the one-argument constructor and are reported as
     * immutable; this set holds only FUNDFLOW.
     */
    private static final Set<Module> ENABLED_WHITE_SET;

    static {
        Set<Module> set = new ArraySet<>();

        set.add(Module.FUNDFLOW);
        ENABLED_WHITE_SET = Collections.unmodifiableSet(set);
    }

    private final Module mModule;
    private boolean mEnabled;
    private boolean mDescriptionVisible;

    public Setting(Module module) {
        mModule = module;
        // For example, Setting.of(FUNDFLOW) starts enabled and Setting.of(RMZS) starts disabled.
        // Description visibility starts false in both.
        mEnabled = ENABLED_WHITE_SET.contains(module);
    }

    public static Setting of(Module module) {
        return new Setting(module);
    }

    /**
     * Copies all three fields, so each modifier changes one field on the copy and leaves the
     * original untouched.
     */
    private Setting(Setting setting){
        mModule = setting.mModule;
        mEnabled = setting.mEnabled;
        mDescriptionVisible = setting.mDescriptionVisible;
    }

    /**
     * Always returns a new instance, even when the value does not change, unlike enable and
     * disable.
     */
    public Setting descriptionVisible(boolean descriptionVisible) {
        Setting setting = new Setting(this);
        setting.mDescriptionVisible = descriptionVisible;
        return setting;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Setting setting = (Setting) o;
        return mEnabled == setting.mEnabled &&
                mDescriptionVisible == setting.mDescriptionVisible &&
                mModule == setting.mModule;
    }

    /**
     * Delegates to the module. For FASTRISE this throws, so callers check isDescriptionPresent
     * first.
     */
    public String getDescription() {
        return mModule.getDescription();
    }

    public int getDescriptionImageRes() {
        return mModule.getDescriptionImageRes();
    }

    public String getKey() {
        return mModule.getKey();
    }

    public Module getModule() {
        return mModule;
    }

    public String getName() {
        return mModule.getName();
    }

    @Override
    public int hashCode() {
        return Objects.hash(mModule, mEnabled, mDescriptionVisible);
    }

    public boolean isDescriptionPresent() {
        return mModule.isDescriptionPresent();
    }

    public boolean isDescriptionVisible() {
        return mDescriptionVisible;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Whitelisted modules report false here, and disable checks this before making a copy.
     */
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
     * Unlike the one-argument constructor, this ignores the whitelist, so Setting(FUNDFLOW, false)
     * starts disabled. enable then turns it on, and only after that does disable throw.
     */
    public Setting(Module module, boolean enabled) {
        mModule = module;
        mEnabled = enabled;
    }

    /**
     * Order matters: an already disabled setting returns itself before the mutability check, so
     * disabling a disabled FUNDFLOW does not throw. An enabled FUNDFLOW throws
     * UnsupportedOperationException.
     */
    public Setting disable() {
        if(!mEnabled) return this;
        if(!isEnabledMutable()) throw new UnsupportedOperationException("Enabled is immutable.");
        Setting setting = new Setting(this);
        setting.mEnabled = false;
        return setting;
    }

    /**
     * No whitelist check is needed to enable. Returns this when already enabled, otherwise an
     * enabled copy.
     */
    public Setting enable() {
        if(mEnabled) return this;
        Setting setting = new Setting(this);
        setting.mEnabled = true;
        return setting;
    }

    public enum Module{
        /**
         * Each constant overrides the abstract getDescription with its own text.
         */
        FUNDFLOW("fundFlow", "主力资金净流入", R.drawable.hx_hangqing_bankuai_fund_flow) {
            @Override
            public String getDescription() {
                return "通过主力资金流向对板块进行预判，主力流入多的倾向看好后市上涨，反之看跌。";
            }
        },
        RMZS("rmzs", "热门指数", R.drawable.hx_hangqing_bankuai_rmzs) {
            @Override
            public String getDescription() {
                return "当前热门指数排行。";
            }
        },
        INDUSTRY("industry", "行业板块", R.drawable.hx_hangqing_bankuai_industry) {
            @Override
            public String getDescription() {
                return "行业板块的划分依据该公司的主营业务。";
            }
        },
        CONCEPT("concept", "概念板块", R.drawable.hx_hangqing_bankuai_concept) {
            @Override
            public String getDescription() {
                return "A股有炒作概念题材的传统，板块爆发性强，衰退也快。";
            }
        },
        STYLE("style", "风格板块", R.drawable.hx_hangqing_bankuai_style) {
            @Override
            public String getDescription() {
                return "根据市场历史炒作规律抽象出市场风格。";
            }
        },
        REGION("region", "地域板块", R.drawable.hx_hangqing_bankuai_region) {
            @Override
            public String getDescription() {
                return "地域板块的划分依据该公司的归属地。";
            }
        },
        /**
         * FASTRISE has no description: its image resource is 0, isDescriptionPresent returns
         * false, and both description getters throw IllegalStateException.
         */
        FASTRISE("fastrise", "快速涨幅", 0) {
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
        SENTIMENT("plate_sentiment", "板块情绪", R.drawable.hx_hangqing_bankuai_sentiment) {
            @Override
            public String getDescription() {
                return "板块情绪是基于市场交易趋势、交易拥挤度、不同类型投资者资金流向以及风险偏好等多个维度的可以反映投资者情绪变化的板块中长期指标。";
            }
        },
        GOODS("goods", "商品联动", R.drawable.hx_hangqing_bankuai_goods) {
            @Override
            public String getDescription() {
                return "商品价格上涨提升企业潜在的业绩增长。";
            }
        },
        PROSPERITY("prosperity", "AI板块景气度", R.drawable.hx_hangqing_bankuai_prosperity) {
            @Override
            public String getDescription() {
                return "市场往往倾向炒高景气度板块。";
            }
        };

        /**
         * Built once when the enum initializes, keyed by mKey. All ten keys are distinct, so no
         * entry is overwritten.
         */
        private static final Map<String, Module> MAP;

        static {
            Module[] modules = values();
            Map<String, Module> map = new ArrayMap<>(modules.length);
            for (Module module : modules) {
                map.put(module.mKey, module);
            }
            MAP = map;
        }

        /**
         * Looks modules up by key, not by enum name. valueOfKey("plate_sentiment") returns
         * SENTIMENT, and an unknown key returns null rather than throwing.
         */
        public static Module valueOfKey(String key) {
            return MAP.get(key);
        }

        private final String mKey;
        private final String mName;
        private final int mDescriptionImageRes;

        Module(String key, String name, int descriptionImageRes) {
            this.mKey = key;
            this.mName = name;
            this.mDescriptionImageRes = descriptionImageRes;

        }
        /**
         * Abstract, so every constant must supply its own description.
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

}
