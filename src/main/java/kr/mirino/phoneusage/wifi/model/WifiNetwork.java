/*
 * Plain holder for one scanned Wi-Fi network, with no validation. The list and click handling in
 * the map package read its SSID, BSSID, lock flag and login flag.
 */
package kr.mirino.phoneusage.wifi.model;

import android.net.wifi.WifiInfo;

public class WifiNetwork {

    private boolean lock;
    private String ssid;
    private String capabilities;
    private int level;
    /**
     * Marks the network the device is on; processWifiList moves such an entry out of the list and
     * into the connected cell.
     */
    private boolean login;
    private WifiInfo wifiInfo;
    /**
     * Identifies a network: duplicates are matched on it without regard to case, and password
     * requests send it URL-encoded.
     */
    private String bssid;

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public String getWifiSSID() {
        return ssid;
    }

    public void setWifiSSID(String ssid) {
        this.ssid = ssid;
    }

    public String getWifiCapabilities() {
        return capabilities;
    }

    public void setWifiCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public int getWifiLevel() {
        return level;
    }

    public void setWifiLevel(int level) {
        this.level = level;
    }

    public boolean isLogin() {
        return login;
    }

    public void setIsLogin(boolean login) {
        this.login = login;
    }

    public void setWifiInfo(WifiInfo wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

    public WifiInfo getWifiInfo() {
        return wifiInfo;
    }

    public String getWifiBSSID() {
        return bssid;
    }

    public void setWifiBSSID(String bssid) {
        this.bssid = bssid;
    }

}
