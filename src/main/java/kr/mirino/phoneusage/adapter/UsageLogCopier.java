/*
 * Copies call, SMS and MMS entries from the system providers into the app's own log tables and
 * rolls them up into per-period summary rows. copyMsgLog and copyCallLog query a (start, end]
 * window ordered by date and turn each row into a UsageRecord. They bulk-insert the records and
 * return the list, or null. updateMsgHistory and updateCallHistory take such lists and merge them
 * into month and day summary rows, returning the rows for the current period. The regenerate
 * methods rebuild month rows from stored day rows, and the TrafficStats getters report byte
 * counters.
 */
package kr.mirino.phoneusage.adapter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.TrafficStats;
import android.net.Uri;
import android.provider.CallLog;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.callusage.CallExceptionUtil;
import kr.mirino.phoneusage.callusage.CallHistory;
import kr.mirino.phoneusage.callusage.CallUsageProvider;
import kr.mirino.phoneusage.datausage.DataUsageProvider;
import kr.mirino.phoneusage.msgusage.MessageExceptionUtil;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;
import kr.mirino.phoneusage.msgusage.MessageUsageSummary;

public class UsageLogCopier extends AdapterFactory {
	public static final Uri	URI_DEFAULT_CALL	= CallLog.Calls.CONTENT_URI;
	
	/**
	 * Shared SMS provider; its date column is in milliseconds, unlike the MMS table below.
	 */
	public static final Uri	URI_DEFAULT_SMS	= Uri.parse("content://sms");
	public static final Uri URI_MMS = Uri.parse("content://mms");
	/**
	 * Table of MMS parts; each row points to its message through the mid column, which getMMSText
	 * filters on.
	 */
	public static final Uri URI_MMS_PART = Uri.parse("content://mms/part");
	

	public static final String CUSTOM_DATE= null;

	public static final Uri	CUSTOM_URI	= null;
	public static final String[]	CUSTOM_PROJECTION	= null;

	/**
	 * Stores the context in the inherited field that most provider queries in this class go
	 * through.
	 */
	public UsageLogCopier(Context context) {
		super();
		this.context = context;

	}

	/**
	 * Loads SMS rows, then MMS rows, in the window and writes them all to the app's message log in
	 * one bulkInsert. It returns the same list, or null when no rows were found or the insert
	 * reported zero rows. Multi-recipient messages arrive already split into one record per
	 * number.
	 */
	public ArrayList<UsageRecord> copyMsgLog(long start, long end) throws UnsupportedEncodingException {
		ArrayList<ContentValues> sms_records = new ArrayList<ContentValues>();
		ArrayList<UsageRecord> records = new ArrayList<UsageRecord>();

		loadSmsLog(records, start, end);

		// EUC-KR 기준 80바이트를 넘는 메시지는 타입을 10만큼 올린다
		for (UsageRecord data : records) {
			if (data.message != null) {
				// Length is measured in EUC-KR bytes, where a Hangul syllable takes two: 41
				// syllables give 82 bytes and cross the limit, while 40 give exactly 80 and do
				// not.
				int length_func1 = data.message.getBytes("EUC-KR").length;
				if (length_func1 > 80) {
					// Example: a sent SMS with provider type 2 becomes 22 in readSmsRecord and 32
					// here. This loop runs before loadMmsLog, so MMS records are never bumped.
					data.type += UsageRecord.TYPE_CALL;
				}
			}
		}
		
		loadMmsLog(records, start, end);
		
		for (UsageRecord data : records) {
			sms_records.add(data.getContentValuesForSMS());
			AppUtils.log("msg_text " + data.toString());
		}

		// Empty windows yield null rather than an empty list, so callers must check for null
		// before iterating.
		if (sms_records.size() == 0) {
			records= null;
		} else {
			ContentValues[] cs = new ContentValues[sms_records.size()];
			int smsLogI = context.getContentResolver().bulkInsert(MessageUsageProvider.URI_MSG_LOG, sms_records.toArray(cs));
			AppUtils.log("processSmsLog bulk unsert " + smsLogI);
			if (smsLogI <= 0) {
				records= null;
			}
		}

		return records;
	}


	/**
	 * Delegates to loadCallLog, which also writes the rows to the app's call log.
	 */
	public ArrayList<UsageRecord> copyCallLog(long start, long end) {
		
		return loadCallLog(start, end);
	}
	
	/**
	 * Appends one record per SMS with date in (start, end], oldest first, to the given list and
	 * returns it. A null cursor returns null and leaves the list as it was.
	 */
	protected ArrayList<UsageRecord> loadSmsLog(ArrayList<UsageRecord> records, long start, long end) {
		String where = "date > ? AND date <= ? ";
		String[] whereArgs = new String[]{String.valueOf(start), String.valueOf(end)};
		Cursor c = context.getContentResolver().query(URI_DEFAULT_SMS, null, where, whereArgs, "date ASC");
		if (c == null) {
			return null;
		}

		for (int i = 0; i < c.getCount(); i++) {
			c.moveToPosition(i);

			UsageRecord rdata = readSmsRecord(c);
			// 여러 수신자에게 보낸 메시지는 번호별로 나눈다
			if(rdata.number!=null && rdata.number.contains(";")){
				// Example: address "A;B" yields two clones that differ only in number, A and B.
				// split drops trailing empty pieces, so "A;" yields a single record.
				String[] nums= rdata.number.split(";");
				for(int k= 0; k<nums.length; k++){
					AppUtils.log("message copyDefaultSMSLog M "+nums.length+" num "+nums[k]+" "+rdata);
					UsageRecord dat= rdata.clone();
					dat.number= nums[k];
					
					records.add(dat);
					
				}
			}else{
				records.add(rdata);
				AppUtils.log("message copyDefaultSMSLog S "+i+" time "+rdata.toString());
			}
			
		}
		
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return records;
	}
	/**
	 * Same flow as loadSmsLog, run against the MMS table with the bounds converted to seconds.
	 */
	protected ArrayList<UsageRecord> loadMmsLog(ArrayList<UsageRecord> records, long start, long end) {
		String where = "date > ? AND date <= ? ";
		// MMS 날짜는 초 단위로 저장된다
		String[] whereArgs = new String[]{String.valueOf(start/1000L), String.valueOf(end/1000L)};
		// Bounds are truncated by integer division: start 1,500 ms becomes 1, so an MMS stored at
		// second 1 is left out even if it arrived after 1,500 ms.
		Cursor c = context.getContentResolver().query(URI_MMS, null, where, whereArgs, "date ASC");
		if (c == null) {
			return null;
		}

		for (int i = 0; i < c.getCount(); i++) {
			c.moveToPosition(i);

			UsageRecord rdata = readMmsRecord(c);
			if(rdata.number!=null && rdata.number.contains(";")){
				String[] nums= rdata.number.split(";");
				for(int k= 0; k<nums.length; k++){
					AppUtils.log("message copyDefaultMMSLog M "+nums.length+" num "+nums[k]+" "+rdata);
					UsageRecord dat= rdata.clone();
					dat.number= nums[k];
					
					records.add(dat);
					
				}
			}else{
				records.add(rdata);
				AppUtils.log("message copyDefaultMMSLog S "+i+" time "+rdata.toString());
			}
			
		}
		
		if (c != null && !c.isClosed()) {
			c.close();
		}

		return records;
	}
	
	/**
	 * Type is msg_box plus 30, so msg_box 1 gives 31. Address and text come from two extra queries
	 * keyed by _id, and the seconds date is scaled back to milliseconds.
	 */
	private UsageRecord readMmsRecord(Cursor c) {

		int id  = c.getInt(c.getColumnIndex("_id"));
		
		int mmsType = c.getInt(c.getColumnIndex("msg_box")) + UsageRecord.TYPE_MMS;
		
		String number = getMMSAddress(context, id);
		String message = getMMSText(context, id);
		
		long date = c.getLong(c.getColumnIndex("date")) * 1000L;

		return new UsageRecord(mmsType, number, date, message);
	}


	/**
	 * Concatenates the text of every text/plain part of message id in cursor order and skips other
	 * content types. Returns an empty string when there are none. The query goes through the
	 * copier's own context.
	 */
	public String getMMSText(Context context, int id) {
		Uri partUri = URI_MMS_PART;
		Cursor cursor = this.context.getContentResolver().query(partUri, null, "mid = " + id, null, null);

		String body = "";
		for (int report_count = 0; report_count < cursor.getCount(); report_count++) {
			cursor.moveToPosition(report_count);
			String type = cursor.getString(cursor.getColumnIndex("ct"));
			if (type.equals("text/plain")) {
				body = body + cursor.getString(cursor.getColumnIndex("text"));
			}
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return body;
	}
	/**
	 * Reads the addr rows of MMS id and takes the first row with type 137. When that row holds the
	 * placeholder insert-address-token, it falls back to the first row with type 151. Returns an
	 * empty string when no type-137 row exists.
	 */
	public String getMMSAddress(Context context, int id) {
		String[] columns = { "address", "contact_id", "charset", "type" };

		Uri.Builder builder = Uri.parse("content://mms").buildUpon();
		builder.appendPath(String.valueOf(id)).appendPath("addr");

		String addrSelection = "type=137";
		Cursor cap = context.getContentResolver().query(builder.build(), columns, addrSelection, null, null);
		String name = "";
		if (cap.moveToFirst()) {
			name = cap.getString(0);
			if (name.contentEquals("insert-address-token")) {

				Cursor cap_email = context.getContentResolver().query(builder.build(), null, "type=151", null, null);
				if (cap_email.moveToNext()) {
					name = cap_email.getString(cap_email.getColumnIndex("address"));

				}
				if (cap_email != null && !cap_email.isClosed()) {
					cap_email.close();
				}
			}
		}
		if (cap != null && !cap.isClosed()) {
			cap.close();
		}
		return name;
	}


	/**
	 * The provider type gets the SMS offset, so an inbox row of type 1 becomes 21.
	 */
	protected UsageRecord readSmsRecord(Cursor c) {

		long	date	= c.getLong(c.getColumnIndex("date"));

		String	number	= c.getString(c.getColumnIndex("address"));

		int		type	= c.getInt(c.getColumnIndex("type"))+UsageRecord.TYPE_SMS;
		
		String body= c.getString(c.getColumnIndex("body"));
		
		return new UsageRecord(type, number, date, body);
	}

	/**
	 * The call log type gets the call offset, so incoming type 1 becomes 11. Duration is kept as
	 * the call log stores it, in seconds.
	 */
	protected UsageRecord readCallRecord(Cursor c) {
		
		long date = c.getLong(c.getColumnIndex("date"));
		long duration = c.getLong(c.getColumnIndex("duration"));

		String number = c.getString(c.getColumnIndex("number"));

		int type = c.getInt(c.getColumnIndex("type"));
		
		AppUtils.log(this, "getDefaultCallDataFromCursor " + type);
		
		return new UsageRecord(type + UsageRecord.TYPE_CALL, number, date, duration);
		
		
	}

	/**
	 * Returns the date column of the newest row of uri, or 0 for an empty table. The value is in
	 * whatever unit that table stores.
	 */
	public long getLastUpdateTimeInMillis(Uri uri) {
		long start = 0;

		Cursor c = context.getContentResolver().query(uri, null, null, null, "date DESC");

		if (c.moveToFirst()) {
			start = c.getLong(c.getColumnIndex("date"));
			AppUtils.log(this, uri + " count " + c.getCount());

			if (c != null && !c.isClosed()) {
				c.close();
			}
			return start;
		} else {
			if (c != null && !c.isClosed()) {
				c.close();
			}
			return 0;
		}
	}

	/**
	 * Reads call log rows in (start, end] with type below 10, oldest first, and inserts them into
	 * the app's call log in one bulkInsert. Returns the records, or null when the cursor is null,
	 * no rows match or the insert reports zero rows.
	 */
	protected ArrayList<UsageRecord> loadCallLog(long start, long end) {

		ArrayList<ContentValues> values= new ArrayList<ContentValues>();
		ArrayList<UsageRecord> records= new ArrayList<UsageRecord>();
		
		String[] PROJECTION = new String[] { "date", "duration", "number", "type" };

		// Because the filter keeps raw types below 10, every stored call type lands in 10 to 19
		// after the offset; type 3, for example, becomes 13.
		String where= "date > ? AND date <= ? AND type < 10 ";
		
		String[] whereArgs = { String.valueOf(start), String.valueOf(end) };

		Cursor cur = context.getContentResolver().query(URI_DEFAULT_CALL, PROJECTION, where, whereArgs , "date ASC");
		if (cur != null) {
			AppUtils.log("cur " + cur.getCount() + " " + start + " e " + end);

			for (int i = 0; i < cur.getCount(); i++) {
				cur.moveToPosition(i);

				UsageRecord rdata = readCallRecord(cur);
				records.add(rdata);
				values.add(rdata.getContentValuesForCall());

				AppUtils.log("call iasd " + i + " data " + rdata.number + " type " + rdata.type);
			}

			if (values.size() == 0) {
				if (cur != null && !cur.isClosed()) {
					cur.close();
				}
				records= null;
			} else {
				ContentValues[] cs = new ContentValues[values.size()];
				int callLogI = context.getContentResolver().bulkInsert(CallUsageProvider.URI_CALL_LOG, values.toArray(cs));

				if (cur != null && !cur.isClosed()) {
					cur.close();
				}

				if (callLogI <= 0) {
					records= null;
				}

			}
		} else {
			records= null;
		}
		
		return records;
	}

	/**
	 * Applies the records to the month table, then the day table, then the exception history.
	 * Returns {month, day}, each being the current period's summary, or null when no record fell
	 * into that period.
	 */
	public MessageUsageSummary[] updateMsgHistory(ArrayList<UsageRecord> records){
		
		MessageUsageSummary mmonthTemp= null;
		MessageUsageSummary	mdayTemp= null;
		
		// 2: 월 단위, 5: 일 단위
		mmonthTemp= updateMsgHistory(records, 2);
		mdayTemp= updateMsgHistory(records, 5);
		
		MessageExceptionUtil.updateMessageExceptionMonthHistory(context, records);
		
		MessageUsageSummary[] out= new MessageUsageSummary[]{
				mmonthTemp, mdayTemp
		};
		
		return out;
	}
	
	/**
	 * Groups records by the period key DateUtils2.getTime gives for their date. For each group,
	 * adds any stored row with that key into it and updates the row, otherwise inserts a new one.
	 * Returns the group whose key equals the current time's key. TYPE also picks the table, and
	 * only 2 and 5 map to one.
	 */
	public MessageUsageSummary updateMsgHistory(ArrayList<UsageRecord> records, int TYPE) {
		MessageUsageSummary returnItem = null;

		HashMap<Long, MessageUsageSummary> udata = new HashMap<Long, MessageUsageSummary>();
		for (UsageRecord data : records) {

			final Calendar start = Calendar.getInstance();
			start.setTimeInMillis(data.date);
			long returnTime = DateUtils2.getTime(context, start, TYPE);

			// Example: three records on two days in one month give two map entries for TYPE 5 but
			// one for TYPE 2.
			MessageUsageSummary mdata = udata.get(returnTime);

			if (mdata == null) {
				mdata = new MessageUsageSummary(returnTime);

				udata.put(returnTime, mdata);
			}

			mdata.add(data);
		}

		Uri VO= null;
		
		ContentResolver cr = context.getContentResolver();
		
		if(TYPE== 5){
			VO= MessageUsageProvider.URI_MSG_DAY;
		}
		if(TYPE== 2){
			VO= MessageUsageProvider.URI_MSG_MONTH;
		}
		
		Set<Map.Entry<Long, MessageUsageSummary>> datas = udata.entrySet();
		
		long time= DateUtils2.getTime(context, Calendar.getInstance(), TYPE);
		AppUtils.log("mmm " + TYPE);
		for (Map.Entry<Long, MessageUsageSummary> data : datas) {
			
			MessageUsageSummary dat = data.getValue();
			
			String where = "date = " + dat.date;

			Cursor cur = cr.query(VO, null, where, null, null);

			// 이미 있는 기간이면 기존 값에 더해서 갱신한다
			if (cur.moveToFirst()) {
				AppUtils.log("mmm 1");
				// Stored totals are merged in first, so the update writes old plus new. Records
				// passed in again would therefore be counted twice.
				dat.add(cur);
				cr.update(VO, dat.getContentValues(), where, null);
			} else {
				AppUtils.log("mmm 2");
				cr.insert(VO, dat.getContentValues());
			}

			if (cur != null && !cur.isClosed()) {
				cur.close();
			}

			AppUtils.log("mmm returnTime "+time+ " "+dat.date);
			
			// Only a group matching the current period is returned; if no record fell into it, the
			// result stays null.
			if(time== dat.date){
				returnItem= dat;
			}
		}

		AppUtils.log("mmm returnItem "+returnItem);
		return returnItem;
	}

	/**
	 * Same flow as updateMsgHistory, for calls: month table, day table, then exception history,
	 * returning {month, day} current-period rows or nulls.
	 */
	public CallHistory[] updateCallHistory(ArrayList<UsageRecord> records) {
		
		// 2: 월 단위, 5: 일 단위
		CallHistory callMonthTemp = buildCallHistory(records, 2);
		CallHistory callDayTemp = buildCallHistory(records, 5);
		
		CallExceptionUtil.updateCallExceptionMonthHistory(context, records);
		
		return new CallHistory[] { callMonthTemp, callDayTemp };
	}

	/**
	 * Mirrors updateMsgHistory(records, type) with CallHistory and the call tables: group by
	 * period key, merge each group with any stored row, update or insert it, and return the
	 * current-period group.
	 */
	private CallHistory buildCallHistory(ArrayList<UsageRecord> records, int type) {

		HashMap<Long, CallHistory> udata= new HashMap<Long, CallHistory>();
		for(UsageRecord data: records){
			
			final Calendar start = Calendar.getInstance();
			start.setTimeInMillis(data.date);
			long returnTime= DateUtils2.getTime(context, start, type);
			
			CallHistory cdata = udata.get(returnTime);
			
			if(cdata==null){
				cdata= new CallHistory(returnTime);
				udata.put(returnTime, cdata);
			}
			
			cdata.add(data);
		}
		
		Uri VO= null;
		
		ContentResolver cr= context.getContentResolver();
		
		if(type== 5){
			VO= CallUsageProvider.URI_CALL_DAY;
		}
		if(type== 2){
			VO= CallUsageProvider.URI_CALL_MONTH;
		}

		long time= DateUtils2.getTime(context, Calendar.getInstance(), type);
		
		CallHistory returnItem= null;
		
		Set<Map.Entry<Long, CallHistory>> datas= udata.entrySet();
		for(Map.Entry<Long, CallHistory> data: datas){

			CallHistory dat= data.getValue();
			String where= "date = "+dat.date;

			Cursor cur= cr.query(VO, null, where, null, null);
			
			if(cur.moveToFirst()){
				dat.add(cur);
				cr.update(VO, dat.getContentValues(), where, null);			
			}else{
				cr.insert(VO, dat.getContentValues());
			}
			
			if(cur!=null && !cur.isClosed()){
				cur.close();
			}

			if(time== dat.date){
				returnItem= dat;
			}
			
		}
		
		return returnItem;
	}

	/**
	 * Rebuilds month rows from every stored day row, turning each day's formatted date into a
	 * month key. Each month's day rows are merged into a single accumulator. Each accumulator is
	 * then relabelled with its month key, and all are bulk-inserted into the month table.
	 */
	public void regenerateCallMonthUsage(Context context){
		
		ContentResolver cr= this.context.getContentResolver();
		
		Cursor cur= cr.query(CallUsageProvider.URI_CALL_DAY, null, null, null, null);
		
		HashMap<Long, CallHistory> mapUD= new HashMap<Long, CallHistory>();
		for(int i =0; i<cur.getCount(); i++){
			cur.moveToPosition(i);
			
			CallHistory ud= new CallHistory(cur);
			
			Calendar c= DateUtils2.getCalendarFromFormatedTime(ud.date);
			long rtt= DateUtils2.getTime(this.context, c, 2);
			
			AppUtils.log("returnTime "+ud.date+" rtt "+rtt);
			
			CallHistory dat= mapUD.get(rtt);
			if(dat==null){
				// The first day row of a month becomes the accumulator itself, so its values are
				// counted once and not added a second time.
				mapUD.put(rtt, ud);
			}else{
				dat.add(cur);
			}
			
		}
		if(cur!=null && !cur.isClosed()){
			cur.close();
		}
		
		Set<Map.Entry<Long, CallHistory>> set= mapUD.entrySet();
		
		ContentValues[] cvs= new ContentValues[mapUD.size()];
		
		int i= 0;
		for(Map.Entry<Long, CallHistory> dat:set){
			CallHistory d= dat.getValue();
			// Replaces the day key with the month key so the inserted row is filed under the
			// month.
			d.date= dat.getKey();
			cvs[i]= d.getContentValues();
			i++;
		}
		
		int re= cr.bulkInsert(CallUsageProvider.URI_CALL_MONTH, cvs);
		AppUtils.log("bulk call CallUsageProvider : " + re);
		
	}


	/**
	 * Same rebuild as regenerateCallMonthUsage, for data usage. The day row's date is first parsed
	 * as a yyyyMMddkkmm number before the month key is taken.
	 */
	public void regenerateDataMonthUsage(Context context) {
		AppUtils.log("bulk call insert asfds 1");

		ContentResolver cr = this.context.getContentResolver();

		Cursor cur = cr.query(DataUsageProvider.URI_DATA_DAY, null, null, null, null);

		HashMap<Long, kr.mirino.phoneusage.datausage.UsageRecord> mapUD = new HashMap<Long, kr.mirino.phoneusage.datausage.UsageRecord>();
		for (int i = 0; i < cur.getCount(); i++) {
			cur.moveToPosition(i);

			kr.mirino.phoneusage.datausage.UsageRecord ud = new kr.mirino.phoneusage.datausage.UsageRecord(cur);

			// The pattern expects 12 digits of year, month, day, hour (kk, 1 to 24) and minute. On
			// ParseException rtt stays -1, so every unparsable row merges into one group keyed -1,
			// which is inserted as well.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddkkmm");

			long rtt = -1;

			try {
				Date date= format.parse(String.valueOf(ud.date));
				Calendar c= Calendar.getInstance();
				c.setTime(date);

				rtt = DateUtils2.getTime(this.context, c, 2);

				AppUtils.log("returnTime " + ud.date + " rtt " + rtt);

			} catch (ParseException e) {
				e.printStackTrace();
			}

			kr.mirino.phoneusage.datausage.UsageRecord dat = mapUD.get(rtt);
			if (dat == null) {
				mapUD.put(rtt, ud);
			} else {
				dat.add(cur);
			}

		}
		if (cur != null && !cur.isClosed()) {
			cur.close();
		}

		Set<Map.Entry<Long, kr.mirino.phoneusage.datausage.UsageRecord>> set = mapUD.entrySet();

		ContentValues[] cvs = new ContentValues[mapUD.size()];

		int i = 0;
		for (Map.Entry<Long, kr.mirino.phoneusage.datausage.UsageRecord> dat : set) {
			kr.mirino.phoneusage.datausage.UsageRecord d = dat.getValue();
			d.date = dat.getKey();
			cvs[i] = d.getContentValues();
			i++;
		}

		int re = cr.bulkInsert(DataUsageProvider.URI_DATA_MONTH, cvs);
		AppUtils.log("bulk call DataUsageProvider : " + re);

	}
	
	/**
	 * Message version of regenerateDataMonthUsage, writing to the message month table.
	 */
	public void regenerateMessageMonthUsage(Context context) {
		AppUtils.log("bulk call insert asfds 1");

		ContentResolver cr = this.context.getContentResolver();

		Cursor cur = cr.query(MessageUsageProvider.URI_MSG_DAY, null, null, null, null);

		HashMap<Long, MessageUsageSummary> mapUD = new HashMap<Long, MessageUsageSummary>();
		for (int i = 0; i < cur.getCount(); i++) {
			cur.moveToPosition(i);

			MessageUsageSummary ud = new MessageUsageSummary(cur);

			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddkkmm");

			long rtt = -1;

			try {
				Date date= format.parse(String.valueOf(ud.date));
				Calendar c= Calendar.getInstance();
				c.setTime(date);

				rtt = DateUtils2.getTime(this.context, c, 2);

				AppUtils.log("returnTime " + ud.date + " rtt " + rtt);

			} catch (ParseException e) {
				e.printStackTrace();
			}

			MessageUsageSummary dat = mapUD.get(rtt);
			if (dat == null) {
				mapUD.put(rtt, ud);
			} else {
				dat.add(cur);
			}

		}
		if (cur != null && !cur.isClosed()) {
			cur.close();
		}

		Set<Map.Entry<Long, MessageUsageSummary>> set = mapUD.entrySet();

		ContentValues[] cvs = new ContentValues[mapUD.size()];

		int i = 0;
		for (Map.Entry<Long, MessageUsageSummary> dat : set) {
			MessageUsageSummary d = dat.getValue();
			d.date = dat.getKey();
			cvs[i] = d.getContentValues();
			AppUtils.log("mesg "+cvs[i]);
			i++;
		}

		int re = cr.bulkInsert(MessageUsageProvider.URI_MSG_MONTH, cvs);
		AppUtils.log("bulk call MessageUsageProvider : " + re);

	}

	/**
	 * Bytes received over mobile networks since boot, as counted by TrafficStats; the platform
	 * returns UNSUPPORTED (-1) where the counter is unavailable.
	 */
	public long getMobileRx() {
		return TrafficStats.getMobileRxBytes();
	}

	public long getMobileTx() {
		return TrafficStats.getMobileTxBytes();
	}

	/**
	 * Every byte that is not mobile counts as Wi-Fi here: a total of 1,000 bytes with 300 mobile
	 * gives 700.
	 */
	public long getWifiTx() {
		return TrafficStats.getTotalTxBytes() - TrafficStats.getMobileTxBytes();
	}

	public long getWifiRx() {
		return TrafficStats.getTotalRxBytes() - TrafficStats.getMobileRxBytes();
	}

	public long getTotalRx() {
		return TrafficStats.getTotalRxBytes();
	}

	public long getTotalTx() {
		return TrafficStats.getTotalTxBytes();
	}

	/**
	 * Always returns 0, as does getExtraTx.
	 */
	public long getExtraRx() {
		return 0;
	}

	public long getExtraTx() {
		return 0;
	}

}
