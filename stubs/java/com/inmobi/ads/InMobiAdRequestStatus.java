// Stand-in for the InMobi SDK (not served): the status of a failed request.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
	private final String message;

	public InMobiAdRequestStatus(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
