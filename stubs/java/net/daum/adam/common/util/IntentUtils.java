// Replacement for daum adam's intent helper (not served).
package net.daum.adam.common.util;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {
	/** Whether some activity answers the intent. */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
