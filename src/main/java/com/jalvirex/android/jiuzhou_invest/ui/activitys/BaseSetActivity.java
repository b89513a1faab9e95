/*
 * Base activity for settings screens: sets a layout with a themed title bar and a frame for sub
 * content, and supplies helpers that change the title bar's text, right button and back button.
 * onCreate sets the base layout, finds the frame, back icon and title views, then colours the
 * title bar from the current theme plan. Subclasses put their content in mSubViewContent and call
 * setSubContentView, and call setControl to create a BaseSetController. The IModule methods are
 * empty except init, which keeps the app control.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.interfaces.IAppContext;
import com.obdatro.imaster.ui.interfaces.IAppControl;
import com.obdatro.imaster.ui.interfaces.IID;
import com.obdatro.imaster.ui.interfaces.IModule;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.capp.util.XLog;
import com.jalvirex.android.app_engine.engine.TKActivity;
import com.jalvirex.android.base.theme.ITheme;
import com.jalvirex.android.jiuzhou_invest.controllers.BaseSetController;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

public abstract class BaseSetActivity extends TKActivity implements ITheme, IModule, View.OnClickListener{
	/**
	 * Must be set before setSubContentView; adding a null child makes ViewGroup.addView throw.
	 */
	public View mSubViewContent;
    private FrameLayout mFlSubContent;
    /** The title bar's back button and title text. */
    protected ImageView mIvBack;
    protected TextView mTvSetTitle;

    public static final String IS_TRANSFER = "is_register_transfer";

    protected IAppControl mAppControl;

    /**
     * Package-private and null until setControl runs.
     */
    BaseSetController mBaseSetController;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_base);
        // findViews runs against the layout just set; setTheme finds its own title layout by id,
        // so it does not depend on findViews.
        findViews();
        setTheme();
	}

	@Override
	protected void findViews() {
		mFlSubContent = (FrameLayout) findViewById(R.id.fl_subContent);
		mIvBack = (ImageView) findViewById(R.id.iv_backToMe);
		mTvSetTitle = (TextView) findViewById(R.id.tv_setTitle);
	}
	
	public void setSubContentView() {
		// Requires findViews to have found fl_subContent; calling twice with the same view throws,
		// since a view that already has a parent cannot be added again.
		mFlSubContent.addView(mSubViewContent);
	}

    public void setControl(BaseSetActivity activity) {
        mBaseSetController = new BaseSetController(activity);
    }

    @Override
    public void setTheme() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_title_set);
        // Picks the plan at sCurThemeIndex and parses its colour string, so the index must lie
        // within sThemePlans, the string must be a format Color.parseColor accepts, and the
        // current content view must contain rl_title_set.
        layout.setBackgroundColor(Color.parseColor(
                QuotationConfigUtils.sThemePlans.get(QuotationConfigUtils.sCurThemeIndex)
                        .getThemeColor()));
    }

    @Override
    public boolean init(IAppContext iAppContext) {
        // Returns false on every call after storing the app control queried for this module.
        mAppControl = (IAppControl) iAppContext.queryInterface(this, IID.IID_IAppControl);
        return false;
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onMessage(AppMsg appMsg) {

    }

    @Override
    public String onCallMessage(AppMsg appMsg) {
        return null;
    }

    @Override
    public void onUnload() {

    }

    @Override
    protected void setScreenTitle(int titleId) {
        // Each title helper looks up R.id.title on every call and only logs when the current
        // layout lacks it, so calls on layouts without a BaseTitle have no effect.
        BaseTitle title = (BaseTitle) findViewById(R.id.title);
        if (null != title) {
            title.setTitleContent(titleId);
        } else {
            XLog.e("null baseTitle");
        }
    }

    @Override
    protected void setScreenTitle(String titleName) {
        BaseTitle title = (BaseTitle) findViewById(R.id.title);
        if (null != title) {
            title.setTitleContent(titleName);
        } else {
            XLog.e("null baseTitle");
        }
    }

    @Override
    protected void setScreenRightText(int textId, View.OnClickListener onClickListener) {
        BaseTitle title = (BaseTitle) findViewById(R.id.title);
        if (null != title) {
            title.setRightText(textId);
            if (null != onClickListener) {
                title.setRightOnClickListener(onClickListener);
            }
        } else {
            XLog.e("null baseTitle");
        }
    }

    @Override
    protected void setScreenRightText(String text, View.OnClickListener onClickListener) {
        BaseTitle title = (BaseTitle) findViewById(R.id.title);
        if (null != title) {
            title.setRightText(text);
            if (null != onClickListener) {
                title.setRightOnClickListener(onClickListener);
            }
        } else {
            XLog.e("null baseTitle");
        }
    }

    @Override
    protected void setScreenRightText(int resId, int bgResId, View.OnClickListener onClickListener) {
        BaseTitle title = (BaseTitle) findViewById(R.id.title);
        if (null != title) {
            // A zero id means leave that part unchanged, so passing 0 for resId sets only the
            // background, and 0 for bgResId sets only the text.
            if (0 != resId) {
                title.setRightText(resId);
            }
            if (0 != bgResId) {
                title.setRightBg(bgResId);
            }
            if (null != onClickListener) {
                title.setRightOnClickListener(onClickListener);
            }
        } else {
            XLog.e("null baseTitle");
        }
    }

    /**
     * 隐藏返回键
     */
    protected void unregisterTitleBack() {
        View titleBack = findViewById(R.id.title_back);
        if (titleBack != null) {
            // INVISIBLE keeps the back button's space in the layout, unlike GONE.
            titleBack.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 注册返回键
     */
    protected void registerTitleBack() {
        View titleBack = findViewById(R.id.title_back);
        if (titleBack != null) {
            titleBack.setVisibility(View.VISIBLE);
            titleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Goes through onBackPressed, so any override of it runs, unlike
                    // registerTitleBack(int), which calls finish() directly.
                    onBackPressed();
                }
            });
        }
    }

    /**
     * 设置标题栏右端title
     */
    protected void setTitleRightText(int tag) {
        TextView rightTextView = (TextView) findViewById(R.id.title_right_btn);
        if (rightTextView != null) {
            // tag is used as a string resource id, not as literal text.
            rightTextView.setText(tag);
        }
    }

    /**
     * 设置返回键点击监听器
     */
    protected void registerTitleBack(View.OnClickListener l) {
        View view = findViewById(R.id.title_back);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(l);
        }
    }

    /**
     * 注册返回键
     */
    protected void registerTitleBack(int backResId) {
        // This overload casts title_back to TextView to set its label, so that view must be a
        // TextView here, while the other overloads accept any View.
        TextView titleBack = (TextView) findViewById(R.id.title_back);
        if (titleBack != null) {
            titleBack.setVisibility(View.VISIBLE);
            titleBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    finish();
                }
            });
            titleBack.setText(backResId);
        }
    }

    /**
     * 设置标题栏右端电话按钮
     *
     * @param l
     */
    protected void setTitleRightPhone(View.OnClickListener l) {
        TextView rightbtn = (TextView) findViewById(R.id.title_right_btn);
        if (rightbtn != null) {
            rightbtn.setVisibility(View.VISIBLE);
            // Only the background and listener change; any text already on the button stays.
            rightbtn.setBackgroundResource(R.drawable.phone);
            rightbtn.setOnClickListener(l);
        }
    }

}
