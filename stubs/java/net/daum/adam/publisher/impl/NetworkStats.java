// Replacement for daum adam's network settings (not served): the priority of its loader threads.
package net.daum.adam.publisher.impl;

import java.util.concurrent.atomic.AtomicInteger;

public class NetworkStats {
	public static final AtomicInteger threadPriority = new AtomicInteger(Thread.NORM_PRIORITY);
}
