/*
 * On the UI thread, loads the default ad unit with the thread's key and sends the results to
 * HighFloorLoadCallback.
 */
package ads.splash;

public class HighFloorUiRunnable implements Runnable {
    public final HighFloorThread thread;

    public HighFloorUiRunnable(HighFloorThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.adManager.loadAd(thread.adManager.defaultAdUnitId, thread.adUnitKey, new HighFloorLoadCallback(this));
    }
}
