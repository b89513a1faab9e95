/*
 * Turns a jump string of '^'-separated key=value pairs into a page-jump model. parseJumpUri splits
 * the string into a map, and fromData(Map) reads that map into public fields. Known keys are
 * matched ignoring case and are copied, URL-decoded, split into lists or reduced to boolean flags;
 * every other key lands in the moreParams map. After all keys are read, a pagename key is looked
 * up through RouteActionManager, and a non-empty result replaces frameid. fromData(String, title)
 * chains the two steps and returns null whenever either step yields nothing usable.
 */
package com.evtanix.android.component.model;

import android.text.TextUtils;

import com.evtanix.app.routepage.RouteActionManager;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.lib.utils.data.List;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * M数据模型
 * 
 */
public class MDataModel implements Serializable {

    public static final String PAGE_NAVI_ID = "pagenaviid";// 需要隐藏或者显示对应的naviid,配合tech一起用
    public static final String MODEL_M = "M"; // m数据头
    public static final String URL = "url"; // 页面url参数
    public static final String STOCK_CODE = "stockcode";
    public static final String TECH = "tech"; // 技术指标轴：F10等
    public static final String FONT_ZOOM = "fontzoom"; // 对应页面字体大小
    /**是否隐藏导航栏*/
    public static final String HIDE_NAVBAR = "hidenavbar";
    /**是否隐藏顶部导航栏以及底部导航栏*/
    public static final String IS_HIDDEN_NAVIGATION_BAR = "isHiddenNavigationBar";
    public static final String STOCK_NAME = "stockname"; 
    public static final String TITLE = "title";
    public static final String NO_CHANGE_TITLE = "nochangetitle";
    public static final String NEED_LOGIN_FIRST = "needloginfirst";// 打开页面前需要输入密码
    /**
     * Flag keys such as hidenavbar, isHiddenNavigationBar, needloginfirst and the three login keys
     * count as set only when their value is exactly this string; any other value, including
     * "true", leaves the flag false.
     */
    public static final String VALUE_FROM_DPYD_YES = "1";
    public static final String VALUE_PAGE_TOP_YES = "1";
    public static final String VALUE_TAB_TOPMODE_YES = "1";
    /**网页的分类*/
    public static final String CATE = "cate";
    // M 数据同时也有些其他的通用字段
    public static final String PARAM_P = "P"; // P=native,通知本地展示页面
    public static final String PARAM_PN = "PN"; // pn=1 return处理规则修改为和安卓home键相同
    public static final String PARAM_N = "N"; // n=1 return处理规则修改为返回上一页
    public static final String PARAM_C = "C"; // c=1,进行通知
    public static final String PARAM_F = "F"; // f=1,F端优先
    public static final String PARAM_T = "T"; // T，传入的带T的url不需要增加会话ID；带P的不需要增加调用账号类型参数。
    public static final String PARAM_A = "A"; // A=1,接口中会增加AS10字
    public static final String PARAM_U = "U"; // 从服务器获取窗口跳转模式，0：新窗口打开，1：左侧打开，2：右侧打开 ，-1：服务器不支持该字段
    public static final String PARAM_CN = "CN";
    public static final String WEB_ID = "webid";
    public static final String UTF_8 = "UTF-8";
    public static final String PAGE_NAME = "pagename";

    public static final String NAME_LIST = "namelist";

    public static final String ISLAND = "island"; // 是否是岛上数据,1为岛上数据

    public static final String CODE_LIST = "codelist";

    public static final String DEFAULT_BACK = "defaultback";

    public static final String MODE = "mode";
    public static final String NEW_MODE = "new"; // 页面类型为new，直接新开页面
    public static final String FORCE_NEW = "forcenew"; // 页面类型为forcenew，强制新开页面

    public static final String MARKET_LIST = "marketlist";

    public static final String ALWAYS_SHOW_CLOSE = "alwaysshowclose"; // 关闭按钮一直显示

    public String accountType; // 服务器返回的是整型值，转为字符串 0:普通证券 1：融资融券 2：港股账户
                                
    public static final String ENDED_LINK = "entendedLink";// 拼接url后面的参数
    /**
     * Matched with a case-sensitive startsWith, unlike the other keys, which use equalsIgnoreCase,
     * so a key such as NaviBar does not count.
     */
    public static final String NAVI = "navi";// 以navi开头的参数同样作为需要显示navi的id
    public static final String FIRST_PAGE_JUMP = "firstPageJump";// 第三方应用首页跳转
    public static final String IS_NEED_HQ_LOGIN = "isNeedHqLogin";// 进该界面的的时候是否需要行情登录
    public static final String IS_NEED_WT_LOGIN = "isNeedWtLogin";// 进该界面的的时候是否需要登录
    public static final String IS_NEED_ONLY_PTWT_LOGIN = "isNeedOnlyPtwtLogin";// 进该界面的的时候是否需要登录普通账户
    public static final String PHYSIC_KEY = "physicKey";
    public String pageid; // 这是第一个参数，保存的就是图标的ID
    /*************
     * M数据参数信息
     **************/
    public String url; // 页面链接地址
    public String entendedLink; // 拼接url后面的参数
    public String stockCode; // 股票代码
    public String frameid; // 该url url对应的id
    public String techId; // 指标轴id
    public String title; // 页面标题
    public long   time; // 用于区分同一个模块不同tab的时刻信息，区分数据库不同数据和缓存
    public String className; // android使用
    public String packageName; // android使用
    public String appName; // android使用
    public boolean isAddToStackDirect = false; // mode=new 时为true，直接新开页面

    /**
     * Holds the keys fromData does not recognise, plus pairs added through either setMoreParams;
     * it stays null until the first entry is added, so readers of getMoreParams must handle null.
     */
    private HashMap<String, String> moreParams;

    public String conditionNo; // 条件编号
    public String conditionInfo; // 条件详细
    public String condino;
    public String stockName;
    public String triggertime;
    public String entrustAmount;
    public String volum;
    public String marketId;
    public String fundAccount;
    public String side;
    public String qsId;
    public String price;
    public String zjzh;
    public String extend;
    public int tdlx; // 委托类型
    public String it;
    public String tl;
    public String entrustmode;

    public List mNameList;

    public List mCodeList;

    public List mMarktList;

    public String action;

    public String fontZoom;

    public boolean isReplaceOldPage;

    public String cate;
    
    /**返回按钮类型：true 跳到商城首页 false：返回上一级页面
     */
    public boolean browserBackType;

    public String noChangeTitle;

    /**
     * Set true whenever the firstPageJump key is present, whatever its value, even an empty one.
     */
    public boolean mFistPageJump;
    public String alwaysShowClose;

    public boolean mNeedHQLogin;

    public boolean needLoginFirst;
    public boolean mNeedWTLogin; //判断进三方自定义url界面是否需要登录主力账户
    public boolean mNeedOnlyPTWTLogin; //判断进三方自定义url界面是否需要登录普通账户
    /**
     * True when physicKey has any non-empty value, so "0" also turns it on.
     */
    public boolean listenPhysicKey;//是否监听真实的按键

    /**
     * Filled by pagenaviid or by any key starting with navi; when both are present, whichever key
     * the map iterates last wins.
     */
    public String pageNaviId; // 需要显示navi的id
    public boolean hidenavbar;// 默认不隐藏 1 隐藏

    /** 跳转地址中参数部分之前的路径 */
    public static final String CLIENT_HTML_PATH = "client.html?";

    /*************
     * M数据相关KEY
     **************/
    public static final String PARAM_KEY_MARKETID = "marketid"; // 交易市场Id
    public static final String PARAM_KEY_CODE = "code"; // 交易代码
    public static final String PARAM_KEY_POSTID = "postid"; // 交易证券代理商ID
    public static final String PARAM_KEY_PAGE_TOP = "pagetop";// 页面是否在栈顶
    public static final String PARAM_KEY_TAB_TOPMODE = "tabtopmode"; // tab上方显示手机同花顺菜单条
    public static final String PARAM_KEY_TABID = "tabid"; // tab的id
    public static final String PARAM_KEY_ACTION = "action";// 条件单ACTION
    public static final String PARAM_KEY_CONDITION_EXTEND = "extend"; // 条件单扩展业务区别信息
    public static final String PARAM_KEY_CONDITION_NUM = "condiNo";// 条件编号
    public static final String PARAM_KEY_CONDITION_INFO = "condiInfo";// 条件详细
    public static final String PARAM_KEY_TRIGGERTIME = "triggerTime"; // 触发日期
    public static final String PARAM_KEY_CONDITION_MARKETID = "marketId"; // 交易市场Id
    public static final String PARAM_KEY_PRICE = "price"; // 委托价格
    public static final String PARAM_KEY_FUNDACCOUNT = "fundAccount";// 资金账户
    public static final String PARAM_KEY_SIDE = "side"; // 买卖方向
    public static final String PARAM_KEY_ENTRUSTAMOUNT = "entrustAmount";// 委托数量
    public static final String PARAM_KEY_TDLX = "tdlx"; // 委托类型
    public static final String PARAM_KEY_STOCKNAME = "stockName";// 股票名称
    public static final String PARAM_KEY_ENTRUSTMODE = "entrustmode";// 委托类型
    public static final String PARAM_KEY_TL = "tl"; // 体力来源，区分打板交易和融资融券
    public static final String PARAM_KEY_IT = "it";
    public static final String PARAM_KEY_VOLUM = "volum";// 委托数量
    public static final String PARAM_KEY_IS_FROMDPYD = "ISFROMDPYD"; // 是否为动态跟踪传过来的
    public static final String PARAM_KEY_ENTRUSTTYPE = "entrustType"; // 委托类型
    public static final String ACCOUNT_TYPE_KEY = "accountType"; // 账户类型名称

    public static final String ACTION_INNER_PAGE = "10";
    public static final String ACTION_OUTER_BROWSER = "30";
    public static final String ACTION_OTHER_APP = "40";
    public static final String ACTION_APP_DOWNLOAD = "50";

    /**
     * 用于根据KV的Map，生成MDataModel
     * 
     * @return M对应的数据封装类
     */
    public static MDataModel fromData(Map<String, String> jsonData,
            String title) {
        // A null or empty map yields null rather than an empty model, so callers must null-check
        // the result.
        if (jsonData == null || jsonData.size() == 0) {
            return null;
        }
        MDataModel model = new MDataModel();
        // The caller's title is only a default; a title key in the map replaces it, but only when
        // that value decodes without error.
        model.title = title;
        Set<String> keySet = jsonData.keySet();
        // Each key runs down one if-else chain and fills at most one field. Keys that share a
        // field (stockcode and code, pagenaviid and navi*) leave the value of whichever key the
        // map's iteration order puts last.
        for (String key : keySet) {
            if (WEB_ID.equalsIgnoreCase(key)) {
                model.frameid = jsonData.get(key);
            } else if (PAGE_NAVI_ID.equalsIgnoreCase(key)) {
                model.pageNaviId = jsonData.get(key);
            } else if (URL.equalsIgnoreCase(key)) {
                model.url = jsonData.get(key);
            } else if (STOCK_CODE.equalsIgnoreCase(key)) {
                model.stockCode = jsonData.get(key);
            } else if (TECH.equalsIgnoreCase(key)) {
                model.techId = jsonData.get(key);
            } else if (FONT_ZOOM.equalsIgnoreCase(key)) {
                model.fontZoom = jsonData.get(key);
            } else if (key.startsWith(NAVI)) {
                model.pageNaviId = jsonData.get(key);
            } else if (HIDE_NAVBAR.equalsIgnoreCase(key) || IS_HIDDEN_NAVIGATION_BAR.equalsIgnoreCase(key)) {
                model.hidenavbar = VALUE_FROM_DPYD_YES.equals(jsonData.get(key)); //是否隐藏导航栏
            } else if (NO_CHANGE_TITLE.equalsIgnoreCase(key)) {
                model.noChangeTitle = jsonData.get(key);
            } else if (NEED_LOGIN_FIRST.equalsIgnoreCase(key)) {
                model.needLoginFirst = VALUE_FROM_DPYD_YES.equals(jsonData
                        .get(key));
            } else if (DEFAULT_BACK.equalsIgnoreCase(key)) {
                // Any non-empty defaultback value, even "0", sets browserBackType; an empty value
                // leaves it false.
                model.browserBackType = !TextUtils.isEmpty(jsonData.get(key));
            } else if (ALWAYS_SHOW_CLOSE.equalsIgnoreCase(key)) {
                model.alwaysShowClose = jsonData.get(key);
            } else if (FIRST_PAGE_JUMP.equalsIgnoreCase(key)) {
                model.mFistPageJump = true;
            } else if (IS_NEED_HQ_LOGIN.equalsIgnoreCase(key)) {
                model.mNeedHQLogin = VALUE_FROM_DPYD_YES.equals(jsonData.get(key));
            } else if (IS_NEED_WT_LOGIN.equalsIgnoreCase(key)) {
                model.mNeedWTLogin = VALUE_FROM_DPYD_YES.equals(jsonData.get(key));
            } else if (IS_NEED_ONLY_PTWT_LOGIN.equalsIgnoreCase(key)) {
                model.mNeedOnlyPTWTLogin = VALUE_FROM_DPYD_YES.equals(jsonData.get(key));
            } else if (TITLE.equalsIgnoreCase(key)) {
                try {
                    // URLDecoder turns + into a space and %xx escapes into UTF-8 characters. A
                    // malformed escape throws IllegalArgumentException, which is caught, so title
                    // keeps its earlier value.
                    model.title = URLDecoder.decode(jsonData.get(key), UTF_8);
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            } else if (NAME_LIST.equalsIgnoreCase(key)) {
                try {
                    // A fresh list is created even for an empty value, so mNameList is non-null
                    // whenever namelist is present.
                    model.mNameList = new List();
                    String names = jsonData.get(key);
                    if (!TextUtils.isEmpty(names)) {
                        String[] lst = names.split(",");
                        for (String name : lst) {
                            // Each name is decoded on its own, but a malformed escape aborts the
                            // whole loop, so for a,%ZZ,b the list keeps only a.
                            model.mNameList.add(URLDecoder.decode(name, UTF_8));
                        }
                    }
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    // 解码失败时保留已解析的名称
                }
            } else if (CODE_LIST.equalsIgnoreCase(key)) {
                model.mCodeList = new List();
                String codes = jsonData.get(key);
                if (codes != null) {
                    // Codes are kept as given, without decoding. String.split drops trailing empty
                    // strings, so 600000,000001, gives two entries, while an empty value gives one
                    // empty entry.
                    String[] lst = codes.split(",");
                    for (String name : lst) {
                        model.mCodeList.add(name);
                    }
                }
            } else if (MARKET_LIST.equalsIgnoreCase(key)) {
                // Same rules as codelist: the value is split on commas and the parts are not
                // decoded.
                model.mMarktList = new List();
                String markets = jsonData.get(key);
                if (markets != null) {
                    String[] lst = markets.split(",");
                    for (String name : lst) {
                        model.mMarktList.add(name);
                    }
                }
            } else if (CATE.equalsIgnoreCase(key)) {

                model.cate = jsonData.get(key);

            } else if (MODE.equalsIgnoreCase(key)) {
                String mode = jsonData.get(key);

                // TextUtils.equals is case-sensitive, so mode=New sets neither flag even though
                // the mode key itself is matched ignoring case.
                if (TextUtils.equals(NEW_MODE, mode)) {
                    model.isAddToStackDirect = true;
                } else if (TextUtils.equals(FORCE_NEW, mode)) {
                    model.mIsForceNew = true;
                }

            } else if (PARAM_KEY_MARKETID.equalsIgnoreCase(key)) {
                model.marketId = jsonData.get(key);
            } else if (PARAM_KEY_ACTION.equalsIgnoreCase(key)) {
                model.action = jsonData.get(key);
            } else if (PARAM_KEY_STOCKNAME.equalsIgnoreCase(key)) {
                model.stockName = jsonData.get(key);
                // Only a non-empty name is decoded; if decoding fails, the raw encoded text stays
                // in stockName.
                if (!TextUtils.isEmpty(model.stockName)) {
                    try {
                        model.stockName = URLDecoder.decode(model.stockName, UTF_8);
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        // 解码失败时保留原始名称
                    }
                }
            } else if (PARAM_KEY_CONDITION_NUM.equalsIgnoreCase(key)) {
                model.condino = jsonData.get(key);
            } else if (PARAM_KEY_PRICE.equalsIgnoreCase(key)) {
                model.price = jsonData.get(key);
            } else if (PARAM_KEY_TRIGGERTIME.equalsIgnoreCase(key)) {
                model.triggertime = jsonData.get(key);
            } else if (PARAM_KEY_ENTRUSTAMOUNT.equalsIgnoreCase(key)) {
                model.entrustAmount = jsonData.get(key);

            } else if (PARAM_KEY_VOLUM.equalsIgnoreCase(key)) {
                model.volum = jsonData.get(key);
            } else if (PARAM_KEY_CONDITION_MARKETID.equalsIgnoreCase(key)) {
                model.marketId = jsonData.get(key);
            } else if (PARAM_KEY_FUNDACCOUNT.equalsIgnoreCase(key)) {
                model.fundAccount = jsonData.get(key);
            } else if (PARAM_KEY_SIDE.equalsIgnoreCase(key)) {
                model.side = jsonData.get(key);
            } else if (PARAM_KEY_CODE.equalsIgnoreCase(key)) {
                // code writes the same stockCode field as stockcode.
                model.stockCode = jsonData.get(key);
            } else if (PARAM_KEY_ENTRUSTMODE.equalsIgnoreCase(key)) {// 委托类型
                model.entrustmode = jsonData.get(key);
            } else if (PARAM_KEY_TL.equalsIgnoreCase(key)) {
                model.tl = jsonData.get(key);
            } else if (PARAM_KEY_IT.equalsIgnoreCase(key)) {
                model.it = jsonData.get(key);
            } else if (PHYSIC_KEY.equalsIgnoreCase(key)) {
                model.listenPhysicKey = !TextUtils.isEmpty(jsonData.get(key));
            } else if (ENDED_LINK.equalsIgnoreCase(key)) {
                model.entendedLink = jsonData.get(key);
            }else {
                // Unmatched keys, including pagename and island themselves, are kept verbatim in
                // moreParams.
                model.setMoreParams(key, jsonData.get(key));
            }
        }
        // Runs after the loop so that a resolved page id overrides any webid value. containsKey
        // and get use the exact key case here, unlike the case-insensitive loop.
        if (jsonData.containsKey(PAGE_NAME)) {
            // island must be exactly 1 to use logPageString; any other value, or no island key,
            // uses getPageString.
            if (jsonData.containsKey(ISLAND) && TextUtils.equals("1", jsonData.get(ISLAND))) {
                String webId = RouteActionManager.getInstance().logPageString(jsonData.get(PAGE_NAME));
                // A null or empty lookup result keeps frameid as webid set it, or null if there
                // was no webid.
                if (!TextUtils.isEmpty(webId)) {
                    model.frameid = webId;
                }
            } else {
                String webId = RouteActionManager.getInstance().getPageString(jsonData.get(PAGE_NAME));
                if (!TextUtils.isEmpty(webId)) {
                    model.frameid = webId;
                }
            }
        }

        return model;
    }

    /**
     * Set by mode=forcenew. Although declared after fromData, it is an ordinary instance field
     * that starts false.
     */
    public boolean mIsForceNew = false;

    /**
     * 解析J参数信息
     * 
     * @param jumpUri
     *            j信息
     * @return 解析后的数据
     */
    public static Map<String, String> parseJumpUri(String jumpUri) {

        // Input without any ^ is rejected, so a lone key=value returns null even though it would
        // parse.
        if (TextUtils.isEmpty(jumpUri) || !jumpUri.contains("^")) {
            return null;
        }
        if (jumpUri.contains(CLIENT_HTML_PATH))
        {
            // Everything up to and including the first client.html? is dropped, so
            // a/client.html?webid=7^tech=2 becomes webid=7^tech=2.
            jumpUri = StringUtils.substringSafe(jumpUri, jumpUri.indexOf(CLIENT_HTML_PATH)
                    + (CLIENT_HTML_PATH).length(), jumpUri.length());
        }


        Map<String, String> jsonData = new HashMap<String, String>();
        String params[] = StringUtils.split(jumpUri, "^");

        // A null split result gives an empty map, not null.
        if (params == null) {
            return jsonData;
        }

        for (String val : params) {
            // Empty segments, such as the one between ^^, are skipped.
            if (TextUtils.isEmpty(val))
                continue;

            // Only the first = separates key from value, so url=a=b maps url to a=b. A segment
            // with no = is dropped, keys keep their original case, and a repeated key keeps its
            // last value.
            int index = val.indexOf("=");

            if (index > -1) {
                String key = StringUtils.substringSafe(val, 0, index);
                String value = StringUtils.substringSafe(val, index + 1, val.length());
                jsonData.put(key, value);
            }
        }
        return jsonData;
    }

    /**
     * Returns the live map, not a copy, so changes made by callers affect this model; it is null
     * until something is added.
     */
    public HashMap<String, String> getMoreParams() {
        return moreParams;
    }

    /**
     * Each entry must split on = into exactly two non-empty parts: a=1 is kept, while a=, =1 and
     * a=1=2 are skipped. The map is created for any non-empty array, even if no entry then
     * qualifies.
     */
    public void setMoreParams(String[] moreParams) {
        if (null != moreParams) {
            if (moreParams.length > 0) {
                if (this.moreParams == null) {
                    this.moreParams = new HashMap<String, String>();
                }
                int len = moreParams.length;
                for (int i = 0; i < len; i++) {
                    if (moreParams[i] != null && moreParams[i].contains("=")) {
                        String[] keyAndValue = moreParams[i].split("=");
                        if (keyAndValue.length == 2 && keyAndValue[0].length() > 0 && keyAndValue[1].length() > 0)
                            this.moreParams.put(keyAndValue[0], keyAndValue[1]);
                    }
                }
            }
        }
    }

    /**
     * 设置附加参数
     */
    public void setMoreParams(String key, String value) {
        if (this.moreParams == null) {
            this.moreParams = new HashMap<String, String>();
        }
        // Overwrites any earlier value for the same key, including one parsed by fromData.
        this.moreParams.put(key, value);
    }

    /**
     * Empty input returns null. A string that parseJumpUri rejects or parses to no pairs also ends
     * as null, because fromData(Map) returns null for a null or empty map.
     */
    public static MDataModel fromData(String j, String title) {
        if (TextUtils.isEmpty(j)) {
            return null;
        }
        Map<String, String> jsonData = parseJumpUri(j);
        MDataModel model = fromData(jsonData, title);
        return model;
    }

}
