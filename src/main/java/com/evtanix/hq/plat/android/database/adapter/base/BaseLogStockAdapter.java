/*
 * Shows stocks that a subclass reads with queryStocks, loading them on the IO executor into items
 * and binding each one to an inflated stock search row that has an add or delete self-stock
 * button. reload runs loadData from the callback of HXStorageService.clearDatabaseAsync. A
 * self-stock change callback also reloads and may then open the stock group edit dialog or toast.
 * Optional listeners receive the loaded count and row taps. The controller supplies the inflater,
 * context, handler and highlight color.
 */
package com.evtanix.hq.plat.android.database.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.common.database.util.DBExecutors;
import com.evtanix.hq.android.component.StockListModel;
import com.evtanix.hq.plat.android.database.controller.StockAdapterController;
import com.evtanix.hq.plat.android.database.interfaces.OnLogChangeListener;
import com.evtanix.hq.plat.android.database.interfaces.StockSearchEventListener;
import com.evtanix.hq.plat.android.database.struct.PositionStockInfo;
import com.evtanix.hq.util.StockSearchHelper;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.middleware.HXStorageService;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.ISelfStockOperation;

import java.util.List;

public abstract class BaseLogStockAdapter extends BaseStockAdapter<StockInfo> implements SelfStockChangeListener {
   public static final int DEFAULT_LIMIT = 20;

   public final StockAdapterController controller;

   /**
    * Receives the new item count after each load that returns a non-null list; destroy clears it
    * so later loads skip the callback.
    */
   public OnLogChangeListener logChangeListener;

   /**
    * When set, every bound row becomes tappable and reports its stock, including pinyin, as an
    * EQBasicStockInfo.
    */
   public StockSearchEventListener searchEventListener;

   public int limit = 0;

   /**
    * Read on every bind; false hides the self-stock button with INVISIBLE, which keeps its layout
    * space.
    */
   public boolean optionalButtonVisible = true;

   public BaseLogStockAdapter(StockAdapterController controller) {
      this.controller = controller;
   }

   @Override
   public void destroy() {
      super.destroy();
      logChangeListener = null;
   }

   public void reload() {
      // loadData is itself asynchronous, so this notify runs before the new query finishes;
      // loadData's onSuccess notifies again with the fresh items.
      HXStorageService.clearDatabaseAsync(() -> {
         loadData();
         notifyDataSetChanged();
      });
   }

   public void setOnLogChangeListener(OnLogChangeListener l) {
      this.logChangeListener = l;
   }

   public void setSearchEventListener(StockSearchEventListener searchEventListener) {
      this.searchEventListener = searchEventListener;
   }

   /**
    * 设置自选按钮可见性
    */
   public void setOptionalButtonVisible(boolean isOptionalButtonVisibility) {
      optionalButtonVisible = isOptionalButtonVisibility;
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
      // A row is inflated only when none is recycled; a recycled row keeps its earlier click
      // listener and tag until they are overwritten below.
      if (convertView == null) {
         convertView = createItemView(position, convertView, parent);
      }
      View finalConvertView = convertView;
      convertView.setBackgroundColor(HXUIResHelper.getColor(finalConvertView.getContext(), R.attr.hxui_color_item_bg));
      if (items != null && items.size() > position) {
         PositionStockInfo stockInfo = getPositionStockInfo(position);
         // getPositionStockInfo can be overridden; a null result leaves the row with only its
         // background set.
         if (stockInfo == null) {
            return finalConvertView;
         }
         // With self-stock sync open, membership is refreshed by code and by the market int turned
         // into a decimal string.
         if (StockSearchHelper.getSelfStockOperation().isOpenSelfStockSync()) {
            stockInfo.setSelfStock(StockSearchHelper.getSelfStockOperation().isSelfStock(stockInfo.code, "" + stockInfo.market));
         }

         if (searchEventListener != null) {
            finalConvertView.setBackgroundResource(HXUIResHelper.getDrawableRes(finalConvertView.getContext(), R.attr.hxui_drawable_selectable_bg));
            finalConvertView.setOnClickListener(v -> {
               // The stock is looked up again by the captured position at tap time, so it reflects
               // items as they are then.
               StockInfo info = getItem(position);
               searchEventListener.onStockAdded(new EQBasicStockInfo(info.name, info.code, "" + info.market, info.pinyin));
            });
         }


         if (finalConvertView instanceof StockListModel) {
            StockListModel stockModel = ((StockListModel) finalConvertView);
            stockModel.setStockInfo(stockInfo, "", controller.getHighLightColor(), position);
            ImageView ivSelfStock = stockModel.getSelfStockButton();
            if (ivSelfStock != null) {
               // The base class click listeners cast this tag to PositionStockInfo and ignore the
               // click when it is absent.
               ivSelfStock.setTag(stockInfo);
               // isSelfStock5 selects the button action: true wires the delete listener, otherwise
               // the add listener, and the self-stock flag is set to the opposite value.
               if (stockInfo.isSelfStock5()) {
                  stockInfo.setSelfStock(false);
                  ivSelfStock.setOnClickListener(deleteSelfStockClickListener);
               } else {
                  stockInfo.setSelfStock(true);
                  ivSelfStock.setOnClickListener(addSelfStockClickListener);
               }
               if (!optionalButtonVisible) {
                  ivSelfStock.setVisibility(View.INVISIBLE);
               } else {
                  ivSelfStock.setVisibility(View.VISIBLE);
               }
            }
         }
      }
      return finalConvertView;
   }

   @Override
   public boolean isEmpty() {
      // Calls queryStocks on the calling thread each time rather than checking items, so the
      // result can differ from getCount until a load completes.
      List<StockInfo> infoList = queryStocks();
      return infoList == null || infoList.size() == 0;
   }

   public abstract List<StockInfo> queryStocks();

   /**
    * 返回视图
    */
   @Override
   public View createItemView(int position, View convertView, ViewGroup parent) {
      return controller.getInflater().inflate(R.layout.view_stock_search_item, parent, false);
   }

   public PositionStockInfo getPositionStockInfo(int position) {
      return new PositionStockInfo(getItem(position));
   }

   @Override
   public boolean isActive() {
      // Active only while the self-code edit dialog is showing.
      return StockSearchHelper.getSelfStockOperation().isEditSelfCodeDialogShowing();
   }

   @Override
   public void syncSelfStockSuccess() {
   }

   /**
    * 加载数据
    */
   public void loadData() {
      // queryStocks runs on the IO executor; onSuccess then replaces items with the result, even a
      // null one, which getCount reports as 0.
      DBExecutors.executeIO(new DBExecutors.SimpleTask<List<StockInfo>>() {
         @Override
         public void onSuccess(List<StockInfo> result) {
            items = result;
            notifyDataSetChanged();

            if (logChangeListener != null && result != null) {
               logChangeListener.onChange(result.size());
            }
         }

         @Override
         public List<StockInfo> doInBackground() throws Throwable {
            return queryStocks();
         }
      });
   }

   public void setLimit(int limit) {
      this.limit = limit;
   }

   @Override
   public void selfStockChange(boolean isAddSelfStock, final StockInfo stockInfo) {
      // The dialog handling below does not wait for this asynchronous load.
      loadData();
      handleSelfStockChange(isAddSelfStock, stockInfo);
   }

   public final void handleSelfStockChange(boolean isAddSelfStock, final StockInfo stock) {
      ISelfStockOperation opt = StockSearchHelper.getSelfStockOperation();
      // Id 1 is set by resetStockGroupRequest after a successful add or delete on a non-special
      // page; setting it to -1 afterwards means one change opens the dialog once.
      boolean fromStockGroup = opt.getStockGroupManagerLastRequestId() == 1;
      if (opt.isSupportStockGroup() && fromStockGroup && !isSpecialSelfStockVersion()) {
         opt.setStockGroupManagerLastRequestId(-1);
         // An added stock opens the group edit dialog, and a removed one shows the stock group
         // toast dialog instead.
         if (isAddSelfStock) {
            String stockName = stock.name;
            String stockCode = stock.code;
            String stockMarketId = "" + stock.market;
            final EQBasicStockInfo stockInfo = new EQBasicStockInfo(stockName, stockCode, stockMarketId);
            showEditDialog(stockInfo);
         } else {
            opt.showStockGroupToastDialog(2);
         }
      }
   }

   public final void showEditDialog(EQBasicStockInfo stockInfo) {
      // The completion callback posts notifyDataSetChanged through the controller's handler, so
      // the refresh runs on that handler's thread whichever thread calls back.
      StockSearchHelper.getSelfStockOperation().showEditSelfCodeDialog(
              controller.getContext(),
              stockInfo,
              null,
              () -> controller.getHandler().post(BaseLogStockAdapter.this::notifyDataSetChanged),
              null,
              null);
   }

}
