package com.evtanix.plat.android;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's root activity type: an AppCompat activity that ParentActivity builds its status bar,
 * skin and content handling on.
 */
public abstract class RazorActivity extends AppCompatActivity {
}
