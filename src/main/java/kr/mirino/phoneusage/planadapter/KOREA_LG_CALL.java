/*
 * Configures five plan codes that all have unlimited calls and messages and differ only in data
 * allowance. Each code's label shows the code with a decimal point before its last digit, so 289
 * shows as 28.9.
 */
package kr.mirino.phoneusage.planadapter;

public class KOREA_LG_CALL extends GeneticPlanAdapter {
	public static final int KOREA_CALL_MY_DATA_289 = 289;
	public static final int KOREA_CALL_MY_DATA_329 = 329;
	public static final int KOREA_CALL_MY_DATA_369 = 369;
	public static final int KOREA_CALL_MY_DATA_419 = 419;
	public static final int KOREA_CALL_MY_DATA_459 = 459;

	public KOREA_LG_CALL(int type) {
		setType(type);
	}

	public KOREA_LG_CALL() {
	}

	@Override
	public void setType(int type) {
		this.type = type;

		// Only data varies between branches, and an unmatched code keeps the previous allowances.
		if (type == KOREA_CALL_MY_DATA_289) {
			data = 300;
			call = NO_LIMIT;
			message = NO_LIMIT;
		} else if (type == KOREA_CALL_MY_DATA_329) {
			data = 1331;
			call = NO_LIMIT;
			message = NO_LIMIT;
		} else if (type == KOREA_CALL_MY_DATA_369) {
			data = 2355;
			call = NO_LIMIT;
			message = NO_LIMIT;
		} else if (type == KOREA_CALL_MY_DATA_419) {
			data = 3686;
			call = NO_LIMIT;
			message = NO_LIMIT;
		} else if (type == KOREA_CALL_MY_DATA_459) {
			data = 6758;
			call = NO_LIMIT;
			message = NO_LIMIT;
		}
	}

	@Override
	public String toString() {
		// Each label is a literal and is not derived from type. A new code therefore needs both a
		// branch in setType and one here, or it shows an empty label.
		return (type == KOREA_CALL_MY_DATA_289 ? "마이음성무한데이터 28.9" : (type == KOREA_CALL_MY_DATA_329 ? "마이음성무한데이터 32.9"
				: ((type == KOREA_CALL_MY_DATA_369) ? "마이음성무한데이터 36.9" : ((type == KOREA_CALL_MY_DATA_419) ? "마이음성무한데이터 41.9"
						: ((type == KOREA_CALL_MY_DATA_459) ? "마이음성무한데이터 45.9" : "")))));
	}

	@Override
	public int getResetDate() {
		return resetDate;
	}

	@Override
	public int getSentMMSWeight() {
		return 1;
	}
}
