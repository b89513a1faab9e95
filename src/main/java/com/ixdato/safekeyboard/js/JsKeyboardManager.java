/*
 * Maps html input ids to native NKeyBoardTextField instances, which fieldOf creates lazily when an
 * id is first shown or configured. Calls that change state (show, configure, clear, hide, destroy)
 * are posted to the main-thread handler and return at once. The getters use onMain to run on the
 * main thread and block the caller for the answer. Every text change in a field is sent back to
 * the page through the bridge setter chosen by the webview type. keyboardHasShow and
 * findShowInputField read the map directly on the calling thread.
 */
package com.ixdato.safekeyboard.js;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import com.ixdato.safekeyboard.NKeyBoardTextField;
import com.ixdato.safekeyboard.interfaces.IKeyBoardApi;
import com.ixdato.safekeyboard.values.ValueFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Keeps one native keyboard field per html input id for a KeyboardJavaScriptBridge. Calls from
 * JavaScript arrive on other threads and are run on the main thread; the masked text is pushed
 * back into the page after each change.
 */
public class JsKeyboardManager {

    /**
     * Posted Runnables run on the UI thread in post order, so a config posted after a show is
     * applied after the field exists.
     */
    final Handler _handler = new Handler(Looper.getMainLooper());
    private final KeyboardJavaScriptBridge bridge;
    /**
     * Creation order is kept, so the hide and destroy loops and findShowInputField visit fields in
     * the order their ids were first used.
     */
    private final Map<String, NKeyBoardTextField> fields = new LinkedHashMap<>();

    public JsKeyboardManager(KeyboardJavaScriptBridge bridge) {
        this.bridge = bridge;
    }

    /** The field of an input id, created on first use (main thread only). */
    private NKeyBoardTextField fieldOf(final String inputId) {
        // Each id keeps one field until requestDestoryAll clears the map; after that, a later call
        // builds a new field.
        NKeyBoardTextField field = fields.get(inputId);
        if (field != null) {
            return field;
        }
        field = new NKeyBoardTextField(bridge.getContext());
        final NKeyBoardTextField created = field;
        // The watcher is attached before the field is stored and before the create hook runs, so
        // text the hook sets is already pushed to the page.
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                pushValue(inputId, String.valueOf(s));
            }
        });
        fields.put(inputId, field);
        // Optional hook on the bridge, called once for each newly created field after it is
        // registered in the map.
        if (bridge.createJavaInputListener != null) {
            bridge.createJavaInputListener.onCreate(inputId, created);
        }
        return field;
    }

    private void pushValue(String inputId, CharSequence value) {
        // Type 1 uses setNebulH5JSInputValue and 2 uses setX5JSInputValue; any other value,
        // including 0, uses setJSInputValue.
        switch (bridge.getWebviewType()) {
            case 1:
                bridge.setNebulH5JSInputValue(inputId, value);
                break;
            case 2:
                bridge.setX5JSInputValue(inputId, value);
                break;
            default:
                bridge.setJSInputValue(inputId, value);
                break;
        }
    }

    /** Runs on the main thread and waits (at most 3 s) for the result. */
    private <T> T onMain(final Call<T> call) {
        // Already on the main thread, so the call runs inline. Posting it and then waiting would
        // block the looper that must run it, so the latch could only time out.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return call.run();
        }
        // The one-slot array carries the result out of the Runnable. The latch's countDown happens
        // before await returns, so the waiting thread sees the write.
        final Object[] result = new Object[1];
        final CountDownLatch latch = new CountDownLatch(1);
        _handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    result[0] = call.run();
                } finally {
                    latch.countDown();
                }
            }
        });
        try {
            // The await result is ignored. After 3 seconds without an answer, the slot is read as
            // it stands (normally null), and callers turn null into "" or 0.
            latch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        @SuppressWarnings("unchecked") T t = (T) result[0];
        return t;
    }

    private interface Call<T> {
        T run();
    }

    /** Shows the keyboard of this input and hides all others. */
    public void requestShowKeepOne(final String inputId) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                // Other fields are hidden before this one is shown; an id not yet known gets a new
                // field through fieldOf.
                for (Map.Entry<String, NKeyBoardTextField> e : fields.entrySet()) {
                    if (!e.getKey().equals(inputId)) {
                        e.getValue().hideNKeyboard();
                    }
                }
                fieldOf(inputId).showNKeyboard();
            }
        });
    }

    /**
     * Applies an input's settings: maxLength, minLength, keyboardType, random, encryption,
     * showPlaintext.
     */
    public void setInputConfig(final String inputId, final String configJson) {
        // Unparsable JSON is dropped and creates no field. Valid JSON creates the field even if it
        // holds none of the known keys.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject config;
                try {
                    config = new JSONObject(configJson);
                } catch (JSONException e) {
                    return;
                }
                NKeyBoardTextField field = fieldOf(inputId);
                // Keys absent from the JSON leave the field's setting unchanged. optInt on a
                // non-numeric value gives 0, e.g. {"maxLength":"x"} sets a maximum length of 0.
                if (config.has("maxLength")) {
                    field.setNKeyboardMaxInputLength(config.optInt("maxLength"));
                }
                if (config.has("minLength")) {
                    field.setNKeyboardMinInputLength(config.optInt("minLength"));
                }
                if (config.has("keyboardType")) {
                    field.setNkeyboardType(config.optInt("keyboardType"));
                }
                if (config.has("random")) {
                    field.setNKeyboardRandom(config.optBoolean("random") ? ValueFactory.buildAllTrue() : ValueFactory.buildAllFalse());
                }
                if (config.has("encryption")) {
                    field.setNKeyboardKeyEncryption(config.optBoolean("encryption"));
                }
                if (config.has("showPlaintext")) {
                    field.setNKeyboardShowPlaintext(config.optBoolean("showPlaintext"));
                }
            }
        });
    }

    public void requestDismiss(final String inputId) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                NKeyBoardTextField field = fields.get(inputId);
                if (field != null) {
                    field.hideNKeyboard();
                }
            }
        });
    }

    /**
     * An unknown id yields "" and, unlike the show and config calls, creates no field.
     */
    public String getKeyboardTextByInputId(final String inputId) {
        String text = onMain(new Call<String>() {
            @Override
            public String run() {
                NKeyBoardTextField field = fields.get(inputId);
                return field == null ? "" : field.getNKeyboardText();
            }
        });
        return text == null ? "" : text;
    }

    public String getKeyboardLengthByInputId(final String inputId) {
        Integer length = onMain(new Call<Integer>() {
            @Override
            public Integer run() {
                NKeyBoardTextField field = fields.get(inputId);
                return field == null ? 0 : field.getNKeyboardTextLength();
            }
        });
        // Returned as a decimal string, e.g. 6 characters gives "6"; an unknown id or a timeout
        // gives "0".
        return String.valueOf(length == null ? 0 : length);
    }

    public void setKeyboardEmptyByInputId(final String inputId) {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                NKeyBoardTextField field = fields.get(inputId);
                if (field != null) {
                    field.clearNkeyboard();
                }
            }
        });
    }

    public void setKeyboardHideByInputId(String inputId) {
        requestDismiss(inputId);
    }

    /** Reads one value of an input: "strength", "length", "text", "version"; "" otherwise. */
    public String getNativeConfigByAction(final String inputId, final String action, String... params) {
        String value = onMain(new Call<String>() {
            @Override
            public String run() {
                NKeyBoardTextField field = fields.get(inputId);
                if (field == null || action == null) {
                    return "";
                }
                // The match is exact and case-sensitive, e.g. "Length" falls to default and yields
                // "".
                switch (action) {
                    case "strength":
                        return String.valueOf(field.getNKeyboardStrength());
                    case "length":
                        return String.valueOf(field.getNKeyboardTextLength());
                    case "text":
                        return field.getNKeyboardText();
                    case "version":
                        return field.getVersion();
                    default:
                        return "";
                }
            }
        });
        return value == null ? "" : value;
    }

    public boolean keyboardHasShow() {
        return findShowInputField() != null;
    }

    /**
     * Returns the first showing field in creation order, or null if none is showing.
     */
    public IKeyBoardApi findShowInputField() {
        for (NKeyBoardTextField field : fields.values()) {
            if (field.keyboardIsShow()) {
                return field;
            }
        }
        return null;
    }

    public boolean keyboardHasShow(String inputId) {
        NKeyBoardTextField field = fields.get(inputId);
        return field != null && field.keyboardIsShow();
    }

    public void requestDestoryAll() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                // Each field is destroyed before the map is cleared. Until the same ids are used
                // again, the getters return "" or 0.
                for (NKeyBoardTextField field : fields.values()) {
                    field.destoryNKeyboard();
                }
                fields.clear();
            }
        });
    }

    public void requestHideAll() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                for (NKeyBoardTextField field : fields.values()) {
                    field.hideNKeyboard();
                }
            }
        });
    }
}
