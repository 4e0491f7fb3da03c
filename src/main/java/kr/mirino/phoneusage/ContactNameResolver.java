package kr.mirino.phoneusage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.PhoneLookup;

/**
 * Name of a phone number in the contacts.
 */
public class ContactNameResolver {

	/** The contact's display name, or null when the number is not in the contacts. */
	public static String getName(Context context, String number) {
		if (number == null || number.length() == 0) {
			return null;
		}
		Cursor c = null;
		try {
			c = context.getContentResolver().query(Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
					new String[] { PhoneLookup.DISPLAY_NAME }, null, null, null);
			return c != null && c.moveToFirst() ? c.getString(0) : null;
		} catch (Exception e) {
			return null;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}
}
