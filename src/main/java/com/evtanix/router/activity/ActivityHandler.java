/*
 * Opens one Activity class for a request. It builds an explicit Intent with the request's extras
 * and flags field, and starts it for a result when there is a request code and an Activity
 * context. It then applies a two-entry animation field and reports a result code through the
 * callback.
 */
package com.evtanix.router.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evtanix.router.core.Debugger;
import com.evtanix.router.core.RouterFields;
import com.evtanix.router.core.UriCallBack;
import com.evtanix.router.core.UriHandler;
import com.evtanix.router.core.UriRequest;
import com.evtanix.router.core.UriResult;

/**
 * Opens one Activity class with an explicit Intent carrying the request's extras and flags; a
 * request code starts it for a result, an animation field overrides the transition.
 */
public class ActivityHandler extends UriHandler {

    private final Class<? extends Activity> activityClass;

    public ActivityHandler(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    @Override
    public boolean shouldHandle(UriRequest request) {
        // Any request is accepted as long as a class was given.
        return activityClass != null;
    }

    @Override
    public void handleInternal(UriRequest request, UriCallBack callBack) {
        Context context = request.getContext();
        Intent intent = new Intent(context, activityClass);
        Bundle extra = request.getExtra();
        if (extra != null) {
            intent.putExtras(extra);
        }
        Integer flags = request.getField(Integer.class, RouterFields.INTENT_FLAGS);
        if (flags != null) {
            intent.addFlags(flags);
        }
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Integer requestCode = request.getField(Integer.class, RouterFields.REQUEST_CODE);
        try {
            // A request code is ignored when the context is not an Activity, and a plain start is
            // used instead.
            if (requestCode != null && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Debugger.e("no activity for %s", request);
            callBack.onComplete(UriResult.CODE_NOT_FOUND);
            return;
        } catch (SecurityException e) {
            Debugger.e(e);
            callBack.onComplete(UriResult.CODE_FORBIDDEN);
            return;
        }
        int[] anim = request.getField(int[].class, RouterFields.ANIMATION);
        // The array must hold exactly the enter and exit animations, and the transition can only
        // be overridden on an Activity context.
        if (anim != null && anim.length == 2 && context instanceof Activity) {
            ((Activity) context).overridePendingTransition(anim[0], anim[1]);
        }
        callBack.onComplete(UriResult.CODE_SUCCESS);
    }

    @Override
    public String toString() {
        return "ActivityHandler(" + (activityClass == null ? "null" : activityClass.getSimpleName()) + ")";
    }
}
