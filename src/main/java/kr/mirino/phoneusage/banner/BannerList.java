/*
 * Gson target for the stored banner list: an active flag and the banners.
 */
package kr.mirino.phoneusage.banner;

import java.util.ArrayList;

public class BannerList {
    boolean active;
    ArrayList<BannerItem> banners;

    public ArrayList<BannerItem> getList() {
        return banners;
    }

}
