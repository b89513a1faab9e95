/*
 * Drives lifecycle callbacks on a module object that its host shows and hides itself, so the
 * module's resume, pause, stop and new-intent hooks run when the host switches to it or away from
 * it. Each method tests the module against TKActivity, TKFragmentActivity, TKWebActivity and
 * BaseFragmentActivity in that order, and only the first matching branch runs; a module of none of
 * these types gets no call. Fragment-activity types are driven through an Instrumentation, while
 * TKActivity and TKWebActivity have their public callback called directly. Exceptions from a
 * module's callback are caught and logged with its class name: resume catches every Throwable,
 * while the other methods catch only Exception.
 */
package com.jalvirex.android.app_engine.engine;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.android.thinkive.framework.compatible.TKFragmentActivity;

import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.interfaces.IModule;
import com.obdatro.imaster.util.log.Logger;

import java.util.List;

public class ActivityLifeCycle {

    /**
     * A null module is ignored. For BaseFragmentActivity the activity is resumed first, and then
     * each non-null fragment from its support fragment manager has onResume called directly, so
     * its fragments follow the activity's switch.
     */
    public static void resume(IModule module) {

        if (null != module) {

            try {
                if (module instanceof TKActivity) {
                    ((TKActivity) module).onResume();
                } else if (module instanceof TKFragmentActivity) {
                    // Instrumentation can run the activity's protected onResume, which this class
                    // could not call directly.
                    new Instrumentation().callActivityOnResume((Activity) module);
                } else if (module instanceof TKWebActivity) {
                    ((TKWebActivity) module).onResume();
                } else if (module instanceof BaseFragmentActivity) {
                    new Instrumentation().callActivityOnResume((Activity) module);
                    BaseFragmentActivity bf = (BaseFragmentActivity) module;
                    List<Fragment> fms = bf.getSupportFragmentManager().getFragments();
                    // A null list and null entries are skipped, so an activity with no fragments
                    // only gets its own callback.
                    if(fms!=null) {
                        for (Fragment f : fms) {
                            if(f!=null){
                                f.onResume();
                            }
                        }
                    }
                }
            } catch (Throwable e) {

                // An exception part way through the fragment loop lands here, and the fragments
                // after it are not resumed.
                Logger.e(ActivityLifeCycle.class,"回调"+module.getClass().getSimpleName()+"模块的onResume方法发生异常：" ,e);
            }
        }
    }

    /**
     * Same type order as resume; for BaseFragmentActivity the activity is paused before its
     * fragments.
     */
    public static void pause(IModule module) {

        if (null != module) {

            try {

                if (module instanceof TKActivity) {
                    ((TKActivity) module).onPause();
                } else if (module instanceof TKFragmentActivity) {
                    new Instrumentation().callActivityOnPause((Activity) module);
                } else if (module instanceof TKWebActivity) {
                    ((TKWebActivity) module).onPause();
                } else if (module instanceof BaseFragmentActivity) {
                    new Instrumentation().callActivityOnPause((Activity) module);
                    BaseFragmentActivity bf = (BaseFragmentActivity) module;
                    List<Fragment> fms = bf.getSupportFragmentManager().getFragments();
                    if(fms!=null) {
                        for (Fragment f : fms) {
                            if(f!=null){
                                f.onPause();
                            }
                        }
                    }
                }
            } catch (Exception e) {

                Logger.e(ActivityLifeCycle.class,"回调"+module.getClass().getSimpleName()+"模块的onPause方法发生异常：" ,e);
            }
        }
    }

    /**
     * Same dispatch as pause, except that a BaseFragmentActivity has its own onStop called
     * directly before its fragments are stopped.
     */
    public static void stop(IModule module){

        if (null != module) {

            try {

                if (module instanceof TKActivity) {
                    ((TKActivity) module).onStop();
                } else if (module instanceof TKFragmentActivity) {
                    new Instrumentation().callActivityOnStop((Activity) module);
                } else if (module instanceof TKWebActivity) {
                    ((TKWebActivity) module).onStop();
                } else if (module instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) module).onStop();
                    BaseFragmentActivity bf = (BaseFragmentActivity) module;
                    List<Fragment> fms = bf.getSupportFragmentManager().getFragments();
                    if(fms!=null) {
                        for (Fragment f : fms) {
                            if(f!=null){
                                f.onStop();
                            }
                        }
                    }
                }
            } catch (Exception e) {

                Logger.e(ActivityLifeCycle.class,"回调"+module.getClass().getSimpleName()+"模块的onStop方法发生异常：" ,e);
            }
        }
    }

    /**
     * Does nothing when either the module or the intent is null; a BaseFragmentActivity receives
     * the intent, but its fragments are not passed it.
     */
    public static void onNewIntent(IModule module, Intent intent){

        if (null != module && intent != null) {

            try {

                if (module instanceof TKActivity) {
                    ((TKActivity) module).onNewIntent(intent);
                } else if (module instanceof TKFragmentActivity) {
                    new Instrumentation().callActivityOnNewIntent((Activity) module, intent);
                } else if (module instanceof TKWebActivity) {
                    ((TKWebActivity) module).onNewIntent(intent);
                } else if (module instanceof BaseFragmentActivity) {
                    ((BaseFragmentActivity) module).onNewIntent(intent);
                }
            } catch (Exception e) {

                Logger.e(ActivityLifeCycle.class,"回调"+module.getClass().getSimpleName()+"模块的onStop方法发生异常：" ,e);
            }
        }
    }

}
