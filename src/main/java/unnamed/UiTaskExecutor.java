/*
 * Chooses task runners by TaskTraits. When traits.f is set, the three runner factories return the
 * ChoreographerTaskRunner from getUiTaskRunner; otherwise they return a new runner of the matching
 * kind. Posting through a caches one runner per traits in doIo, under the instance lock.
 */
package unnamed;

import android.view.Choreographer;

import java.util.HashMap;
import java.util.Map;

import org.chromium.base.ThreadUtils;
import org.chromium.base.task.SequencedTaskRunner;
import org.chromium.base.task.SequencedTaskRunnerImpl;
import org.chromium.base.task.SingleThreadTaskRunner;
import org.chromium.base.task.SingleThreadTaskRunnerImpl;
import org.chromium.base.task.TaskExecutor;
import org.chromium.base.task.TaskRunner;
import org.chromium.base.task.TaskRunnerImpl;
import org.chromium.base.task.TaskTraits;

public class UiTaskExecutor implements TaskExecutor {
    /**
     * The map is keyed by TaskTraits, so reuse relies on that class's equals and hashCode. Entries
     * are never removed.
     */
    public final Map<TaskTraits, TaskRunner> doIo = new HashMap<>();

    public UiTaskExecutor() {
    }

    @Override
    public TaskRunner b(TaskTraits taskTraits) {
        return taskTraits.f ? this.getUiTaskRunner() : new TaskRunnerImpl(taskTraits);
    }

    @Override
    public SingleThreadTaskRunner c(TaskTraits taskTraits) {
        return taskTraits.f ? this.getUiTaskRunner() : new SingleThreadTaskRunnerImpl(null, taskTraits);
    }

    @Override
    public SequencedTaskRunner d(TaskTraits taskTraits) {
        return taskTraits.f ? this.getUiTaskRunner() : new SequencedTaskRunnerImpl(taskTraits);
    }

    @Override
    public synchronized void a(TaskTraits traits, Runnable task, long delay) {
        // When traits.a() holds, each post uses a runner freshly obtained from b, and nothing is
        // cached.
        if (traits.a()) {
            this.b(traits).a(task, delay);
        } else {
            TaskRunner runner = this.doIo.get(traits);
            if (runner == null) {
                runner = this.b(traits);
                this.doIo.put(traits, runner);
            }

            runner.a(task, delay);
        }

    }

    public final synchronized ChoreographerTaskRunner getUiTaskRunner() {
        return ThreadUtils.c(() -> {
            // Choreographer.getInstance() returns the instance of the calling thread, so the
            // thread that runs this lambda decides which Choreographer drives the runner.
            return new ChoreographerTaskRunner(Choreographer.getInstance());
        });
    }

    @Override
    public boolean a(TaskTraits traits) {
        return false;
    }
}
