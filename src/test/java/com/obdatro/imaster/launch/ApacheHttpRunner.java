package com.obdatro.imaster.launch;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;

/**
 * Runner for tests whose screens go through the Apache {@code DefaultHttpClient}: the sandbox takes all of
 * {@code org.apache.http} from the served HttpClient 4.5 jars, not the part android-all carries of Android's own
 * legacy copy (its {@code SSLSocketFactory} is no {@code SchemeSocketFactory}, so https through the mix fails).
 */
public class ApacheHttpRunner extends RobolectricTestRunner {

    private static final ClassLoader APACHE_HTTP = new ApacheHttpLoader();

    public ApacheHttpRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    // Robolectric shares a sandbox between configurations that differ in not-acquired packages only; the class
    // named here gives these tests a sandbox of their own.
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory").build();
    }

    // The sandbox asks the context class loader of the thread that makes it for the classes it does not acquire.
    @Override
    protected AndroidSandbox getSandbox(FrameworkMethod method) {
        ClassLoader before = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(APACHE_HTTP);
        try {
            return super.getSandbox(method);
        } finally {
            Thread.currentThread().setContextClassLoader(before);
        }
    }

    @Override
    protected AndroidSandbox getSandboxForSandboxMapping(FrameworkMethod method) {
        ClassLoader before = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(APACHE_HTTP);
        try {
            return super.getSandboxForSandboxMapping(method);
        } finally {
            Thread.currentThread().setContextClassLoader(before);
        }
    }

    /** The class path, except that {@code org.apache.http} classes come from outside the android-all jar. */
    private static final class ApacheHttpLoader extends ClassLoader {
        private final String androidAll;

        ApacheHttpLoader() {
            super(ClassLoader.getSystemClassLoader());
            URL activity = getParent().getResource("android/app/Activity.class");
            androidAll = activity == null ? "-" : activity.toString().substring(0, activity.toString().indexOf('!') + 1);
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!name.startsWith("org.apache.http.")) {
                return super.loadClass(name, resolve);
            }
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) {
                    return loaded;
                }
                try {
                    for (URL url : Collections.list(getParent().getResources(name.replace('.', '/') + ".class"))) {
                        if (!url.toString().startsWith(androidAll)) {
                            try (InputStream in = url.openStream()) {
                                byte[] bytes = in.readAllBytes();
                                return defineClass(name, bytes, 0, bytes.length);
                            }
                        }
                    }
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                throw new ClassNotFoundException(name);
            }
        }
    }
}
