/*
 * Application class that only runs MultiDexApplication's own onCreate.
 */
package kr.mirino.phoneusage;

import android.support.multidex.MultiDexApplication;

public class MirinoApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
