package com.evsavel.aiselfrecordsdk.activity;

import androidx.fragment.app.FragmentActivity;

import com.soltetra.evsavel.main.EvsaVelLinkCloseEvent;

/**
 * Base of the recording screens: each screen listens for the video link closing and handles it
 * itself; TAG is the screen's class name for logs.
 */
public abstract class BaseActivity extends FragmentActivity implements EvsaVelLinkCloseEvent {

    protected final String TAG = getClass().getSimpleName();
}
