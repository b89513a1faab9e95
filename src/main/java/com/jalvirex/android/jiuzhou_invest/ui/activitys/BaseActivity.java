package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import me.yokeyword.fragmentation.SupportActivity;

/** Base of the shell's fragment-hosting screens (the main tab screen). */
public class BaseActivity extends SupportActivity {
}
