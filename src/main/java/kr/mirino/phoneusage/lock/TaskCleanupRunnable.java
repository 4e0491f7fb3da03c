/*
 * Holds the PacketSendTask that posts it 100 ms after delivering its result.
 */
package kr.mirino.phoneusage.lock;

class TaskCleanupRunnable implements Runnable {

    final PacketSendTask task;

    TaskCleanupRunnable(PacketSendTask task) {
        this.task = task;
    }

    @Override
    public void run() {
    }
}
