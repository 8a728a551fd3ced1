/*
 * When run, calls openMainScreen on the activity held by the given SplashCallback.
 */
package de.lantario.yogavpn.shuhang;

class SplashRunnable implements Runnable {
    final YGSplashActivity.SplashCallback splashCallback;

    SplashRunnable(YGSplashActivity.SplashCallback splashCallback) {
        this.splashCallback = splashCallback;
    }

    @Override
    public void run() {
        this.splashCallback.activity.openMainScreen();
    }
}
