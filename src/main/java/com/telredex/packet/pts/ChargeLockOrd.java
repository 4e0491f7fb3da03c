package com.telredex.packet.pts;

//충전 잠금화면 우선순위 패키지 목록
public class ChargeLockOrd {
	public String[] ord;
	// epoch milliseconds
	public long lastUpdateTime;
}
