/*
 * Static factories for the HTTP methods: each call returns a new service for the given full URL,
 * and nothing is sent until that service's observable is subscribed to.
 */
package com.obdatro.basics.network.http.api;

import com.obdatro.basics.network.http.api.service.DeleteService;
import com.obdatro.basics.network.http.api.service.GetService;
import com.obdatro.basics.network.http.api.service.PatchService;
import com.obdatro.basics.network.http.api.service.PostService;
import com.obdatro.basics.network.http.api.service.PutService;

/**
 * Starts a call to a full URL; see the services for what can be added.
 */
public final class Api {

    /**
     * The private constructor means no instance can be made, so only the static methods are used.
     */
    private Api() {
    }

    public static GetService get(String url) {
        return new GetService(url);
    }

    public static PostService post(String url) {
        return new PostService(url);
    }

    public static PutService put(String url) {
        return new PutService(url);
    }

    public static DeleteService delete(String url) {
        return new DeleteService(url);
    }

    public static PatchService patch(String url) {
        return new PatchService(url);
    }
}
