/*
 * Shows the home screen's news, announcement and research list, fetched page by page from the
 * "info/favorite" endpoint only while the master account is logged in. The three tab views map
 * positions 0, 1 and 2 to the type strings "news", "annc" and "research" through updateUIAndData,
 * which must set typeCurrent before getNewsData sends it. Login and logout events, and onResume
 * with an empty list, call getData for a first page; scrolling near the end fetches the next page
 * after the adapter's last id. isGetData keeps scroll loads from overlapping a running request.
 */
package com.obdatro.imaster.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.imaster.R;
import com.obdatro.imaster.base.BaseHomeFragment;
import com.obdatro.imaster.event.CapitalLoginSuccess;
import com.obdatro.imaster.event.CapitalLogoutEvent;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.event.MasterLogoutEvent;
import com.obdatro.imaster.home.adapter.HomeNewsAdapter;
import com.obdatro.imaster.home.bean.HomeNewsBean;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.CheckUtils;
import com.obdatro.imaster.utils.JumpUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.AccountUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeNewsFragment extends BaseHomeFragment implements View.OnClickListener {

    private RecyclerView recycler_view;
    private HomeNewsAdapter adapter;
    private Gson gson;
    private LinearLayout home_fragment_news_empty_ll;
    private LinearLayout home_fragment_news_type_ll;
    private TextView home_fragment_news_type_tv;
    private TextView home_fragment_notice_type_tv;
    private TextView home_fragment_report_type_tv;
    /**
     * Index of the selected tab, 0 to 2, matching the textViews order.
     */
    private int pos = 0;
    /**
     * Type string sent to the server; set only in updateUIAndData.
     */
    private String typeCurrent;
    private NestedScrollView home_fragment_login_empty_hs;
    private LinearLayout home_fragment_login_empty_ll;
    private final TextView[] textViews = new TextView[3];
    private SwipeRefreshLayout swipe_refresh_layout;
    /**
     * True from the start of a request until its success or failure callback; only the scroll
     * listener checks it, so tab clicks can still start a request.
     */
    private boolean isGetData = false;
    /**
     * Starts false and is refreshed by updateUI and by the no-argument getNewsData; until then
     * scroll paging does nothing.
     */
    private boolean isMasterLogin = false;

    /**
     * Direction values are passed to the adapter and used for the empty-state check; the request
     * body always carries direction 2.
     */
    private static final int POST_UP_DATA = 1;
    private static final int POST_DOWN_DATA = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment_news_layout, null);
        initView(view);
        // Must follow initView, because updateUIAndData colours the textViews entries that
        // initView fills.
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    private void initData() {
        gson = new Gson();
        updateUIAndData(0);
    }

    private void initView(View view) {
        swipe_refresh_layout = view.findViewById(R.id.swipe_refresh_layout);
        home_fragment_news_empty_ll = view.findViewById(R.id.home_fragment_news_empty_ll);
        home_fragment_news_type_ll = view.findViewById(R.id.home_fragment_news_type_ll);
        home_fragment_news_type_tv = view.findViewById(R.id.home_fragment_news_type_tv);
        home_fragment_notice_type_tv = view.findViewById(R.id.home_fragment_notice_type_tv);
        home_fragment_report_type_tv = view.findViewById(R.id.home_fragment_report_type_tv);
        recycler_view = view.findViewById(R.id.recycler_view);
        view.findViewById(R.id.home_news_time_ll).setVisibility(View.GONE);
        view.findViewById(R.id.home_fragment_theme_empty_ll).setVisibility(View.GONE);

        home_fragment_login_empty_ll = view.findViewById(R.id.home_fragment_login_empty_ll);
        home_fragment_login_empty_hs = view.findViewById(R.id.home_fragment_login_empty_hs);

        // Login hint and tab bar show in opposite states, both chosen from the login state at
        // creation.
        home_fragment_login_empty_hs.setVisibility(AccountInfoUtil.isMasterlLogin(view.getContext())
                ? View.GONE : View.VISIBLE);
        home_fragment_news_type_ll.setVisibility(AccountInfoUtil.isMasterlLogin(view.getContext())
                ? View.VISIBLE : View.GONE);

        home_fragment_news_empty_ll.setVisibility(View.GONE);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(layoutManager);
        adapter = new HomeNewsAdapter(getContext());
        recycler_view.setAdapter(adapter);
        // Pull-to-refresh only hides the spinner after 1000 ms; it does not reload data.
        swipe_refresh_layout.setOnRefreshListener(() -> {
           swipe_refresh_layout.postDelayed(() -> swipe_refresh_layout.setRefreshing(false), 1000);
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isMasterLogin) {
                    return;
                }
                // load the next page once a long enough list is scrolled near its end
                if (layoutManager.getItemCount() - 4 <= 10
                        || layoutManager.findLastVisibleItemPosition() <= layoutManager.getItemCount() - 4) {
                    return;
                }
                if (isGetData) {
                    return;
                }
                // The adapter's last id marks where the next page starts.
                getNewsData(typeCurrent, POST_DOWN_DATA, adapter.getLastId());
            }
        });

        view.findViewById(R.id.empty_login_tv).setOnClickListener(this);
        home_fragment_news_type_tv.setOnClickListener(this);
        home_fragment_notice_type_tv.setOnClickListener(this);
        home_fragment_report_type_tv.setOnClickListener(this);
        view.findViewById(R.id.home_fragment_news_add_ll).setOnClickListener(this);
        home_fragment_login_empty_ll.setOnClickListener(this);
        home_fragment_login_empty_hs.setOnClickListener(this);

        textViews[0] = home_fragment_news_type_tv;
        textViews[1] = home_fragment_notice_type_tv;
        textViews[2] = home_fragment_report_type_tv;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches only when the list is empty, so returning to the screen keeps loaded items;
        // getData still requires login.
        if (adapter!=null&&adapter.getItemCount()==0){
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_fragment_news_add_ll:
                JumpUtils.startNativeByString(v.getContext(), "HHSS");
                break;
            case R.id.home_fragment_news_type_tv:
                // Each tab ignores a click on the already selected tab, so no duplicate first-page
                // request is sent.
                if (pos == 0) {
                    return;
                }
                updateUIAndData(0);
                // An empty id makes getNewsData omit "id", asking for the first page of the new
                // type.
                getNewsData(typeCurrent, POST_UP_DATA, "");
                break;
            case R.id.home_fragment_notice_type_tv:
                if (pos == 1) {
                    return;
                }
                updateUIAndData(1);
                getNewsData(typeCurrent, POST_UP_DATA, "");
                break;
            case R.id.home_fragment_report_type_tv:
                if (pos == 2) {
                    return;
                }
                updateUIAndData(2);
                getNewsData(typeCurrent, POST_UP_DATA, "");
                break;
            case R.id.empty_login_tv:
                AccountUtils.loginMaster(v.getContext(), null);
                break;
            default:
                break;
        }

    }

    /**
     * Any position other than 1 or 2 falls back to "news"; the selected tab gets the highlight
     * colour and the others the grey one.
     */
    private void updateUIAndData(int pos) {
        typeCurrent = "news";
        this.pos = pos;
        if (pos == 1) {
            typeCurrent = "annc";
        }
        if (pos == 2) {
            typeCurrent = "research";
        }
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(ContextCompat.getColor(textViews[i].getContext(), pos == i ? R.color.color_007dff : R.color.color_8F99A4));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * EventBus 2 delivers events to these onEvent methods by parameter type; all four re-read the
     * login state the same way.
     */
    public void onEvent(CapitalLoginSuccess event) {
        updateUI();
    }

    public void onEvent(CapitalLogoutEvent event) {
        updateUI();
    }

    public void onEvent(MasterLoginSuccess event) {
        updateUI();
    }

    public void onEvent(MasterLogoutEvent event) {
        updateUI();
    }

    private void updateUI() {
        // Uses the recycler view's context, so this needs the view built; registration happens in
        // onCreateView after initView, which keeps that order.
        isMasterLogin = AccountInfoUtil.isMasterlLogin(recycler_view.getContext());
        home_fragment_login_empty_hs.setVisibility(isMasterLogin ? View.GONE : View.VISIBLE);
        home_fragment_news_type_ll.setVisibility(isMasterLogin ? View.VISIBLE : View.GONE);
        // On logout the list is replaced with an empty one so no items stay visible.
        if (adapter != null && !isMasterLogin) {
            adapter.addList(new ArrayList<>(),POST_UP_DATA,typeCurrent);
        }
        if (adapter != null) {
            // getData sends a request only when logged in, so after logout this stops at the login
            // check.
            getData();
        }
    }

    private void showData() {
        home_fragment_news_empty_ll.setVisibility(View.GONE);
        home_fragment_news_type_ll.setVisibility(View.VISIBLE);
        // Checks isShown, so the list is also made visible when a hidden parent has hidden it.
        if (!recycler_view.isShown()) {
            recycler_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the list and shows the empty view while keeping the tab bar visible so another type
     * can be chosen.
     */
    private void showDataEmpty() {
        home_fragment_news_empty_ll.setVisibility(View.VISIBLE);
        home_fragment_news_type_ll.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.addList(new ArrayList<>(),POST_UP_DATA,typeCurrent);
        }
        recycler_view.setVisibility(View.VISIBLE);
    }


    /**
     * Refreshes isMasterLogin and fetches the first page of the current type only when logged in.
     */
    private void getNewsData() {
        isMasterLogin = AccountInfoUtil.isMasterlLogin(getContext());
        if (isMasterLogin) {
            getNewsData(typeCurrent,POST_UP_DATA,"");
        }
    }

    private void getNewsData(final String type, final int direction, String id) {
        // Set before the request is sent and cleared in both callbacks.
        isGetData = true;
        final JSONObject object = new JSONObject();
        // Adds the token fields first; the query fields are then added to the same object.
        NetUtil.addToken(object);
        final String url = QuotationApplication.BASE_URL + "info/favorite";
        try {
            object.put("type", type);
            object.put("direction", 2);
            object.put("pageSize", 20);
            // The id is sent only for later pages; an empty or null id asks for the first page.
            if (!TextUtils.isEmpty(id))
                object.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        QuotationApplication.doVolleyRequest(url, object, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int resultCode, String resultMsg, JSONObject resultJObj) {
                // Code 0 carries a list under data.list; -1 shows the empty state; any other code
                // changes nothing on screen.
                int code = resultJObj.optInt("code");
                if (code == 0) {
                    try {
                        String data = resultJObj.optString("data");
                        JSONObject jsonObject = new JSONObject(data);
                        String list = jsonObject.optString("list");
                        List<HomeNewsBean> homeNewsBeans = gson.fromJson(list, new TypeToken<List<HomeNewsBean>>() {
                        }.getType());
                        // A non-empty list is handed to the adapter with the direction and type
                        // that were requested.
                        if (adapter != null && CheckUtils.isNoEmptyList(homeNewsBeans)) {
                            showData();
                            adapter.addList(homeNewsBeans, direction, type);
                        }else {
                            // An empty later page leaves the loaded items in place; only an empty
                            // first page shows the empty state.
                            if (direction==POST_UP_DATA){
                                showDataEmpty();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (code == -1) {
                    showDataEmpty();
                }
                // Runs even after a caught parse error, so paging is not left blocked.
                isGetData = false;
            }

            @Override
            public void onRequestFail(String errorMsg) {
                // On failure only the flag is reset and the error logged; the list and empty view
                // stay as they were.
                isGetData = false;
                Log.e("onRequestFail", "resultJObj==" + errorMsg + "   ==" + url);
            }
        });
    }

    @Override
    public void getData() {
        getNewsData();
    }
}
