// Stand-in for Chromium base (org.chromium.base, shipped inside Cronet/WebView builds; no registry serves it): only the members this app calls.
package org.chromium.base.task;

/** How posted tasks are run; f: on the UI thread's frames. Equal traits share a runner. */
public class TaskTraits {

    public boolean f;
    /** Traits with an extension get a new runner for each task. */
    public boolean hasExtension;

    public boolean a() {
        return hasExtension;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TaskTraits)) return false;
        TaskTraits other = (TaskTraits) o;
        return f == other.f && hasExtension == other.hasExtension;
    }

    @Override
    public int hashCode() {
        return (f ? 1 : 0) * 31 + (hasExtension ? 1 : 0);
    }
}
