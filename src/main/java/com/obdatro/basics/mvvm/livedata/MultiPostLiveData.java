package com.obdatro.basics.mvvm.livedata;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

/**
 * 此类继承自MutableLiveData，目的是为了使用postValue时，不会像原生实现那样只取最后一条数据，而是每条数据都会发到observer的onChange中去
 * @param <T>
 */
public class MultiPostLiveData<T> extends MutableLiveData<T> {
    /**
     * Handler() binds to the Looper of the creating thread. Create this on the main thread, since
     * setValue must run there.
     */
    Handler handler = new Handler();

    @Override
    public void postValue(T value) {
        handler.post(() -> super.setValue(value));
    }
}
