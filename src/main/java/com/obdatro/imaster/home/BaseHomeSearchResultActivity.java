/*
 * A search screen that waits until typing in a search view has paused for one second, then asks a
 * repository for results of one page type and shows them in a list view. The text-change stream
 * and each search's fetch are separate subscriptions, and both are kept in one composite so
 * onDestroy can end them together. Each fetch first empties the shared mList, appends every
 * emitted list to it, and hands it to the adapter only on completion. setListeners and initData
 * use mResultRepository and mAdapter without null checks, so those fields must be assigned before
 * either runs.
 */
package com.obdatro.imaster.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.rxjava.MySubscriber;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.ui.common.IOSSearchView;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.quotation.info.activities.BasicInfoActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class BaseHomeSearchResultActivity<E> extends BasicInfoActivity implements View.OnClickListener {
    /**
     * searchResult maps these to the request type codes "4", "3" and "5"; any other pageType,
     * including the default -1, sends an empty type string.
     */
    public static final int PAGE_TYPE_TOPIC = 0;
    public static final int PAGE_TYPE_PORTFOLIO = 1;
    public static final int PAGE_TYPE_FUND = 2;

    protected TextView tvTitle;
    protected IOSSearchView searchView;
    protected ListView mListView;
    protected LinearLayout noSearchResultView;
    /**
     * Last text read from the search view, or the keyword passed in the intent; it can still be
     * null when initData hands it to the repository.
     */
    protected String latestKey;
    private TextView tvCancel;
    /**
     * One list instance is reused for every search: onStart clears it, onNext appends to it, and
     * onCompleted passes the same instance to the adapter.
     */
    protected List<E> mList = new ArrayList<>();
    protected SearchResultRepository<E> mResultRepository;
    protected RecycleBaseAdapter<E> mAdapter;
    protected int pageType = -1;

    /**
     * Holds both the text-change subscription and the current search subscription so onDestroy can
     * clear them in one call.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Remembered so the next search can remove it from the composite before starting another
     * fetch.
     */
    private Subscription mSearchSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_search_portfolio);
        // The view fields must be looked up here, after setContentView, because setListeners and
        // initData read them.
        findViews();
    }

    @Override
    protected void findViews() {
        searchView = (IOSSearchView) findViewById(R.id.search_portfolio);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        mListView = (ListView) findViewById(R.id.list_search_result);
        noSearchResultView = (LinearLayout) findViewById(R.id.no_search_result);
        tvTitle = (TextView) findViewById(R.id.tv_portfolio_title);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        tvCancel.setOnClickListener(this);
        // debounce emits a value only after the text has stayed unchanged for one second, so
        // typing "abc" quickly triggers one search. RxJava's debounce emits on its computation
        // scheduler, so observeOn moves onNext back to the main thread before it touches views.
        Subscription TextChange = RxTextView.textChanges(searchView).debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<CharSequence>() {
                    @Override
                    public void onNext(CharSequence charSequence) {
                        // The text is read from the view rather than from charSequence; both hold
                        // the same text when the debounced value arrives.
                        latestKey = searchView.getText().toString();
                        Log.i(getClass().getName(), "text input onNext() :" + charSequence.toString());
                        Log.i(getClass().getName(), "latestKey : " + latestKey);
                        // Non-empty text updates the repository key and then fetches. Empty text
                        // clears the results without any request.
                        if (!StringUtil.isEmpty(latestKey)) {
                            mResultRepository.setLatestKey(latestKey);
                            searchResult();
                        } else {
                            mList.clear();
                            mAdapter.setMyDataList(mList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(getClass().getName(), "err : " + e.getMessage());
                    }

                    private void searchResult() {
                        // Stays empty when pageType matches none of the three constants.
                        String type = "";
                        switch (pageType) {
                            case PAGE_TYPE_TOPIC:
                                type = "4";
                                break;
                            case PAGE_TYPE_PORTFOLIO:
                                type = "3";
                                break;
                            case PAGE_TYPE_FUND:
                                type = "5";
                                break;
                        }

                        // throttleFirst keeps only the first list within each second, so any later
                        // list from the same fetch in that window is dropped. Each search adds a
                        // new subscription, and the previous one is unsubscribed first.
                        if (mSearchSubscription != null) {
                            mSubscriptions.remove(mSearchSubscription);
                        }
                        // No scheduler is set on this chain, so the callbacks below run on
                        // whatever thread the repository's observable emits on.
                        Subscription subscription = fetchObservableList(type)
                                .throttleFirst(1, TimeUnit.SECONDS)
                                .subscribe(new Subscriber<List<E>>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        mList.clear();
                                    }

                                    @Override
                                    public void onCompleted() {
                                        // An empty result hides the list view. The adapter still
                                        // receives the list, even when it is empty.
                                        mListView.setVisibility(mList.size() == 0 ? View.GONE : View.VISIBLE);
                                        mAdapter.setMyDataList(mList);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure the adapter is not updated and a
                                        // server-failure dialog is shown. mList is left as onStart
                                        // cleared it, plus any lists that arrived before the
                                        // error.
                                        UIUtil.showToastDialog(BaseHomeSearchResultActivity.this,
                                                getString(R.string.server_fail));
                                    }

                                    @Override
                                    public void onNext(List<E> es) {
                                        // Lists only accumulate here; the view is refreshed once,
                                        // in onCompleted.
                                        mList.addAll(es);
                                    }

                                });
                        mSubscriptions.add(subscription);
                        mSearchSubscription = subscription;
                    }
                });
        mSubscriptions.add(TextChange);

        /**list滚动时候隐藏键盘**/
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the list hides the soft keyboard. Returning false leaves the event
                // unconsumed, so the list still scrolls normally.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // An optional "keyword" extra pre-fills the search box and becomes latestKey.
            String keyword = getIntent().getStringExtra("keyword");
            searchView.setIsLeft(true);
            if (StringUtils.isNotEmpty(keyword)) {
                searchView.setText(keyword);
                // Puts the cursor after the pre-filled keyword.
                searchView.setSelection(keyword.length());
                latestKey = keyword;
            }
        }

        // Gives the repository its page type and key before the first debounced search can run.
        mResultRepository.setPageType(pageType);
        mResultRepository.setLatestKey(latestKey);

        mListView.setAdapter(mAdapter);
    }

    /**
     * Protected hook. A subclass can override it to supply results from another source; the
     * default delegates to the repository.
     */
    protected Observable<List<E>> fetchObservableList(String type) {
        return mResultRepository.fetchObservableList(type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int initStatusBarColor() {
        return Color.WHITE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear unsubscribes every held subscription, which stops both the debounce timer and any
        // fetch still running.
        mSubscriptions.clear();
    }
}
