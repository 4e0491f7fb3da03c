/*
 * Runnable that reposts itself on the service handler every second and sends an update broadcast
 * while PhoneUsageService.restartScheduled is true. Once the flag is false, it removes its pending
 * posts and stops.
 */
package kr.mirino.phoneusage.service;

class UsageRefreshTask implements Runnable {

    final PhoneUsageService service;

    UsageRefreshTask(PhoneUsageService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (PhoneUsageService.restartScheduled) {
            service.handler.postDelayed(this, 1000);
            service.sendUpdateBroadcast();
        } else {
            service.handler.removeCallbacks(this);
        }
    }
}
