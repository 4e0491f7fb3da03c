/*
 * Builds monthly and daily usage summaries for messages, calls, mobile data and several
 * point-style balances, each packed into a UsageRecord that holds raw numbers and two-part display
 * strings. Each monthly getter either takes a history object or, when given null, queries the
 * matching content provider for the row whose date equals the current month key from DateUtils2.
 * It then subtracts discounts or adds refills and compares the result against limits from the plan
 * adapter loaded in the constructor. Results are kept in per-instance cache fields, so a later
 * call returns the first record even when a different history is passed. The balance getters call
 * the data, call and message getters with null and turn their used values into points through
 * private rate helpers, while getInstance replaces the shared manager, caches included, once it is
 * more than 3000 ms old.
 */
package kr.mirino.phoneusage;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.Calendar;

import kr.mirino.phoneusage.callusage.CallExceptionUtil;
import kr.mirino.phoneusage.callusage.CallHistory;
import kr.mirino.phoneusage.callusage.CallUsageProvider;
import kr.mirino.phoneusage.datausage.DataUsageProvider;
import kr.mirino.phoneusage.msgusage.MessageExceptionUtil;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;
import kr.mirino.phoneusage.msgusage.MessageUsageSummary;
import kr.mirino.phoneusage.planadapter.CJ_HELLO_3G;
import kr.mirino.phoneusage.planadapter.CJ_HELLO_LTE;
import kr.mirino.phoneusage.planadapter.CJ_HELLO_USIM;
import kr.mirino.phoneusage.planadapter.EMART_LG_YOUTH;
import kr.mirino.phoneusage.planadapter.EMART_SK_YOUTH;
import kr.mirino.phoneusage.planadapter.FREET_TEEN;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;
import kr.mirino.phoneusage.planadapter.KOREA_LG_TEEN;
import kr.mirino.phoneusage.planadapter.KT_AL_SMART;
import kr.mirino.phoneusage.planadapter.KT_ITEEN;
import kr.mirino.phoneusage.planadapter.KT_LTE_AL;
import kr.mirino.phoneusage.planadapter.KT_MatChum;
import kr.mirino.phoneusage.planadapter.LGU_RING;
import kr.mirino.phoneusage.planadapter.M_LTE;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.planadapter.SKT_ALLINONE_TING;
import kr.mirino.phoneusage.planadapter.SKT_LTE_TING;
import kr.mirino.phoneusage.planadapter.SKT_TING_PLUS;
import kr.mirino.phoneusage.planadapter.SKT_TING_SMART;
import kr.mirino.phoneusage.planadapter.UCM_YOUTH;
import kr.mirino.phoneusage.planadapter.UMOBI_YOUTH;

public class UsageDataManager {

	
	/**
	 * Shared manager handed out by getInstance; clear() drops it so that the next getInstance call
	 * builds a new one.
	 */
	private static UsageDataManager instance;

	/**
	 * Non-static inner class, so a record can only be built through a UsageDataManager instance.
	 * Values are in raw units: bytes for data, seconds for calls, message counts for messages, and
	 * plain points for the balance getters.
	 */
	public class UsageRecord {

		public long date;
		public long send;
		public long receive;
		public long used;
		public long left;
		public long limit;
		/**
		 * Fraction of the limit used, not multiplied by 100; the getters set it to 0 when the
		 * limit is negative.
		 */
		public float percent;

		public String[] usedString; // {"1","GB"}
		public String[] leftString; // {"900","MB"}
		public String[] limitString; // {"", "무제한"}

		/**
		 * Filled only by the ten-argument constructor, which getMessageMonthUsage passes the sent
		 * SMS and sent MMS counts; getUsedWon and getUsedWing read them from the message record.
		 */
		public int smsUsed;
		public int mmsUsed;

		/**
		 * Leaves smsUsed and mmsUsed at 0; the call, data and balance getters build their records
		 * with this form.
		 */
		public UsageRecord(long date, long used, long left, long limit, float percent, String[] usedString,
				String[] leftString, String[] limitString) {
			super();
			this.date = date;
			this.used = used;
			this.left = left;
			this.limit = limit;
			this.percent = percent;
			this.usedString = usedString;
			this.leftString = leftString;
			this.limitString = limitString;
		}

		/**
		 * Same as above plus the sent SMS and MMS counts; only the message record is built with
		 * this form.
		 */
		public UsageRecord(long date, long used, long left, long limit, float percent, String[] usedString,
				String[] leftString, String[] limitString, int smsUsed, int mmsUsed) {
			super();
			this.date = date;
			this.used = used;
			this.left = left;
			this.limit = limit;
			this.percent = percent;
			this.usedString = usedString;
			this.leftString = leftString;
			this.limitString = limitString;
			this.smsUsed = smsUsed;
			this.mmsUsed = mmsUsed;

		}

		/**
		 * Joins value and unit with no separator, e.g. {"1","GB"} gives "1GB"; each string array
		 * needs at least two elements, or the index access throws.
		 */
		public String getUsedString() {
			return usedString[0] + usedString[1];
		}

		/**
		 * Returns only the value part, without the unit.
		 */
		public String getUsedStringData() {
			return usedString[0];
		}

		public String getLeftString() {
			return leftString[0] + leftString[1];
		}

		/**
		 * Concatenates like getUsedString, so a limit whose value part is empty yields the unit
		 * text alone.
		 */
		public String getLimitString() {
			return limitString[0] + limitString[1];
		}

	}

	protected CallHistory callUsage;
	protected MessageUsageSummary messageUsage;
	/**
	 * Monthly data history; the balance getters take their record date from it, and each of them
	 * calls getDataMonthUsage before reading it. getExtraMonthData also overwrites this field.
	 */
	protected kr.mirino.phoneusage.datausage.UsageRecord dataUsage;
	private Context context;
	/**
	 * Plan limits, rates and flags, fetched once per instance in the constructor.
	 */
	private GeneticPlanAdapter planAdapter;
	/**
	 * Creation time in milliseconds; only the constructor sets it, so the 3000 ms check in
	 * getInstance measures the instance's age, not the time of its last use.
	 */
	public long lastUpdate;

	/**
	 * Keeps the context for provider queries and preference loads for the lifetime of the
	 * instance.
	 */
	public UsageDataManager(Context context) {
		AppUtils.log("LEAK", "UsageManager NEW");
		this.context = context;
		planAdapter = PlanAdapter.getAdapter(context);
		lastUpdate = System.currentTimeMillis();

	}

	/**
	 * Forces the next getInstance call to build a new manager, discarding every cached record.
	 */
	public static void clear() {
		instance = null;
	}

	/**
	 * Builds a new manager when none exists or the current one is older than 3000 ms; e.g. a call
	 * 2500 ms after creation reuses it with all its caches, while a call at 3500 ms does not.
	 * While an instance is reused, the context passed in is ignored.
	 */
	public static UsageDataManager getInstance(Context context) {
		if (instance == null || System.currentTimeMillis() - instance.lastUpdate > 3000) {
			instance = new UsageDataManager(context);
		}
		AppUtils.log("LEAK", "UsageManager RE-USE");
		return instance;
	}

	/*
	 * 현재 통신사 종류와 무관하게 각 항목 별 이번 달 사용량(used), 남은 양(left), 한도(limit),
	 * 사용 비율(percent), 표시용 문자열(usedString, leftString, limitString: 값과 단위 2개)을 제공합니다.
	 * 결과는 처음 계산 후 캐시됩니다.
	 */

	// 지출 = usageRecord.used
	public UsageRecord getMessageMonthUsage(MessageUsageSummary history) {
		// The cache check comes first, so the history argument has no effect once a record exists.
		if (messageMonthCache != null)
			return messageMonthCache;

		long usageTotalCost = 0;

		this.messageUsage = history;
		if (messageUsage == null) {
			// Selects the row keyed by the current month value; when no row exists, a summary is
			// built from the month key alone, so messageUsage is set either way.
			String where = "date = " + DateUtils2.getTime(context, Calendar.getInstance(), Calendar.MONTH);

			Cursor cursor = context.getContentResolver().query(MessageUsageProvider.URI_MSG_MONTH, null, where, null,
					sortOrder);
			if (cursor.moveToFirst()) {
				messageUsage = new MessageUsageSummary(cursor);
			} else {
				messageUsage = new MessageUsageSummary(DateUtils2.getTime(context, Calendar.getInstance(),
						Calendar.MONTH));
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		String currentTime = String.valueOf(DateUtils2.getTime(context, Calendar.getInstance(), Calendar.MONTH));

		// Two discount counts for the month: index 0 is subtracted in both branches below, index 1
		// only when incoming messages also count.
		int[] discounts = MessageExceptionUtil.getMonthDiscountMsg(context, currentTime);

		int sentMMSCostRate = PlanAdapter.getAdapter(context).getSentMMSWeight();

		// Each sent MMS counts as sentMMSCostRate messages, e.g. 10 SMS and 2 MMS with a weight of
		// 3 give 16.
		long usedMessage = messageUsage.sendCount + (messageUsage.sendMMSCount * sentMMSCostRate);

		// Plans that do not bill only outgoing messages also count received SMS and MMS, at weight
		// 1.
		if (!planAdapter.messageOutgoingOnly) {
			usedMessage += messageUsage.receiveCount + messageUsage.receiveMMSCount;
		}

		AppUtils.log("msg_discount " + discounts[0] + " " + discounts[1]);

		// e.g. 16 used with no received messages and discounts {2, 1}: 13 when incoming counts, 14
		// when only outgoing does.
		if (!planAdapter.messageOutgoingOnly) {
			usageTotalCost = usedMessage - discounts[0] - discounts[1];
			AppUtils.log("calcud 3 " + usageTotalCost);

		} else {
			usageTotalCost = usedMessage - discounts[0];
			AppUtils.log("calcud 4 " + usageTotalCost);
		}

		long messageTotalSMSCount = planAdapter.message;

		// e.g. 13 used of a 100-message plan gives 0.13 and 87 left; a limit of 0 gives infinity
		// or NaN in float division rather than an exception.
		float percent = (float) usageTotalCost / (float) messageTotalSMSCount;
		long remainedTotalCost = messageTotalSMSCount - usageTotalCost;

		// A negative limit gives percent 0 instead of a negative fraction.
		if (messageTotalSMSCount < 0)
			percent = 0f;
		// When the plan limit is PlanAdapter.NO_LIMIT, that same value is stored as both left and limit,
		// and the formatter receives it unchanged.
		if (planAdapter.message == PlanAdapter.NO_LIMIT) {
			remainedTotalCost = messageTotalSMSCount = PlanAdapter.NO_LIMIT;
		}

		// MessageUsageSummary.getString turns each count into a value and unit pair.
		String[] usedString = MessageUsageSummary.getString(context, usageTotalCost);
		String[] leftString = MessageUsageSummary.getString(context, remainedTotalCost);
		String[] limitString = MessageUsageSummary.getString(context, messageTotalSMSCount);

		// The record also carries the raw sent SMS and MMS counts, cast to int, for the balance
		// fee helpers.
		messageMonthCache = new UsageRecord(messageUsage.date, usageTotalCost, remainedTotalCost, messageTotalSMSCount,
				percent, usedString, leftString, limitString, (int) messageUsage.sendCount, (int) messageUsage.sendMMSCount);
		return messageMonthCache;
	}

	// used 는 초단위로 표시
	public UsageRecord getCallMonthUsage(CallHistory history) {
		AppUtils.log("LEAK", "getCallMonthUsage CALL");
		// As with messages, the cached record wins over the history passed in.
		if (callMonthCache != null) {
			AppUtils.log("LEAK", "getCallMonthUsage CALL + RETURN CACHE");
			return callMonthCache;
		}

		long usageTotalCost = 0;

		this.callUsage = history;
		if (callUsage == null) {
			AppUtils.log("calcu no history");
			// The month lookup matches getMessageMonthUsage, but a null cursor also falls back to
			// a summary built from the month key.
			String where = "date = " + DateUtils2.getTime(context, Calendar.getInstance(), Calendar.MONTH);

			Cursor cursor = context.getContentResolver().query(CallUsageProvider.URI_CALL_MONTH, null, where, null,
					sortOrder);
			if (cursor != null && cursor.moveToFirst()) {
				callUsage = new CallHistory(cursor);
			} else {
				callUsage = new CallHistory(DateUtils2.getTime(context, Calendar.getInstance(), Calendar.MONTH));
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			AppUtils.log(TAG, "getCallMonthUsage1 " + callUsage.sendDuration);
		} else {
			AppUtils.log(TAG, "getCallMonthUsage2 " + callUsage.sendDuration);
		}

		String currentTime = String.valueOf(DateUtils2.getTime(context, Calendar.getInstance(), Calendar.MONTH));
		
		// Discounts in seconds: index 0 is always subtracted, index 1 only when received calls
		// count.
		int[] discounts = CallExceptionUtil.getMonthDiscountSec(context, currentTime);
		AppUtils.log(TAG, "getCallMonthUsage discount " + discounts[0]);

		// Starts from outgoing seconds; e.g. 600 sent, 300 received and discounts {60, 30} give
		// 810 when incoming counts and 540 when only outgoing does.
		usageTotalCost = callUsage.sendDuration;

		AppUtils.log("calcu 2 " + usageTotalCost);
		if (!planAdapter.callOutgoingOnly) {
			usageTotalCost += callUsage.receiveDuration;
			usageTotalCost = usageTotalCost - discounts[0] - discounts[1];
			AppUtils.log("calcu 3 " + usageTotalCost);

		} else {
			usageTotalCost = usageTotalCost - discounts[0];
			AppUtils.log("calcu 4 " + usageTotalCost);
		}

		// Minutes to seconds, e.g. a 200-minute plan gives 12000 seconds; a PlanAdapter.NO_LIMIT plan value
		// is restored below after the multiplication.
		long callTotalSecond = planAdapter.call * 60;
		// e.g. 810 of 12000 seconds gives percent 0.0675 and 11190 seconds left.
		float percent = ((float) usageTotalCost) / (float) callTotalSecond;
		long remainedTotalCost = callTotalSecond - usageTotalCost;

		// A negative limit gives percent 0.
		if (callTotalSecond < 0)
			percent = 0f;

		if (planAdapter.call == PlanAdapter.NO_LIMIT)
			remainedTotalCost = callTotalSecond = PlanAdapter.NO_LIMIT;

		// CallHistory.getString formats seconds into the value and unit pair.
		String[] usedString = CallHistory.getString(context, usageTotalCost);
		String[] leftString = CallHistory.getString(context, remainedTotalCost);
		String[] limitString = CallHistory.getString(context, callTotalSecond);

		callMonthCache = new UsageRecord(callUsage.date, usageTotalCost, remainedTotalCost, callTotalSecond, percent,
				usedString, leftString, limitString);

		return callMonthCache;
	}

	/**
	 * Caches for the balance getters; each is filled on the first call and returned unchanged
	 * afterwards.
	 */
	private UsageRecord alCache;
	private UsageRecord wingCache;
	private UsageRecord wonCache;
	private UsageRecord matChumCache;

	/**
	 * The ring and ting getters both return this field once it is set, and getTolMonthUseage
	 * writes its result here as well.
	 */
	private UsageRecord ringUsage;
	private UsageRecord tolCache;

	public UsageRecord getDataMonthUsage(kr.mirino.phoneusage.datausage.UsageRecord history) {

		// Cached record wins over the history argument, as in the other monthly getters.
		if (dataMonthCache != null)
			return dataMonthCache;

		this.dataUsage = history;
		if (dataUsage == null) {
			String where = "date = " + DateUtils2.getTime(context, Calendar.getInstance(), Calendar.MONTH);

			Cursor cursor = context.getContentResolver().query(DataUsageProvider.URI_DATA_MONTH, null, where, null,
					sortOrder);
			if (cursor != null && cursor.moveToFirst()) {
				dataUsage = new kr.mirino.phoneusage.datausage.UsageRecord(cursor);
			} else {
				dataUsage = new kr.mirino.phoneusage.datausage.UsageRecord(DateUtils2.getTime(context,
						Calendar.getInstance(), Calendar.MONTH));
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		// Only mobile received plus transmitted bytes count toward the plan; the local name
		// shadows the field, hence this.dataUsage below.
		long dataUsage = this.dataUsage.mobileRx + this.dataUsage.mobileTx;

		// MB to bytes in long arithmetic, e.g. 500 MB is 524288000 bytes; the 1024l factors keep
		// the product from overflowing int. Refilled and gifted data (MB) add to the plan's data.
		long dataTotalSize = (planAdapter.data + (Integer) PrefStore.load(context, PrefStore.KEY_INT_REFILL_DATA)
				+ (Integer) PrefStore.load(context, PrefStore.KEY_INT_REFILL_GET_GIFT_DATA)) * 1024l * 1024l;
		// e.g. a 500 MB plan with 100 MB refill and no gift is 629145600 bytes; 209715200 bytes
		// used leaves 419430400 and percent about 0.33. Both preference values must load as
		// Integer, since the casts and unboxing throw otherwise.
		long remainedTotalCost = dataTotalSize - dataUsage;

		// percent is computed before the NO_LIMIT replacement, so for such plans it comes from the
		// multiplied value and is then reset to 0 by the next check when the stored limit is
		// negative.
		float percent = (float) dataUsage / (float) dataTotalSize;
		// The PlanAdapter.NO_LIMIT check must follow the multiplication, because the multiplied value is no
		// longer equal to it.
		if (planAdapter.data == PlanAdapter.NO_LIMIT) {
			remainedTotalCost = dataTotalSize = PlanAdapter.NO_LIMIT;
		}
		if (dataTotalSize < 0) {
			percent = 0;
		}

		// All three strings use the same useGB(context) setting when DataSizeFormatter picks
		// units.
		String[] usedString = DataSizeFormatter.getSimpleButDetailDataSizeArray(dataUsage, DataSizeFormatter.useGB(context));
		String[] leftString = DataSizeFormatter.getSimpleButDetailDataSizeArray(remainedTotalCost, DataSizeFormatter.useGB(context));
		String[] limitString = DataSizeFormatter.getSimpleButDetailDataSizeArray(dataTotalSize, DataSizeFormatter.useGB(context));

		dataMonthCache = new UsageRecord(this.dataUsage.date, dataUsage, remainedTotalCost, dataTotalSize, percent,
				usedString, leftString, limitString);

		return dataMonthCache;
	}

	/* 금일 데이터 사용량 */
	private kr.mirino.phoneusage.datausage.UsageRecord dataDayUsage;

	public UsageRecord getDataDayUsage(kr.mirino.phoneusage.datausage.UsageRecord history) {
		// Cached record wins over the history argument.
		if (dataDayCache != null)
			return dataDayCache;

		this.dataDayUsage = history;
		if (dataDayUsage == null) {
			// Looks up today's row from the daily data provider, keyed with the DATE field rather
			// than the month.
			String where = "date = " + DateUtils2.getTime(context, Calendar.getInstance(), Calendar.DATE);

			Cursor cursor = context.getContentResolver().query(DataUsageProvider.URI_DATA_DAY, null, where, null,
					sortOrder);
			if (cursor.moveToFirst()) {
				dataDayUsage = new kr.mirino.phoneusage.datausage.UsageRecord(cursor);
			} else {
				dataDayUsage = new kr.mirino.phoneusage.datausage.UsageRecord(DateUtils2.getTime(context,
						Calendar.getInstance(), Calendar.DATE));
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		// Today's mobile bytes in both directions.
		long usageDataTotalCost = dataDayUsage.mobileRx + dataDayUsage.mobileTx;

		// The daily limit is always PlanAdapter.NO_LIMIT, so percent always ends up 0 and only left carries
		// a derived number.
		long dataTotalSize = PlanAdapter.NO_LIMIT;
		// left starts at 0 and is replaced in both branches below.
		long remainedTotalCost = 0;
		if (planAdapter.data == PlanAdapter.NO_LIMIT) {
			remainedTotalCost = dataTotalSize = PlanAdapter.NO_LIMIT;
		} else {
			// 남은 월 데이터를 초기화까지 남은 일수로 나눈 오늘 사용 가능량
			int remainDays = planAdapter.getResetRemainDays(context);
			// Reuses the monthly data record, computing and caching it if needed; its left value
			// already includes refilled and gifted data.
			long todayAvailable = getDataMonthUsage(null).left / remainDays;
			remainedTotalCost = todayAvailable;
		}
		float percent = (float) usageDataTotalCost / (float) PlanAdapter.NO_LIMIT;
		if (dataTotalSize < 0) {
			percent = 0;
		}

		String[] usedString = DataSizeFormatter.getSimpleButDetailDataSizeArray(usageDataTotalCost, DataSizeFormatter.useGB(context));
		String[] leftString = DataSizeFormatter.getSimpleButDetailDataSizeArray(remainedTotalCost, DataSizeFormatter.useGB(context));
		String[] limitString = DataSizeFormatter.getSimpleButDetailDataSizeArray(dataTotalSize, DataSizeFormatter.useGB(context));

		dataDayCache = new UsageRecord(dataDayUsage.date, usageDataTotalCost, remainedTotalCost, dataTotalSize,
				percent, usedString, leftString, limitString);

		return dataDayCache;
	}

	/**
	 * Always re-queries the monthly row with no cache check and overwrites the dataUsage field
	 * that other getters read their dates from; limit is in MB.
	 */
	public UsageRecord getExtraMonthData(int limit) {
		String where = "date = " + DateUtils2.getTime(context, Calendar.getInstance(), Calendar.MONTH);

		Cursor cursor = context.getContentResolver().query(DataUsageProvider.URI_DATA_MONTH, null, where, null,
				sortOrder);

		if (cursor.moveToFirst()) {
			dataUsage = new kr.mirino.phoneusage.datausage.UsageRecord(cursor);
		} else {
			dataUsage = new kr.mirino.phoneusage.datausage.UsageRecord(DateUtils2.getTime(context,
					Calendar.getInstance(), Calendar.MONTH));
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		// Uses the separate extra received and transmitted byte fields, not the mobile ones.
		long dataUsage = this.dataUsage.extraRx + this.dataUsage.extraTx;

		// e.g. a limit of 1024 gives 1073741824 bytes; the long factors keep the product from
		// overflowing int.
		long dataTotalSize = limit * 1024l * 1024l;
		long remainedTotalCost = dataTotalSize - dataUsage;

		float percent = (float) dataUsage / (float) dataTotalSize;
		// Unlike getDataMonthUsage, the passed limit itself is compared with NO_LIMIT.
		if (limit == PlanAdapter.NO_LIMIT) {
			remainedTotalCost = dataTotalSize = PlanAdapter.NO_LIMIT;

		}
		if (dataTotalSize < 0) {
			percent = 0;
		}

		AppUtils.log("getExtraMonthData " + limit);

		String[] usedString = DataSizeFormatter.getSimpleButDetailDataSizeArray(dataUsage, DataSizeFormatter.useGB(context));
		String[] leftString = DataSizeFormatter.getSimpleButDetailDataSizeArray(remainedTotalCost, DataSizeFormatter.useGB(context));
		String[] limitString = DataSizeFormatter.getSimpleButDetailDataSizeArray(dataTotalSize, DataSizeFormatter.useGB(context));

		for (String line : usedString)
			Log.d("LYK", "Data Used String : " + line);
		for (String line : leftString)
			Log.d("LYK", "Data Left String : " + line);
		for (String line : limitString)
			Log.d("LYK", "Data Limit String : " + line);

		extraMonthCache = new UsageRecord(this.dataUsage.date, dataUsage, remainedTotalCost, dataTotalSize, percent,
				usedString, leftString, limitString);

		return extraMonthCache;
	}

	private static final String TAG = "UsageDataManager";

	/**
	 * Record caches for the main getters; a new manager starts with all of them null.
	 */
	private UsageRecord dataMonthCache;
	private UsageRecord extraMonthCache;

	private UsageRecord callMonthCache;
	private UsageRecord messageMonthCache;

	private UsageRecord dataDayCache;

	/**
	 * Newest row first, though the where clause matches a single date.
	 */
	private final String sortOrder = "date DESC";

	// 원
	public UsageRecord getWonMonthUsage() {

		// wonCache is shared with getWonMonthUsage(int), so whichever overload runs first decides
		// what both return on this instance.
		if (wonCache != null)
			return wonCache;

		// Rate and total stay 0 unless the adapter's exact class is one of those below; getClass()
		// equality means subclasses do not match.
		int dataWonRate = 0;
		int load = 0;
		int totalWon = 0;

		if (planAdapter.getClass() == UCM_YOUTH.class) {
			// The stored point total is added to the adapter's own totalMoney, which stays as the
			// plan gives it.
			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			totalWon = ((UCM_YOUTH) planAdapter).totalMoney + load;
			dataWonRate = ((UCM_YOUTH) planAdapter).dataWonPerMB;
		} else if (planAdapter.getClass() == M_LTE.class) {
			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			totalWon = ((M_LTE) planAdapter).totalMoney + load;
			dataWonRate = ((M_LTE) planAdapter).dataWonPerMB;
		} else if (planAdapter.getClass() == UMOBI_YOUTH.class) {
			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			totalWon = ((UMOBI_YOUTH) planAdapter).totalMoney + load;
			dataWonRate = ((UMOBI_YOUTH) planAdapter).dataWonPerMB;
		} else if (planAdapter.getClass() == EMART_SK_YOUTH.class) {
			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			totalWon = ((EMART_SK_YOUTH) planAdapter).totalMoney + load;
			dataWonRate = ((EMART_SK_YOUTH) planAdapter).dataWonPerMB;
		} else if (planAdapter.getClass() == EMART_LG_YOUTH.class) {
			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			totalWon = ((EMART_LG_YOUTH) planAdapter).totalMoney + load;
			dataWonRate = ((EMART_LG_YOUTH) planAdapter).dataWonPerMB;
		}

		// Pulls the three monthly records, computing and caching them if needed, and turns them
		// into a fee with getUsedWon.
		long usedWon = getUsedWon(dataWonRate, getDataMonthUsage(null), getCallMonthUsage(null),
				getMessageMonthUsage(null));
		// e.g. a total of 20000 with 3500 used leaves 16500 and percent 0.175.
		long remainedWon = totalWon - usedWon;

		float percent = 0;

		if (totalWon < 0)
			percent = 0;
		else
			percent = (float) usedWon / (float) totalWon;

		// These records pair the plain number with a fixed unit string instead of going through a
		// formatter.
		String[] usedString = new String[] { String.valueOf(usedWon), "원" };
		String[] leftString = new String[] { String.valueOf(remainedWon), "원" };
		String[] limitString = new String[] { String.valueOf(totalWon), "원" };

		// The date comes from the monthly data history loaded by the getDataMonthUsage call above.
		wonCache = new UsageRecord(dataUsage.date, usedWon, remainedWon, totalWon, percent, usedString, leftString,
				limitString);
		return wonCache;

	}

	// 원
	public UsageRecord getWonMonthUsage(int wonRate) {

		if (wonCache != null)
			return wonCache;

		int totalWon = 0;

		// Only one adapter class supplies a total here, with no stored points added; every other
		// plan keeps a total of 0.
		if (planAdapter.getClass() == UCM_YOUTH.class) {
			totalWon = ((UCM_YOUTH) planAdapter).totalMoney;
		}

		// wonRate from the caller replaces the adapter's per-MB rate.
		long usedWon = getUsedWon(wonRate, getDataMonthUsage(null), getCallMonthUsage(null), getMessageMonthUsage(null));
		long remainedWon = totalWon - usedWon;

		float percent = 0;

		if (totalWon < 0)
			percent = 0;
		else
			percent = (float) usedWon / (float) totalWon;

		String[] usedString = new String[] { String.valueOf(usedWon), "원" };
		String[] leftString = new String[] { String.valueOf(remainedWon), "원" };
		String[] limitString = new String[] { String.valueOf(totalWon), "원" };

		wonCache = new UsageRecord(dataUsage.date, usedWon, remainedWon, totalWon, percent, usedString, leftString,
				limitString);
		return wonCache;

	}

	/**
	 * Turns usage beyond the plan's base amounts into a fee: whole MB over originalData times
	 * wonRate, whole minutes over originalCall at 150 each, each SMS at 15 and each MMS at 100.
	 * Only positive parts are added, so unused base in one category does not offset overuse in
	 * another.
	 */
	public int getUsedWon(int wonRate, UsageRecord dataUsage, UsageRecord callUsage, UsageRecord messageUsage) {
		int data, call, sms, mms;

		// Integer division drops partial MB and minutes, so 90 seconds count as 1 minute. A base
		// of PlanAdapter.NO_LIMIT is treated as no base.
		data = (int) (((int) (dataUsage.used / 1024l / 1024l)) - (planAdapter.originalData != PlanAdapter.NO_LIMIT ? planAdapter.originalData
				: 0));
		call = (int) (((int) (callUsage.used / 60l)) - (planAdapter.originalCall != PlanAdapter.NO_LIMIT ? planAdapter.originalCall
				: 0));
		// smsUsed and mmsUsed are the raw sent counts from getMessageMonthUsage, with no message
		// base subtracted.
		sms = (int) messageUsage.smsUsed;
		mms = (int) messageUsage.mmsUsed;

		int dataWon, callWon, messageWon;

		// e.g. 120 MB used over a 100 MB base at rate 20 gives 400, 5 minutes over the call base
		// gives 750, and 10 SMS plus 1 MMS give 250, for a fee of 1400.
		dataWon = data * wonRate;
		callWon = call * 150;
		messageWon = sms * 15 + mms * 100;

		int fee = 0;
		if (dataWon > 0)
			fee += dataWon;
		if (callWon > 0)
			fee += callWon;
		if (messageWon > 0)
			fee += messageWon;
		return fee;
	}

	// 윙
	public UsageRecord getWingMonthUsage() {

		// wingCache is shared with the two-argument overload.
		if (wingCache != null)
			return wingCache;

		int totalWing, dataWing, messageWing;
		dataWing = messageWing = 0;
		totalWing = PlanAdapter.NO_LIMIT;

		// Only the first class supplies a total; the other two keep NO_LIMIT but give their own
		// rates, and no stored points are added here.
		if (planAdapter.getClass() == CJ_HELLO_LTE.class) {
			totalWing = ((CJ_HELLO_LTE) planAdapter).totalWing;
			dataWing = ((CJ_HELLO_LTE) planAdapter).dataWingPerMB;
			messageWing = ((CJ_HELLO_LTE) planAdapter).messageWing;
		} else if (planAdapter.getClass() == CJ_HELLO_3G.class) {
			totalWing = PlanAdapter.NO_LIMIT;
			dataWing = ((CJ_HELLO_3G) planAdapter).dataWingPerMB;
			messageWing = ((CJ_HELLO_3G) planAdapter).messageWing;
		} else if (planAdapter.getClass() == CJ_HELLO_USIM.class) {
			totalWing = PlanAdapter.NO_LIMIT;
			dataWing = ((CJ_HELLO_USIM) planAdapter).dataWingPerMB;
			messageWing = ((CJ_HELLO_USIM) planAdapter).messageWing;
		}

		long usedWing = getUsedWing(dataWing, messageWing, getDataMonthUsage(null), getCallMonthUsage(null),
				getMessageMonthUsage(null));
		// With the total at NO_LIMIT, left is NO_LIMIT minus the fee, with no replacement as in
		// the al, ring and ting getters.
		long remainedWing = totalWing - usedWing;

		float percent = 0;

		if (totalWing < 0)
			percent = 0;
		else
			percent = (float) usedWing / (float) totalWing;

		String[] usedString = new String[] { String.valueOf(usedWing), "윙" };
		String[] leftString = new String[] { String.valueOf(remainedWing), "윙" };
		String[] limitString = new String[] { String.valueOf(totalWing), "윙" };

		wingCache = new UsageRecord(dataUsage.date, usedWing, remainedWing, totalWing, percent, usedString, leftString,
				limitString);
		return wingCache;

	}

	// 윙
	public UsageRecord getWingMonthUsage(int dataWing, int messageWing) {

		if (wingCache != null)
			return wingCache;

		int totalWing = PlanAdapter.NO_LIMIT;

		if (planAdapter.getClass() == CJ_HELLO_LTE.class)
			totalWing = ((CJ_HELLO_LTE) planAdapter).totalWing;

		long usedWing = getUsedWing(dataWing, messageWing, getDataMonthUsage(null), getCallMonthUsage(null),
				getMessageMonthUsage(null));
		long remainedWing = totalWing - usedWing;

		float percent = 0;

		if (totalWing < 0)
			percent = 0;
		else
			percent = (float) usedWing / (float) totalWing;

		String[] usedString = new String[] { String.valueOf(usedWing), "윙" };
		String[] leftString = new String[] { String.valueOf(remainedWing), "윙" };
		String[] limitString = new String[] { String.valueOf(totalWing), "윙" };

		wingCache = new UsageRecord(dataUsage.date, usedWing, remainedWing, totalWing, percent, usedString, leftString,
				limitString);
		return wingCache;

	}

	/**
	 * Same base-subtracted MB and minutes as getUsedWon, but each MMS costs 200 and the plan's
	 * messageWing is subtracted from the message part before it is clamped at 0; e.g. 10 SMS and 1
	 * MMS with messageWing 300 give 350 minus 300, so 50.
	 */
	public int getUsedWing(int dataWingPerMB, int messageWing, UsageRecord dataUsage, UsageRecord callUsage,
			UsageRecord messageUsage) {
		int data, call, sms, mms;

		data = (int) (((int) (dataUsage.used / 1024l / 1024l)) - (planAdapter.originalData != PlanAdapter.NO_LIMIT ? planAdapter.originalData
				: 0));
		call = (int) (((int) (callUsage.used / 60l)) - (planAdapter.originalCall != PlanAdapter.NO_LIMIT ? planAdapter.originalCall
				: 0));
		sms = (int) messageUsage.smsUsed;
		mms = (int) messageUsage.mmsUsed;

		int dataWing, callWing, messageUsedWing;
		dataWing = data * dataWingPerMB;
		callWing = call * 150;
		messageUsedWing = sms * 15 + mms * 200 - messageWing;
		int fee = 0;
		if (dataWing > 0)
			fee += dataWing;
		if (callWing > 0)
			fee += callWing;
		if (messageUsedWing > 0)
			fee += messageUsedWing;
		return fee;
	}

	// 알
	public UsageRecord getAlMonthUsage(int dataRate, int messageRate) {

		// alCache is returned unchanged once set, whatever rates are passed.
		if (alCache != null)
			return alCache;

		// The total stays NO_LIMIT unless one of the three adapter classes below matches, in which
		// case stored points are added to its totalAl.
		int load;
		int totalAl = PlanAdapter.NO_LIMIT;

		if (planAdapter.getClass() == KT_ITEEN.class) {
			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			totalAl = ((KT_ITEEN) planAdapter).totalAl + load;
		} else if (planAdapter.getClass() == KT_AL_SMART.class) {

			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			totalAl = ((KT_AL_SMART) planAdapter).totalAl + load;
		} else if (planAdapter.getClass() == KT_LTE_AL.class) {
			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			totalAl = ((KT_LTE_AL) planAdapter).totalAl + load;
		}

		long usedAl = getUsedAL(dataRate, getDataMonthUsage(null), getCallMonthUsage(null), getMessageMonthUsage(null));
		long remainedAl = totalAl - usedAl;

		// An unlimited total shows 0 left; otherwise left is the total minus the fee.
		if (totalAl == PlanAdapter.NO_LIMIT) {
			remainedAl = 0;
			totalAl = PlanAdapter.NO_LIMIT;
		} else {
			remainedAl = totalAl - usedAl;
		}

		float percent = 0;

		if (totalAl < 0)
			percent = 0;
		else
			percent = (float) usedAl / (float) totalAl;

		String[] usedString = new String[] { String.valueOf(usedAl), "알" };
		String[] leftString = new String[] { String.valueOf(remainedAl), "알" };
		String[] limitString = new String[] { String.valueOf(totalAl), "알" };

		alCache = new UsageRecord(dataUsage.date, usedAl, remainedAl, totalAl, percent, usedString, leftString,
				limitString);

		return alCache;

	}

	/**
	 * Data is charged at dataRate per whole MB over the base and calls at 150 per whole minute
	 * over it. The message part uses the record's used value, which already includes MMS weights,
	 * received messages and discounts from getMessageMonthUsage, less originalMessage, at 15 each;
	 * e.g. 130 used over a base of 100 gives 450.
	 */
	public int getUsedAL(int dataRate, UsageRecord dataUsage, UsageRecord callUsage, UsageRecord messageUsage) {
		int data, call;
		long sms;

		data = (int) (((int) (dataUsage.used / 1024l / 1024l)) - (planAdapter.originalData != PlanAdapter.NO_LIMIT ? planAdapter.originalData
				: 0));
		call = (int) (((int) (callUsage.used / 60l)) - (planAdapter.originalCall != PlanAdapter.NO_LIMIT ? planAdapter.originalCall
				: 0));
		sms = (int) messageUsage.used;

		int originalSms = (planAdapter.originalMessage != PlanAdapter.NO_LIMIT ? planAdapter.originalMessage : 0);
		int msCount = (int) sms;
		int dataAl, callAl, messageAl;
		dataAl = data * dataRate;
		callAl = call * 150;
		messageAl = 15 * (msCount - originalSms);

		int fee = 0;
		if (dataAl > 0)
			fee += dataAl;
		if (callAl > 0)
			fee += callAl;
		if (messageAl > 0)
			fee += messageAl;
		return fee;
	}

	public UsageRecord getMatChumMonthUsage() {

		if (matChumCache != null)
			return matChumCache;

		// Only one adapter class supplies a total, plus stored points; otherwise it stays
		// NO_LIMIT.
		int load;
		int totalWon = PlanAdapter.NO_LIMIT;
		if (planAdapter.getClass() == KT_MatChum.class) {
			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			totalWon = ((KT_MatChum) planAdapter).totalWon + load;
		}

		long usedWon = getUsedMatChum(getDataMonthUsage(null), getCallMonthUsage(null), getMessageMonthUsage(null));
		long remainedWon = totalWon - usedWon;

		// An unlimited total shows 0 left; otherwise left is the total minus the fee.
		if (totalWon == PlanAdapter.NO_LIMIT) {
			remainedWon = 0;
			totalWon = PlanAdapter.NO_LIMIT;
		} else {
			remainedWon = totalWon - usedWon;
		}

		float percent = 0;

		if (totalWon < 0)
			percent = 0;
		else
			percent = (float) usedWon / (float) totalWon;

		String[] usedString = new String[] { String.valueOf(usedWon), "원" };
		String[] leftString = new String[] { String.valueOf(remainedWon), "원" };
		String[] limitString = new String[] { String.valueOf(totalWon), "원" };

		matChumCache = new UsageRecord(dataUsage.date, usedWon, remainedWon, totalWon, percent, usedString, leftString,
				limitString);

		return matChumCache;

	}

	/**
	 * Fixed rates: 512 per whole MB and 108 per whole minute over the bases, and 20 per message
	 * over originalMessage; e.g. 3 MB and 2 minutes over give 1536 plus 216, so 1752.
	 */
	private int getUsedMatChum(UsageRecord dataUsage, UsageRecord callUsage, UsageRecord messageUsage) {
		int data, call;
		long sms;

		data = (int) (((int) (dataUsage.used / 1024l / 1024l)) - (planAdapter.originalData != PlanAdapter.NO_LIMIT ? planAdapter.originalData
				: 0));
		call = (int) (((int) (callUsage.used / 60l)) - (planAdapter.originalCall != PlanAdapter.NO_LIMIT ? planAdapter.originalCall
				: 0));
		sms = (int) messageUsage.used;

		int originalSms = (planAdapter.originalMessage != PlanAdapter.NO_LIMIT ? planAdapter.originalMessage : 0);
		int msCount = (int) sms;
		int dataWon, callWon, messageWon;

		dataWon = data * 512;
		callWon = call * 108;
		messageWon = 20 * (msCount - originalSms);

		int fee = 0;
		if (dataWon > 0)
			fee += dataWon;
		if (callWon > 0)
			fee += callWon;
		if (messageWon > 0)
			fee += messageWon;
		return fee;
	}

	/**
	 * This getter returns the shared ring field once it is set, as the ting getter does; 21 per MB
	 * is used when the adapter does not supply a rate.
	 */
	public UsageRecord getRingMonthUsage() {
		if (ringUsage != null)
			return ringUsage;

		int dataPerRing = 21;
		// load doubles as the starting total, so totalRing is NO_LIMIT when neither class matches.
		int load = PlanAdapter.NO_LIMIT;
		int totalRing = load;
		if (planAdapter.getClass() == LGU_RING.class) {
			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			totalRing = ((LGU_RING) planAdapter).totalRing + load;
			dataPerRing = ((LGU_RING) planAdapter).dataPerRing;
		} else if (planAdapter.getClass() == KOREA_LG_TEEN.class) {
			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			totalRing = ((KOREA_LG_TEEN) planAdapter).totalRing + load;
			dataPerRing = ((KOREA_LG_TEEN) planAdapter).dataPerRing;
		}

		long usedRing = getUsedRing(dataPerRing, getDataMonthUsage(null), getCallMonthUsage(null),
				getMessageMonthUsage(null));
		long remainedRing = totalRing - usedRing;

		// An unlimited total shows 0 left.
		if (totalRing == PlanAdapter.NO_LIMIT) {
			remainedRing = 0;
			totalRing = PlanAdapter.NO_LIMIT;
		} else {
			remainedRing = totalRing - usedRing;
		}

		float percent = 0;

		if (totalRing < 0)
			percent = 0;
		else
			percent = (float) usedRing / (float) totalRing;

		String[] usedString = new String[] { String.valueOf(usedRing), "링" };
		String[] leftString = new String[] { String.valueOf(remainedRing), "링" };
		String[] limitString = new String[] { String.valueOf(totalRing), "링" };

		ringUsage = new UsageRecord(dataUsage.date, usedRing, remainedRing, totalRing, percent, usedString,
				leftString, limitString);

		return ringUsage;

	}

	/**
	 * Same shape as getUsedAL, with dataPerRing as the per-MB rate; getTolMonthUseage also uses it
	 * for its fee.
	 */
	private int getUsedRing(int dataPerRing, UsageRecord dataUsage, UsageRecord callUsage, UsageRecord messageUsage) {
		int data, call;
		long sms;

		data = (int) (((int) (dataUsage.used / 1024l / 1024l)) - (planAdapter.originalData != PlanAdapter.NO_LIMIT ? planAdapter.originalData
				: 0));
		call = (int) (((int) (callUsage.used / 60l)) - (planAdapter.originalCall != PlanAdapter.NO_LIMIT ? planAdapter.originalCall
				: 0));
		sms = (int) messageUsage.used;

		int originalSms = (planAdapter.originalMessage != PlanAdapter.NO_LIMIT ? planAdapter.originalMessage : 0);
		int msCount = (int) sms;
		int callRing, dataRing, messageRing;

		callRing = call * 150;
		dataRing = data * dataPerRing;
		messageRing = 15 * (msCount - originalSms);

		int fee = 0;
		if (callRing > 0)
			fee += callRing;
		if (messageRing > 0)
			fee += messageRing;
		if (dataRing > 0)
			fee += dataRing;
		return fee;
	}

	public UsageRecord getTingMonthUsage() {

		if (ringUsage != null)
			return ringUsage;

		// The four class checks are separate ifs rather than else-ifs; at most one matches, since
		// getClass() returns one class.
		int load;
		int freeQuota = PlanAdapter.NO_LIMIT;
		if (planAdapter.getClass() == SKT_TING_SMART.class) {
			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			freeQuota = ((SKT_TING_SMART) planAdapter).freeQuota + load;
		}

		if (planAdapter.getClass() == SKT_LTE_TING.class) {
			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			freeQuota = ((SKT_LTE_TING) planAdapter).freeQuota + load;
		}
		if (planAdapter.getClass() == SKT_TING_PLUS.class) {
			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			freeQuota = ((SKT_TING_PLUS) planAdapter).freeQuota + load;
		}
		if (planAdapter.getClass() == SKT_ALLINONE_TING.class) {
			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			freeQuota = ((SKT_ALLINONE_TING) planAdapter).freeQuota + load;
		}

		// All ting rates are fixed inside getUsedTing, so no rate comes from the adapter.
		long usedTing = getUsedTing(getDataMonthUsage(null), getCallMonthUsage(null), getMessageMonthUsage(null));
		long remainedTing = freeQuota - usedTing;

		if (freeQuota == PlanAdapter.NO_LIMIT) {
			remainedTing = 0;
			freeQuota = PlanAdapter.NO_LIMIT;
		} else {
			remainedTing = freeQuota - usedTing;
		}

		float percent = 0;

		if (freeQuota < 0)
			percent = 0;
		else
			percent = (float) usedTing / (float) freeQuota;

		String[] usedString = new String[] { String.valueOf(usedTing), "팅" };
		String[] leftString = new String[] { String.valueOf(remainedTing), "팅" };
		String[] limitString = new String[] { String.valueOf(freeQuota), "팅" };

		ringUsage = new UsageRecord(dataUsage.date, usedTing, remainedTing, freeQuota, percent, usedString,
				leftString, limitString);

		return ringUsage;

	}

	/**
	 * Data costs 512/10 per whole MB over the base, multiplied before the integer division, e.g.
	 * 25 MB gives 1280 and 7 MB gives 358; calls cost 150 per minute and messages over
	 * originalMessage 15 each.
	 */
	private int getUsedTing(UsageRecord dataUsage, UsageRecord callUsage, UsageRecord messageUsage) {
		int data, call;
		long sms;

		data = (int) (((int) (dataUsage.used / 1024l / 1024l)) - (planAdapter.originalData != PlanAdapter.NO_LIMIT ? planAdapter.originalData
				: 0));
		call = (int) (((int) (callUsage.used / 60l)) - (planAdapter.originalCall != PlanAdapter.NO_LIMIT ? planAdapter.originalCall
				: 0));
		sms = (int) messageUsage.used
				- (planAdapter.originalMessage != PlanAdapter.NO_LIMIT ? planAdapter.originalMessage : 0);

		int callTing, dataTing, messageTing;

		dataTing = data * 512 / 10;
		callTing = call * 150;
		messageTing = 15 * ((int) sms);

		int fee = 0;
		if (dataTing > 0)
			fee += dataTing;
		if (callTing > 0)
			fee += callTing;
		if (messageTing > 0)
			fee += messageTing;
		return fee;
	}

	public UsageRecord getTolMonthUseage() {

		// Checks tolCache, but the record is also written into ringUsage, so a later ring or ting
		// call on this instance returns it.
		if (tolCache != null)
			return tolCache;

		int load;
		int totalMoney = PlanAdapter.NO_LIMIT;
		// Only one adapter class supplies a total, plus stored points; otherwise it stays
		// NO_LIMIT.
		if (planAdapter.getClass() == FREET_TEEN.class) {
			load = (Integer) PrefStore.load(context, "pref_point_total_value");
			totalMoney = ((FREET_TEEN) planAdapter).totalMoney + load;
		}

		// The fee uses getUsedRing with the adapter's dataWingPerMB as the per-MB rate; the cast
		// is outside the class check above, so the adapter must be that class or a
		// ClassCastException is thrown.
		long usedTol = getUsedRing(((FREET_TEEN) planAdapter).dataWingPerMB, getDataMonthUsage(null),
				getCallMonthUsage(null), getMessageMonthUsage(null));
		long remainedTol = totalMoney - usedTol;

		// An unlimited total shows 0 left.
		if (totalMoney == PlanAdapter.NO_LIMIT) {
			remainedTol = 0;
			totalMoney = PlanAdapter.NO_LIMIT;
		} else {
			remainedTol = totalMoney - usedTol;
		}

		float percent = 0;

		if (totalMoney < 0)
			percent = 0;
		else
			percent = (float) usedTol / (float) totalMoney;

		String[] usedString = new String[] { String.valueOf(usedTol), "톨" };
		String[] leftString = new String[] { String.valueOf(remainedTol), "톨" };
		String[] limitString = new String[] { String.valueOf(totalMoney), "톨" };

		// Stored in both tolCache and ringUsage.
		ringUsage = tolCache = new UsageRecord(dataUsage.date, usedTol, remainedTol, totalMoney, percent, usedString,
				leftString, limitString);

		return ringUsage;

	}

}
