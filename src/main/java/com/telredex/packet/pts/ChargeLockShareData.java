package com.telredex.packet.pts;

//충전 잠금화면 설정 공유 파일
public class ChargeLockShareData {
	public String applyThemeName;
}
