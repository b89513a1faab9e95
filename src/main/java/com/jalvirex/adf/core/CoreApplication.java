/*
 * Hub that prepares shared services and tracks live activities. onCreate loads preferences,
 * networking, framework setup and the XML configuration store. init, which onCreate never calls,
 * builds the engine context, message service, theme manager, main-thread handler and TaskScheduler
 * pool, and in the main process picks server addresses. Routing groups entries listing the same
 * addresses, pings each distinct group on the pool and gives the fastest address to that group.
 * addActivity fills the state that messaging, switchTheme and exit use.
 */
package com.jalvirex.adf.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Message;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.MessageAction;
import com.obdatro.imaster.config.tools.ConfigStore;
import com.obdatro.imaster.config.tools.ConfigurationTagBean;
import com.obdatro.imaster.config.tools.Utilities;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.interfaces.AppMsg;
import com.obdatro.imaster.ui.interfaces.IModule;
import com.obdatro.imaster.util.log.Logger;
import com.obdatro.imaster.utils.AppUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.app_engine.config.Configuration;
import com.jalvirex.android.app_engine.engine.AppEngine;
import com.jalvirex.android.app_engine.engine.MessageService;
import com.jalvirex.android.app_engine.impl.AppContextImpl;
import com.jalvirex.android.base.theme.ITheme;
import com.jalvirex.android.base.theme.ThemeManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoreApplication extends MultiDexApplication {

    /**
     * Assigned near the end of onCreate, so getCoreApp returns null before onCreate has run.
     */
    private static CoreApplication instance;
    /**
     * AppEngine 配置类
     */
    private Configuration mEngineConfig;
    /**
     * AppEngine 实例
     */
    private AppEngine mAppEngine;
    /**
     * AppEngine 上下文实例
     */
    private AppContextImpl mAppContext;
    /**
     * 消息服务
     */
    private MessageService mMsgService;
    /**
     * 保存注册的Activity
     */
    private List<Activity> mAppActivities;
    /**
     * 线程序列号记录已经启动的线程请求与线程的序列号的关系
     */
    private HashMap<Integer, Context> mTaskSerialRecord;

    /**
     * 存储模块名
     */
    private HashMap<String, String> mModuleNameClassMap;

    private TaskScheduler mScheduler = null;

    private ThemeManager mthereManager;

    /**
     * 主线程处理handler
     */
    private Handler mMainHandler;
    private Context mContext = null;

    /**
     * 保存模块实例
     */
    private HashMap<String, IModule> mModuleInstanceMap;

    private String pingCmd = "ping -c 1 -w 3000 ";

    /**
     * 线路列表,路由列表，记录所有的路由(去重处理)
     */
    protected ArrayList<ConfigurationTagBean> routeList = new ArrayList<>();
    /**
     * 二级线路列表,路由map
     */
    protected HashMap<String, ArrayList<ConfigurationTagBean>> routeMap = new HashMap<>();

    @Override
    public void onCreate() {
        //先初始化这几个,后边 继承的init方法不一定执行 放在这里保证执行.
        PreferencesUtils.setContext(getApplicationContext());
        NetUtils.setAppContext(getApplicationContext());
        ThinkiveInitializer.getInstance().initialze(this);
        //先初始化下configStore 后边路由过程中就会直接读取
        XmlResourceParser xmlResourceParser = getResources().getXml(Utilities.getResourceID(getApplicationContext(), "xml", "configuration"));
        ConfigStore.initialize(xmlResourceParser);

        super.onCreate();
        instance = this;
        mContext = getApplicationContext();
    }

    //分包support 解决方案
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    /**
     * Nothing in this class calls init, so a subclass must. Until it does, the activity list,
     * module maps and scheduler are null, and addActivity throws NullPointerException.
     */
    protected void init() {
        mAppContext = new AppContextImpl(this);
        mEngineConfig = Configuration.getInstance(this);

        mAppActivities = new ArrayList<Activity>();
        mTaskSerialRecord = new HashMap<Integer, Context>();
        mModuleInstanceMap = new HashMap<String, IModule>();

        mMsgService = new MessageService(this);

        mthereManager = ThemeManager.getInstance(this);

        mModuleNameClassMap = mEngineConfig.getModuleNameClassMap();

        // The no-argument Handler binds to the calling thread's Looper, so init must run on the
        // main thread for callbacks to be delivered there.
        mMainHandler = new Handler() {
            public void handleMessage(Message msg) {
                // A message whose obj is null is ignored; a Throwable thrown by the callback is
                // logged rather than propagated into the looper.
                CallBack.MessageCallBack messageCallBack = (CallBack.MessageCallBack) msg.obj;
                if (messageCallBack != null) {
                    try {
                        messageCallBack.handler(
                                CoreApplication.this.getApplicationContext(),
                                new Integer(msg.what), msg.getData());
                    } catch (Throwable e) {
                        Logger.info(getClass(), "线程回调Action发生错误：" + e.getLocalizedMessage());
                    }
                }

            }
        };

        // Only a MODE_TACTICS value equal to THREAD_SINGLE, ignoring case, gives a single thread;
        // any other value gives a fixed pool.
        mScheduler = new TaskScheduler(ConfigStore.getConfigValue("threadpool", "MODE_TACTICS"), mMainHandler);

        // Routing is skipped only in a process whose name differs from the package name; if the
        // name cannot be determined, routing runs anyway.
        String processName = AppUtils.getProcessName();
        if (processName != null) {
            boolean defaultProcess = processName.equals(getPackageName());
            if (defaultProcess) {
                //线路问题
                routeServerAddr();
            }
        } else {
            routeServerAddr();
        }

    }

    /**
     * 系统配置选地址策略
     * 1.根据配置表选出二级线路的地址
     * 2.二级线路批量ping一下
     * 3.将ping时间最短的地址确定为当前线路的优先地址
     */
    private void routeServerAddr() {
        // When offline, nothing is grouped or pinged, so no priority address is chosen in this
        // run.
        if (!com.obdatro.imaster.utils.NetworkUtils.isNetworkConnected(CoreApplication.this))
            return;
        // The first pass fills routeList and routeMap. The second queues one ping task per
        // distinct address set on the pool, so init returns without waiting for the pings.
        ArrayList<ConfigurationTagBean> list = ConfigStore.getConfig("system");
        //第一次过滤 route 判空
        for (ConfigurationTagBean bean : list) {
            if (bean.isRoute()) {
                initRouteData(bean);
            }
        }
        //对每条去重后的线路并发测速
        for (int i = 0; i < routeList.size(); i++) {
            final ConfigurationTagBean routeTagBean = routeList.get(i);
            mScheduler.mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    startRoute(routeTagBean);
                }
            });
        }
    }

    /**
     * 初始化route数据
     * <p>
     * 地址列表相同的节点归入routeMap中首个同地址节点名称对应的分组，地址列表不同的节点作为新线路加入routeList
     *
     * @param bean
     * @return true route不同：routeList.add(bean)
     * false ：route相同，加入routeMap
     */
    private boolean initRouteData(ConfigurationTagBean bean) {
        boolean isNotEquals = true;
        if (routeList.size() != 0) {
            for (ConfigurationTagBean routeBean : routeList) {
                // Compared against distinct beans in insertion order, and the first with the same
                // address set owns the group; e.g. A{x,y}, B{y,x}, C{z} gives routeList [A, C] and
                // routeMap {A: [B]}.
                if (compareList(routeBean.getValue(), bean.getValue())) {
                    if (routeMap.containsKey(routeBean.getName())) {
                        routeMap.get(routeBean.getName()).add(bean);
                    } else {
                        ArrayList<ConfigurationTagBean> list = new ArrayList<>();
                        list.add(bean);
                        routeMap.put(routeBean.getName(), list);
                    }
                    isNotEquals = false;
                    break;
                }
            }
            if (isNotEquals) {//线路不同，作为新线路加入
                routeList.add(bean);
            }
            return isNotEquals;
        } else {
            routeList.add(bean);
            return isNotEquals;
        }
    }

    /**
     * 比较集合
     *
     * @param list1
     * @param list2
     * @return
     */
    private boolean compareList(List<String> list1, List<String> list2) {
        // Order-insensitive: the sizes must match and every element of list1 must occur in list2,
        // but repeats are not counted, so [a, a, b] and [a, b, b] compare equal.
        if (list1.size() != list2.size()) return false;
        for (int i = 0; i < list1.size(); i++) {
            if (!list2.contains(list1.get(i))) {
                return false;
            }
        }
        return true;
    }


    /**
     * 开始确定服务地址
     */
    private void startRoute(ConfigurationTagBean routeTagBean) {
        //拼接地址，在ping更新
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the first IPv4 literal of each address with colons, e.g. values [a, b] give
        // "ipA:ipB" once the trailing colon is cut. An address with no IP adds an empty segment,
        // which keeps positions aligned with getValue().
        for (int t = 0; t < routeTagBean.getValue().size(); t++) {
            stringBuilder.append(getIp(routeTagBean.getValue().get(t)));
            stringBuilder.append(":");
        }
        String ip = stringBuilder.toString();
        ip = ip.substring(0, ip.length() - 1);
        // The loop below treats the result as one numeric timing per IP, in order, so position j
        // selects getValue().get(j); a null result leaves the priority unchanged.
        List<String> pingList = com.obdatro.imaster.utils.NetworkUtils.pingServers(pingCmd, ip);
        if (pingList == null) return;
        try {
            // Only strictly smaller timings replace the best, so ties keep the earlier entry, e.g.
            // ["12.5", "8.0", "8.0"] selects index 1. An empty or non-numeric list throws, is
            // caught below and sets nothing.
            float ping_ms = Float.parseFloat(pingList.get(0));
            int index = 0;
            for (int j = 1; j < pingList.size(); j++) {
                if (Float.parseFloat(pingList.get(j)) < ping_ms) {
                    ping_ms = Float.parseFloat(pingList.get(j));
                    index = j;
                }
            }
            if (index > routeTagBean.getValue().size()) {
                index = 0;
            }
            routeTagBean.setPriorityValue(routeTagBean.getValue().get(index));
            // Beans grouped under this name by initRouteData share its address set and are never
            // pinged themselves, so they take the same chosen address.
            if (routeMap.containsKey(routeTagBean.getName())) {
                List<ConfigurationTagBean> beans = routeMap.get(routeTagBean.getName());
                for (ConfigurationTagBean bean : beans) {
                    bean.setPriorityValue(routeTagBean.getValue().get(index));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取正则对应的 ip
     *
     * @param result
     * @return
     */
    private String getIp(String result) {
        // Returns the first dotted four-part number with one to three digits per part, without
        // checking that each part is at most 255, or an empty string when nothing matches.
        String ip = "";
        String IP_REGEX = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}";
        Pattern p = Pattern.compile(IP_REGEX);
        Matcher matcher = p.matcher(result);
        if (matcher.find()) {
            ip = matcher.group();
        }
        return ip;
    }

    public void sendMessage(AppMsg msg) {
        // Type 2 goes straight to the registered AppEngine activity and is dropped while none is
        // registered; every other type goes through the MessageService.
        int msgType = MessageService.queryMsgType(msg.getMsgId());
        if (2 == msgType) {
            if (mAppEngine != null) {
                mAppEngine.onEngineMsg(msg);
            }
        } else {
            mMsgService.sendMessage(msg);
        }
    }

    public String callMessage(AppMsg msg) {
        return mMsgService.callMessage(msg);
    }

    public String callFunction(Activity act, AppMsg msg) {
        return mMsgService.callFunction(act, msg);
    }

    /**
     * Each distinct activity is stored once. An AppEngine activity replaces any earlier engine. An
     * IModule whose class name is in the configured map is stored under its module name and
     * initialized with the shared context; if that init throws, the error is logged and the
     * instance stays registered.
     */
    public void addActivity(Activity act) {
        if (act == null) {
            return;
        }
        if (act instanceof AppEngine) {
            mAppEngine = (AppEngine) act;
        }

        if (act instanceof IModule) {
            String actClassName = act.getClass().getName();
            IModule module = (IModule) act;
            if (mModuleNameClassMap.containsKey(actClassName)) {
                String moduleName = mModuleNameClassMap.get(actClassName);
                mModuleInstanceMap.put(moduleName, module);
                try {
                    module.init(mAppContext);
                } catch (Exception e) {
                    Logger.info(moduleName + "模块初始化失败，异常：" + e.getMessage());
                }
                Logger.info("保存模块实例并完成初始化，模块名称：" + moduleName);
            }
        }

        if (!mAppActivities.contains(act)) {
            mAppActivities.add(act);
        }
    }

    /**
     * 删除Activity
     *
     * @param act
     */
    public void removeActivity(Activity act) {
        // The null check covers calls made before init; removal never clears mAppEngine or the
        // module entry that addActivity stored.
        if (mAppActivities != null) {
            mAppActivities.remove(act);
        }
    }

    /**
     * Finishes each registered activity that is not already finishing, logging any per-activity
     * failure, then ends the process with System.exit(0).
     */
    public void exit() {
        for (Activity Activity : mAppActivities) {
            if (Activity != null) {
                try {
                    if (!Activity.isFinishing()) {
                        Activity.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        System.exit(0);
        if (mModuleInstanceMap != null) {
            mModuleInstanceMap.clear();
        }
        if (mTaskSerialRecord != null) {
            mTaskSerialRecord.clear();
        }
        if (mModuleNameClassMap != null) {
            mModuleNameClassMap.clear();
        }
    }

    /**
     * 主题换肤
     */
    public void switchTheme() {
        // setTheme is called on every registered ITheme activity; one that throws is logged and
        // skipped so the rest still switch, then the theme manager switches.
        for (Activity activity : mAppActivities) {
            if (activity != null && activity instanceof ITheme) {
                try {
                    ((ITheme) activity).setTheme();
                } catch (Throwable e) {
                    Logger.info(getClass(), activity.getComponentName() + "执行主题切换的setTheme方法时遇到异常");
                    Logger.info(getClass(), e.getLocalizedMessage());
                }
            }
        }
        mthereManager.switchThere();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mScheduler.shutdownPool();
    }

    public void startTask(CallBack.SchedulerCallBack run) {
        getScheduler().start(run);
    }

    private boolean isDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static CoreApplication getCoreApp() {
        return instance;
    }

    public Configuration getEngineConfig() {
        return mEngineConfig;
    }

    public AppContextImpl getAppContext() {
        return mAppContext;
    }

    public AppEngine getAppEngine() {
        return mAppEngine;
    }

    public Context getContext() {
        return mContext;
    }

    public void setMe(Activity me) {
    }

    public HashMap<String, IModule> getModuleInstanceMap() {
        return mModuleInstanceMap;
    }

    public TaskScheduler getScheduler() {
        return mScheduler;
    }

    /**
     * 线程调用器，通过线程池执行任务
     */
    public class TaskScheduler {
        public final static String THREAD_MULTI = "THREAD_MULTI";
        public final static String THREAD_SINGLE = "THREAD_SINGLE";
        /**
         * Pool size used when MAX_POOL_SIZE is below 1, e.g. 0 or -3 give 5 threads while 8 gives
         * 8.
         */
        private final int THREAD_FIXED = 5;
        /**
         * Incremented inside each task on a pool thread, so runs are numbered from 1 and each
         * number is handed to that run's MessageAction.
         */
        int sTaskSerialNo = 0;
        private Handler mHandler = null;

        private ExecutorService mExecutorService;


        /**
         * 关闭线程池
         */
        public void shutdownPool() {
            // shutdownNow interrupts running tasks and drops queued ones; after it, start fails
            // because submit throws RejectedExecutionException.
            if (!mExecutorService.isShutdown()) {
                mExecutorService.shutdownNow();
            }

        }

        private TaskScheduler(String threadMode, Handler mainHandler) {
            Logger.info("开始以" + threadMode + "模式构造" + TaskScheduler.class.getName());
            mHandler = mainHandler;
            Logger.info("mainHandler初始化为" + mHandler);
            if (threadMode.equalsIgnoreCase(THREAD_SINGLE)) {
                mExecutorService = Executors.newSingleThreadExecutor();
            } else {
                int maxPoolSize = ConfigStore.getIntConfigValue("threadpool", "MAX_POOL_SIZE");
                int poolSize = (maxPoolSize < 1) ? THREAD_FIXED : maxPoolSize;
                mExecutorService = Executors.newFixedThreadPool(poolSize);
            }
        }

        /**
         * 启动任务线程
         *
         * @param run 执行任务
         */
        public synchronized Future<Integer> start(
                final CallBack.SchedulerCallBack run) {
            // synchronized only serializes submission; the callback runs later on a pool thread,
            // and the Future always yields 0, so it signals completion rather than a result.
            Callable<Integer> c = new Callable<Integer>() {
                public Integer call() {
                    //record task serial no.
                    run.handler(new MessageAction(mHandler, ++sTaskSerialNo));
                    return 0;
                }
            };
            // submit the task
            Future<Integer> f = mExecutorService.submit(c);
            Logger.info("任务线程:" + Thread.currentThread().getName() + "开始执行...");
            return f;
        }
    }

}
