/*
 * Handler base class that holds its owner through a weak reference. It forwards each message to
 * onHandleMessage only while the owner can still be reached, and drops messages that arrive after
 * the owner has been collected.
 */
package dravelin.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/*
 * Class to prevent leak
 * */
public abstract class WeakHandler<T> extends Handler {
    private WeakReference<T> reference;

    public WeakHandler(Looper looper, T t) {
        super(looper);
        reference = new WeakReference<T>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (reference.get() != null) {
            onHandleMessage(reference.get(), msg);
        }
    }

    protected abstract void onHandleMessage(T owner, Message msg);

}
