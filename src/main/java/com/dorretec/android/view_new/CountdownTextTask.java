/*
 * Rewrites the skip-countdown and ad-info labels of a ManVideoPlayer_new. Mode "1" applies compact
 * sizes and mode "2" enlarges them once. Both modes then pick the label text from
 * skipOffsetSeconds, finished and adDurationSeconds. Finally both labels get a monospace face with
 * a black shadow. The seconds field is the count shown while skipping is not yet allowed, and any
 * other mode string only applies the face and shadow.
 */
package com.dorretec.android.view_new;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;

class CountdownTextTask implements Runnable {

	final ManVideoPlayer_new player;
	private final String mode;
	private final int seconds;
	
	/**
	 * mode is compared by equals on a literal, so a null mode simply falls through to the styling.
	 */
	CountdownTextTask(ManVideoPlayer_new player, String mode, int seconds) {
		this.player = player;
		this.mode = mode;
		this.seconds = seconds;
	}
	
	public void run() {
		// Exceptions anywhere below are swallowed, which can leave the labels only partly updated.
		try {

			if ("1".equals(mode)) {

				// The compact text size is getTextPx(2) minus 3 px; mode "2" later recognises this
				// exact size.
				player.skipCountdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, player.getTextPx(2) - 3);
				player.adInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, player.getTextPx(2) - 3);

				player.adInfoView.setMinimumWidth(player.getImgSize(player.wideMode, true));
				// Heights shrink by skipPercent minus 10 percent: an image size of 100 with
				// skipPercent 30 gives 100 - 20 = 80.
				player.adInfoView.setHeight(player.getImgSize(player.normalMode,true)
								- Math.round(player.getImgSize(player.normalMode,true)
										* (player.skipPercent - 10) / 100));
				player.skipCountdownView.setMinimumWidth(player.getImgSize(player.wideMode, true));
				player.skipCountdownView.setHeight(player.getImgSize( player.normalMode,true)
								- Math.round(player.getImgSize(player.normalMode,true)
										* (player.skipPercent - 10) / 100));

				// While skipping is still pending, the label reads "광고 N초" (ad, N seconds).
				if (player.skipOffsetSeconds > 0 && !player.finished) {

					SpannableStringBuilder str = new SpannableStringBuilder(
							"광고 " + seconds + "초");
					
					// The bold span runs from index 3 to before the last character, which covers
					// the digits. For seconds 5, "광고 5초" has length 5, so bold spans [3,4).
					str.setSpan(new StyleSpan(Typeface.BOLD), 3, str.length() - 1,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					// Index 2 is the space after 광고, drawn at half size to tighten the gap.
					str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), 2, 3,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					player.skipCountdownView.setText(str);
					
				} else if (player.finished) {

					// A nonzero skip offset means skipping is now allowed. active is set, which
					// EndClickListener requires, and the label shows 광고 건너뛰기 (skip ad).
					if (player.skipOffsetSeconds != 0) {
						player.active = true;

						SpannableStringBuilder str = new SpannableStringBuilder(
								"광고 건너뛰기");
						str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), 2, 3,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						player.skipCountdownView.setText(str);

					} else if (player.adDurationSeconds > 15) {

						// With no skip offset and an ad longer than 15 s, a fixed "ad ends
						// shortly" message is shown. Indexes 2, 4 and 8 are its spaces, and each
						// is drawn at half size.
						SpannableStringBuilder str = new SpannableStringBuilder(
								"잠시 후 광고가 종료됩니다");
						str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), 2, 3,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), 4, 5,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), 8, 9,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						player.skipCountdownView.setText(str);

					} else {

						// At second 0, only the first call proceeds and sets wasPlaying. Later
						// calls at second 0 return early, which also skips the final styling.
						if (player.mMediaPlayer.getCurrentPosition() / 1000 == 0 && player.wasPlaying)
							return;

						if (player.mMediaPlayer.getCurrentPosition() / 1000 == 0)
							player.wasPlaying = true;

						// This is the remaining whole seconds: a 15,000 ms duration at 4,300 ms
						// gives 15 - 4 = 11.
						int updtime = player.mMediaPlayer.getDuration() / 1000 - player.mMediaPlayer.getCurrentPosition() / 1000;
						String timeStr = Integer.toString(updtime);
						int timeStrLen = timeStr.length();

						SpannableStringBuilder str = new SpannableStringBuilder(
								updtime + "초 후 광고가 종료됩니다");
						// With L digits, indexes L+1, L+3 and L+7 are the message's spaces. For
						// 11, L is 2, so the spans start at 3, 5 and 9.
						str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), timeStrLen + 1,
								timeStrLen + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), timeStrLen + 3,
								timeStrLen + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), timeStrLen + 7,
								timeStrLen + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						player.skipCountdownView.setText(str);
					}
				}

			} else if ("2".equals(mode)) {

				// Both text sizes are read back in pixels.
				int orgFont = (int) player.skipCountdownView.getTextSize();
				int orgSizeText = (int) player.adInfoView.getTextSize();

				// Enlarging only from the compact size keeps repeated mode "2" runs from
				// compounding the growth.
				if (orgFont == player.getTextPx(2) - 3) {
					// The font grows by skipPercent percent plus 1 px: 20 px at skipPercent 30
					// gives 20 + 6 + 1 = 27.
					player.skipCountdownView.setTextSize(
							TypedValue.COMPLEX_UNIT_PX, orgFont + Math.round(player.skipPercent
															* orgFont / 100) + 1);
					player.adInfoView.setTextSize(
							TypedValue.COMPLEX_UNIT_PX, orgSizeText + Math.round(player.skipPercent
															* orgSizeText / 100) + 1);

					player.adInfoView.setMinimumWidth(player.getImgSize( player.wideMode, true)
									+ Math.round(player.getImgSize(player.wideMode, true)
													* player.skipPercent / 100) + 1);
					// Heights grow by skipPercent minus 7 percent, plus 1: size 100 at skipPercent
					// 30 gives 124.
					player.adInfoView.setHeight(player.getImgSize( player.normalMode, true)
									+ Math.round(player.getImgSize( player.normalMode, true)
													* (player.skipPercent - 7) / 100) + 1);
					player.skipCountdownView.setMinimumWidth(player.getImgSize(player.wideMode, true)
									+ Math.round(player.getImgSize( player.wideMode, true)
													* player.skipPercent / 100) + 1);
					player.skipCountdownView.setHeight(player.getImgSize(player.normalMode,true)
									+ Math.round(player.getImgSize(player.normalMode,true)
													* (player.skipPercent - 7) / 100) + 1);

					player.skipCountdownView.setGravity(Gravity.CENTER); // 문단 가운데
																	// 정렬
					player.adInfoView.setGravity(Gravity.CENTER);
				}

				// From here the text choice repeats mode "1"'s rules at the new size.
				if (player.skipOffsetSeconds > 0 && !player.finished) {

					SpannableStringBuilder str = new SpannableStringBuilder("광고 " + seconds + "초");
					
					str.setSpan(new StyleSpan(Typeface.BOLD), 3, str.length() - 1,
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), 2, 3,
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					player.skipCountdownView.setText(str);

				} else if (player.finished) {

					if (player.skipOffsetSeconds != 0) {
						player.active = true;

						SpannableStringBuilder str = new SpannableStringBuilder("광고 건너뛰기");
						str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), 2,3,
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						player.skipCountdownView.setText(str);

					} else if (player.adDurationSeconds > 15) {

						SpannableStringBuilder str = new SpannableStringBuilder("잠시 후 광고가 종료됩니다");
						str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), 2,3,
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), 4,5,
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), 8,9,
										Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						player.skipCountdownView.setText(str);

					} else {

						if (player.mMediaPlayer.getCurrentPosition() / 1000 == 0 && player.wasPlaying)
							return;

						if (player.mMediaPlayer.getCurrentPosition() / 1000 == 0)
							player.wasPlaying = true;

						int updtime = player.mMediaPlayer.getDuration() / 1000
								- player.mMediaPlayer.getCurrentPosition() / 1000;
						String timeStr = Integer.toString(updtime);
						int timeStrLen = timeStr.length();

						SpannableStringBuilder str = new SpannableStringBuilder(updtime + "초 후 광고가 종료됩니다");
						str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), timeStrLen + 1,
										timeStrLen + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), timeStrLen + 3,
										timeStrLen + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						str.setSpan(new AbsoluteSizeSpan((int) player.skipCountdownView.getTextSize() / 2), timeStrLen + 7,
										timeStrLen + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						player.skipCountdownView.setText(str);

					}
				}

			}

			player.adInfoView.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
			player.adInfoView.setShadowLayer(3, 0, 0,Color.parseColor("#000000"));
			
			player.skipCountdownView.setTypeface(Typeface.create(Typeface.MONOSPACE,Typeface.NORMAL));
			player.skipCountdownView.setShadowLayer(3, 0, 0, Color.parseColor("#000000"));

		} catch (Exception e) {
		}
	}

}
