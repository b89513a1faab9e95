/*
 * Detects whether the Android navigation bar is present and how tall it is, for layout code. The
 * static fields are shared state: initNavigationBarState fills showNavigationBar,
 * navigationBarHeight and navigationBarMinimized, and hasNavigationBar runs it lazily on its first
 * call. getNavigationBarHeightFor and getNavigationBarHeightIfShown return the cached height once
 * the bar is judged present. getNavigationBarHeight instead reads the dimension fresh, gated on a
 * decor child whose resource entry is "navigationBarBackground". Above API 25 presence comes from
 * a watched global setting; older releases compare usable and real display sizes.
 */
package com.evtanix.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

public final class UIFrameworkConfig {
  public static final int STATE_HIDDEN = 0;
  public static final int STATE_SHOWN = 1;
  public static final String NAVIGATION_BAR_IS_MIN_KEY = "navigationbar_is_min";

  public static boolean navigationBarMinimized = false;
  public static boolean showNavigationBar = false;
  public static boolean initialized = false;
  public static int navigationBarHeight = 0;
  public static ContentObserver navigationBarObserver;


  public static void loadNavigationBarHeight() {
    Resources resources = Utils.getApp().getResources();
    int resourceId = resources.getIdentifier("navigation_bar_height",
        "dimen", "android");
    // getIdentifier returns 0 when the system has no such resource, so a missing dimension gives a
    // height of 0 rather than an exception.
    if (resourceId == 0) {
      navigationBarHeight = 0;
    } else {
      try {
        navigationBarHeight = resources.getDimensionPixelSize(resourceId);
      } catch (Resources.NotFoundException ex) {
        navigationBarHeight = 0;
      }
    }
  }

  public static void loadShowNavigationBarConfig() {
    Resources resources = Utils.getApp().getResources();
    int resourceId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
    // When the resource is absent, showNavigationBar keeps its earlier value, false by default.
    if (resourceId > 0) {
      showNavigationBar = resources.getBoolean(resourceId);
    }
  }

  public static boolean hasNavigationBar(Activity activity, boolean isLandscape) {
    if (activity == null) {
      return false;
    }
    // query NavigationBar state
    if (!initialized) {
      initNavigationBarState();
    }
    // Above API 25 the answer is the flag kept current by the settings observer, and isLandscape
    // is ignored.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
      return navigationBarMinimized;
    }
    Display disp = activity.getWindowManager().getDefaultDisplay();
    Point screenSize = new Point();
    Point realSize = new Point();
    disp.getSize(screenSize);
    getRealDisplaySize(disp, realSize);
    // Portrait compares heights and landscape compares widths: with a usable size of 1080x2148 and
    // a real size of 1080x2280 in portrait, the heights differ and the result is true.
    return (screenSize.y != realSize.y && !isLandscape) ||
        (screenSize.x != realSize.x && isLandscape);
  }

  public static void getRealDisplaySize(Display disp, Point realSize) {
    disp.getRealSize(realSize);
  }


  public static boolean hasNavigationBarBackground(){
    try {
      Activity activity= ActivityUtils.getTopActivity();
      if (activity == null) {
        return false;
      }
      ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();

      if (viewGroup != null)
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
          viewGroup.getChildAt(i).getContext().getPackageName();
          // The NO_ID check skips views without an id before looking up the resource entry name.
          // Any exception in this block makes the method return false.
          if(viewGroup.getChildAt(i).getId()!=View.NO_ID&& "navigationBarBackground".equals(activity.getResources().getResourceEntryName(viewGroup.getChildAt(i).getId()))){
            return true;
          }

        }
    } catch (Exception e) { }
    return false;
  }

  public static void initNavigationBarState() {
    Context context = Utils.getApp();
    if (context != null) {
      loadShowNavigationBarConfig();
      if (showNavigationBar) {
        loadNavigationBarHeight();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
          // new Handler() binds to the calling thread's Looper, so this must run on a thread that
          // has one, such as the main thread.
          navigationBarObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
              // A stored value of 0 sets the flag true. A missing key defaults to 0, giving true.
              setNavigationBarMinimized(Settings.Global.getInt(context.getContentResolver(),
                  NAVIGATION_BAR_IS_MIN_KEY, 0) == 0x00);
            }
          };
          context.getContentResolver().registerContentObserver(Settings.Global.getUriFor(
              NAVIGATION_BAR_IS_MIN_KEY), true, navigationBarObserver);
          // initial NavigationBar state.
          navigationBarMinimized = Settings.Global.getInt(context.getContentResolver(),
              NAVIGATION_BAR_IS_MIN_KEY, 0) == 0x00;
        }
      }
      // Set even when showNavigationBar is false, so the height stays 0, the flag stays false, and
      // later calls skip this setup.
      initialized = true;
    }
  }

  public static int getNavigationBarHeightFor(Activity activity, boolean isLandscape) {
    return getNavigationBarHeightIfShown(activity, false, isLandscape);
  }

  public static int getNavigationBarHeightIfShown(Activity activity, boolean realShown, boolean isLandscape) {
    if (activity == null)
      return 0;
    // Passing realShown as true returns the cached height even when no bar is detected.
    if (hasNavigationBar(activity, isLandscape) || realShown) {
      return navigationBarHeight;
    }
    return 0;
  }

  public static int getNavigationBarHeight() {
    return resolveNavigationBarHeight(false);
  }

  public static int resolveNavigationBarHeight(boolean realShown) {
    // Unlike getNavigationBarHeightIfShown, this path ignores the cached fields and reads the
    // system dimension on each call.
    if (realShown || hasNavigationBarBackground()) {
      Resources resources = Utils.getApp().getResources();
      int resourceId = resources.getIdentifier("navigation_bar_height",
          "dimen", "android");
      if (resourceId == 0) {
        return 0;
      } else {
        try {
          return Utils.getApp().getResources().getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException e) {
          return 0;
        }
      }
    }
    return 0;
  }

  public static boolean setNavigationBarMinimized(boolean minimized) {
    navigationBarMinimized = minimized;
    return minimized;
  }

}
