/*
 * Attaches a counting ViewModel to lifecycle owners driven by hand. It shows that onInit runs
 * once, on the first page's resume, and that the ViewModel's own lifecycle follows the first
 * page's states. It also shows that setMessage publishes through the message LiveData and ignores
 * null.
 */
package com.evtanix.component.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** Page framework: a blade page's ViewModel follows the page's lifecycle and carries messages. */
@RunWith(RobolectricTestRunner.class)
public class HXBladeViewModelTest {

    /**
     * A minimal LifecycleOwner whose registry the test steps by hand with handleLifecycleEvent, so
     * each state change happens exactly when the test asks for it.
     */
    static class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    static class CountingViewModel extends HXBladeViewModel {
        int inits;

        @Override
        public void onInit() {
            inits++;
        }
    }

    @Test
    public void followsThePageAndInitialisesOnce() {
        CountingViewModel vm = new CountingViewModel();
        Owner page = new Owner();
        vm.attach(page);
        // Attaching alone does not initialise; onInit waits until the page's lifecycle moves.
        assertEquals(0, vm.inits);

        // Jumping straight to ON_RESUME makes the registry also pass through created and started,
        // yet onInit counts only once.
        page.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        assertEquals(1, vm.inits);
        assertEquals(Lifecycle.State.RESUMED, vm.getLifecycle().getCurrentState());

        // A second page sharing the ViewModel does not initialise it again.
        Owner second = new Owner();
        vm.attach(second);
        second.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        assertEquals(1, vm.inits);

        // Destroying the first page still carries the ViewModel to DESTROYED, although the second
        // page has only reached created.
        page.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        assertEquals(Lifecycle.State.DESTROYED, vm.getLifecycle().getCurrentState());
    }

    @Test
    public void messagesReachThePageAndNullIsIgnored() {
        HXBladeViewModel vm = new HXBladeViewModel();
        assertNull(vm.getMessageInfo().getValue());

        MessageInfo message = new MessageInfo.Builder().build();
        vm.setMessage(message);
        assertSame(message, vm.getMessageInfo().getValue());

        // A null message leaves the earlier value in place instead of clearing it.
        vm.setMessage(null);
        assertSame(message, vm.getMessageInfo().getValue());
    }
}
