/*
 * Display row for a usage value. It holds the fraction percent, a state derived from it by
 * NotificationHelper, a title, a text value, and the percent as a whole number. The second
 * constructor takes percent from a UsageDataManager record and picks the value text by
 * displayType.
 */
package kr.mirino.phoneusage.service;

import android.content.Context;

import kr.mirino.phoneusage.UsageDataManager;

public class UsageItem {
    public float percent;
    public int state;
    public String title;
    public String value;
    public int percent100;

    public UsageItem(float percent, String title, String value) {
        this.percent = percent;
        this.state = NotificationHelper.getStateFromPercent(this.percent);
        this.title = title;
        this.value = value;
        // percent is a fraction and the cast truncates, so 0.456 gives 45.
        this.percent100 = (int) (this.percent * 100);
    }

    public UsageItem(Context context, String prefix, int displayType,
                     UsageDataManager.UsageRecord record) {
        this.percent = record.percent;
        this.state = NotificationHelper.getStateFromPercent(this.percent);
        this.title = prefix;
        this.percent100 = (int) (this.percent * 100);

        // Type 0 shows used text, 1 shows left text, 2 shows the used percent, and 3 shows 100
        // minus percent100, so 45 gives "55 %". Any other type leaves value null.
        switch (displayType) {
            case 0:
                value = record.getUsedString();
                break;
            case 1:
                value = record.getLeftString();
                break;
            case 2:
                value = percent100  + " %";
                break;
            case 3:
                value = (100 - percent100) + " %";
                break;
            default:
                break;
        }
    }
}
