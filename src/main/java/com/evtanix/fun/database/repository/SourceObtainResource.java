/*
 * Publishes one LiveData result for data read from the local database and, when needed, refreshed
 * from one or more remote sources. The constructor observes loadFromDb once and asks shouldFetch.
 * If no fetch is needed, the database LiveData is followed from then on. Otherwise
 * fetchFromSources requests every source at once and shows the database value as loading
 * meanwhile. An accepted success is saved on the IO executor and reread from a fresh loadFromDb on
 * the main executor. Each failure counts down a shared AtomicInteger, and only at zero is an error
 * carrying the database data published. Sources must be added before the first database value
 * arrives, since the list is read then.
 */
package com.evtanix.fun.database.repository;

import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.evtanix.common.database.util.DBExecutors;
import com.evtanix.fun.database.source.Source;
import com.evtanix.fun.database.vo.Result;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 先访问本地数据，根据本地数据判断是否访问远程数据。
 * 可接收一个或多个{@link Source}实例，远程数据可接受时会缓存到本地数据库，
 * 然后重新从本地数据库加载并设置结果；所有{@link Source}都失败时返回本地数据和错误信息。
 *
 * @param <ResultType> 数据类型
 */
public abstract class SourceObtainResource<ResultType> {
    /**
     * The "from" extra records where a result came from; "db" marks local data.
     */
    public static final String FROM_KEY = "from";
    public static final String DB_KEY = "db";

    /**
     * Changed only through setValue and addSource, which LiveData requires on the main thread, so
     * construction and these callbacks run there.
     */
    public final MediatorLiveData<Result<ResultType>> resultLiveData = new MediatorLiveData<>();

    public ArrayList<Source> sources = new ArrayList<>();

    public SourceObtainResource() {
        resultLiveData.setValue(Result.ofLoadingEmpty());
        //访问本地数据
        final LiveData<ResultType> dbSource = loadFromDb();
        resultLiveData.addSource(dbSource, dataFromDb -> {
            //本地数据获取后不再响应dbSource的数据变化
            resultLiveData.removeSource(dbSource);
            //根据从本地的数据返回判断是否需要远程获取数据
            if (shouldFetch(dataFromDb)) {
                //获取远程数据
                fetchFromSources(dbSource);
            } else {
                //本地数据库的数据变化时更新结果
                resultLiveData.addSource(dbSource, newData -> {
                    // From here on, every database change is republished as a success tagged as
                    // coming from db.
                    Result<ResultType> dataResult = Result.ofSuccess(newData).putExtra(FROM_KEY, DB_KEY);
                    SourceObtainResource.this.setResult(dataResult);
                });
            }
        });
    }

    public SourceObtainResource<ResultType> addSource(Source source) {
        this.sources.add(source);
        return this;
    }

    /**
     * Skips setValue when the new value equals the current one by Result.equals, so observers get
     * no repeat notifications.
     */
    public final void setResult(Result<ResultType> newValue) {
        if (!ObjectsCompat.equals(resultLiveData.getValue(), newValue)) {
            resultLiveData.setValue(newValue);
        }
    }

    /**
     * Hook for pulling the value to save out of a remote result; by default its data field.
     */
    public ResultType extractData(Result<ResultType> r) {
        return r.data;
    }

    public final void fetchFromSources(final LiveData<ResultType> dbSource) {
        // While sources are pending, database changes show as loading with the local data; the
        // first remote response removes this observer.
        resultLiveData.addSource(dbSource, newData -> setResult(Result.ofLoading(newData).putExtra(FROM_KEY, DB_KEY)));
        // Counts sources not yet failed. With three sources the error appears only after the third
        // failure (3, 2, 1, 0). With no sources the loop does nothing and the result stays
        // loading.
        final AtomicInteger remainSourceSize = new AtomicInteger(sources.size());
        for (int i = 0; i < sources.size(); i++) {
            Source source = sources.get(i);
            // Every source is requested in this loop without waiting, so responses can arrive in
            // any order.
            final LiveData<Result<ResultType>> apiResponse = fetchRemote(source);
            if (apiResponse == null) {
                onSourceFailed(source);
                notifyIfAllFailed(dbSource, "response is empty", remainSourceSize);
            } else {
                resultLiveData.addSource(apiResponse, response -> {
                    //从apiResponse接收数据后，不再响应其数据变化
                    resultLiveData.removeSource(apiResponse);
                    resultLiveData.removeSource(dbSource);
                    if (Result.isSuccess(response)) {
                        // A success that isAcceptable rejects still counts as a failure, but it
                        // does not call onSourceFailed.
                        if (isAcceptable(response.data, source)) {
                            //可以接受，检查是否需要缓存
                            DBExecutors.getIOExecutor().execute(() -> {
                                saveCallResult(extractData(response));
                                DBExecutors.getMainExecutor().execute(() -> {
                                    // This observer is never removed, so later database changes
                                    // keep arriving as successes; each accepted response adds its
                                    // own.
                                    resultLiveData.addSource(loadFromDb(), newData -> {
                                        // Copies the source's from extra, when set, so observers
                                        // can see which remote supplied the data.
                                        String fromSource = response.extras.get(FROM_KEY);
                                        Result<ResultType> newResult = Result.ofSuccess(newData);
                                        if (!TextUtils.isEmpty(fromSource)) {
                                            newResult.putExtra(FROM_KEY, fromSource);
                                        }
                                        SourceObtainResource.this.setResult(newResult);
                                    });
                                });
                            });
                        } else {
                            notifyFailure(dbSource, response, remainSourceSize);
                        }
                    } else {
                        onSourceFailed(source);
                        notifyFailure(dbSource, response, remainSourceSize);
                    }
                });
            }
        }
    }

    public final void notifyIfAllFailed(final LiveData<ResultType> dbSource, String message, AtomicInteger remainSourceSize) {
        remainSourceSize.decrementAndGet();
        // Only the last failure gets here. The database LiveData is removed first because
        // MediatorLiveData rejects re-adding it with a different observer. It is then re-added so
        // the error carries the current local data and follows later changes.
        if (remainSourceSize.get() == 0) {
            //last Error.
            //from db specific
            resultLiveData.removeSource(dbSource);
            resultLiveData.addSource(dbSource, dataFromDb ->
                    setResult(Result.ofError(message, dataFromDb).putExtra(FROM_KEY, DB_KEY)));
        }
    }

    //call for failure getting from its source
    public void onSourceFailed(Source source) {
    }

    public final void notifyFailure(final LiveData<ResultType> dbSource, Result<ResultType> response, AtomicInteger remainSourceSize) {
        // Passes the response's message on, to become the error text if this was the last source.
        notifyIfAllFailed(dbSource, response.message, remainSourceSize);
    }

    public LiveData<Result<ResultType>> getResult() {
        return resultLiveData;
    }


    public abstract void saveCallResult(ResultType item);

    public abstract boolean shouldFetch(ResultType data);

    public abstract LiveData<ResultType> loadFromDb();

    public abstract LiveData<Result<ResultType>> fetchRemote(Source<ResultType> source);

    public abstract boolean isAcceptable(ResultType response, Source source);
}
