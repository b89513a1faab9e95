/*
 * Decorator that returns the WindowInfoTracker it receives unchanged, leaving tracker behaviour as
 * it is.
 */
package unnamed

import com.evtanix.internal.androidx.window.layout.WindowInfoTracker
import com.evtanix.internal.androidx.window.layout.WindowInfoTrackerDecorator

object IdentityWindowInfoTrackerDecorator : WindowInfoTrackerDecorator {

    override fun decorate(tracker: WindowInfoTracker): WindowInfoTracker = tracker
}
