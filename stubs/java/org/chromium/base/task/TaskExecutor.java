// Stand-in for Chromium base (org.chromium.base, shipped inside Cronet/WebView builds; no registry serves it): only the members this app calls.
package org.chromium.base.task;

/** Gives task runners for traits and posts tasks. */
public interface TaskExecutor {
    void a(TaskTraits traits, Runnable task, long delay);

    TaskRunner b(TaskTraits traits);

    SingleThreadTaskRunner c(TaskTraits traits);

    SequencedTaskRunner d(TaskTraits traits);

    /** Whether tasks with these traits may run on the current thread. */
    boolean a(TaskTraits traits);
}
