/*
 * Holds only constants: int type codes 1 to 4, four "KEY_" string keys, the source strings
 * "camera" and "store", and request code 596. No methods are declared, so callers read these
 * values directly.
 */
package unnamed;

public final class FileChooserIntentKeys {
   public static final int TYPE_FOUR = 4;
   public static final int TYPE_ONE = 1;
   public static final int TYPE_THREE = 3;
   public static final int TYPE_TWO = 2;
   public static final String ACTION_EXTRA = "KEY_ACTION";
   public static final String FROM_INTENTION_EXTRA = "KEY_FROM_INTENTION";
   public static final String URI_EXTRA = "KEY_URI";
   public static final String CAMERA_SOURCE = "camera";
   public static final String FILE_CHOOSER_INTENT_EXTRA = "KEY_FILE_CHOOSER_INTENT";
   public static final String STORE_SOURCE = "store";
   public static final int REQUEST_CODE = 596;
}
