/*
 * Callback a host app implements to be told, with a flag, when running start begins.
 */
package com.dorretec.android.listener;

import android.view.View;

public interface RunningStartListener {

	//runningstart 시작 콜백
	public void onReceiveRunningStart(View v, int runningStartFlag);
}
