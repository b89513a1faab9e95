// Stand-in for PhotoCropper (repackaged as "library", not served by any registry): only the members this app calls.
package library;

import android.content.Intent;
import android.net.Uri;

/** The page that crops: starts the crop/camera intents and hears the outcome. */
public interface CropHandler {

    void onPhotoCropped(Uri uri);

    void onCompressed(Uri uri);

    void onCancel();

    void onFailed(String message);

    void handleIntent(Intent intent, int requestCode);

    CropParams getCropParams();
}
