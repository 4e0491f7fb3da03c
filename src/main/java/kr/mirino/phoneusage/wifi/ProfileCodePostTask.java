package kr.mirino.phoneusage.wifi;

/**
 * Runs off the UI thread and only posts ProfileCodeUpdateTask back to it.
 */
class ProfileCodePostTask implements Runnable {

	final WifiNotiActivity activity;

	ProfileCodePostTask(WifiNotiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		// 프로필 갱신 요청은 UI 스레드에서 실행합니다.
		activity.runOnUiThread(new ProfileCodeUpdateTask(this));
	}
}
