/*
 * Collects fields in insertion order and, when the request is built, writes the whole map as one
 * JSON object with the shared Gson; subclasses only name the method. For example, body("a", 1)
 * gives {"a":1}, and with no fields the body is {}.
 */
package com.obdatro.basics.network.http.api.service;

import com.obdatro.basics.network.http.json.GsonManager;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A call that sends its fields as one JSON object body.
 */
public abstract class BodyService<S extends BodyService<S>> extends BaseService<S> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    protected final Map<String, Object> body = new LinkedHashMap<>();

    protected BodyService(String url) {
        super(url);
    }

    public S body(String name, Object value) {
        if (name != null) {
            // Unlike headers, a null value is stored under its name.
            body.put(name, value);
        }
        return self();
    }

    public S body(Map<String, ?> map) {
        if (map != null) {
            // putAll replaces any earlier value stored under the same name.
            body.putAll(map);
        }
        return self();
    }

    protected abstract String method();

    @Override
    protected Request.Builder prepare(Request.Builder builder) {
        return builder.method(method(), RequestBody.create(JSON, GsonManager.gson().toJson(body)));
    }
}
