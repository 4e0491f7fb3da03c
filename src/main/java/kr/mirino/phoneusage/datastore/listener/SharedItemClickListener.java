/*
 * Shares an invitation message when one of the share rows is clicked: the view id picks the
 * target, the message is handed to ShareApps.shareText, and the matching ShareApps method is then
 * called with the view's context as an Activity.
 */
package kr.mirino.phoneusage.datastore.listener;

import android.app.Activity;
import android.view.View;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.datastore.util.ShareApps;

public class SharedItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // The store link ends with this app's package name, taken from the view's context, and is
        // followed by a fixed recommendation code.
        String share = "실시간 사용량 조회 도돌폰에 초대합니다.내요금제에 맞는 데이터,통화,문자 사용량을 이제 쉽게 확인하세요!  http://market.android.com/details?id=" + view.getContext().getPackageName()
                + " 추천인 코드: 행복한 고양이";
        // Every branch casts the context to Activity, so the rows must sit in a layout hosted by
        // an Activity; any other id does nothing.
        switch (view.getId()) {
            case R.id.layout_kakao_talk:
                ShareApps.shareText(share, 0);
                ShareApps.shareKakaoTalk(((Activity)view.getContext()));
                break;
            case R.id.layout_message:
                ShareApps.shareText(share, 0);
                ShareApps.shareMessage(((Activity)view.getContext()));
                break;
            case R.id.layout_kakao_story:
                ShareApps.shareText(share, 0);
                ShareApps.shareKakaoStory(((Activity)view.getContext()));
                break;
            case R.id.layout_clip_board:
                ShareApps.shareText(share, 0);
                ShareApps.copyClipboard(((Activity)view.getContext()));
                break;
            case R.id.layout_more:
				ShareApps.shareText(share, 0);
                ShareApps.shareBand(((Activity)view.getContext()));
                break;
            default:
                break;
        }
    }
}
