/*
 * Declares the method that injects dependencies into a MainTabActivity.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

public interface MainTabActivity_GeneratedInjector {
  void injectMainTabActivity(MainTabActivity mainTabActivity);
}
