/*
 * Holds a ForecastRequestTask reference in a Runnable whose run does nothing.
 */
package kr.mirino.phoneusage.lock;

class NoOpRunnable implements Runnable {
    final ForecastRequestTask task;

    NoOpRunnable(ForecastRequestTask task) {
        this.task = task;
    }

    @Override
    public void run() {
    }
}
