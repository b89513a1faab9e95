/*
 * Posts action to run after time milliseconds on the calling thread's Looper.
 */
package com.obdatro.imaster.am.util

import android.os.Handler

fun delay(time: Long, action: () -> Unit) {
    Handler().postDelayed(action, time);
}
