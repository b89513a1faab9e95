/*
 * Submits a chat report through the Retrofit service and publishes the outcome in a LiveData. The
 * request runs on the IO scheduler and its callbacks run on the Android main thread, where
 * setValue is allowed. Completion posts an empty string and failure posts the error's message, so
 * one observer can tell the two apart.
 */
package com.obdatro.imaster.im.chat;

import androidx.lifecycle.MutableLiveData;

import com.obdatro.imaster.level2.net.BaseRepository;
import com.obdatro.imaster.level2.net.MyRetrofitService;
import com.obdatro.imaster.level2.util.ObservableMapUtil;
import com.obdatro.imaster.rx.MyFlexiableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ChatReportRepository extends BaseRepository {
    private MutableLiveData<String> reportMsg;
    /**
     * Passed to each observer that sendReport creates, so their subscriptions are collected in one
     * place.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final MyRetrofitService service = getRetrofitService(getOkHttpClient());

    public void sendReport(String conversationId,String reportedClientId,String reportContent) {
        new ObservableMapUtil<>()
                .map(service.report(conversationId, reportedClientId, reportContent))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyFlexiableObserver<Object>(mCompositeDisposable) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        reportMsg.setValue("");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        reportMsg.setValue(e.getMessage());
                    }
                });
    }

    /**
     * Created lazily on the first call. The callbacks in sendReport write into this same instance,
     * so it has to exist before a result arrives.
     */
    public MutableLiveData<String> getReportMsg() {
        if (reportMsg == null) {
            reportMsg = new MutableLiveData<>();
        }
        return reportMsg;
    }
}
