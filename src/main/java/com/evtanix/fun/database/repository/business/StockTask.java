/*
 * Writes stock records and their pinyin quick-code rows to the database, and reads one stock back.
 * upsertStock looks up the stock by code and market. An existing entity gets its name, market and
 * record id refreshed, and a pinyin row is added only when missing; an unknown stock gets a new
 * entity plus one pinyin row. InsertStock and InsertStocks wrap the upsert as tasks, the batch
 * form inside one transaction. QueryStock joins the stock entity with its pinyin row into a Result
 * that it also sends through onPostExecute.
 */
package com.evtanix.fun.database.repository.business;

import android.text.TextUtils;

import com.evtanix.fun.database.repository.BusinessTask;
import com.evtanix.fun.database.vo.Result;
import com.evtanix.lib.database.db.AppDatabase;
import com.evtanix.lib.database.db.converter.Converter;
import com.evtanix.lib.database.db.dao.PinYinDao;
import com.evtanix.lib.database.db.dao.StockCodeDao;
import com.evtanix.lib.database.db.entity.PinYinEntity;
import com.evtanix.lib.database.db.entity.StockEntity;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.database.model.StockInfoConverter;

import java.util.List;

public class StockTask {
  public static void saveStock(AppDatabase database, StockInfo stockInfo) {
    upsertStock(database, stockInfo);
  }

  public static void upsertStock(AppDatabase database, StockInfo stockInfo) {
    StockCodeDao stockCodeDao = database.getStockCodeDao();
    PinYinDao pinYinDao = database.getPinYinDao();
    StockEntity entity = stockCodeDao.getStockByCodeAndMarket(stockInfo.code, stockInfo.market);
    if (entity != null) {
      entity.name = Converter.removeAsterisk(stockInfo.name);
      // The cleaned pinyin is written back into the caller's StockInfo.
      stockInfo.pinyin = Converter.removeAsterisk(stockInfo.pinyin);
      if (TextUtils.isEmpty(stockInfo.pinyin)) {
        // Without pinyin, a row generated from the name is added only when this belong value has
        // none yet, so existing rows are kept.
        if (pinYinDao.countByQuickCode(entity.belong) == 0) {
          pinYinDao.insert(new PinYinEntity(entity.belong, Converter.toUpperPinyin(stockInfo.name)));
        }
      } else {
        // With pinyin, the exact belong and pinyin pair is checked, so one stock may collect
        // several pinyin rows but not the same pair twice.
        PinYinEntity pyEntity = pinYinDao.findByQuickCodeAndPinyin(entity.belong, stockInfo.pinyin);
        if (pyEntity == null) {
          pinYinDao.insert(new PinYinEntity(entity.belong, stockInfo.pinyin));
        }
      }
      try {
        entity.market = stockInfo.market;
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }

      // An identifier of 0 counts as absent and leaves the stored recordId unchanged.
      if (stockInfo.identifier != 0) {
        entity.recordId = stockInfo.identifier;
      }
      entity.refreshDerivedFields();
      stockCodeDao.update(entity);
    } else {
      StockEntity newEntity = new StockEntity();
      newEntity.code = stockInfo.code;
      newEntity.name = Converter.removeAsterisk(stockInfo.name);
      try {
        newEntity.market = stockInfo.market;
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
      if (stockInfo.identifier != 0) {
        newEntity.recordId = stockInfo.identifier;
      }
      newEntity.refreshDerivedFields();
      stockCodeDao.insert(newEntity);
      // The new pinyin row uses the supplied pinyin when present, otherwise one generated from the
      // name, and is keyed by belong as read after refreshDerivedFields.
      pinYinDao.insert(new PinYinEntity(newEntity.belong,
              TextUtils.isEmpty(stockInfo.pinyin) ? Converter.toUpperPinyin(stockInfo.name) : Converter.removeAsterisk(stockInfo.pinyin)));
    }
  }

  public static abstract class BaseStock<K, T> extends BusinessTask<K, T> {
    public final AppDatabase database;

    public BaseStock(AppDatabase database) {
      this.database = database;
    }

    @Override
    public abstract T call();
  }

  /**
   * 保存单个股票
   */
  public static class InsertStock extends BaseStock<StockInfo, Void> {
    public InsertStock(AppDatabase database) {
      super(database);
    }

    @Override
    public Void call() {
      StockInfo stockInfo = getParams();
      if (stockInfo == null) {
        return null;
      }
      saveStock(database, stockInfo);
      return null;
    }
  }

  /**
   * 保存股票（批量）
   */
  public static class InsertStocks extends BaseStock<List<StockInfo>, Void> {
    public InsertStocks(AppDatabase database) {
      super(database);
    }

    @Override
    public Void call() {
      List<StockInfo> stockEntities = getParams();
      // A null or empty list does nothing; otherwise all upserts, each a read followed by writes,
      // run in one transaction.
      if (stockEntities == null || stockEntities.size() == 0) {
        return null;
      }
      database.runInTransaction(() -> {
        for(StockInfo stockInfo : stockEntities){
          saveStock(database, stockInfo);
        }
      });
      return null;
    }
  }

  public static class QueryStock extends BaseStock<StockInfo, Result<StockInfo>> {
    public QueryStock(AppDatabase database) {
      super(database);
    }

    @Override
    public Result<StockInfo> call() {
      StockCodeDao stockCodeDao = database.getStockCodeDao();
      PinYinDao pinYinDao = database.getPinYinDao();
      StockInfo stockInfo = getParams();
      // A null param returns null without calling onPostExecute, while a missing row posts an
      // error Result.
      if (stockInfo == null) {
        return null;
      }
      StockEntity entity = stockCodeDao.getStockByCodeAndMarket(stockInfo.code, stockInfo.market);
      if(entity == null ){
        Result<StockInfo> result = Result.ofError("no data");
        onPostExecute(result);
        return result;
      }
      // When no pinyin row exists, the StockInfo is built from the entity alone.
      PinYinEntity pinYinEntity = pinYinDao.findByQuickCode(entity.belong);
      Result<StockInfo> result = Result.ofSuccess(pinYinEntity != null
              ? StockInfoConverter.fromStockEntityAndPinyin(entity, pinYinEntity)
              : StockInfoConverter.fromStockEntity(entity));
      onPostExecute(result);
      return result;
    }
  }
}
