/*
 * Topic search results screen: it shows the matched topics with a follow button and opens a
 * topic's page when its row is tapped. initData sets the page type, fills the search box from the
 * intent, builds a single-type adapter and a repository typed to SearchTopicBean, then calls the
 * base class. Each row's ViewHolder sends follow and unfollow requests itself. After a successful
 * request it flips the bean's flag, restyles the button and posts a RefreshSearchEvent.
 */
package com.obdatro.imaster.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.thinkive.framework.util.ResourceUtil;
import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.bean.SearchTopicBean;
import com.jalvirex.aqf.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomeSearchTopicActivity extends BaseHomeSearchResultActivity implements View.OnClickListener {

    public static final String TOPIC_URL = "http://app.example/info/topic-detail?topicid=501";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_search_topic);
        findViews();
        setListeners();
        initData();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        super.setListeners();
    }

    @Override
    protected void initData() {
        // Page type 0 is this screen's value of the base-class field; the fund screen uses 2.
        pageType = 0;

        if (getIntent() != null) {
            String keyword = getIntent().getStringExtra("keyword");
            if (StringUtils.isNotEmpty(keyword)) {
                /**传递进来的显示在左边*/
                searchView.setIsLeft(true);
                searchView.setText(keyword);
                searchView.setSelection(keyword.length());
            }
        }

        //init data
        mAdapter = new RecycleBaseAdapter<SearchTopicBean>() {
            @Override
            protected RecycleViewHolder<SearchTopicBean> onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(HomeSearchTopicActivity.this)
                        .inflate(R.layout.item_search_topic, parent, false);
                return new ViewHolder(view);
            }
        };
        mResultRepository = new SearchResultRepository<>(this);
        mResultRepository.setResultClazz(SearchTopicBean.class);

        // Runs after the adapter and repository are set, as in the fund screen.
        super.initData();
    }

    /**
     * Each row binds one SearchTopicBean and handles its own clicks; the bean is stored as the tag
     * on both clickable views so onClick can find it.
     */
    private static class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<SearchTopicBean> implements View.OnClickListener {

        TextView tvName;
        TextView tvFocus;
        View item;

        public ViewHolder(View contentView) {
            super(contentView);

            tvName = (TextView) findView(R.id.tv_topic_name);
            tvFocus = (TextView) findView(R.id.tv_focus);
            tvFocus.setOnClickListener(this);
            item = findView(R.id.topic_item_layout);
            item.setOnClickListener(this);
        }

        @Override
        protected void update(SearchTopicBean searchTopicBean, int index) {
            tvName.setText(searchTopicBean.getName());
            toggleFocusState(tvFocus, searchTopicBean);
            // Tagging both views with the bean on every bind keeps clicks tied to the row's
            // current data after recycling.
            tvFocus.setTag(searchTopicBean);
            item.setTag(searchTopicBean);
        }

        private void toggleFocusState(TextView text, SearchTopicBean searchTopicBean) {
            // Followed topics get gray text on a gray pill with no icon; others get white text, a
            // plus icon and a blue pill.
            if (searchTopicBean.isFocus()) {
                text.setText("已关注");
                text.setBackgroundResource(R.drawable.bg_gray_shape_oval_12dp);
                text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                text.setTextColor(ResourceUtil.getColor(text.getContext(),R.color.text_color_gray_8f99a4));
            } else {
                text.setText("关注");
                text.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(text.getContext(), R.drawable.icon_focus_plus), null, null, null);
                text.setBackgroundResource(R.drawable.bg_blue_shape_oval_12dp);
                text.setTextColor(ResourceUtil.getColor(text.getContext(), R.color.white));
            }
            text.invalidate();
        }

        @Override
        public void onClick(final View v) {
            // A view without a bound bean in its tag is ignored.
            if (!(v.getTag() instanceof SearchTopicBean)) {
                return;
            }
            final SearchTopicBean searchTopicBean = (SearchTopicBean) v.getTag();
            int id = v.getId();
            if (id == R.id.tv_focus) {
                if (!AccountInfoUtil.isMasterlLogin(v.getContext())) {
                    // A user who is not logged in is sent to login instead; this casts the view's
                    // context to this activity.
                    AccountUtils.loginJumpPage((HomeSearchTopicActivity) v.getContext(), null, false);
                } else {
                    final boolean isFocusFlag = searchTopicBean.isFocus();
                    String url = NetUtils.getBaseUrl() + "info/addrm-favorite";
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("plate_id", searchTopicBean.getId());
                    // Type 0 is sent for a topic already followed and 1 for one not followed, so
                    // one endpoint both adds and removes.
                    params.put("type", String.valueOf(isFocusFlag ? 0 : 1));
                    QuotationApplication.doVolleyRequest(url, NetUtils.putParams(params), new BaseRequestListener() {
                        @Override
                        public void onRequestSuc(int state_code, String msg, JSONObject jsonObject) {
                            // A negative code stops here only when a message comes with it, which
                            // is then toasted; otherwise the call counts as success.
                            if (state_code < 0 && !StringUtils.isEmpty(msg)) {
                                ToastUtils.Toast(tvName.getContext(), msg);
                                return;
                            }
                            Log.i(getClass().getName(), "success !! code : " + state_code + ", msg : " + msg);
                            // The local flag is flipped only after the server call returns, and
                            // the clicked view is restyled to match.
                            searchTopicBean.setIsFocus(searchTopicBean.isFocus() ? 0 : 1);
                            toggleFocusState(((TextView) v), searchTopicBean);
                            //发送通知
                            EventBus.getDefault().post(new RefreshSearchEvent());
                        }

                        @Override
                        public void onRequestFail(String errorMsg) {
                            // On failure the error is only logged and the follow state stays as it
                            // was.
                            Log.i(getClass().getName(), "failed !! errorMsg : " + errorMsg);
                        }
                    });
                }
            } else if (id == R.id.topic_item_layout) {
                // Topics that need sharing open with their share title, content and icon; the
                // others open with just the URL and name.
                if (!searchTopicBean.needShare()) {
                    WebViewActivity.start(v.getContext(), searchTopicBean.getUrl(), searchTopicBean.getName());
                } else {
                    WebViewActivity.startForShare(v.getContext(), searchTopicBean.getUrl(), searchTopicBean.getName(), searchTopicBean.getSharetitle(),
                            searchTopicBean.getSharecontent(), searchTopicBean.getShareiconurl());
                }
            }
        }

    }


}
