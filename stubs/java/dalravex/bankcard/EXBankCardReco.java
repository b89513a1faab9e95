// Stand-in for the bank card SDK's native recogniser (not available): only the members this app calls.
package dalravex.bankcard;

import android.graphics.Bitmap;

import dalravex.dom.CardInfo;

/** Bank card number recognition; without the native recogniser nothing is recognised. */
public class EXBankCardReco {

    /** Recognises a still picture; null (no card), with no results in info[0]. */
    public static Bitmap nativeRecoStillImage2(Bitmap bitmap, int a, int b, byte[] result, int resultLength, int[] info, int[] corner) {
        if (info != null && info.length > 0) {
            info[0] = 0;
        }
        return null;
    }

    /** Decodes count results into the card; false when there is nothing to decode. */
    public static boolean DecodeResultV2(byte[] result, int count, CardInfo card) {
        return false;
    }
}
