/*
 * Handler callback tied to PhoneUsageService that handles nothing itself: it returns false for
 * every message, so the Handler's own handleMessage decides what happens.
 */
package kr.mirino.phoneusage.service;

import android.os.Handler;
import android.os.Message;

class PhoneUsageCallback implements Handler.Callback {

    final PhoneUsageService service;

    PhoneUsageCallback(PhoneUsageService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
