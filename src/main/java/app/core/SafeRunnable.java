/*
 * Runs a TaskWorker through TaskWorker.runTask, logging any Exception via ErrorLogger instead of
 * letting it leave run. Errors still propagate.
 */
package app.core;

public final class SafeRunnable implements Runnable {

    public final TaskWorker task;

    public SafeRunnable(TaskWorker taskWorker) {
        task = taskWorker;
    }

    @Override public final void run() {
        try {
            TaskWorker.runTask(task);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

    }
}
