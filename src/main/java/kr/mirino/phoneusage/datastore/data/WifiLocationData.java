package kr.mirino.phoneusage.datastore.data;

// 지도에 표시할 공유 Wi-Fi 한 곳
public class WifiLocationData {
	private String wifiName;
	private int idx;
	private double lat;
	private double lon;
	private String wifiPassword;

	public String getWifiName() {
		return wifiName;
	}

	public void setWifiName(String wifiName) {
		this.wifiName = wifiName;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public String getWifiPassword() {
		return wifiPassword;
	}

	public void setWifiPassword(String wifiPassword) {
		this.wifiPassword = wifiPassword;
	}
}
