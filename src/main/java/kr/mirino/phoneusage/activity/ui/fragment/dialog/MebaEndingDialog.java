/*
 * Shows a full-screen translucent dialog that holds an EndingAdView together with two buttons.
 * onCreate inflates the layout, connects the buttons, builds the ad view, adds it to layout_ending
 * and starts it. The left button only closes the dialog; the right one calls onExit on the
 * listener and then closes it. The ad reports its result through onFailedToReceive: code 0 reveals
 * layout_main and dims the screen behind it, and any other code reports failure and closes the
 * dialog. isCall makes the dialog ignore repeat callbacks for three seconds after one is handled.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorretec.android.listener.BannerListener;
import com.dorretec.android.view.EndingAdView;

import demo.galmoori.datausage.R;

public class MebaEndingDialog extends Dialog {

	/** 버튼 객체 */
	private Button mLeftButton;
	private Button mRightButton;

	/** 엔딩광고 : flexible type 엔딩광고에 대한 객체 */
	EndingAdView m_flexibleAD = null;

	boolean mChargeAd = false; // 과금광고 여부 체크
	/**
	 * Set while a callback is being handled and cleared 3000 ms later, so results that arrive in
	 * that window are dropped.
	 */
	boolean isCall = false;

	/** 팝업이 출력되었는지 혹은 취소되었는지 체크 */
	onEndingPopupListener mEndingPopupListener;

	/***********************************************************************
	 ** 엔딩광고 기본 생성자
	 ***********************************************************************/
	public MebaEndingDialog(Context context, onEndingPopupListener endingPopupListener) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);

		/** 광고 팝업 출력 결과 리스너 */
		mEndingPopupListener = endingPopupListener;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_ending_meba);

		setLayout();
	}

	/***********************************************************************
	 ** 초기화
	 ***********************************************************************/
	private void setLayout() {
		// findViewById works only after setContentView, which is why setLayout runs at the end of
		// onCreate.
		mLeftButton = (Button) findViewById(R.id.bt_left);
		mRightButton = (Button) findViewById(R.id.bt_right);

		// 왼쪽 버튼 클릭 시 이벤트 처리
		mLeftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dismiss();
			}
		});

		// 오른쪽 버튼 클릭 시 이벤트 처리
		mRightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener may be null, and in that case the right button only closes the
				// dialog.
				if (mEndingPopupListener != null) {
					mEndingPopupListener.onExit();
				}
				dismiss();
			}
		});

		/***********************************************************************
		 ** Flexible 엔딩객체 및 프로퍼티 설정
		 ***********************************************************************/
		m_flexibleAD = new EndingAdView(getContext());
		m_flexibleAD.setLoaction(false);
		m_flexibleAD.initalize("sample/app/");
		m_flexibleAD.setAD_Infomation("YOUR_GID", "YOUR_IID", "YOUR_BID");
		m_flexibleAD.setVisibility(View.VISIBLE);
		m_flexibleAD.setManAdListner(new BannerListener() {

			@Override
			public void onFailedToReceive(View arg0, final int arg1) {
				// The ad reports from its request thread: the views are touched on the main thread.
				m_flexibleAD.post(new Runnable() { @Override public void run() {
					// Only the first callback inside the 3-second window is handled.
					if (!isCall) {
						isCall = true;
						if (arg1 == 0) {
							// When there is no listener, success neither shows layout_main nor
							// dims the screen, and failure does not close the dialog.
							if (mEndingPopupListener != null) {
								mEndingPopupListener.onReceiveEndingPopup();
								findViewById(R.id.layout_main).setVisibility(View.VISIBLE);

								// A new LayoutParams replaces the window's attributes with
								// defaults plus a dim of 0.8 behind the dialog.
								WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
								lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
								lpWindow.dimAmount = 0.8f;

								MebaEndingDialog.this.getWindow().setAttributes(lpWindow);
							}

						} else {
							if (mEndingPopupListener != null) {
								mEndingPopupListener.onFailedEndingPopup();
								dismiss();
							}
						}

						// Built inside the posted runnable, so the Handler uses the main thread's
						// looper and the flag is reset on that thread.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								isCall = false;
							}
						}, 3000);

					}
				}});
			}


			@Override
			public void onChargeableBannerType(View arg0, boolean arg1) {
				mChargeAd = false;
			}
		});
		((android.widget.LinearLayout) findViewById(R.id.layout_ending)).addView(m_flexibleAD, new FrameLayout.LayoutParams(
				android.widget.FrameLayout.LayoutParams.FILL_PARENT, android.widget.FrameLayout.LayoutParams.FILL_PARENT));

		// Ending 광고 시작
		if (m_flexibleAD != null) {
			m_flexibleAD.startEndingAdView("flexible");
		}

	}

	/***********************************************************************
	 ** Getter / Setter
	 ***********************************************************************/
	public EndingAdView getM_flexibleAD() {
		return m_flexibleAD;
	}

	public void setM_flexibleAD(EndingAdView m_flexibleAD) {
		this.m_flexibleAD = m_flexibleAD;
	}

	/***********************************************************************
	 ** 엔딩광고 팝업리스너
	 ***********************************************************************/
	public interface onEndingPopupListener {
		/** 엔딩광고 불러오기에 실패했을 때 호출 */
		public void onFailedEndingPopup();

		/** 엔딩광고의 출력을 완료시 호출 */
		public void onReceiveEndingPopup();

		/** 엔딩광고의 닫기버튼을 눌렀을시 호출 */
		public void onExit();

	}

}
