/*
 * Holds one banner's text, package name, image and link URLs, and selection weight.
 */
package kr.mirino.phoneusage.banner;

public class BannerItem {
    String title;
    String description;
    String packageName;
    String imageUrl;
    String linkUrl;
    int weight;

    public String getPackageName() {
        return packageName;
    }
}
