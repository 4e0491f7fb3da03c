package com.telredex.packet.pts;

//광고 우선순위 제외 패키지 목록
public class ExceptFile {
	public String[] pkgName;
}
