/*
 * Static helpers that format the current time, parse and reformat date strings in the server's
 * yyyy-MM-dd HH:mm:ss layout, split date and time strings into numbers, count days against a
 * reference date, shift times between UTC and the device zone, and build locale-aware text through
 * Android's DateUtils. Every SimpleDateFormat is created per call with the default locale and time
 * zone, so no formatter is shared between threads. Most methods catch their own exceptions and
 * return a default such as an empty string, null or -1 instead of throwing.
 */
package com.fennera.manager;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateManager {
	/* 서버 기본 날짜 형식 */
	public static final String FORMAT_SERVER_DATE = "yyyy-MM-dd";
	public static final String FORMAT_SERVER_TIME = "HH:mm:ss";
	/**
	 * Combined layout is yyyy-MM-dd HH:mm:ss, the one the UTC conversions pick when the input
	 * contains a colon.
	 */
	public static final String FORMAT_SERVER_DATE_TIME = FORMAT_SERVER_DATE + " " + FORMAT_SERVER_TIME;
	/* 시간의 시 부분 추출 */
	public static String getHour() {
		// HH gives the 24-hour hour in the device time zone, zero-padded, such as "07" or "19".
		SimpleDateFormat simpleDate = new SimpleDateFormat("HH");
		return simpleDate.format(new Date());
	}

	/* 시간의 분 부분 추출 */
	public static String getMinute() {
		SimpleDateFormat simpleDate = new SimpleDateFormat("mm");
		return simpleDate.format(new Date());
	}

	/* 서버에서 받아온 날짜 표기방식 변경 */
	public static String serverFormatChangedBirthDay(Context context, String birthDay) {
		// Dots become dashes so MM.dd and MM-dd input are handled alike.
		String changedBirthDay = birthDay.replace(".", "-");

		if(changedBirthDay.contains("-")){
			String[] changeDateFormat = changedBirthDay.split("-");

			// Only a two-part month and day is reformatted; a full year-month-day splits into
			// three parts and comes back unchanged.
			if(changeDateFormat.length == 2){
				Calendar c = Calendar.getInstance();
				int year = c.get(Calendar.YEAR);
				int month;
				int day;

				try {
					// Calendar months are zero-based, so "03" becomes 2; the year is always the
					// current one.
					month = Integer.parseInt(changeDateFormat[0]) - 1;
					day = Integer.parseInt(changeDateFormat[1]);
				} catch(NumberFormatException e) {
					// A non-numeric part returns the original input, not the dot-replaced copy.
					return birthDay;
				}

				// Calendar is lenient by default, so a day past the month's end rolls into the
				// following month.
				c.set(year, month, day);

				// These flags reduce to FORMAT_SHOW_DATE alone, so month and day are printed in
				// the device locale.
				return getDateTime(context, c, false, true, false, false, false);
			}
		}

		return birthDay;
	}

	/* 시간 차이만 추출 */
	public static String getTimeDifference() {
		SimpleDateFormat simpleDate = new SimpleDateFormat("Z");
		return simpleDate.format(new Date());	// +0900
	}

	/**
	 * ex) changeTypeDate(context, date, "yyyy-MM-dd HH:mm:ss");
	 */
	public static Date changeTypeDate(Context context, String date, String type) {
		// On a ParseException the stack trace is printed and null is returned, so callers must
		// check for null.
		SimpleDateFormat dateformat = new SimpleDateFormat(type);
		Date converted_date = null;

		try {
			converted_date = dateformat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return converted_date;
	}

	/* 현재 날짜 변환 */
	public static String changeFormatDate(Context context, String type) {
		// Formats now in the server layout and parses it back, so milliseconds are dropped before
		// type is applied.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return changeFormatDate(context, dateFormat.format(new Date()), type);
	}

	public static String changeFormatDate(Context context, String date, String type) {
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date converted_date = null;    //Date로 변경
		String timeStr = "";

		try {
			// date must match yyyy-MM-dd HH:mm:ss; otherwise the result stays an empty string.
			converted_date = dateformat.parse(date);
			SimpleDateFormat timeType = new SimpleDateFormat(type);
			timeStr = timeType.format(converted_date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return timeStr;
	}

	public static String dayFormatChange(int time) {
		String result = "";

		// Pads single digits to two characters: 7 gives "07", while 12 gives "12".
		if (time < 10) {
			result = "0" + time;
		} else {
			result = time + "";
		}

		return result;
	}

	/* 12시를 넘으면 12를 뺌 */
	public static int timeHourChange(int time) {
		int newtime = 0;
		newtime = time;

		// For example 15 gives 3, while 12 and 0 come back as they are.
		if (newtime > 12) {
			newtime = newtime - 12;
		}
		return newtime;
	}

	/* 12시 전이면 12를 더함 */
	public static int amToPmChange(int time) {
		int newtime = 0;
		newtime = time;

		// Adds 12 below noon: 3 gives 15 and 0 gives 12; 12 or more is returned unchanged.
		if (time < 12) {
			newtime = newtime + 12;
		}
		return newtime;
	}

	/* pm을 am으로 변경*/
	public static int pmToAmChange(int time) {
		int newtime = 0;
		newtime = time;

		// Same rule as timeHourChange: 18 gives 6, and values up to 12 are unchanged.
		if (newtime > 12) {
			newtime = newtime - 12;
		}
		return newtime;
	}

	/*시간 문자열을 {시, 분} 형태로 받아오기*/
	public static Integer[] timeFormatChange(String times) {
		Integer[] result;
		String token = ":";
		try {
			// Input without a colon returns null; split treats ":" as a regex, but the colon has
			// no special meaning there.
			if (times.indexOf(token) != -1) {
				String[] splitTime = times.split(token);

				// Only the first two fields count, so "09:30:15" gives {9, 30}; a missing or
				// non-numeric field throws, is logged and returns null.
				result = new Integer[]{Integer.parseInt(splitTime[0]), Integer.parseInt(splitTime[1])};
			} else {
				//token없을경우....
				return null;
			}

		} catch (Exception e) {
			LogPrint.e("timeFormatChange() Exception!", e);
			return null;
		}


		return result;
	}

	/* 날짜 또는 날짜시간 문자열을 배열 형태로 받아오기*/
	public static int[] dateFormatChange(String date) {
		int[] result = null;
		String token = "-";
		try {
			// A dash with no colon is read as year, month and day into three ints, the month kept
			// one-based as written; input without a dash yields null.
			if (date.indexOf(token) != -1 && date.indexOf(":") == -1) {
				//날짜만 작업하는 경우
				String[] splitDate = date.split(token);

				result = new int[]{Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1]),
						Integer.parseInt(splitDate[2])};
			} else if (date.indexOf(token) != -1 && date.indexOf(":") != -1) {  /*날짜 and 시간이 모두 있는 경우*/
				// Date and time must be separated by one space; the result holds year, month, day,
				// hour and minute, and seconds are ignored.
				String[] splitDateTime = date.split(" ");
				String[] splitDate = splitDateTime[0].split(token);
				String[] splitTime = splitDateTime[1].split(":");

				result = new int[]{Integer.parseInt(splitDate[0]), Integer.parseInt(splitDate[1]),
						Integer.parseInt(splitDate[2]), Integer.parseInt(splitTime[0]), Integer.parseInt(splitTime[1])};
			}
		} catch (Exception e) {
			// Too few parts or non-numeric parts land here and return null after logging.
			LogPrint.e("dateFormatChange() Exception!", e);
			return null;
		}

		return result;
	}

	/**
	 * 날짜 형식의 문자열을 같은 형식으로 다시 변환 한다.
	 *
	 * @param strDate               날짜 형식의 문자열
	 * @param beforeSimpleDateForm  날짜 형식
	 * @return 날짜형식
	 */
	public static String dateFormatConvert(String strDate, String beforeSimpleDateForm) {
		String resultStrDate = "";

		try {
			// Parses strDate with the given pattern and formats it back with that same pattern,
			// which normalises padding; unparseable input gives an empty string.
			SimpleDateFormat beforeSimpleDateFormat = new SimpleDateFormat(beforeSimpleDateForm);
			Date originalDate = beforeSimpleDateFormat.parse(strDate);
			
			SimpleDateFormat afterSimpleDateFormat = new SimpleDateFormat(beforeSimpleDateForm);
			resultStrDate = afterSimpleDateFormat.format(originalDate);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultStrDate;
	}

	/**
	 * 현재 날짜를 반환 한다.
	 *
	 * @return String date 현재 날짜
	 */
	public static String getDate() {
		String date = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_SERVER_DATE);
			
			date = dateFormat.format(new Date());
		} catch (Exception e) {
			LogPrint.e("getDate() Exception!", e);
		}
		return date;
	}

	public static String[] getDateTimeSeparation(String date) {
		String[] result = null;
		String token = "-";
		try {
			// Date-only input becomes a one-element array and date plus time is split on spaces;
			// input without a dash gives null.
			if (date.indexOf(token) != -1 && date.indexOf(":") == -1) { /*날짜 only*/
				result = new String[]{date};
			} else if (date.indexOf(token) != -1 && date.indexOf(":") != -1) {  /*날짜 and 시간*/
				result = date.split(" ");
			}
		} catch (Exception e) {
			LogPrint.e("getDateTimeSeparation() Exception!", e);
		}

		return result;
	}

	/**
	 * 현재 시간을 반환 한다.
	 *
	 * @return String date 현재 시간
	 */
	public static String getTime() {
		String date = "";
		try {
			// The a field adds the locale's AM/PM marker before a 12-hour hh:mm clock.
			SimpleDateFormat dateFormat = new SimpleDateFormat("a hh:mm");
			date = dateFormat.format(new Date());
		} catch (Exception e) {
			LogPrint.e("getTime() Exception!", e);
		}
		return date;
	}

	/**
	 * 현재 날짜와 시간을 반환 한다.
	 *
	 * @return String date 현재 날짜
	 */
	public static String getDateTime() {
		String date = "";
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(FORMAT_SERVER_DATE_TIME);
			date = dateFormat.format(new Date());
		} catch (Exception e) {
			LogPrint.e("getDateTime() Exception!", e);
		}

		return date;
	}

	/**
	 * 날짜를 지정한 형식의 문자열로 변환 한다.
	 *
	 * @param date           date
	 * @param SimpleDateForm 날짜 형식
	 * @return String 날짜 형식
	 */
	public static String dateFormatConvert(Date date, String SimpleDateForm) {
		String resultDate = "";

		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SimpleDateForm);
			resultDate = simpleDateFormat.format(date);
		} catch (Exception e) {
			LogPrint.e("dateFormatConvert() Exception!", e);
		}

		return resultDate;
	}

	/**
	 * 오늘부터 기준일까지 남은 일수를 리턴한다.
	 *
	 * @param bas_y  기준년
	 * @param bas_m  기준월
	 * @param bas_d  기준일
	 * @return int 일수
	 */
	public static int getDDay(int bas_y, int bas_m, int bas_d) {
		int retVal = -1;
		try {
			Calendar today = Calendar.getInstance();
			Calendar dday = Calendar.getInstance();
			// Month is zero-based here, and the time of day stays that of now, since set changes
			// only year, month and day.
			dday.set(bas_y, bas_m, bas_d);
			// Both instants are cut to whole days since the epoch before subtracting, so the
			// result counts UTC day boundaries crossed: a reference one day ahead gives 1, the
			// same day 0, one day back -1.
			retVal = (int) ((dday.getTimeInMillis() / 86400000)
					- (today.getTimeInMillis() / 86400000));
		} catch (Exception e) {
			LogPrint.e("getDDay() Exception!", e);
		}

		return retVal;
	}

	/**
	 * 기준일로부터 날짜횟수 리턴한다.
	 *
	 * @param bas_y 기준년
	 * @param bas_m 기준월
	 * @param bas_d 기준일
	 * @return int 날짜횟수
	 */
	public static int getDateCount(int bas_y, int bas_m, int bas_d) {
		int count = 0;
		try {
			Date date = new Date();
			Calendar today = Calendar.getInstance();
			today.setTime(date);

			Calendar dday = Calendar.getInstance();
			dday.set(bas_y, bas_m, bas_d);

			// Steps the reference date forward one day at a time while it is not after now,
			// counting each step, so a future reference gives 0; every step prints to standard
			// output.
			while (dday.after(today) == false) {
				count++;
				dday.add(Calendar.DAY_OF_MONTH, 1);
				System.out.println(dday.get(Calendar.YEAR) + "년 " + (dday.get(Calendar.MONTH) + 1) + "월 " + dday.get(Calendar.DAY_OF_MONTH) + "일");
			}

			System.out.println("기준일로부터 " + count + "일이 지났습니다.");
		} catch (Exception e) {
			LogPrint.e("getDateCount() Exception!", e);
		}

		return count;
	}

	public static long diffOfDate(int bas_y, int bas_m, int bas_d) {
		Calendar today = Calendar.getInstance();
		today.setTime(new Date());

		Calendar dday = Calendar.getInstance();
		dday.set(bas_y, bas_m, bas_d);

		// Milliseconds from the reference to now divided by a day's length and truncated toward
		// zero, so a future reference gives a negative count; the int result widens back to long.
		return (int) ((today.getTime().getTime() - dday.getTime().getTime()) / (24 * 60 * 60 * 1000));
	}

	/**
	 * UTC 타임 ----> 로컬타임으로 변경
	 *
	 * @param strInputDate 시간 파라미터
	 * @return 로컬타임 값
	 */
	public static String convertUtcToLocal(String strInputDate) {
		String strReturnDate = "";
		long epTime = 0;

		// Null and empty input are returned as given, without parsing.
		if (strInputDate == null || "".equals(strInputDate)) return strInputDate;

		try {
			// A colon selects the date-time layout, otherwise the date-only one; the same
			// formatter parses and prints, so the output keeps the input's shape.
			String resultFormat = (strInputDate.contains(":"))? FORMAT_SERVER_DATE_TIME : FORMAT_SERVER_DATE;
			SimpleDateFormat beforeSimpleDateFormat = new SimpleDateFormat(resultFormat);

			Date date = beforeSimpleDateFormat.parse(strInputDate);
			epTime = date.getTime();

			Date d = new Date();
			// Parsing uses the device zone, so adding that zone's offset moves the wall clock: in
			// a +9 hour zone, 10:00 in becomes 19:00 out.
			d.setTime(epTime + TimeZone.getDefault().getOffset(epTime));
			strReturnDate = beforeSimpleDateFormat.format(d);
		} catch (ParseException e) {
			LogPrint.e("convertUtcToLocal() ParseException!", e);
		}

		return strReturnDate;
	}

	/**
	 * Local 타임 ----> UTC타임으로 변경
	 *
	 * @param strInputDate 불러온 시간값
	 * @return UTC 타임 값
	 */
	public static String convertLocalToUtc(String strInputDate) {
		String strReturnDate = "";
		long epTime = 0;

		try {
			String resultFormat = (strInputDate.contains(":"))? FORMAT_SERVER_DATE_TIME : FORMAT_SERVER_DATE;
			SimpleDateFormat beforeSimpleDateFormat = new SimpleDateFormat(resultFormat);

			Date date = beforeSimpleDateFormat.parse(strInputDate);
			epTime = date.getTime();

			Date d = new Date();
			// Subtracts the offset, the reverse of convertUtcToLocal: in a +9 hour zone, 19:00
			// becomes 10:00. Null input throws NullPointerException from contains.
			d.setTime(epTime - TimeZone.getDefault().getOffset(epTime));
			strReturnDate = beforeSimpleDateFormat.format(d);
		} catch (ParseException e) {
			LogPrint.e("convertUtcToLocal() ParseException!", e);
		}

		return strReturnDate;
	}

	/**
	 * 날짜 및 시간을 지정한 형식으로 얻음
	 *
	 * @param context             Context
	 * @param year                년도
	 * @param month               월
	 * @param day                 일
	 * @param bFullYear           전체년도 표시 여부
	 * @param bAbbrMonth          월의 일자 표시 여부
	 * @param bWithWeekday        요일 같이 표시 여부
	 * @param bIsConcatTime       시간까지 같이 표시 여부
	 * @param bIsAppendKoreanUnit 추가 형식 플래그 적용 여부
	 * @return 설정된 형식의 날짜시간 문자열
	 */
	public static String getDateTime(Context context, int year, int month, int day,
	                                 boolean bFullYear, boolean bAbbrMonth, boolean bWithWeekday, boolean bIsConcatTime, boolean bIsAppendKoreanUnit) {
		Calendar ca = Calendar.getInstance();
		// month is zero-based as Calendar expects; the time of day is taken from now.
		ca.set(year, month, day);
		return getDateTime(context, ca, bFullYear, bAbbrMonth, bWithWeekday, bIsConcatTime, bIsAppendKoreanUnit);
	}

	public static String getDateTime(Context context, Calendar ca, boolean bFullYear, boolean bAbbrMonth, boolean bWithWeekday,
	                                 boolean bIsConcatTime, boolean bIsAppendKoreanUnit) {
		// Starts from FORMAT_SHOW_YEAR or FORMAT_SHOW_DATE and then always adds FORMAT_SHOW_DATE;
		// bAbbrMonth false adds FORMAT_NO_MONTH_DAY.
		int dateover = bFullYear ? DateUtils.FORMAT_SHOW_YEAR : DateUtils.FORMAT_SHOW_DATE;
		if (!bAbbrMonth)
			dateover |= DateUtils.FORMAT_NO_MONTH_DAY;
		dateover |= DateUtils.FORMAT_SHOW_DATE;
		if (bWithWeekday) {
			dateover = dateover | DateUtils.FORMAT_SHOW_WEEKDAY;
		}

		if (bIsConcatTime)
			//  시간 표시.
			dateover = dateover | DateUtils.FORMAT_SHOW_TIME;
		if (bIsAppendKoreanUnit)
			dateover = (int) (dateover | 0x240c8400L);

		// The flag set and the device locale decide the text; the Calendar's instant is passed as
		// epoch milliseconds.
		return (String) DateUtils.formatDateTime(context, ca.getTimeInMillis(), dateover);
	}

	/**
	 * 요일을 지정한 형식으로 얻음
	 *
	 * @param context         Context
	 * @param ca              Calendar
	 * @param bIsAbbreviation 축약 여부
	 * @return 설정된 형식의 요일 문자열
	 */
	public static String getWeek(Context context, Calendar ca, boolean bIsAbbreviation) {
		int dateover = DateUtils.FORMAT_SHOW_WEEKDAY;

		if (bIsAbbreviation) {// 축약형
			// The abbreviation option adds the same fixed mask that getDateTime's last flag adds.
			dateover = (int) (dateover | 0x240c8400L);
		}

		return (String) DateUtils.formatDateTime(context, ca.getTimeInMillis(), dateover);
	}
}
