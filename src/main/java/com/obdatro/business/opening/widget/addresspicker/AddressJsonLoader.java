/*
 * Supplies province data to a wheel address picker. A check and parse run on a fresh single-thread
 * executor, and the result is handed to the receiver on the main thread. The stored province list
 * only decides which branch runs: when it holds at least one entry, the parser is given the string
 * from loadFromAssets; otherwise an empty list is delivered.
 */
package com.obdatro.business.opening.widget.addresspicker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.obdatro.business.opening.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AddressJsonLoader implements AddressLoader {
    private final Context context;
    private List<ProvinceBean> dataLiat;

    public AddressJsonLoader(Context context, List<ProvinceBean> data) {
        this.context = context;
        dataLiat = data;
    }

    @Override
    public void loadJson(final AddressReceiver receiver, final AddressParser parser) {
        // A new executor is made on every call. Calling shutdown right after execute still lets
        // the queued task finish, and then its thread ends.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(() -> {
            final List<ProvinceEntity> data;
            // A null or empty dataLiat skips parsing entirely, and the receiver gets an empty
            // ArrayList.
            if (dataLiat != null && dataLiat.size() >= 1) {
                String s = loadFromAssets();
                data = parser.parseData(s);
            } else {
                data = new ArrayList<>();
            }
            // Posting to the main looper makes onAddressReceived run on the UI thread rather than
            // on the executor's worker thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> {
                receiver.onAddressReceived(data);
            });
        });
        executorService.shutdown();
    }

    private String loadFromAssets() {
        return "";
    }

}
