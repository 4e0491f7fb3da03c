package kr.mirino.phoneusage.datastore.data;

// 포인트 내역 한 줄
public class UsageHistoryData {
	private String point;
	private String name;

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
