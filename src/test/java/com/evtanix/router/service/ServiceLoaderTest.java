/*
 * Checks what the router's service lookups return after a static registration step shaped like a
 * generated init class. The registrations are made once for the whole class in @BeforeClass, so
 * every test sees the same loader state, and the last test registers a key a second time. Lookups
 * by interface and key, by interface alone, and for all implementations are checked against the
 * singleton flag given at registration, a Kotlin-style INSTANCE field, and an interface with
 * nothing registered.
 */
package com.evtanix.router.service;

import android.app.Application;

import com.evtanix.router.Router;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The service registry, filled the way the generated ServiceInit_* classes fill it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceLoaderTest {

    public interface IGreeter {
        String greet();
    }

    public static class LoudGreeter implements IGreeter {
        @Override
        public String greet() {
            return "HELLO";
        }
    }

    public static class QuietGreeter implements IGreeter {
        @Override
        public String greet() {
            return "hello";
        }
    }

    /** Like a Kotlin object: private constructor, shared INSTANCE. */
    public static final class ObjectGreeter implements IGreeter {
        /**
         * The test for this class expects the loader to return this field rather than build a new
         * object.
         */
        public static final ObjectGreeter INSTANCE = new ObjectGreeter();

        private ObjectGreeter() {
        }

        @Override
        public String greet() {
            return "hi";
        }
    }

    public interface IPlugin {
    }

    public static class PluginA implements IPlugin {
    }

    public static class PluginB implements IPlugin {
    }

    public interface INeverRegistered {
    }

    /** Same shape as a generated ServiceInit class. */
    static class TestServiceInit {
        /**
         * Each put takes the interface, a key, the implementation class and a flag; the tests show
         * true giving a shared instance and false a new instance on every lookup.
         */
        static void init() {
            ServiceLoader.put(IGreeter.class, "loud", LoudGreeter.class, true);
            ServiceLoader.put(IGreeter.class, "quiet", QuietGreeter.class, false);
            ServiceLoader.put(IGreeter.class, "object", ObjectGreeter.class, false);
            // The plugins are keyed by class name, and they are put A then B, which is the order
            // getAllServices returns them in.
            ServiceLoader.put(IPlugin.class, PluginA.class.getName(), PluginA.class, false);
            ServiceLoader.put(IPlugin.class, PluginB.class.getName(), PluginB.class, false);
        }
    }

    @BeforeClass
    public static void register() {
        // Runs once before all tests, and nothing resets the loader between them.
        TestServiceInit.init();
    }

    @Test
    public void keyLookupFindsTheImplementationRegisteredUnderThatKey() {
        assertEquals("HELLO", Router.getService(IGreeter.class, "loud").greet());
        assertEquals("hello", Router.getService(IGreeter.class, "quiet").greet());
        // An unknown key gives null rather than throwing.
        assertNull(Router.getService(IGreeter.class, "missing"));
        // getServiceClass returns the registered class without creating an instance.
        assertEquals(QuietGreeter.class, Router.getServiceClass(IGreeter.class, "quiet"));
    }

    @Test
    public void singletonIsSharedAndOthersAreNew() {
        IGreeter a = Router.getService(IGreeter.class, "loud");
        IGreeter b = Router.getService(IGreeter.class, "loud");
        // "loud" was put with true, so both lookups return one object.
        assertSame(a, b);
        IGreeter c = Router.getService(IGreeter.class, "quiet");
        IGreeter d = Router.getService(IGreeter.class, "quiet");
        // "quiet" was put with false, so each lookup builds a new object.
        assertNotSame(c, d);
    }

    @Test
    public void kotlinStyleObjectGivesItsInstance() {
        assertSame(ObjectGreeter.INSTANCE, Router.getService(IGreeter.class, "object"));
    }

    @Test
    public void withoutKeyTheFirstRegistrationIsUsed() {
        // With no key, "loud" comes back because it was the first put for IGreeter.
        assertTrue(Router.getService(IGreeter.class) instanceof LoudGreeter);
        // A single lookup for an interface with nothing registered gives null, while
        // getAllServices below gives an empty list.
        assertNull(Router.getService(INeverRegistered.class));
    }

    @Test
    public void getAllServicesListsEveryRegistrationInOrder() {
        List<IPlugin> plugins = Router.getAllServices(IPlugin.class);
        assertEquals(2, plugins.size());
        assertTrue(plugins.get(0) instanceof PluginA);
        assertTrue(plugins.get(1) instanceof PluginB);
        // not singletons: each call makes new ones
        assertNotSame(plugins.get(0), Router.getAllServices(IPlugin.class).get(0));
        assertNotNull(Router.getAllServices(INeverRegistered.class));
        assertTrue(Router.getAllServices(INeverRegistered.class).isEmpty());
    }

    @Test
    public void registeringAKeyAgainReplacesIt() {
        // PluginA is put again under the same key, and the count stays at two, so the entry is
        // replaced rather than added.
        ServiceLoader.put(IPlugin.class, PluginA.class.getName(), PluginA.class, false);
        assertEquals(2, Router.getAllServices(IPlugin.class).size());
    }
}
