package kr.mirino.phoneusage.callusage;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Hashtable;

import kr.mirino.phoneusage.PlatformLogProvider;
import kr.mirino.phoneusage.activity.ui.KeyValue;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.ExceptionPeopleDialogFragment;

/** J26: the exception dialog's contact search, by initial consonants or by part of the name. */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchTaskTest {

	private static ContentValues contact(String name, String number) {
		ContentValues v = new ContentValues();
		v.put("display_name", name);
		v.put("data1", number);
		return v;
	}

	@Test
	public void findsContactsByInitialConsonantsOrNamePart() {
		PlatformLogProvider contacts = PlatformLogProvider.install(ContactsContract.AUTHORITY);
		contacts.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contact("홍길동", "01012345678"));
		contacts.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contact("김철수", "01099998888"));
		contacts.insert(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contact("Hong Gil", "0211112222"));
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ExceptionPeopleDialogFragment dialog = new ExceptionPeopleDialogFragment(new Hashtable<String, String>(), null);
		activity.getSupportFragmentManager().beginTransaction().add(dialog, "people").commitNow();

		ArrayList<KeyValue> found = new ContactSearchTask(dialog).search("ㅎㄱ");
		assertEquals(1, found.size());
		assertEquals("01012345678", found.get(0).value);
		assertEquals(1, new ContactSearchTask(dialog).search("HONG").size());
		assertEquals(3, new ContactSearchTask(dialog).search((String) null).size());
	}
}
