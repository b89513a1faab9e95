/*
 * Loads topic data over the network and publishes it through LiveData for the topic screen.
 * fetchMyAndHotTopics posts the followed and hot lists and then, whether it succeeds or fails,
 * calls fetchAllTopics, which splits the category response into four lists by type id. addToFav
 * sends a follow or unfollow request through a separate request helper; on success it flips the
 * bean's focus flag in place and posts that bean. The Rx requests run on the io scheduler and
 * deliver on the main thread, where LiveData.setValue must be called.
 */
package com.obdatro.imaster.home;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obdatro.imaster.home.bean.MyAndHotTopicBean;
import com.obdatro.imaster.home.bean.MyTopicBean;
import com.obdatro.imaster.level2.model.ListBean;
import com.obdatro.imaster.level2.model.TopicCategoryListBean;
import com.obdatro.imaster.level2.net.BaseRepository;
import com.obdatro.imaster.level2.net.MyRetrofitService;
import com.obdatro.imaster.level2.util.ObservableMapUtil;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.rx.MyFlexiableObserver;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.StringUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.SearchTopicBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TopicRepository extends BaseRepository {
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final MyRetrofitService mService = getRetrofitService(getOkHttpClient());
    /**
     * Only written by fetchAllTopics on error; successful loads post to the four numbered holders
     * instead.
     */
    private MutableLiveData<List<SearchTopicBean>> mAllTopics = new MutableLiveData<>();
    private MutableLiveData<List<SearchTopicBean>> m1stAllTopics = new MutableLiveData<>();
    private MutableLiveData<List<SearchTopicBean>> m2ndAllTopics = new MutableLiveData<>();
    private MutableLiveData<List<SearchTopicBean>> m3rdAllTopics = new MutableLiveData<>();
    private MutableLiveData<List<SearchTopicBean>> m4thAllTopics = new MutableLiveData<>();
    private MutableLiveData<List<SearchTopicBean>> mHotTopics = new MutableLiveData<>();
    private MutableLiveData<List<SearchTopicBean>> mMyTopics = new MutableLiveData<>();
    private MutableLiveData<SearchTopicBean> mFavBean = new MutableLiveData<>();
    private MutableLiveData<String> errMsg = new MutableLiveData<>();

    public LiveData<List<SearchTopicBean>> getAllTopics() {
        if (mAllTopics == null) {
            mAllTopics = new MutableLiveData<>();
        }
        return mAllTopics;
    }

    public LiveData<List<SearchTopicBean>> getHotTopics() {
        if (mHotTopics == null) {
            mHotTopics = new MutableLiveData<>();
        }
        return mHotTopics;
    }

    public LiveData<List<SearchTopicBean>> getMyTopics() {
        if (mMyTopics == null) {
            mMyTopics = new MutableLiveData<>();
        }
        return mMyTopics;
    }

    public LiveData<SearchTopicBean> getFavBean() {
        if (mFavBean == null) {
            mFavBean = new MutableLiveData<>();
        }
        return mFavBean;
    }

    /**
     * Private, and called only as the follow-up to fetchMyAndHotTopics. Within this class,
     * category lists are therefore requested only after the my and hot lists have been posted.
     */
    private void fetchAllTopics() {
        new ObservableMapUtil<ListBean<TopicCategoryListBean<SearchTopicBean>>>()
                .map(mService.getAllTopics())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyFlexiableObserver<ListBean<TopicCategoryListBean<SearchTopicBean>>>(mCompositeDisposable) {

                    @Override
                    public void onNext(ListBean<TopicCategoryListBean<SearchTopicBean>> allTopicsContainer) {
                        // If this check fails, nothing is posted and the four holders keep their
                        // previous values.
                        if (ObjectUtils.isNotEmpty(allTopicsContainer.getList())) {
                            for (TopicCategoryListBean<SearchTopicBean> listBean : allTopicsContainer.getList()) {
                                // Type ids "1" to "4" route to the four holders; any other id is
                                // ignored, and a repeated id overwrites the earlier list. Example:
                                // categories with ids 2 and 5 update only m2ndAllTopics.
                                switch (listBean.getTypeId()) {
                                    case "1":
                                        m1stAllTopics.setValue(listBean.getList());
                                        break;
                                    case "2":
                                        m2ndAllTopics.setValue(listBean.getList());
                                        break;
                                    case "3":
                                        m3rdAllTopics.setValue(listBean.getList());
                                        break;
                                    case "4":
                                        m4thAllTopics.setValue(listBean.getList());
                                        break;
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure leaves the four category holders unchanged and posts an empty
                        // list only to mAllTopics.
                        mAllTopics.setValue(new ArrayList<>());
                    }
                });
    }


    public void fetchMyAndHotTopics() {
        new ObservableMapUtil<MyAndHotTopicBean>()
                .map(mService.getMyAndHotTopics())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyFlexiableObserver<MyAndHotTopicBean>(mCompositeDisposable) {
                    @Override
                    public void onNext(MyAndHotTopicBean myAndHotTopicBean) {
                        // A missing sub-list becomes an empty list, so observers get a list, never
                        // null. My topics are set before hot topics, and setValue on the main
                        // thread dispatches to active observers at once, so a hot-topic observer
                        // runs after the my-topic one has finished.
                        mMyTopics.setValue(myAndHotTopicBean.getMyTopicList() != null ? myAndHotTopicBean.getMyTopicList().getList() : new ArrayList<>());
                        mHotTopics.setValue(myAndHotTopicBean.getHotTopicList() != null ? myAndHotTopicBean.getHotTopicList().getList() : new ArrayList<>());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Chaining here, after onNext has posted, puts the category load behind
                        // the my and hot lists.
                        fetchAllTopics();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure still sets both lists to empty and loads categories, so the
                        // screen shows empty sections rather than keeping old ones.
                        mMyTopics.setValue(new ArrayList<>());
                        mHotTopics.setValue(new ArrayList<>());
                        fetchAllTopics();
                    }
                });
    }

    /**
     * Refreshes only the followed list, with no hot list and no follow-up category load; it shares
     * mMyTopics with fetchMyAndHotTopics.
     */
    public void fetchMyTopics() {
        new ObservableMapUtil<MyTopicBean>()
                .map(mService.getMyTopics())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyFlexiableObserver<MyTopicBean>(mCompositeDisposable) {
                    @Override
                    public void onNext(MyTopicBean myTopicBean) {
                        mMyTopics.setValue(myTopicBean.getMyTopicList() != null ? myTopicBean.getMyTopicList().getList() : new ArrayList<>());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMyTopics.setValue(new ArrayList<>());
                    }
                });
    }

    public void addToFav(final SearchTopicBean topicBean) {
        // The request asks for the opposite of the bean's current state: a followed bean sends
        // type 0, and an unfollowed one sends type 1.
        int favDstCode = topicBean.isFocus() ? 0 : 1;
        String url = NetUtils.getBaseUrl() + "info/addrm-favorite";
        Map<String, String> params = new HashMap<String, String>();
        params.put("plate_id", topicBean.getPlateId());
        params.put("type", String.valueOf(favDstCode));
        QuotationApplication.doVolleyRequest(url, NetUtils.putParams(params), new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String msg, JSONObject response) {
                Log.i(getClass().getName(), "success !! code : " + code + ", msg : " + msg);
                // A negative code counts as failure only when it carries a message; then the error
                // is posted and the bean is left as is. Any other response flips the flag on the
                // caller's own bean object, so every list holding that object sees the new state,
                // and the same bean is posted to mFavBean.
                if (code < 0 && !StringUtils.isEmpty(msg)) {
                    errMsg.setValue(msg);
                    return;
                }
                topicBean.setIsFocus(topicBean.isFocus() ? 0 : 1);
                mFavBean.setValue(topicBean);
            }

            @Override
            public void onRequestFail(String errorMsg) {
                // A transport failure is only logged; neither errMsg nor mFavBean is posted.
                Log.i(getClass().getName(), "failed !! errorMsg : " + errorMsg);
            }
        });
    }

    /**
     * The category getters return the mutable holders, unlike the LiveData-typed getters above.
     */
    public MutableLiveData<List<SearchTopicBean>> get1stAllTopics() {
        return m1stAllTopics;
    }

    public MutableLiveData<List<SearchTopicBean>> get2ndAllTopics() {
        return m2ndAllTopics;
    }

    public MutableLiveData<List<SearchTopicBean>> get3rdAllTopics() {
        return m3rdAllTopics;
    }

    public MutableLiveData<List<SearchTopicBean>> get4thAllTopics() {
        return m4thAllTopics;
    }

    public MutableLiveData<String> getErrMsg() {
        return errMsg;
    }
}
