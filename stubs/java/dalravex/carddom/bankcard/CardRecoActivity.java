// Stand-in for the bank card SDK's camera screen (its native recogniser is not available): only the members this app calls.
package dalravex.carddom.bankcard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import dalravex.carddom.DomCardManager;
import dalravex.carddom.ExStatus;

/**
 * Bank card camera screen. Without the native bank card recogniser nothing can be recognised, so
 * it reports a failed recognition to the waiting caller and closes.
 */
public class CardRecoActivity extends Activity {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DomCardManager manager = DomCardManager.getInstance();
        manager.setBankContext(this);
        manager.setExStatus(ExStatus.RECOGNIZE_FAILED);
        manager.nativeOnDetected();
        manager.setBankContext(null);
        finish();
    }

    @Override
    public void onBackPressed() {
        DomCardManager manager = DomCardManager.getInstance();
        manager.setExStatus(ExStatus.RECOGNIZE_CANCEL);
        manager.nativeOnDetected();
        super.onBackPressed();
    }

    public Handler getmHandler() {
        return mHandler;
    }

    /** The last camera frame; none without the recogniser. */
    public Bitmap getLastData() {
        return null;
    }
}
