// Stand-in for the card OCR SDK's dictionary loader (its native engine is not available): only the members this app calls.
package dalravex.exocrengine;

/** Whether the recognition dictionary is loaded; it never is without the native engine. */
public class DictManager {
    private static String errorMessage = "识别引擎不可用";

    public static boolean hasInit() {
        return false;
    }

    public static String getErrorMessage() {
        return errorMessage;
    }

    public static void setErrorMessage(String message) {
        errorMessage = message;
    }
}
