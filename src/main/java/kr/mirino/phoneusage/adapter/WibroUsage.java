package kr.mirino.phoneusage.adapter;

import android.content.Context;

import kr.mirino.phoneusage.NetStats;

/**
 * use common logic ( default call and sms uri ). just logging etx and rx for wibro
 */
public class WibroUsage extends UsageLogCopier {

    /**
     * Interface name whose byte counters are read as extra traffic; it is public and mutable, so
     * every instance uses whatever value it holds at call time.
     */
    public static String wibroDriver = "wimax0";

    public WibroUsage(Context context) {
        super(context);
    }

    @Override
    public long getExtraRx() {
        return NetStats.getRxBytes(wibroDriver);
    }

    @Override
    public long getExtraTx() {
        return NetStats.getTxBytes(wibroDriver);
    }
}
