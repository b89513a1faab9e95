/*
 * Synchronous counterpart, run inside the task's call. It reads local data, decides with
 * shouldFetch, and if needed tries each source in list order, stopping at the first acceptable
 * success. That success is saved, the database is reread, and the reread value is both published
 * as progress and returned. Progress goes out through publishProgress as loading, success or
 * error, tagged with the from extra. Subclasses implement the data steps and may override
 * onSourceFailed.
 */
package com.evtanix.fun.database.repository;

import android.text.TextUtils;

import com.evtanix.fun.database.DatabaseManager;
import com.evtanix.fun.database.interfaces.IDatabaseHandler;
import com.evtanix.fun.database.source.Source;
import com.evtanix.fun.database.vo.Result;
import com.evtanix.lib.database.db.AppDatabase;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 同步版本：先读取本地数据，根据本地数据判断是否依次从{@link Source}获取远程数据，
 * 第一个可接受的远程数据会被缓存，然后重新读取本地数据作为结果。
 *
 * @param <Params>     请求参数
 * @param <ResultType> 数据类型
 */
public abstract class SourceObtainTask<Params, ResultType> extends BusinessTask<Params, Result<ResultType>> {
    public ArrayList<Source> sources = new ArrayList<>();
    /**
     * Both handles come from their singletons when the task object is created, not when it runs.
     */
    public IDatabaseHandler databaseHandler = DatabaseManager.getInstance().getDatabaseHandler();
    public AppDatabase appDatabase = AppDatabase.requireInstance();

    public SourceObtainTask() {
    }

    public SourceObtainTask<Params, ResultType> addSource(Source source) {
        sources.add(source);
        return this;
    }

    @Override
    public Result<ResultType> call() {
        Params params = getParams();
        // A null parameter publishes an error and returns null without touching the database.
        if (params == null) {
            publishProgress(Result.ofError("params is null"));
            return null;
        }
        publishProgress(Result.ofLoadingEmpty());
        ResultType fromDb = loadFromDb(params);
        Result<ResultType> result;
        if (shouldFetch(fromDb, params)) {
            result = fetchFromSources(fromDb, params);
        } else {
            // The literal "from" and "db" match the extra keys SourceObtainResource uses.
            result = Result.ofSuccess(fromDb).putExtra("from", "db");
            publishProgress(result);
        }
        return result;
    }

    public final Result<ResultType> fetchFromSources(final ResultType fromDb, Params params) {
        publishProgress(Result.ofLoading(fromDb).putExtra("from", "db"));
        // Counts sources left; an error is published only at zero, so two failing sources give one
        // error, after the second.
        final AtomicInteger remainSourceSize = new AtomicInteger(sources.size());
        for (int i = 0; i < sources.size(); i++) {
            Source source = sources.get(i);
            // Sources run one after another on the calling thread; a later one is tried only when
            // an earlier one failed or was rejected.
            Result<ResultType> response = fetchFromSource(source, params);
            if (response == null) {
                onSourceFailed(source);
                notifyIfAllFailed(fromDb, "r is empty", remainSourceSize);
            } else {
                if (Result.isSuccess(response)) {
                    if (isAcceptable(response.data, source)) {
                        //可以接受，检查是否需要缓存
                        saveCallResult(extractData(response));
                        //通知UI数据已更新
                        ResultType newData = loadFromDb(params);
                        String fromSource = response.extras.get("from");
                        Result<ResultType> newResult = Result.ofSuccess(newData);
                        if (!TextUtils.isEmpty(fromSource)) {
                            newResult.putExtra("from", fromSource);
                        }
                        publishProgress(newResult);
                        // Returning here leaves the remaining sources untried.
                        return newResult;
                    } else {
                        // A rejected success does not call onSourceFailed.
                        notifyIfAllFailed(fromDb, "not fetch", remainSourceSize);
                    }
                } else {
                    onSourceFailed(source);
                    notifyIfAllFailed(fromDb, "not fetch", remainSourceSize);
                }
            }
        }
        // Reached whenever no source was accepted, including an empty list; with no sources no
        // error progress is published, only this return.
        return Result.ofError("no sources to fetch", fromDb);
    }


    public final void notifyIfAllFailed(final ResultType fromDb, String message, AtomicInteger remainSourceSize) {
        remainSourceSize.decrementAndGet();
        if (remainSourceSize.get() == 0) {
            publishProgress(Result.ofError(message, fromDb).putExtra("from", "db"));
        }
    }

    public ResultType extractData(Result<ResultType> r) {
        return r.data;
    }

    public abstract void saveCallResult(ResultType item);

    public abstract boolean shouldFetch(ResultType fromDb, Params params);

    public abstract ResultType loadFromDb(Params params);

    public abstract Result<ResultType> fetchFromSource(Source source, Params params);

    public abstract boolean isAcceptable(ResultType response, Source source);

    //call for failure getting from its source
    public void onSourceFailed(Source source) {
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }

    public IDatabaseHandler getDatabaseHandler() {
        return databaseHandler;
    }
}
