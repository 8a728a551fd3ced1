/*
 * Runnable that lets a plain thread call the activity's package-private createUser, keeping the
 * network request off the UI thread.
 */
package de.lantario.yogavpn.shuhang;

class CreateUserTask implements Runnable {
    final BaseSessionActivity activity;

    CreateUserTask(BaseSessionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.createUser();
    }
}
