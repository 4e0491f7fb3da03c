package com.dorretec.android.view;

/**
 * The banner's rotation step, posted by StartService: without network the listener gets -100,
 * otherwise one ad request of the given version goes to the view's ad URL.
 */
class AdInitializer implements Runnable {
	private final AdView view;
	private final int version;

	AdInitializer(AdView view, int version) {
		this.view = view;
		this.version = version;
	}

	@Override
	public void run() {
		if (!view.mStorage.IsNetWorkConnected()) {
			if (view.mManListener != null) {
				view.mManListener.onFailedToReceive(view, -100);
			}
			return;
		}
		view.SendRequest(version, view.getURL_TAG());
	}
}
