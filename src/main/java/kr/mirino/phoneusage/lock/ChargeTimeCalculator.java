/*
 * Static helpers that turn a battery level and a maximum into estimated usage times, and that
 * build localized strings for remaining charge time and durations. Each usage method multiplies
 * the maximum by a fixed factor when scale is zero or less; otherwise it takes an integer
 * percentage of the maximum and multiplies that by another factor.
 */
package kr.mirino.phoneusage.lock;

import android.content.Context;

import demo.galmoori.datausage.R;

/**
 * 배터리 사용 가능 시간 및 충전 잔여 시간 계산용 클래스
 */
public class ChargeTimeCalculator {
	//예상치 충전 시간
	public static final int TYPE_NORMAL_SPEED_CHARGE = 0;
	/**
	 * Together with TYPE_NORMAL_SPEED_CHARGE, these are the ftype values getChargeRemainTime
	 * accepts; any other value returns the not-set string.
	 */
	public static final int TYPE_SMART_CHARGE = 1;
	public static final int TYPE_HIGH_SPEED_CHARGE = 2;
	public static final int TYPE_USE_CHARGE = 3;
	
	/**
	 * 대기시간
	 */
	public static long getAvailableWaitTime(int scale, int maxSleepTime) {
		if (scale <= 0) {
            return (long) (793483 * maxSleepTime);
        } else {
			// scale * maxSleepTime / 100 is integer division done before the float multiply, so 50
			// and 200 give 100 * 26450 = 2645000, while 3 and 10 give 0.
			return (long) (scale * maxSleepTime/100 * 26450f);
        }
	}
	
	/**
	 * 음성통화
	 */
	public static long getAvailableCallTime(int scale, int maxCallTime) {
		if (scale <= 0) {
            return (long) (188764 * maxCallTime);
        } else {
			return (long) (scale * maxCallTime/100 * 8989f);
        }
	}
	
	/**
	 * 데이터 사용 가능 시간
	 */
	public static long getAvailableDataUseTime(int scale, int maxDataUseTime) {
		if (scale <= 0) {
            return (long) (237977 * maxDataUseTime);
        } else {
			return (long) (scale * maxDataUseTime/100 * 7933f);
        }
	}
	
	/**
	 * WIFI 사용 시간
	 */
	public static long getAvailableWifiTime(int scale, int maxWifiTime) {
		if (scale <= 0) {
                return (long) (277078 * maxWifiTime);
        } else {
			return (long) (scale * maxWifiTime/100 * 9236f);
        }
	}
	
	/**
	 * 동영상 재생 가능 시간
	 */
	public static long getAvailableMoviePlayTime(int scale, int maxMoviePlayTime) {
		if (scale <= 0) {
            return (long) (253483 * maxMoviePlayTime);
        } else {
			return (long) (scale * maxMoviePlayTime / 100 * 8472f);
        }
	}
	
	/**
	 * 충전 잔류 시간
	 */
	public static String getChargeRemainTime(Context context, int batteryPercent, int currentBatteryPercent , int ftype) 
	{
		String remainTime = "";
		if (batteryPercent <= 0)
		{
			//1퍼센트당 120초가 걸림을 가정.
			int remainMinute = (100 - currentBatteryPercent) * 120;
			
			remainTime = context.getText(R.string.remain_charge_time).toString();
			// The value is divided by 3600 and 60, so it is in seconds; current 40 gives 60 * 120
			// = 7200, which is 2 hours and 0 minutes, so only the hour part is appended.
			int hour = remainMinute / 3600;
			int minute = (remainMinute - hour * 3600) / 60;

			remainTime += hour>0?hour + context.getText(R.string.hour).toString():"";
			// Zero parts are dropped, and a space is added only when both parts appear; at 100
			// percent the string is just the prefix.
			remainTime += (minute>0)?( (hour>0)?" ":"") + minute + context.getText(R.string.minute).toString(): "";
		} else {
			float avgChargeTime = 0;
			if (ftype == TYPE_SMART_CHARGE) {
                avgChargeTime = 2.7988236f;
            } else if (ftype == TYPE_HIGH_SPEED_CHARGE) {
                avgChargeTime = 2.9627452f;
            } else if (ftype == TYPE_NORMAL_SPEED_CHARGE) {
                avgChargeTime = 4.5498037f;
            } else if (ftype == TYPE_USE_CHARGE) {
                avgChargeTime = 8.588235f;
            } else {
                return context.getString(R.string.remain_charge_time_not_set).toString();
            }
            // The integer math runs before the float factor: current 50, batteryPercent 3000 and
            // TYPE_SMART_CHARGE give 1500 * 2.7988236, about 4198 seconds, which is 1 hour and 9
            // minutes.
            float remainChargeTime = (100 - currentBatteryPercent) * batteryPercent / 100 * avgChargeTime;
			
			remainTime = context.getText(R.string.remain_charge_time).toString();
			int hour = (int) (remainChargeTime/3600);
			int minute = (int) ((remainChargeTime - hour * 3600)/60f);

			remainTime += hour>0?hour + context.getText(R.string.hour).toString():"";
			remainTime += (minute>0)?( (hour>0)?" ":"") + minute + context.getText(R.string.minute).toString(): "";
		}
		return remainTime;
	}
	
	/**
	 * 실제 시간을 User readable 형식으로 변환.
	 * @param context
	 * @param time 밀리초
	 * @return
	 */
	public static String getTimeString(Context context, long time) {
		
		String remainTime;
		
		// Zero shows "---", but any nonzero time under a minute gives an empty string because both
		// parts are zero.
		if (time == 0) {
			remainTime = "---";
		} else {
			remainTime = "";
			// 5,400,000 ms becomes 5400 seconds, shown as 1 hour and 30 minutes.
			long remainSec = time / 1000;
			
			int hour = (int) (remainSec / 3600);
			remainTime = hour>0?hour + context.getText(R.string.hour).toString():"";

			int minute = (int) ((remainSec - ((hour>0)?hour*3600:0))/60);
			remainTime += (minute>0)?( (hour>0)?" ":"") + minute + context.getText(R.string.minute).toString(): "";
		}
		return remainTime;
	}

	/**
	 * 10을 곱한 온도 값을 10으로 나눈 정수로 반환.
	 * @param temperature
	 * @return
     */
	public static int convertFtoCTemp(int temperature) {
		// Integer division truncates toward zero: 365 gives 36 and -5 gives 0.
		return temperature /10;
	}
}
