/*
 * Callback that delivers one result as three strings and a disposable flag.
 */
package unnamed;

public interface ResultCallback {

    void onResult(String systemState, String errorType, boolean disposable, String resultXml);
}
