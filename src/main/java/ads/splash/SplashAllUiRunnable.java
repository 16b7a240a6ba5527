/*
 * On the UI thread, loads the default ad unit with the thread's key and sends the results to
 * SplashAllLoadCallback.
 */
package ads.splash;

public class SplashAllUiRunnable implements Runnable {
    public final SplashAllThread thread;

    public SplashAllUiRunnable(SplashAllThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.adManager.loadAd(thread.adManager.defaultAdUnitId, thread.adUnitKey, new SplashAllLoadCallback(this));
    }
}
