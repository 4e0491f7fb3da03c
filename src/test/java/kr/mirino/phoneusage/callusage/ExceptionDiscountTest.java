package kr.mirino.phoneusage.callusage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.CallLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import kr.mirino.phoneusage.CoreTestSupport;
import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.adapter.AdapterFactory;
import kr.mirino.phoneusage.adapter.UsageRecord;
import kr.mirino.phoneusage.msgusage.MessageExceptionRule;
import kr.mirino.phoneusage.msgusage.MessageExceptionUtil;

/** J9: free-number rules discount calls and messages as written. */
@RunWith(RobolectricTestRunner.class)
public class ExceptionDiscountTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final long now = System.currentTimeMillis();

	@Before
	public void setUp() {
		CoreTestSupport.reset();
	}

	private static ArrayList<UsageRecord> records(UsageRecord... r) {
		return new ArrayList<UsageRecord>(Arrays.asList(r));
	}

	@Test
	public void callRulesDiscountByRateUpToTheirCapAndIncomingOnlyWhenBothWays() {
		CallException capped = new CallException();
		capped.number = "0101111*";
		capped.discountRate = 100;
		capped.discountMax = 1;
		capped.type = CallException.TYPE_OUTGOING_ONLY;
		capped.insert(app);
		CallException half = new CallException();
		half.number = "114";
		half.discountRate = 50;
		half.type = CallException.TYPE_INCOMING_AND_OUTGOING;
		half.insert(app);
		ArrayList<UsageRecord> calls = records(
				new UsageRecord(UsageRecord.TYPE_CALL + CallLog.Calls.OUTGOING_TYPE, "010-1111-2222", now - 5000, 50),
				new UsageRecord(UsageRecord.TYPE_CALL + CallLog.Calls.OUTGOING_TYPE, "01011113333", now - 4000, 40),
				new UsageRecord(UsageRecord.TYPE_CALL + CallLog.Calls.INCOMING_TYPE, "01011112222", now - 3000, 100),
				new UsageRecord(UsageRecord.TYPE_CALL + CallLog.Calls.INCOMING_TYPE, "114", now - 2000, 200),
				new UsageRecord(UsageRecord.TYPE_CALL + CallLog.Calls.OUTGOING_TYPE, "0109999", now - 1000, 300));
		for (UsageRecord r : calls) {
			app.getContentResolver().insert(CallUsageProvider.URI_CALL_LOG, r.getContentValuesForCall());
		}
		AdapterFactory.getAdapter(app).updateCallHistory(calls);

		String month = String.valueOf(DateUtils2.getTime(app, Calendar.getInstance(), Calendar.MONTH));
		// 90 s outgoing to the capped rule gives 60 (1 min); 200 s incoming from 114 gives 100.
		assertArrayEquals(new int[] { 60, 100 }, CallExceptionUtil.getMonthDiscountSec(app, month));
		String day = String.valueOf(DateUtils2.getTime(app, Calendar.getInstance(), Calendar.DATE));
		assertArrayEquals(new int[] { 60, 100 }, CallExceptionUtil.getDayDiscountSec(app, day));

		CallExceptionUtil.regenerateCallExceptionMonthUsage(app);
		assertArrayEquals(new int[] { 60, 100 }, CallExceptionUtil.getMonthDiscountSec(app, month));
	}

	@Test
	public void messageRulesCountOutgoingOnlyUnlessBothWays() {
		MessageExceptionRule couple = new MessageExceptionRule();
		couple.number = "01022223333";
		couple.discountRate = 100;
		couple.discountMax = -1;
		couple.type = MessageExceptionRule.TYPE_OUTGOING_ONLY;
		couple.insert(app);
		ArrayList<UsageRecord> messages = records(
				new UsageRecord(UsageRecord.TYPE_SMS + 2, "01022223333", now - 3000, "a"),
				new UsageRecord(UsageRecord.TYPE_SMS + 2, "01022223333", now - 2000, "b"),
				new UsageRecord(UsageRecord.TYPE_SMS + 1, "01022223333", now - 1000, "c"),
				new UsageRecord(UsageRecord.TYPE_SMS + 2, "01055556666", now - 500, "d"));
		AdapterFactory.getAdapter(app).updateMsgHistory(messages);

		String month = String.valueOf(DateUtils2.getTime(app, Calendar.getInstance(), Calendar.MONTH));
		assertArrayEquals(new int[] { 2, 0 }, MessageExceptionUtil.getMonthDiscountMsg(app, month));
		assertTrue(CoreTestSupport.count(app, kr.mirino.phoneusage.msgusage.MessageUsageProvider.URI_EXCEPTION_MONTH) == 1);
		assertEquals(1, CoreTestSupport.count(app, kr.mirino.phoneusage.msgusage.MessageUsageProvider.URI_EXCEPTION));
	}

	@Test
	public void halfRateMessageRuleGivesTheDayWhatItGivesTheMonth() {
		MessageExceptionRule half = new MessageExceptionRule();
		half.number = "01022223333";
		half.discountRate = 50;
		half.discountMax = -1;
		half.type = MessageExceptionRule.TYPE_OUTGOING_ONLY;
		half.insert(app);
		ArrayList<UsageRecord> messages = records(
				new UsageRecord(UsageRecord.TYPE_SMS + 2, "01022223333", now - 2000, "a"),
				new UsageRecord(UsageRecord.TYPE_SMS + 2, "01022223333", now - 1000, "b"));
		for (UsageRecord r : messages) {
			app.getContentResolver().insert(kr.mirino.phoneusage.msgusage.MessageUsageProvider.URI_MSG_LOG, r.getContentValuesForSMS());
		}
		AdapterFactory.getAdapter(app).updateMsgHistory(messages);

		String month = String.valueOf(DateUtils2.getTime(app, Calendar.getInstance(), Calendar.MONTH));
		assertArrayEquals(new int[] { 1, 0 }, MessageExceptionUtil.getMonthDiscountMsg(app, month));
		String day = String.valueOf(DateUtils2.getTime(app, Calendar.getInstance(), Calendar.DATE));
		assertArrayEquals(new int[] { 1, 0 }, MessageExceptionUtil.getDayDiscountMsg(app, day));
	}
}
