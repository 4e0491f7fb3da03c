/*
 * Receives one banner image download and writes it to the private file icon_<index> through the
 * manager. All handlers of one batch share manager.iconsSaved, which any failed save or failed
 * request clears. The handler whose index is totalCount-1 stores that flag as has_icon and, if it
 * is still true, shows a new banner.
 */
package kr.mirino.phoneusage.banner;

import com.loopj.android.http.BinaryHttpResponseHandler;

import kr.mirino.phoneusage.AppUtils;

import org.apache.http.Header;

class BannerImageHandler extends BinaryHttpResponseHandler {
    final BannerManager manager;
    final int index;
    final int totalCount;

    BannerImageHandler(BannerManager manager, String[] allowedTypes, int index, int totalCount) {
        super(allowedTypes);
        this.manager = manager;
        this.index = index;
        this.totalCount = totalCount;
    }

    @Override
    public void onSuccess( int statusCode,  Header[] headers,  byte[] binaryData) {
        onSuccess(binaryData);
    }

    @Override
    public void onFailure(int statusCode,  Header[] headers,  byte[] binaryData, Throwable error) {
        manager.iconsSaved = false;
        if(index == totalCount-1) {
            manager.prefs.edit().putBoolean("has_icon", manager.iconsSaved).commit();
        }
    }

    public void onSuccess( byte[] binaryData) {
        AppUtils.log("HouseAds downloadImage");
        if(!manager.saveFile("icon_" + index, binaryData)) {
            manager.iconsSaved = false;
        }
        // This triggers on index, not on a count of finished downloads, so earlier images may
        // still be in flight when has_icon is written.
        if(index == totalCount-1) {
            manager.prefs.edit().putBoolean("has_icon", manager.iconsSaved).commit();
            try {
                if(manager.iconsSaved) {
                    manager.addBanner("new");
                    AppUtils.log("adaddView update33");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
