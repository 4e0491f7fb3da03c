/*
 * Date helpers built around longs that hold time as yyyyMMddkkmm digits, such as those in usage
 * records. getTime rounds a Calendar down to the start of its hour, day, month or year, with
 * months starting on the reset date from PlanAdapter, and returns that formatted long. The unit
 * constants also choose the hourly, daily or monthly content URIs of DataUsageProvider. The rest
 * formats times, builds the ordinal reset-date text and finds date and minute differences between
 * strings.
 */
package kr.mirino.phoneusage;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateFormat;

import demo.galmoori.datausage.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kr.mirino.phoneusage.datausage.DataUsageProvider;
import kr.mirino.phoneusage.planadapter.PlanAdapter;

public class DateUtils2 {

	/**
	 * The four unit constants have the values of Calendar.YEAR, Calendar.MONTH, Calendar.DATE and
	 * Calendar.HOUR_OF_DAY.
	 */
	public static final int YEAR = 1;

	public static final int MONTH = 2;

	public static final int DAY = 5;

	public static final int HOUR = 11;

	public static String getReadableTime(long millis) {
		return (String) DateFormat.format("yyyy/MM/dd aa h:mm:ss", millis);
	}

	public static String getSimpleReadableTime(long millis) {
		return (String) DateFormat.format("MM/dd h:mmaa", millis);
	}

	/**
	 * A record whose date is 0 is changed in place to the first of the current month at 00:00
	 * before its month name is formatted.
	 */
	public static String getMonthString(UsageDataManager.UsageRecord record) {
		if(record.date == 0){
			Date date = new Date();
			SimpleDateFormat format = new SimpleDateFormat("yyyyMM010000");
			record.date = Long.parseLong(format.format(date));
		}
		Calendar calender = getCalendarFromFormatedTime(record.date);
		Date currentDate = calender.getTime();
		CharSequence s = DateFormat.format("MMMMM", currentDate);
		if (TextUtils.isEmpty(s)) {
			// Fallback when no month name is produced: the zero-based month number, so January
			// gives "0".
			return String.valueOf(calender.getTime().getMonth());
		} else {
			return s.toString();
		}
	}

	/**
	 * Returns null if the digits cannot be parsed as yyyyMMddkkmm.
	 */
	public static Calendar getCalendarFromFormatedTime(long time) {
		Calendar calender = null;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddkkmm");
			Date date = formatter.parse(String.valueOf(time));
			calender = Calendar.getInstance();
			calender.setTime(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return calender;
	}

	public static long getFormatedTime(long current) {
		return Long.valueOf(DateFormat.format("yyyyMMddkkmm", current)
				.toString());
	}

	/**
	 * The calendar passed in is changed in place. Example with reset date 10: 5 September is
	 * before day 10, so it moves to 5 August, then day becomes 10 and time 00:00, giving the
	 * period start of 10 August. A reset date of 31 in a 30-day month becomes the 30th. Unknown
	 * targets leave the calendar as it is.
	 */
	public static long getTime(Context context, Calendar calendar, int target) {
		// 단위보다 작은 필드를 차례로 초기화 (의도적인 fall-through)
		switch (target) {
		case YEAR:
			// Calendar.MONTH is zero-based, so 0 is January.
			calendar.set(Calendar.MONTH, 0);
		case MONTH:
            /*
             * 예를 들어 8.10부터 9.9가 리셋날이면
             * 9.10이 될때 해당 날짜로 10.9일로 변하면 안되서 이렇게 조절해줌.
			 * 8.10일 이후부터는 9.9일로 설정됐다가 10.10이 될때 10.9일로 바뀜
			 */
			if (calendar.get(Calendar.DATE) < PlanAdapter.getAdapter(context).getResetDate()) {
				calendar.add(Calendar.MONTH, -1);
			}
			// If the reset date is past the month's end, the month's last day is used instead.
			calendar.set(Calendar.DATE, Math.min(PlanAdapter.getAdapter(context).getResetDate(),
					calendar.getActualMaximum(Calendar.DATE)));
		case DAY:
			calendar.set(Calendar.HOUR_OF_DAY, 0);
		case HOUR:
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			break;
		default:
			break;
		}
		return getFormatedTime(calendar.getTimeInMillis());
	}

	/**
	 * YEAR and any other value give null.
	 */
	public static Uri getDataUri(int which) {
		switch (which) {
		case HOUR:
			return DataUsageProvider.URI_DATA_HOUR;

		case DAY:
			return DataUsageProvider.URI_DATA_DAY;

		case MONTH:
			return DataUsageProvider.URI_DATA_MONTH;

		default:
			return null;
		}
	}

	public static Uri getAppDataUri(int which) {
		switch (which) {
		case HOUR:
			return DataUsageProvider.URI_APP_HOUR;

		case DAY:
			return DataUsageProvider.URI_APP_DAY;

		case MONTH:
			return DataUsageProvider.URI_APP_MONTH;

		default:
			return null;
		}
	}

	/**
	 * 1, 21 and 31 share the "1st" string, 2 and 22 the "2nd", 3 and 23 the "3rd"; 11, 12, 13 and
	 * every other day use the general string.
	 */
	public static String getEveryDayOfMonthString(Context context, int date) {
		String text;
		switch (date) {
			case 1:
			case 21:
			case 31:
				text = context.getString(R.string.reset_date_1st, date);
				break;
			case 2:
			case 22:
				text = context.getString(R.string.reset_date_2nd, date);
				break;
			case 3:
			case 23:
				text = context.getString(R.string.reset_date_3rd, date);
				break;
			default:
				text = context.getString(R.string.reset_date_other, date);
				break;
		}
		return text;
	}


	/**
	 * Day of the month, 1 to 31, from the device clock and default time zone.
	 */
	public static Integer getCurrentyDay() {
		SimpleDateFormat simpleDateformat = new SimpleDateFormat("d", Locale.KOREA);
		Date date = new Date();
		return Integer.parseInt(simpleDateformat.format(date));
	}

	/**
	 * Both strings must be yyyy-MM-dd; a parse failure returns -1. The millisecond gap is
	 * truncated toward zero, so 36 hours gives 1 and an earlier end gives a negative count.
	 */
	public static long doDiffOfDate(String start, String end) {
		long diffDays = -1;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			Date beginDate = formatter.parse(start);
			Date endDate = formatter.parse(end);

			// 시간차이를 시간,분,초를 곱한 값으로 나누면 하루 단위가 나옴
			long diff = endDate.getTime() - beginDate.getTime();
			diffDays = diff / (24 * 60 * 60 * 1000);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return diffDays;
	}

	public static long doDiffOfMin(String start, String end) {
		long diffMin = 0;
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
			Date beginDate = formatter.parse(start);
			Date endDate = formatter.parse(end);

			// 시간차이를 분 단위로 바꾼 뒤 60으로 나눈 나머지
			long diff = endDate.getTime() - beginDate.getTime();
			// Only the minute part is kept: 135 minutes apart gives 15. A parse failure returns 0.
			diffMin = (diff / (60 * 1000)) % 60;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return diffMin;
	}
}
