package com.igaworks.displayad.spot;

import android.content.Context;

/**
 * Finishes SDK initialization off the caller's thread; loads posted meanwhile retry every 200 ms
 * until it marks the controller initialized.
 */
class SdkInitThread extends Thread {
	private final DisplayAdSpotController controller;
	private final Context context;

	SdkInitThread(DisplayAdSpotController controller, Context context) {
		super("IgawDisplayAdInit");
		this.controller = controller;
		this.context = context;
	}

	@Override
	public void run() {
		DisplayAdSpotController.logger.log(DisplayAdSpotController.logTag, "init done for " + context.getPackageName(), 3, false);
		controller.setInitialized(true);
	}
}
