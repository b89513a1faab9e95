package unnamed;

import com.evtanix.android.dialogmanager.dialogqueue.taskqueue.DialogTask;

/**
 * Callbacks for each stage of a DialogTask's dialog in the dialog queue: shown, hidden, cancelled
 * and removed.
 */
public interface DialogTaskListener {
    void onTaskShown(DialogTask dialogTask);

    void onTaskHidden(DialogTask dialogTask);

    void onTaskCancelled(DialogTask dialogTask);

    void onTaskRemoved(DialogTask dialogTask);
}
