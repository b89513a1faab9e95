package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.evtanix.android.view.listener.OnDismissListener;

/**
 * A toast drawn as its own window through the WindowManager, for systems where the system Toast
 * cannot be used. Subclasses set the layout params and decide when to hide (hideRunnable).
 */
public class BaseToast {

    protected final Context context;
    protected final WindowManager windowManager;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private View view;
    private WindowManager.LayoutParams layoutParams;
    private OnDismissListener dismissListener;
    private boolean showing;

    public BaseToast(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams = new WindowManager.LayoutParams();
    }

    public void setView(View view) {
        if (showing) {
            dismiss();
        }
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setLayoutParams(WindowManager.LayoutParams params) {
        this.layoutParams = params;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setGravity(int gravity) {
        layoutParams.gravity = gravity;
        if (showing && view != null) {
            windowManager.updateViewLayout(view, layoutParams);
        }
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    /** Adds the view as a window; a toast already showing is replaced. */
    public void show() {
        if (view == null) {
            return;
        }
        handler.removeCallbacks(hideRunnable);
        if (showing) {
            removeView();
        }
        try {
            windowManager.addView(view, layoutParams);
            showing = true;
        } catch (RuntimeException e) {
            showing = false;
        }
    }

    /** Removes the window and tells the dismiss listener once. */
    public void dismiss() {
        handler.removeCallbacks(hideRunnable);
        if (!showing) {
            return;
        }
        removeView();
        OnDismissListener listener = dismissListener;
        dismissListener = null;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void removeView() {
        try {
            if (view != null && view.getParent() != null) {
                windowManager.removeViewImmediate(view);
            }
        } catch (RuntimeException ignored) {
            // the window was already gone
        }
        showing = false;
    }
}
