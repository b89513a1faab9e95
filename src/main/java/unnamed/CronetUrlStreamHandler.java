/*
 * Routes java.net URL connections through a Cronet engine, so URLs using this handler open their
 * connections via the engine. Both overloads delegate directly, and the second passes the proxy
 * along unchanged.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import org.chromium.net.ExperimentalCronetEngine;

/**
 * 通过Cronet引擎打开连接的URLStreamHandler
 */

public class CronetUrlStreamHandler extends URLStreamHandler {

    public final ExperimentalCronetEngine cronetEngine;

    public CronetUrlStreamHandler(ExperimentalCronetEngine engine) {
        this.cronetEngine = engine;
    }

    @Override
    public URLConnection openConnection(URL url) throws IOException {
        return cronetEngine.openConnection(url);
    }

    @Override
    public URLConnection openConnection(URL url, Proxy proxy) throws IOException {
        return cronetEngine.openConnection(url, proxy);
    }
}
