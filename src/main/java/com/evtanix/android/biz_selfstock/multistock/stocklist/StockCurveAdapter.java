/*
 * Feeds a RecyclerView of stock cells. Each cell pairs a curve view, time-share when no period is
 * set and kline otherwise, with an optional bid view and one of two header rows chosen by the
 * column count. onBindViewHolder only sizes the cell and resets it. bindStock is the step that
 * attaches the stock at the holder's position, applies the shared period and zoom, and brings the
 * views to the foreground. Data listeners push header text into the holder, and all holders share
 * the adapter's period, recorded zoom, column count, visible range and force-refresh flag.
 */
package com.evtanix.android.biz_selfstock.multistock.stocklist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.data.CurveObj;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.curve.view.CurveUnit;
import com.evtanix.android.component.curve.view.FenshiUnit;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class StockCurveAdapter
extends RecyclerView.Adapter<StockCurveAdapter.ViewHolder> {
    /**
     * 1 means the single-column header and a 169dp row; any other value means the double-column
     * header and a 188dp row.
     */
    public int columns = 1;
    /**
     * Set to true here on detach and, when a control interface exists, on reset; nothing in this
     * adapter sets it back to false.
     */
    public boolean forceRefresh = false;
    /**
     * -1 means no period, so hasNoPeriod is true and the holders register time-share listeners.
     */
    public int period = -1;
    /**
     * setStockList replaces this reference with the given list rather than copying the items.
     */
    public List<EQBasicStockInfo> stockList = new Vector<EQBasicStockInfo>();
    /**
     * -1 until updateZoomRecord records a value; bindStock applies it only once it is set.
     */
    public int zoomIndex = -1;
    /**
     * The first visible position is subtracted from layout positions before they are reported to
     * click listeners.
     */
    public int firstVisiblePosition = 0;
    public int lastVisiblePosition = -1;

    public int getFirstVisiblePosition() {
        return this.firstVisiblePosition;
    }

    @Override
    public int getItemCount() {
        return this.stockList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type depends on both the stock's market and whether a period is set, so
        // changing the period changes which layout new holders inflate.
        return StockLayoutHelper.getMarketViewType(this.stockList.get(position).mMarket, this.hasNoPeriod());
    }

    public int getLastVisiblePosition() {
        return this.lastVisiblePosition;
    }

    public List<EQBasicStockInfo> getStockList() {
        return this.stockList;
    }

    public int getZoomIndex() {
        return this.zoomIndex;
    }

    public boolean hasNoPeriod() {
        return this.period == -1;
    }

    public boolean isForceRefresh() {
        return this.forceRefresh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The height is set first, then header visibility is set to 0 (VISIBLE) or 8 (GONE).
        // resetViews clears the previous stock's state; attaching the new stock is left to
        // bindStock.
        viewHolder.itemView.getLayoutParams().height = HXUISystemDimensHelper.getDimensionPixelSize(viewHolder.itemView.getContext(),
                this.columns == 1 ? R.dimen.hxui_dp_169 : R.dimen.hxui_dp_188);
        viewHolder.singleColumnHeader.setVisibility(this.columns == 1 ? 0 : 8);
        viewHolder.doubleColumnHeader.setVisibility(this.columns == 1 ? 8 : 0);
        viewHolder.resetViews();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layoutResId = StockLayoutHelper.getLayoutResId(viewType);
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false));
    }

    @Override
    public void onViewDetachedFromWindow(ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);
        // Both views go to the background while off screen, and the list is flagged for a forced
        // refresh.
        viewHolder.curveView.onBackground();
        if (viewHolder.bidView != null) {
            viewHolder.bidView.onBackground();
        }
        this.setForceRefresh(true);
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setPeriod(int periodId) {
        this.period = periodId;
    }

    public void setStockList(List<EQBasicStockInfo> list) {
        // A null list becomes an empty ArrayList, so getItemCount and getItemViewType never see
        // null.
        if (list == null) {
            list = new ArrayList<EQBasicStockInfo>();
        }
        this.stockList = list;
    }

    public void setVisibleRange(int firstVisiblePosition, int lastVisiblePosition) {
        this.firstVisiblePosition = firstVisiblePosition;
        this.lastVisiblePosition = lastVisiblePosition;
    }

    public class ViewHolder
    extends RecyclerView.ViewHolder {
        /**
         * May be null when the inflated layout has no bid view, so every use in this adapter
         * checks for null first.
         */
        public CurveSurfaceView bidView;
        public CurveSurfaceView curveView;
        public StockHeadText doubleColumnHeader;
        public OnItemClickListener itemClickListener;
        public StockHeadText singleColumnHeader;

        public ViewHolder(View itemView) {
            super(itemView);
            this.curveView = (CurveSurfaceView)itemView.findViewById(R.id.curve);
            this.bidView = (CurveSurfaceView)itemView.findViewById(R.id.bid);
            this.singleColumnHeader = (StockHeadText)itemView.findViewById(R.id.header_layout_single_column);
            this.doubleColumnHeader = (StockHeadText)itemView.findViewById(R.id.header_layout_double_column);
            // The listener setup reads the adapter's period at construction time. A holder built
            // with no period registers only time-share listeners, and one built with a period
            // registers only kline listeners.
            this.curveView.setForbidKlineZoomUpAndDown(true);
            this.setupFenshiListeners();
            this.setupKlineListeners();
            this.curveView.setTouchSelfListener(() -> {
                OnItemClickListener listener = this.itemClickListener;
                int adapterPosition = this.getAdapterPosition();
                List<EQBasicStockInfo> list = StockCurveAdapter.this.stockList;
                // The adapter position is -1 while the holder is unbound, and the list can shrink,
                // so both cases are checked. For example, layout position 7 with first visible
                // position 5 reports position 2.
                if (listener != null && adapterPosition >= 0 && adapterPosition < list.size()) {
                    listener.onItemClick(this.curveView, list.get(adapterPosition),
                            this.getLayoutPosition() - StockCurveAdapter.this.firstVisiblePosition);
                }
            });
        }

        public EQBasicStockInfo getStockInfo() {
            return this.curveView.getStockInfo();
        }

        /**
         * Ignored when either argument is null or the cursor is showing, so live data doesn't
         * overwrite a header the cursor is driving. The header gets data position -1, and then the
         * curve view's stock is rebuilt from the name, code and market in the data.
         */
        public final void onDataChanged(CurveUnit curveUnit, CurveDataBean curveDataBean) {
            if (curveDataBean != null) {
                if (curveUnit == null) {
                    return;
                }
                if (curveUnit.isCursorVisible()) {
                    return;
                }
                CurveObj curveObj = curveDataBean.getCurveObj();
                this.updateHeaderText(curveDataBean, -1, curveUnit instanceof FenshiUnit, false);
                if (curveObj != null) {
                    EQBasicStockInfo stockInfo = new EQBasicStockInfo(curveObj.getStockName(), curveObj.getStockCode(), curveObj.getMarket());
                    this.curveView.setStockInfo(stockInfo);
                }
            }
        }

        /**
         * The bid view is backgrounded before it is removed, the same order resetViews uses for
         * the curve view.
         */
        public final void releaseBidView() {
            CurveSurfaceView curveSurfaceView = this.bidView;
            if (curveSurfaceView != null) {
                curveSurfaceView.onBackground();
                this.bidView.onRemove();
            }
        }

        /**
         * Registered only when no period is set. Header updates carry the cursor's data position
         * and current visibility.
         */
        public final void setupFenshiListeners() {
            if (this.curveView.getFenshiUnit() != null) {
                if (StockCurveAdapter.this.hasNoPeriod()) {
                    this.curveView.getFenshiUnit().setHeadDataChangeListener((dataPos, bean) -> this.updateHeaderText(bean, dataPos, true, this.curveView.isCursorVisible()));
                    this.curveView.getFenshiUnit().setDataListener((CurveUnit.DataListener) bean -> this.onDataChanged(this.curveView.getFenshiUnit(), bean));
                }
            }
        }

        /**
         * The kline counterpart of setupFenshiListeners, registered only when a period is set.
         */
        public final void setupKlineListeners() {
            if (this.curveView.getKlineUnit() != null) {
                if (!StockCurveAdapter.this.hasNoPeriod()) {
                    this.curveView.getKlineUnit().setHeadDataChangeListener((dataPos, bean) -> this.updateHeaderText(bean, dataPos, false, this.curveView.isCursorVisible()));
                    this.curveView.getKlineUnit().setDataListener((CurveUnit.DataListener) bean -> this.onDataChanged(this.curveView.getKlineUnit(), bean));
                }
            }
        }

        /**
         * The bid view receives the stock before it is brought to the foreground.
         */
        public final void updateBidStock(EQBasicStockInfo stockInfo) {
            CurveSurfaceView curveSurfaceView = this.bidView;
            if (curveSurfaceView != null) {
                curveSurfaceView.setStockInfo(stockInfo);
                this.bidView.onForeground();
            }
        }

        /**
         * Builds the header model from curve data for time-share or from index data for kline. The
         * text is applied only when the model's code matches the curve view's current stock, so
         * data for a stock this recycled holder no longer shows is dropped. The column count then
         * picks which header is written.
         */
        public final void updateHeaderText(CurveDataBean curveDataBean, int dataPos, boolean isFenShiData, boolean isCursorShow) {
            if (curveDataBean != null) {
                if (curveDataBean.getCurveObj() == null) {
                    return;
                }
                CurveDataModel model = isFenShiData ? CurveDataModel.createFromCurveData(curveDataBean, dataPos) : CurveDataModel.createFromIndexData(curveDataBean, dataPos);
                if (this.curveView.getStockInfo() != null) {
                    if (TextUtils.equals(this.curveView.getStockInfo().mStockCode, model.getCode())) {
                        if (StockCurveAdapter.this.columns == 1) {
                            this.singleColumnHeader.setText(model, isCursorShow, true);
                        } else {
                            this.doubleColumnHeader.setText(model, isCursorShow, false);
                        }
                    }
                }
            }
        }

        public void bindStock() {
            // -1 means the holder currently has no adapter position, so there is no stock to read.
            if (this.getAdapterPosition() == -1) {
                return;
            }
            EQBasicStockInfo stockInfo = StockCurveAdapter.this.getStockList().get(this.getAdapterPosition());
            this.curveView.setStockInfo(stockInfo);
            this.singleColumnHeader.setDefaultValue(stockInfo.mStockName, stockInfo.mStockCode);
            this.doubleColumnHeader.setDefaultValue(stockInfo.mStockName, stockInfo.mStockCode);
            if (!StockCurveAdapter.this.hasNoPeriod()) {
                // The period is saved for the stock's market before the curve view is notified,
                // and the recorded zoom is applied only when it is not -1.
                CurveDataHelper.getRuntimeManager().getPeriodManager().savePeriod(StockCurveAdapter.this.period, stockInfo.mMarket);
                this.curveView.setPeriodAndNotify(StockCurveAdapter.this.period);
                if (StockCurveAdapter.this.zoomIndex != -1) {
                    this.curveView.setZoomIndex(StockCurveAdapter.this.zoomIndex);
                }
            }
            this.updateBidStock(stockInfo);
            // The period is read back per market, so with no adapter period the line filter uses
            // whatever period is stored for that market.
            int period = CurveDataHelper.getRuntimeManager().getPeriodManager().getPeriod(stockInfo.mMarket);
            this.curveView.filterCurvelines(stockInfo, period);
            // Foreground comes last, after the stock, period, zoom, bid view and line filter are
            // in place.
            this.curveView.onForeground();
        }

        public int getCurveZoomIndex() {
            return this.curveView.getZoomIndex();
        }

        /**
         * onKlineClicked and onKlineTouched differ only in the code they forward to the kline
         * unit.
         */
        public void onKlineClicked(MotionEvent motionEvent) {
            if (this.curveView.getKlineUnit() != null) {
                this.curveView.getKlineUnit().onCurveViewClicked(this.curveView.getKlineUnit(), 7, motionEvent);
            }
        }

        public void onKlineTouched(MotionEvent motionEvent) {
            if (this.curveView.getKlineUnit() != null) {
                this.curveView.getKlineUnit().onCurveViewClicked(this.curveView.getKlineUnit(), 8, motionEvent);
            }
        }

        public void resetViews() {
            // The force-refresh flag is raised only when the curve view has a control interface.
            if (this.curveView.getCurveCtrlInterface() != null) {
                StockCurveAdapter.this.setForceRefresh(true);
            }
            this.singleColumnHeader.resetText();
            this.doubleColumnHeader.resetText();
            // For both the curve view and the bid view, backgrounding happens before removal.
            this.curveView.onBackground();
            this.curveView.onRemove();
            this.releaseBidView();
        }

        public void setItemClickListener(OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        public void setPeriod(int periodId) {
            this.curveView.onPeroidOrTechChanage(1, periodId);
        }

        // Keeps the widest (zoom up) or narrowest (zoom down) zoom index seen so far
        public void updateZoomRecord(boolean isZoomUp) {
            // Worked example: a record of -1 is first seeded from the current index. With record 3
            // and current 5, zooming up raises the record to 5; with record 3 and current 2,
            // zooming down lowers it to 2.
            if (StockCurveAdapter.this.zoomIndex == -1) {
                StockCurveAdapter.this.zoomIndex = this.curveView.getZoomIndex();
            }
            if (isZoomUp) {
                if (this.curveView.getZoomIndex() > StockCurveAdapter.this.zoomIndex) {
                    StockCurveAdapter.this.zoomIndex = this.curveView.getZoomIndex();
                }
            } else if (this.curveView.getZoomIndex() < StockCurveAdapter.this.zoomIndex) {
                StockCurveAdapter.this.zoomIndex = this.curveView.getZoomIndex();
            }
        }

        public void zoomDown() {
            // Bounded by the curve view's minimum and maximum zoom, so a call made at a limit does
            // nothing.
            if (this.curveView.getZoomIndex() > this.curveView.getZoomMin()) {
                this.curveView.forceZoomDown();
            }
        }

        public void zoomUp() {
            if (this.curveView.getZoomIndex() < this.curveView.getZoomMax()) {
                this.curveView.forceZoomUp();
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * position is relative to the first visible row, not an adapter index.
         */
        void onItemClick(CurveSurfaceView curveView, EQBasicStockInfo stockInfo, int position);
    }

    public interface OnHeadDataChangeListener {
        void onHeadDataChanged(int dataPos, CurveDataBean dataBean);
    }

}
