/*
 * Parses a groups JSON array through DataParser. A map-backed service manager supplies the
 * GroupResolver, whose only registration maps container-oneColumn to OneColumnGroup. The one
 * group's items hold a null entry and one object, and only the object may become a cell.
 */
package com.evtanix.component.container.impl.data;

import static org.junit.Assert.assertEquals;

import com.evtanix.component.container.core.Group;
import com.evtanix.component.container.core.service.IServiceManager;
import com.evtanix.component.container.impl.GroupResolver;
import com.evtanix.component.container.impl.container.group.OneColumnGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Container pages: the groups JSON becomes groups holding their cells. */
@RunWith(RobolectricTestRunner.class)
public class DataParserTest {

    /**
     * Keeps services in a HashMap keyed by class. getService casts the stored value to the
     * requested type and gives null for a type that was never registered; getUtilService reads the
     * same map.
     */
    static class Services implements IServiceManager {
        private final Map<Class<?>, Object> services = new HashMap<>();

        @Override
        public <T> void registerService(Class<T> type, T service) {
            services.put(type, service);
        }

        @Override
        public <T> T getService(Class<T> type) {
            return type.cast(services.get(type));
        }

        @Override
        public <T> T getUtilService(Class<T> type) {
            return getService(type);
        }
    }

    @Test
    public void itemThatIsNoObjectIsSkipped() throws Exception {
        GroupResolver resolver = new GroupResolver();
        resolver.registerGroup("container-oneColumn", OneColumnGroup.class);
        Services services = new Services();
        services.registerService(GroupResolver.class, resolver);
        // The null first item is the entry the parser is expected to skip.
        JSONArray groups = new JSONArray("[{\"type\":\"container-oneColumn\",\"bizId\":\"news\","
                + "\"items\":[null,{\"type\":\"news-item\"}]}]");

        List<Group> result = DataParser.INSTANCE.parseGroups(groups, services);

        assertEquals(1, result.size());
        assertEquals(1, result.get(0).getCells().size());
        assertEquals("news-item", result.get(0).getCells().get(0).getType());
    }
}
