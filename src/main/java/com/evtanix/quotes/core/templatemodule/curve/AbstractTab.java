/*
 * Models the tabs of a chart screen: intraday, five-day, candlestick by period, a "more periods"
 * entry and an edit button. Each tab subclass builds its own chart fragment and reports a chart
 * type. The subclasses share a title and an item type that PeriodAdapter uses to pick a layout.
 * Tabs compare across subclasses through one fixed rank, so sorting a mixed list yields a stable
 * display order. Each subclass is Parcelable: the base writes title then item type, and
 * CandleStickChartTab appends its period.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.Objects;

/**
 * Comparable is raw, so compareTo accepts any Object; anything outside the known subclasses ranks
 * after them all.
 */
public abstract class AbstractTab implements Parcelable, Comparable {

    /**
     * Item-type values; PeriodAdapter inflates the text layout only for TYPE_DEFAULT and the edit
     * layout for anything else.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_EDIT_BUTTON = 1;

    /**
     * Equality key: two tabs are equal when their classes match and their titles match.
     */
    public final String title;

    public final int itemType;

    public AbstractTab(final String title) {
        this.title = title;
        this.itemType = TYPE_DEFAULT;
    }

    public AbstractTab(String title, int itemType) {
        this.title = title;
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final AbstractTab that = (AbstractTab) o;
        // title must be non-null here; the Parcel constructor enforces that with requireNonNull,
        // and EditButtonTab uses an empty string rather than null.
        return title.equals(that.title);
    }

    @Override
    public int hashCode() {
        // Hashes only the title, matching equals; subclasses that add fields to equals must add
        // them here too, as CandleStickChartTab does.
        return Objects.hash(title);
    }

    /**
     * bizId is forwarded to each chart builder's setPosition.
     */
    public abstract Fragment createFragment(IChartDataSource chartDataSource, int bizId);

    public abstract int getChartType();

    public String getTitle() {
        return title;
    }

    /**
     * Fixed cross-class order used by every compareTo. Example: a five-day tab against a
     * candlestick tab compares rank 1 with rank 2, giving a negative result, so five-day sorts
     * first.
     */
    private static int rank(Object o) {
        if (o instanceof PriceLineChartTabDay1) return 0;
        if (o instanceof PriceLineChartTabDay5) return 1;
        if (o instanceof CandleStickChartTab) return 2;
        if (o instanceof MorePeriodChartTab) return 3;
        if (o instanceof EditButtonTab) return 4;
        return 5;
    }

    /**
     * Must read fields in the order writeToParcel wrote them, title then item type. A null title
     * in the parcel throws NullPointerException here.
     */
    public AbstractTab(Parcel in) {
        this.title = Objects.requireNonNull(in.readString());
        this.itemType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses that add fields call this first and then append their own, so their Parcel
     * constructors must read in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.itemType);
    }


    // 一日 分时
    public static final class PriceLineChartTabDay1 extends AbstractTab implements Parcelable {

        /**
         * Fixed title and TYPE_DEFAULT; all instances are equal to each other.
         */
        public PriceLineChartTabDay1() {
            super("分时");
        }

        @Override
        public Fragment createFragment(IChartDataSource chartDataSource, int bizId) {
            final EQBasicStockInfo stockInfo = chartDataSource.getStockInfo5();
            return FenShiChartFragment.builder().setStockInfo(stockInfo).setPosition(bizId).build();
        }

        @Override
        public int getChartType() {
            return 20;
        }

        /**
         * Tabs of this class rank equal to each other; against any other class the class rank decides.
         */
        @Override
        public int compareTo(Object o) {
            if (o instanceof PriceLineChartTabDay1) {
                return 0;
            }
            return Integer.compare(rank(this), rank(o));
        }

        /**
         * Parcelable requires a CREATOR on each concrete class, so each subclass rebuilds its own
         * type instead of the abstract base.
         */
        public static final Creator<PriceLineChartTabDay1> CREATOR = new Creator<PriceLineChartTabDay1>() {
            @Override
            public PriceLineChartTabDay1 createFromParcel(Parcel in) {
                return new PriceLineChartTabDay1(in);
            }

            @Override
            public PriceLineChartTabDay1[] newArray(int size) {
                return new PriceLineChartTabDay1[size];
            }
        };

        public PriceLineChartTabDay1(Parcel in) {
            super(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }
    }

    // 五日 分时
    public static final class PriceLineChartTabDay5 extends AbstractTab implements Parcelable {

        /**
         * Fixed title, so all five-day tabs are equal and compare as 0 against each other.
         */
        public PriceLineChartTabDay5() {
            super("五日");
        }

        @Override
        public Fragment createFragment(IChartDataSource chartDataSource, int bizId) {
            final EQBasicStockInfo stockInfo = chartDataSource.getStockInfo5();
            return Day5FenShiFragment.builder().setStockInfo(stockInfo).setPosition(bizId).build();
        }

        @Override
        public int getChartType() {
            return 21;
        }

        @Override
        public int compareTo(Object o) {
            if (o instanceof PriceLineChartTabDay5) {
                return 0;
            }
            return Integer.compare(rank(this), rank(o));
        }

        public static final Creator<PriceLineChartTabDay5> CREATOR = new Creator<PriceLineChartTabDay5>() {
            @Override
            public PriceLineChartTabDay5 createFromParcel(Parcel in) {
                return new PriceLineChartTabDay5(in);
            }

            @Override
            public PriceLineChartTabDay5[] newArray(int size) {
                return new PriceLineChartTabDay5[size];
            }
        };

        public PriceLineChartTabDay5(Parcel in) {
            super(in);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }
    }

    // K 线图
    public static final class CandleStickChartTab extends AbstractTab implements Parcelable {

        /**
         * Doubles as the chart type and as the sort key among candlestick tabs.
         */
        public final int period;

        public CandleStickChartTab(String title, int period) {
            super(title);
            this.period = period;
        }

        @Override
        public Fragment createFragment(IChartDataSource chartDataSource, int bizId) {
            final EQBasicStockInfo stockInfo = chartDataSource.getStockInfo5();
            return CandleStickFragment.newBuilder()
                    .setStockInfo(stockInfo)
                    .setPosition(bizId)
                    .setPeriod(period)
                    .build();
        }

        @Override
        public int getChartType() {
            return period;
        }

        @Override
        public int compareTo(Object o) {
            if (o instanceof CandleStickChartTab) {
                // Candlestick tabs sort by ascending period. Example: periods 5 and 7 give 5 - 7 =
                // -2, so the period-5 tab comes first.
                return this.getChartType() - ((CandleStickChartTab)o).getChartType();
            }
            return Integer.compare(rank(this), rank(o));
        }

        public static final Creator<CandleStickChartTab> CREATOR = new Creator<CandleStickChartTab>() {
            @Override
            public CandleStickChartTab createFromParcel(Parcel in) {
                return new CandleStickChartTab(in);
            }

            @Override
            public CandleStickChartTab[] newArray(int size) {
                return new CandleStickChartTab[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Demands the exact class, then defers to the base for title. Two candlestick tabs
            // with the same title but different periods are therefore unequal.
            if (o == null || CandleStickChartTab.class != o.getClass()) return false;
            if (!super.equals(o)) return false;
            final CandleStickChartTab that = (CandleStickChartTab) o;
            return period == that.period;
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), period);
        }

        /**
         * The period is read after the base fields, matching writeToParcel below, which appends it
         * after super.writeToParcel.
         */
        public CandleStickChartTab(Parcel in) {
            super(in);
            this.period = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.period);
        }
    }

    // 更多周期
    public static final class MorePeriodChartTab extends AbstractTab implements Parcelable {

        /**
         * Inherits the base writeToParcel, so only the title and item type are stored.
         */
        public MorePeriodChartTab(String title) {
            super(title);
        }

        @Override
        public Fragment createFragment(IChartDataSource chartDataSource, int bizId) {
            final EQBasicStockInfo stockInfo = chartDataSource.getStockInfo5();
            return SubPeriodFragment.newBuilder()
                    .setStockInfo(stockInfo)
                    .setPosition(bizId)
                    .build();
        }

        @Override
        public int getChartType() {
            // Returns the same chart type value as EditButtonTab.
            return 0;
        }

        @Override
        public int compareTo(Object o) {
            if (o instanceof MorePeriodChartTab) {
                return 0;
            }
            return Integer.compare(rank(this), rank(o));
        }

        public static final Creator<MorePeriodChartTab> CREATOR = new Creator<MorePeriodChartTab>() {
            @Override
            public MorePeriodChartTab createFromParcel(Parcel in) {
                return new MorePeriodChartTab(in);
            }

            @Override
            public MorePeriodChartTab[] newArray(int size) {
                return new MorePeriodChartTab[size];
            }
        };

        public MorePeriodChartTab(Parcel in) {
            super(in);
        }

    }

    // 编辑按钮
    public static final class EditButtonTab extends AbstractTab implements Parcelable {

        /**
         * Empty title with TYPE_EDIT_BUTTON, so PeriodAdapter inflates the edit layout and the
         * click opens the edit screen instead of selecting a chart.
         */
        public EditButtonTab() {
            super("", TYPE_EDIT_BUTTON);
        }

        @Override
        public Fragment createFragment(IChartDataSource chartDataSource, int bizId) {
            // Returns an empty placeholder fragment, because this tab shows no chart.
            return new Fragment();
        }

        @Override
        public int getChartType() {
            return 0;
        }

        @Override
        public int compareTo(Object o) {
            if (o instanceof EditButtonTab) {
                return 0;
            }
            return Integer.compare(rank(this), rank(o));
        }

        public static final Creator<EditButtonTab> CREATOR = new Creator<EditButtonTab>() {
            @Override
            public EditButtonTab createFromParcel(Parcel in) {
                return new EditButtonTab(in);
            }

            @Override
            public EditButtonTab[] newArray(int size) {
                return new EditButtonTab[size];
            }
        };

        /**
         * itemType comes back from the parcel, so a restored edit tab keeps TYPE_EDIT_BUTTON.
         */
        public EditButtonTab(Parcel in) {
            super(in);
        }

    }
}
