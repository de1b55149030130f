package cast.ui;

/**
 * Refreshes the ad countdown on the main thread for a CountdownTask tick.
 */
final class CountdownUpdater implements Runnable {

    private final CountdownTask task;

    CountdownUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Reads the task's fields when it runs, not when the updater was made, so it shows the
        // latest media.
        task.activity.updateAdCountdown(task.remoteMedia);
    }
}
