package unnamed;

import com.evtanix.android.dialogmanager.dialogqueue.taskqueue.DialogTask;

/**
 * Callbacks for each stage of a DialogTask in the dialog queue: added, started, finished and
 * removed.
 */
public interface DialogTaskListener {
    void onTaskAdded(DialogTask dialogTask);

    void onTaskFinished(DialogTask dialogTask);

    void onTaskRemoved(DialogTask dialogTask);

    void onTaskStarted(DialogTask dialogTask);
}
