/*
 * Decides what happens to a URL that a WebView is about to load or fetch. Substring classifiers
 * recognise phone, mail, SMS, eqhexin, client.html and other action URLs, and dispatchers send
 * each one to a dialer, mail, SMS or share intent, the in-app router, a JavaScript callback in the
 * page, an external app or an exported browsable activity. The public urlLoading overloads first
 * run the private dispatcher, which returns true when it consumed the URL. Only when it returns
 * false is the URL loaded into the WebView, optionally after generateGphoneUrl adds query
 * parameters to portal .php pages. The order of checks matters because several classifiers match
 * overlapping text such as client.html.
 */
package com.evtanix.middleware;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.evtanix.android.component.WebViewExpandKt;
import com.evtanix.android.component.property.ConfigProperty;
import com.evtanix.android.component.property.HxPropertyUtils;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.framework.router.HXRouterHelper;
import com.evtanix.android.hangqing.service.browser.HxURLIntentService;
import com.evtanix.android.hangqing.service.content.HQContext;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.hangqing.service.share.HQShareService;
import com.evtanix.android.view.HXToast;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.AppUtils;
import com.evtanix.lib.utils.FileSysUtil;
import com.evtanix.lib.utils.FormatUtils;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.business.ClientHtmlJump;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * Instance methods share the methodName field, which the JavaScript callback handlers overwrite;
 * the static classifiers need no instance.
 */
public class HxURLIntent  {

    private static final String TAG = "HxURLIntent";
    /**
     * dealSpecialPDFuRL compares this marker with the pdf_gonggao string resource and strips it
     * from a URL only when the two are equal.
     */
    private static final String SHENGANG_PDF = "ispdf=1";
    //webview action
    private static final String WEBVIEW_ACTION_REFRESH_PASSPORT = "refresh_passport";
    /**
     * handleWebEvent matches this with indexOf, so any eqhexin action whose name contains
     * softshare starts a share.
     */
    private static final String WEBVIEW_ACTION_SOFT_SHARE = "softshare";
    /**
     * These four keys are matched as prefixes of the ^-separated segments in jumpApplication,
     * which then cuts each segment at a fixed offset of key length plus one for the '=' sign.
     */
    private static final String WEBVIEW_ACTION_JUMP_TITLE = "title";
    private static final String WEBVIEW_ACTION_JUMP_URL = "url";
    private static final String WEBVIEW_ACTION_JUMP_PACKAGENAME = "packageName";
    private static final String WEBVIEW_ACTION_JUMP_CLASSNAME = "className";

    public static final String WEBVIEW_ACTION_CHANGE_USER = "changeUser";

    /**
     * These are the three results of isComponentJumpWtyw.
     */
    public final static int TYPE_WTYW_INVALID = -1;
    public final static int TYPE_WTYW_PAGE = 0;
    public final static int TYPE_WTYW_PAGENAVI =1;

    /** 启动Activity的类型：通过包的启动Intent打开 */
    public static final int ACTIVITY_INTENT_PRIVATE = 1;
    /** 启动Activity的类型：通过指定的组件名打开 */
    public static final int ACTIVITY_INTENT_PUBLIC = 2;
    /**
     * isNewsUrl looks for this host text anywhere in a URL, so generateGphoneUrl returns news URLs
     * unchanged.
     */
    public static final String NEW_URL = "news.stockportal.example";

    /**
     * Holds the last JavaScript callback name parsed from a URL by handleWebChanelJSCallback or
     * handleWebJSCallback. It keeps its old value when a URL yields no new name, and it is then
     * used again to build the script.
     */
    public String methodName;
    private boolean isSupportClientCount = false;

    /**
     * Gives the caller first refusal on eqhexin actions. Returning true from interceptProtocol
     * stops handleWebEvent from running. The params array is null when the URL has no query.
     */
    public interface HandleCallback
    {
        public boolean interceptProtocol(String event, String[] in, Context context);
    }

    public String getMethodName() {
        return this.methodName;
    }

    public boolean isSupportClientCount() {
        return isSupportClientCount;
    }
    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setSupportClientCount(boolean supportClientCount) {
        isSupportClientCount = supportClientCount;
    }

    /**
     * Returns false only when webview is null. With a WebView and a null url it still returns true
     * but loads nothing. URLs whose host is in the filter list pass through generateGphoneUrl
     * first, so those pages get the extra query parameters; any other URL is loaded as given.
     */
    private boolean loadCustomerUrl(WebView webview, String url)
    {
        boolean bValue = true;
        if (webview != null)
        {
            if (url != null && isHexinUrl(url))
            {
                String orginUrl = generateGphoneUrl(url);
                webview.loadUrl(orginUrl);
            }
            else if (url != null)
            {
                webview.loadUrl(url);
            }
        }
        else
        {
            bValue = false;
        }

        return bValue;
    }

    /**
     * Passes null as the app name to the five-argument overload.
     */
    public void update(final String url, final String title, final String imagepath, final Context context)
    {
        update(url, null, title, imagepath, context);
    }

    public void update(final String url, final String appName,
                       final String updateInfo, final String imagepath, final Context context)
    {
    }

    /***********************************************************************************************
     * 启动拨号界面
     *
     * @param tel
     */
    public void startPhoneCallActivity(Context context, String tel)
    {
        try
        {
            if (context != null && tel != null)
            {
                if (tel.length() > "tel://".length())
                {
                    String dialNumber = tel.substring("tel://".length())
                            .trim();
                    // Numbers containing characters that PhoneNumberUtils does not accept are
                    // dropped without any message.
                    if (PhoneNumberUtils.isGlobalPhoneNumber(dialNumber))
                    {
                        // ACTION_DIAL only opens the dialer with the number filled in and does not
                        // place the call, so no call permission is involved.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + dialNumber));
                        // Without a dialer app, resolveActivity returns null and nothing is
                        // started, which avoids an ActivityNotFoundException.
                        if (intent.resolveActivity(context
                                .getPackageManager()) != null)
                        {
                            context.startActivity(intent);
                            intent = null;
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /***********************************************************************************************
     * 启动邮件收发界面
     *
     * @param mail
     */
    public void startMailActivity(Context context, String mail)
    {
        String sub = "mailto:";
        try
        {
            if (context != null && mail != null)
            {
                if (mail.length() > sub.length())
                {
                    String mailTo = mail.substring(sub.length()).trim();
                    // Uri.fromParts puts the address in the scheme-specific part. The empty
                    // subject and body extras open a blank draft.
                    Intent data = new Intent(Intent.ACTION_SENDTO,
                            Uri.fromParts("mailto", mailTo, null));
                    data.putExtra(Intent.EXTRA_SUBJECT, "");
                    data.putExtra(Intent.EXTRA_TEXT, "");
                    // No resolve check is made here. If no mail app exists, the
                    // ActivityNotFoundException lands in the catch below and is only printed.
                    context.startActivity(data);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static boolean isHttpHeader(String url)
    {
        if (url == null)
        {
            return false;
        }
        return url.startsWith("http") || url.startsWith("https");
    }

    /**
     * Returns true only when the parsed host equals one entry of the hexin_filter_url_hosts array
     * exactly. A URL containing the blog host text is excluded before the list is read. A URL that
     * java.net.URL cannot parse is treated as external and returns false.
     */
    public static boolean isHexinUrl(String url)
    {
        if (url == null)
        {
            return false;
        }
        try
        {
            String host = new URL(url).getHost();
            if (url.contains("blog.stockportal.example"))
            {
                return false;
            }
            // The host list is read from resources on every call. Nothing is cached.
            String[] filterHosts = Utils.getContext().getResources()
                    .getStringArray(R.array.hexin_filter_url_hosts);
            for (String filterHost : filterHosts)
            {
                if (filterHost.equals(host))
                {
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            // 无法解析的url按外部地址处理
        }
        return false;
    }

    /**
     * handleHexinProtocal:(处理eqhexin协议)
     *
     * @param @param url
     * @return void
     * @throws
     */
    public void handleHexinProtocal(String url, Context context,
                                    HandleCallback callback)
    {
        // Splits an eqhexin URL into an action and decoded key=value parameters, offers them to
        // the callback, and otherwise passes them to handleWebEvent. Every exception, including
        // one thrown by the callback or by the share intent, is logged and swallowed.
        try
        {
            String charset = "utf-8";
            // The raw query is taken before the URL is decoded, so encoded separators inside
            // values do not split the query wrongly. The query subject=a%26b&content=c splits into
            // two parts, and the first decodes to subject=a&b.
            String rawQuery = new URL(url).getQuery();
            url = URLDecoder.decode(url, charset);
            URL hexinURL = new URL(url);
            String hexinAction = hexinURL.getPath();
            String action = "";
            String[] params = null;

            if (hexinAction != null && !"".equals(hexinAction))
            {
                String[] vars = hexinAction.split("/");
                if (vars != null)
                {
                    // The path begins with a slash, so vars[0] is empty and vars[1] is the first
                    // segment: /softshare/x gives softshare. A path of just / splits into an empty
                    // array, and the index error this causes is caught below.
                    action = vars[1];
                }
            }

            String hexinSchem = rawQuery;
            if (hexinSchem != null && !"".equals(hexinSchem))
            {
                params = hexinSchem.split("&");
                for (int i = 0; i < params.length; i++)
                {
                    params[i] = URLDecoder.decode(params[i], charset);
                }
            }

            if (callback != null)
            {
                boolean bRet = callback.interceptProtocol(action, params,
                        context);
                if (bRet)
                {
                    return;
                }
            }

            handleWebEvent(action, params, context);
        }
        catch (MalformedURLException e)
        {
            Logger.tag(TAG).e("Browser_handleHexinProtocal:MalformedURLException:" + e);
            e.printStackTrace();
        }
        catch (Exception e)
        {
            Logger.tag(TAG).e("Browser_handleHexinProtocal:Exception:" + e);
            e.printStackTrace();
        }
    }

    /**
     * Only share events are acted on. Any other action is ignored, and so is a share with no
     * query.
     */
    private void handleWebEvent(String event, String[] params, Context context)
    {
        if (event.indexOf(WEBVIEW_ACTION_SOFT_SHARE) >= 0)
        {
            if (params == null)
                return;

            HashMap<String, String> shareParams = new HashMap<String, String>();
            for (int i = 0; i < params.length; i++)
            {
                // The limit of 2 keeps any further '=' in the value, so content=a=b gives content
                // mapped to a=b. Segments without '=' are dropped, and for a repeated key the last
                // value wins.
                String[] keyValueStr = params[i].split("=", 2);
                int len = keyValueStr.length;
                if (len == 2)
                {
                    shareParams.put(keyValueStr[0], keyValueStr[1]);
                }
            }

            String subject = shareParams.get("subject");
            String message = shareParams.get("content");
            // shareSoft does nothing unless both subject and content were present.
            shareSoft(subject, message, context);
        }
    }

    private boolean isBindMobilePageUrl(String url)
    {
        return url != null && !(url.equals("")) && (url.contains("mobile/newbindPhone.php"));
    }

    private void handleBindMobilePage(String url, Activity context)
    {
        if (url == null || url.equals(""))
        {
            return;
        }
    }

    private void shareSoft(final String subject, final String message, Context context)
    {
        if (subject == null || message == null)
            return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // startActivity is called with no chooser and no resolve check. A failure propagates to
        // the caller, and handleHexinProtocal catches it.
        context.startActivity(intent);
    }

    /**
     * Like the other is...Action tests, this searches the whole URL, so the marker text anywhere,
     * even inside a query value, classifies the URL.
     */
    public boolean isHexinProtocolAction(String url)
    {
        if (url != null && url.indexOf("eqhexin") >= 0)
            return true;
        return false;
    }

    /**
     * Matches URLs whose action=tellStatus text asks the client to call back into the page; the
     * callback is sent by handleWebJSCallback.
     */
    public boolean isHexinJSCallbackAction(String url)
    {
        if (url != null && url.indexOf("action=tellStatus") >= 0)
            return true;
        return false;
    }

    public boolean isHexinOpenOrCloseAction(String url)
    {
        if (url != null && url.indexOf("action=notifyOpenOrClose") >= 0)
            return true;
        return false;
    }

    /**
     * Parameters in these client URLs are separated by ^ rather than &, so the whole
     * action=...^function=getChanel text must appear exactly in that order.
     */
    public boolean isHexinChanelFunctionAction(String url)
    {
        if (url != null && url.indexOf("action=callbackFunction^function=getChanel") >= 0)
            return true;
        return false;
    }

    public boolean isTelAction(String url)
    {
        if (url != null && url.indexOf("tel://") >= 0)
            return true;
        return false;
    }

    public boolean isMailAction(String url)
    {
        if (url != null && url.indexOf("mailto:") >= 0)
            return true;
        return false;
    }

    // 非http链接交给已导出的外部Activity处理
    private boolean handleUrlSchemeForResult(Context content, String url)
    {
        if (content == null || url == null || url.startsWith("http") || url.startsWith("https"))
        {
            return false;
        }

        try
        {
            // URI_INTENT_SCHEME accepts both intent: URIs and plain custom schemes. Adding
            // CATEGORY_BROWSABLE and clearing the component and selector means the target is
            // chosen only by action, data and categories, never by a class named in the URI.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            ResolveInfo resolveInfo = content.getPackageManager().resolveActivity(intent, 0);
            if (resolveInfo != null)
            {
                boolean isActivityExported = ActivityUtils.isActivityExported(intent, content);
                if (isActivityExported)
                {
                    content.startActivity(intent);
                    intent = null;
                    return true;
                }
            }
            else
            {
                return false;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return false;
    }

    public boolean isGoBackAction(String url)
    {
        if (url != null && url.contains("client.html?action=goback"))
            return true;
        return false;
    }

    /**
     * This matches a different page from isGoBackAction: the ggtKh path with action=goback, which
     * urlLoading routes to gotoGgtPermission.
     */
    public boolean isGgtPermissionAction(String url)
    {
        if (url != null && url.indexOf("ggtKh?action=goback") >= 0)
            return true;
        return false;
    }

    public boolean isTellClientAction(String url)
    {
        if (url != null && url.contains("client.html?action=tellclient"))
            return true;
        return false;
    }

    public boolean isAddSelfCodeAction(String url)
    {
        if (url != null && url.contains("client.html?action=addselfstock"))
            return true;
        return false;
    }

    public boolean isGetSelfCodeAction(String url)
    {
        if (url != null && url.contains("client.html?action=getselfstock"))
            return true;
        return false;
    }

    public boolean isExitAction(String url)
    {
        if (url != null && url.contains("action=exit_html"))
            return true;
        return false;
    }

    /**
     * The broadest client.html test. urlLoading checks it near the end, so the more specific
     * client.html actions above it win.
     */
    public boolean isClientAction(String url)
    {
        if (url != null && url.contains("client.html"))
            return true;
        return false;
    }

    /**
     * Needs client.html plus either webid or pagename anywhere in the URL, so
     * client.html?action=ymtz^webid=2804 returns true.
     */
    public static boolean isComponentJumpAction(String url)
    {
        if (url != null)
        {
            if (url.contains("client.html") && (url.contains("webid") || url.contains("pagename")))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * pagenaviid is checked only after wtyw, client.html and webid are all present. A URL with all
     * four gives TYPE_WTYW_PAGENAVI, one without pagenaviid gives TYPE_WTYW_PAGE, and anything
     * else, including an empty URL, gives TYPE_WTYW_INVALID.
     */
    public static int isComponentJumpWtyw(String url)
    {
        if (!TextUtils.isEmpty(url) && url.contains("wtyw") && url.contains("client.html") && url.indexOf("webid")>= 0)
        {
            if(url.contains("pagenaviid"))
            {
                return TYPE_WTYW_PAGENAVI;
            }
            return TYPE_WTYW_PAGE;
        }
        return TYPE_WTYW_INVALID;
    }

    /**
     * The cast requires an Activity. Passing any other Context throws ClassCastException, which
     * loadResource catches and turns into a false result.
     */
    private boolean jumptoPage(Context activity, String url, String title)
    {
        return ClientHtmlJump.jumpFromUrl(url, title, (Activity) activity);
    }

    /**
     * Both Client.html and client.html spellings are accepted here and in the three jump tests
     * below. Other capitalisations of the action name do not match.
     */
    public static boolean isJumpExplorerAction(String url)
    {
        if (url != null && (url.contains("Client.html?action=JumpExplorer") || url.contains("client.html?action=JumpExplorer")))
            return true;
        return false;
    }

    public static boolean isJumpAppAction(String url)
    {
        if (url != null && (url.contains("Client.html?action=JumpApplication") || url.contains("client.html?action=JumpApplication")))
            return true;
        return false;
    }

    public static boolean isJumpSDKAction(String url)
    {
        if (url != null && (url.contains("Client.html?action=JumpSDK") || url.contains("client.html?action=JumpSDK")))
            return true;
        return false;
    }

    public static boolean isJumpWebAction(String url)
    {
        if (url != null && (url.contains("Client.html?action=ymtz") || url.contains("client.html?action=ymtz")))
            return true;
        return false;
    }

    public static boolean isJumpPluginAction(String url) {
        if (url != null && (url.contains("Client.html?action=JumpPlugin") || url.contains("client.html?action=JumpPlugin")))
            return true;
        return false;
    }

    /**
     * The PDF marker is a string resource read on every call, and the URL must end with it
     * exactly.
     */
    public boolean isPDFAction(String url)
    {
        String pdf_url = Utils.getContext().getResources().getString(R.string.pdf_gonggao);
        if (url != null && url.endsWith(pdf_url))
            return true;
        return false;
    }

    public boolean isSmsRegisterAction(String url)
    {
        if (url != null && url.indexOf("client.html?action=sms") >= 0)
            return true;
        return false;
    }

    /**
     * Reads receiver, content and type from the ^-separated segments by prefix, and findKeyValue
     * removes the key and its '='. The SMS is composed only when receiver, content and a view are
     * all present, and it uses the view's context.
     */
    private void handSmsRegisterAction(View webview, String url)
    {
        try
        {
            String receiver = null, content = null, type = null;
            String[] smsVars = StringUtils.split(url, "^");
            for (String var : smsVars)
            {
                if (var.startsWith("receiver"))
                {
                    receiver = findKeyValue("receiver", var);
                }
                else if (var.startsWith("content"))
                {
                    content = findKeyValue("content", var);
                }
                else if (var.startsWith("type"))
                {
                    type = findKeyValue("type", var);
                }
            }
            if (null != type && !"".equals(type))
            {
                if ("ChinaMobile".equalsIgnoreCase(type))
                {
                }
                else if ("ChinaTelecom".equalsIgnoreCase(type))
                {
                }
                else if ("ChinaUnicom".equalsIgnoreCase(type))
                {
                }
            }
            if (receiver != null && content != null && webview != null)
                sendMessage(webview.getContext(), receiver, content);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Callers reach this only after isAddSelfCodeAction matched, so action= is present. Without
     * it, indexOf would return -1 and substring would throw.
     */
    private void addSelfStock(String url)
    {
        // action=addselfstock^callback=stockavg^stockcode=600509^marketid=17
        String values = url.substring(url.indexOf("action="));
        String[] valueArray = StringUtils.split(values, "^");
        for (String value : valueArray)
        {
            if (TextUtils.isEmpty(value))
                continue;
            if (value.startsWith("stockcode"))
            {
                findKeyValue("stockcode", value);
            }
            if (value.startsWith("marketid"))
            {
                findKeyValue("marketid", value);
            }
        }
    }

    /**
     * Relies on the same precondition as addSelfStock: action= must be in the URL, which
     * isGetSelfCodeAction guarantees.
     */
    private void sendSelfstock(WebView webview, String url)
    {
        if (webview != null)
        {
            String values = url.substring(url.indexOf("action="));
            String[] valueArray = StringUtils.split(values, "^");
            for (String value : valueArray)
            {
                if (value.startsWith("callback"))
                {
                    findKeyValue("callback", value);
                }
            }
        }
    }

    /**
     * Drops the key and the single separator after it, so key stockcode on stockcode=600509 gives
     * 600509. The value must be longer than the key; a segment equal to the key alone makes
     * substring throw.
     */
    private String findKeyValue(String key, String value)
    {
        int length = key.length();
        String keyValue = value.substring(length + 1);

        return keyValue;
    }

    /*********************************************************************************************
     * 发短信
     *
     * @param smsTo
     *            接收者的号码
     * @param smsBody
     *            发送内容
     *
     */
    public static void sendMessage(Context context, String smsTo,
                                   String smsBody)
    {
        // A null or blank recipient does nothing. A null body is sent as an empty body.
        if (context != null && smsTo != null && !"".equals(smsTo.trim()))
        {
            if (null == smsBody)
                smsBody = "";
            Intent intentSMS = new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("sms:" + smsTo));
            // sms_body is the extra that messaging apps read to pre-fill the text.
            intentSMS.putExtra("sms_body", smsBody);

            // When no app handles sms:, a toast with the mobile_no_sendmsg_component string is
            // shown instead of starting anything.
            if (intentSMS.resolveActivity(context.getPackageManager()) != null)
            {
                context.startActivity(intentSMS);
            }
            else
            {
                Resources resources = context.getResources();
                HXToast.makeText(context,
                        resources.getString(R.string.mobile_no_sendmsg_component), 2000,
                        0).show();
                return;
            }
        }
    }

    /**
     * Rewrites portal URLs. A URL containing jumptopay.php always gets period=3 first, whatever
     * its host. After that, only URLs containing both the stockportal.example/ host text and .php
     * get platform=gphone. They also get appver, for and qsid, each only when that name is not
     * already in the URL. A null argument throws at the first indexOf; generateGphoneUrl filters
     * nulls out.
     */
    public String generateGphoneUrl_old(final String murl1)
    {
        String murl = murl1;
        if (murl.indexOf("jumptopay.php") >= 0)
        {
            murl = FormatUtils.withUrlParam(murl, "period=", "3");
        }
        ConfigProperty hxConfig = HxPropertyUtils.getConfigProperty();

        // 有php的才修改
        if (murl.indexOf("stockportal.example/") >= 0 && murl.indexOf(".php") >= 0)
        {
            murl = FormatUtils.withUrlParam(murl, "platform=",
                    "gphone");

            if (murl.indexOf("appver=") < 0)
            {
                // The applet version is fetched from HangQingAuthService only when appver= is
                // missing.
                String appVer = HQRuntime.INSTANCE.getHQService(
                        HangQingAuthService.class).getAppletVersion();
                murl = FormatUtils.withUrlParam(murl, "appver=",
                        appVer);
            }

            if (murl.indexOf("for=") < 0)
            {
                murl = FormatUtils.withUrlParam(murl, "for=",
                        hxConfig.appName);
            }
            if (murl.indexOf("qsid=") < 0)
            {
                murl = FormatUtils.withUrlParam(murl, "qsid=",
                        hxConfig.userId);
            }
        }
        return murl;
    }

    /**
     * Returns null for null. URLs containing the moni host, the news host or the blog host are
     * returned unchanged. Every other URL goes through generateGphoneUrl_old, which changes it
     * only if it matches the rules there.
     */
    public String generateGphoneUrl(String murl)
    {
        if (murl == null)
            return null;

        if (murl.indexOf("moni.stockportal.example") >= 0
                || isNewsUrl(murl)
                || murl.indexOf("blog.stockportal.example") >= 0)
        {
            return murl;
        }
        else
        {
            return generateGphoneUrl_old(murl);
        }
    }

    private boolean isNewsUrl(String murl)
    {
        return TextUtils.isEmpty(murl) ? false : murl.indexOf(NEW_URL) >= 0 ? true
                : false;
    }

    /**
     * Does nothing for a null context. Otherwise it shows a one-button notice that an SD card is
     * needed.
     */
    private void showNeedSdcardDialog(Context context)
    {
        if (context != null)
        {
            HXDialogHelper.getSimpleDialogBuilder()
                    .setTitle(context
                            .getString(R.string.hx_browser_revise_notice))
                    .setContent(context.getString(R.string.needSdcard))
                    .setConfirmText(context
                            .getString(R.string.hx_permission_dialog_button_ok))
                    .build(context).show();
        }
    }

    public boolean isAction(String url)
    {
        if (url != null && url.contains("client.html?action="))
            return true;
        return false;
    }

    private boolean isXindaXgq(String url)
    {
        if (url != null && url.contains("xinda_xgq"))
            return true;
        return false;
    }

    /**
     * Strips the marker only when the resource equals SHENGANG_PDF. The cut ends one character
     * before the marker, which removes the ? or & that introduced it, so .../a.pdf?ispdf=1 becomes
     * .../a.pdf. The marker must be present and not at index 0; isPDFAction ensures the URL ends
     * with it.
     */
    private String dealSpecialPDFuRL(String murl)
    {
        String url = null;
        String pdfNotice = Utils.getContext().getResources()
                .getString(R.string.pdf_gonggao);
        if (SHENGANG_PDF.equals(pdfNotice))
        {
            int index = murl.indexOf(pdfNotice);
            index -= 1;
            url = murl.substring(0, index);
            return url;
        }
        return murl;
    }

    /**
     * The Activity is finished only when ClientHtmlJump reports that the jump happened.
     */
    private void jumptoPageXgq(String url, Activity context)
    {
        if (ClientHtmlJump.jumpWithDecodedXinda(url))
        {
            context.finish();
        }
    }

    private boolean handleAlipayAction(Context content, String url,
                                       Handler handler)
    {
        return true;
    }

    /**
     * The resource-load dispatcher. It returns true when one of its ten actions matched and false
     * for null arguments or any other URL. It has no PDF, mail, SMS or app-jump branches. Any
     * exception, such as a null webview on the go-back branch or a non-Activity context on a
     * component jump, is printed and ends in false.
     */
    public boolean loadResource(WebView webview, Context context,
                                String url, HandleCallback callback)
    {
        try
        {
            if (url != null && context != null)
            {
                if (isTelAction(url))
                {
                    startPhoneCallActivity(context, url);
                    return true;
                }
                else if (isHexinProtocolAction(url))
                {
                    handleHexinProtocal(url, context, callback);
                    return true;
                }
                else if (isComponentJumpAction(url))
                {
                    jumptoPage(context, url, null);
                    return true;
                }
                else if (isGoBackAction(url))
                {
                    webview.goBack();
                    return true;
                }
                else if (isAddSelfCodeAction(url))
                {
                    addSelfStock(url);
                    return true;
                }
                else if (isGetSelfCodeAction(url))
                {
                    sendSelfstock(webview, url);
                    return true;
                }
                else if (isTellClientAction(url))
                {
                    handleCloudProtocal(url);
                    return true;
                }
                else if (isHexinJSCallbackAction(url))
                {
                    handleWebJSCallback(webview, url);
                    return true;
                }
                else if (isHexinOpenOrCloseAction(url))
                {
                    handleWebOpenOrClose(url);
                    return true;
                }
                else if (isHexinChanelFunctionAction(url))
                {
                    handleWebChanelJSCallback(webview, url);
                    return true;
                }
            }
            else
            {
                Logger.tag(TAG).e("HxURLIntent_onLoadResourceInBrower: view=" + webview + ", url=" + url);
                return false;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Takes the last piece that StringUtils.split returns for the separator callback= and cuts it
     * at the first &. It then calls that function with the configured channel id. For
     * ...^callback=onCh&x=1 the script is javascript:onCh('<channelId>').
     */
    private void handleWebChanelJSCallback(WebView webview, String value)
    {
        if (null == webview)
            return;

        String[] valuelist = null;
        valuelist = StringUtils.split(value, "callback=");
        if (null != valuelist && valuelist.length > 0)
        {
            methodName = valuelist[valuelist.length - 1];
            if (methodName != null && methodName.contains("&"))
            {
                String[] tempArr = methodName.split("&");
                methodName = tempArr[0];
            }
        }

        // The name comes from the URL without escaping, and it is written straight into the
        // script.
        String loadUrl = "javascript:" + methodName + "('" + HxPropertyUtils.getConfigProperty().channelId + "')";
        WebViewExpandKt.evaluateJs(webview, loadUrl);
    }

    private void handleCloudProtocal(final String value)
    {

    }

    /**
     * Like handleWebChanelJSCallback, but nothing after callback= is trimmed, and the function is
     * called with the two fixed arguments shown.
     */
    private void handleWebJSCallback(WebView webview, String value)
    {
        if (null == webview)
            return;

        String[] valuelist = null;
        valuelist = StringUtils.split(value, "callback=");
        if (null != valuelist)
        {
            methodName = valuelist[valuelist.length - 1];
        }
        String loadUrl = "javascript:" + methodName + "('cfxf','close')";
        WebViewExpandKt.evaluateJs(webview, loadUrl);
    }

    private void handleWebOpenOrClose(String value)
    {
        String[] valuelist = null;
        String property = null;
        valuelist = StringUtils.split(value, "select=");
        if (null != valuelist && valuelist.length > 1)
        {
            property = valuelist[valuelist.length - 1];
        }
    }

    /**
     * Runs the private dispatcher first and returns true if it consumed the URL. Otherwise it
     * optionally rewrites the URL and loads it into the WebView. With a null WebView,
     * loadCustomerUrl fails and the rewritten URL is dispatched again through urlLoadingInAds,
     * after which this method returns false. Null url or activity is logged and returns false.
     */
    public boolean urlLoading(WebView webview, String url,
                              HandleCallback callback, Activity context, Handler handler, boolean isgphone, String pdfTitle)
    {
        if (url != null && context != null)
        {

            if (!urlLoading(webview, url, callback, context, handler, pdfTitle))
            {
                String checkUrl = url;
                if (isgphone)
                {
                    checkUrl = generateGphoneUrl(url);
                }

                boolean bValue = loadCustomerUrl(webview, checkUrl);
                if (bValue)
                {
                    return true;
                }
                else
                {
                    // This second pass has no WebView and passes true, so the URL goes through the
                    // dispatcher and generateGphoneUrl once more. Its result is ignored.
                    urlLoadingInAds(checkUrl, null, context, null, true);
                }
            }
            else
            {
                return true;
            }
        }
        else
        {
            Logger.tag(TAG).e("HxURLIntent_shouldOverrideUrlLoading: view=" + webview + ", url=" + url);
        }
        return false;
    }

    /**
     * Same first step as the seven-argument overload, with no PDF title. On API 26 and later it
     * returns false without loading anything, so the rewritten checkUrl is discarded and the
     * caller decides what to load. Below that it loads checkUrl and returns whether a WebView was
     * present.
     */
    public boolean urlLoading(WebView webview, String url,
                              HandleCallback callback, Activity context, Handler handler, boolean isgphone)
    {
        if (url != null && context != null)
        {
            if (urlLoading(webview, url, callback, context, handler, null))
            {
                return true;
            }

            String checkUrl = url;
            if (isgphone)
            {
                checkUrl = generateGphoneUrl(url);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                return false;
            }
            return loadCustomerUrl(webview, checkUrl);
        }
        else
        {
            Logger.tag(TAG).e("HxURLIntent_shouldOverrideUrlLoading: view=" + webview + ", url=" + url);
        }
        return false;
    }

    /**
     * Runs the six-argument overload with no WebView. Only the intent and router actions can take
     * effect, the result is dropped, and on older APIs a plain web URL ends in a false from
     * loadCustomerUrl.
     */
    public void urlLoadingInAds(String url, HandleCallback callback,
                                Activity activity, Handler handler, boolean generateGphoneUrl)
    {
        urlLoading(null, url, callback, activity, handler, generateGphoneUrl);
    }

    /**
     * Central dispatcher, checked in a fixed order: PDF first, then the specific actions, then the
     * service's custom actions, then the generic client.html catch-all. It returns false only when
     * no branch handled the URL and it is an http URL, which means load it as a normal page. Every
     * other URL counts as consumed, including unknown schemes that no app accepted.
     */
    private boolean urlLoading(WebView webview, String url,
                               HandleCallback callback, Activity context, Handler handler, String pdfTitle)
    {
        boolean result = true;
        // Both services are looked up from HQRuntime on every call.
        HQContext hqContext = HQRuntime.INSTANCE;
        HxURLIntentService hqService = hqContext.getHQService(
                HxURLIntentService.class);
        if (isPDFAction(url))
        {
            // The marker is stripped before the URL is handed to HQShareService, and pdfTitle may
            // be null when the six-argument overload is used.
            url = dealSpecialPDFuRL(url);
            hqContext.getHQService(HQShareService.class).handlePDF(url, pdfTitle);
        }
        else if (isTelAction(url))
        {
            startPhoneCallActivity(context, url);
        }
        else if (isMailAction(url))
        {
            startMailActivity(context, url);
        }
        else if (isHexinProtocolAction(url))
        {
            handleHexinProtocal(url, context, callback);
        }
        else if (isSmsRegisterAction(url))
        {
            handSmsRegisterAction(webview, url);
        }
        else if (isGoBackAction(url))
        {
            // Unlike loadResource, a missing WebView makes go-back do nothing here rather than
            // throw.
            if (webview != null)
                webview.goBack();
        }
        else if (isGgtPermissionAction(url))
        {
            gotoGgtPermission();
        }
        else if (isExitAction(url))
        {
            // Uses the WebView's context when there is one and the given Activity otherwise, so
            // this also works from urlLoadingInAds.
            HXRouterHelper.newBackRequest(webview != null ? webview.getContext() : context).navigation();
        }
        else if (isAddSelfCodeAction(url))
        {
            addSelfStock(url);
        }
        else if (isGetSelfCodeAction(url))
        {
            sendSelfstock(webview, url);
        }
        else if (isJumpAppAction(url))
        {
            jumpApplication(context, url);
        }
        else if (isTellClientAction(url))
        {
            handleCloudProtocal(url);
        }
        else if (isComponentJumpAction(url))
        {
            jumptoPage(context, url, pdfTitle);
        }
        else if (hqService.isNeedHandleCustomAction(url))
        {
            hqService.handleCustomAction(url);
        }
        else if (isHexinOpenOrCloseAction(url))
        {
            handleWebOpenOrClose(url);
        }
        else if (isClientAction(url))
        {
            jumptoPage(context, url, pdfTitle);
        }
        else if (isHexinChanelFunctionAction(url))
        {
            handleWebChanelJSCallback(webview, url);
        }
        else
        {
            if (webview != null && url != null)
            {
                // A WebView that is not on screen silently consumes any non-http URL, so no
                // external app is launched from a hidden page.
                if (!webview.isShown() && !isHttpHeader(url))
                {
                    return true;
                }
                // If an exported browsable activity accepts the scheme, the URL is consumed here.
                if (handleUrlSchemeForResult(webview.getContext(), url))
                {
                    return true;
                }
            }

            // The bind-phone page keeps result true, so the WebView does not load it as an
            // ordinary page.
            if (isBindMobilePageUrl(url))
            {
                handleBindMobilePage(url, context);
            }
            else
            {
                // Only http and https URLs reach false. A non-http URL that no app accepted keeps
                // result true and is dropped.
                if (isHttpHeader(url))
                {
                    // 正常页面
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Opens router frame 3322 using the context from Utils.getContext(), not the caller's
     * Activity.
     */
    public void gotoGgtPermission()
    {
        HXRouterHelper.newFrameRequest(Utils.getContext())
                .withFrameId(3322)
                .navigation();
    }

    /**
     * Decodes the whole URL, splits it on ^, and reads the packageName, className, url and title
     * segments. It then chooses how to open the app from the result of
     * ActivityUtils.hasIntentActivity. For packageName=com.a^className=com.a.Main, a public result
     * starts com.a.Main directly. If the app is missing, the url and title are passed to update
     * instead.
     */
    public void jumpApplication(Context context, String value)
    {
        if (null == context)
            return;

        String packageName = "";
        String className = "";
        String url = "";
        String title = "";
        int intentType;
        try
        {
            // On a decoding error the value becomes empty, so every field stays empty and the
            // not-installed path runs with an empty package name.
            value = URLDecoder.decode(value, "utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            value = "";
        }

        String[] tmpValue = StringUtils.split(value, "^");
        for (String temp : tmpValue)
        {
            // The length check only requires one character past the key. packageName= alone passes
            // and yields an empty name, because substring(12) starts after the '='.
            if (temp.startsWith(WEBVIEW_ACTION_JUMP_PACKAGENAME) && temp.length() > WEBVIEW_ACTION_JUMP_PACKAGENAME.length())
            {
                //"packageName=".length() = 12
                packageName = temp.substring(12);
            }
            else if (temp.startsWith(WEBVIEW_ACTION_JUMP_CLASSNAME) && temp.length() > WEBVIEW_ACTION_JUMP_CLASSNAME.length())
            {
                //"className=".length() = 10
                className = temp.substring(10);
            }
            else if (temp.startsWith(WEBVIEW_ACTION_JUMP_URL) && temp.length() > WEBVIEW_ACTION_JUMP_URL.length())
            {
                //"url=".length() = 4;
                url = temp.substring(4);
            }
            else if (temp.startsWith(WEBVIEW_ACTION_JUMP_TITLE) && temp.length() > WEBVIEW_ACTION_JUMP_TITLE.length())
            {
                //"title=".length() = 6;
                title = temp.substring(6);
            }
        }

        intentType = ActivityUtils.hasIntentActivity(
                packageName, className);
        // A public result launches the named component directly. A private result uses the
        // package's launcher intent, so the class name is not used.
        if (intentType == ACTIVITY_INTENT_PUBLIC)
        {
            ComponentName componentName = new ComponentName(packageName,
                    className);
            Intent intent = new Intent();
            intent.setComponent(componentName);
            // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from being called on the Activity
            // that is paused. setFlags also replaces any other flags on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            context.startActivity(intent);
        }
        else if (intentType == ACTIVITY_INTENT_PRIVATE)
        {
            Intent intent = context.getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            context.startActivity(intent);
        }
        else
        {
            // The fallback still launches the app by its launcher intent if the package is
            // installed.
            if (AppUtils.isAppInstalled(context, packageName))
            {
                Intent intent = context.getPackageManager()
                        .getLaunchIntentForPackage(
                                packageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                context.startActivity(intent);
            }
            else
            {
                // A download is attempted only with a ready SD card and a url longer than one
                // character. A short url shows the install error toast, and a missing card shows
                // the SD card dialog.
                boolean ready = FileSysUtil.isSdCardReady();
                if (ready)
                {
                    if (url != null && url.length() > 1)
                    {
                        // With a package name, the download is named after it, so com.a becomes
                        // com.a.apk. Without one, the title-only overload is used.
                        if (!"".equals(packageName))
                        {// 下载使用package命名的apk
                            update(url, packageName + ".apk",
                                    title, "", context);
                        }
                        else
                        {
                            update(url, title, "", context);
                        }
                    }
                    else
                    {
                        HXToast.makeText(
                                context,
                                context.getResources()
                                        .getString(R.string.install_application_error),
                                2000, 3)
                                .show();
                    }
                }
                else
                {
                    showNeedSdcardDialog(context);
                }
            }
        }
    }
}
