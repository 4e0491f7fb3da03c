package kr.mirino.phoneusage.lock;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import demo.galmoori.datausage.R;
import replacement.ReplacementServer;

/** The theme storage: built-in themes, download of theme 2, apply with the refresh broadcast, edit mode and delete, store link. */
@RunWith(RobolectricTestRunner.class)
public class ChargeLockThemeStorageTest {

	private ChargeLockThemeStorageActivity activity;

	@Before
	public void setUp() throws Exception {
		ReplacementServer.start();
		activity = Robolectric.setupActivity(ChargeLockThemeStorageActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private View builtInTheme(int index) {
		LinearLayout header = (LinearLayout) activity.findViewById(R.id.layout_theme_header_container);
		LinearLayout row = (LinearLayout) header.getChildAt(0).findViewById(R.id.layout_theme_container);
		return row.getChildAt(index);
	}

	private boolean updateBroadcastSent() {
		List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
		for (Intent intent : sent) {
			if ("com.telredex.app.UPDATE_CHARGE_THEME".equals(intent.getAction())) return true;
		}
		return false;
	}

	@Test
	public void downloadsAndAppliesBuiltInTheme2() throws Exception {
		assertEquals(3, ((LinearLayout) builtInTheme(0).getParent()).getChildCount());
		assertEquals(View.VISIBLE, builtInTheme(1).findViewById(R.id.img_base_theme_download).getVisibility());

		builtInTheme(1).findViewById(R.id.thumb).performClick();
		await(() -> new ChargeLockTheme(activity).isSub1ChargeThemeExist()
				&& ".temp2".equals(new ChargeLockTheme(activity).getCurrentApplyThemeName()));

		ChargeLockTheme applied = new ChargeLockTheme(activity);
		assertTrue(applied.loadIni());
		assertTrue(new File(ChargeLockTheme.DEFAULT_BASE_THEME_2_FULL_PATH, "wallpaper.png").exists());

		// applying the base theme again broadcasts the refresh
		builtInTheme(0).findViewById(R.id.thumb).performClick();
		assertEquals(".temp", new ChargeLockTheme(activity).getCurrentApplyThemeName());
		assertTrue(updateBroadcastSent());
	}

	@Test
	public void editModeDeletesInstalledTheme() throws Exception {
		File installed = new File(ChargeLockTheme.DEFAULT_THEME_PATH, ".mytheme");
		installed.mkdirs();
		java.nio.file.Files.write(new File(installed, "theme.ini").toPath(), "TITLE=mine\n".getBytes());
		activity = Robolectric.setupActivity(ChargeLockThemeStorageActivity.class);
		LinearLayout rows = (LinearLayout) activity.findViewById(R.id.layout_theme_child_container);
		assertEquals(1, rows.getChildCount());

		activity.findViewById(R.id.titlebar_right_button).performClick();
		assertTrue(activity.editMode);
		LinearLayout row = (LinearLayout) rows.getChildAt(0).findViewById(R.id.layout_theme_container);
		row.getChildAt(0).findViewById(R.id.thumb).performClick();
		activity.findViewById(R.id.btn_delete_theme).performClick();
		await(() -> !installed.exists());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(installed.exists());
	}

	@Test
	public void themeStoreLinkAsksForTheStoreAppWhenMissing() {
		activity.findViewById(R.id.btn_move_theme_list).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.move_to_pts_from_charge_view),
				((TextView) dialog.findViewById(R.id.popup_msg)).getText().toString());
		dialog.findViewById(R.id.right_btn).performClick();
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertTrue(market.getDataString().startsWith("market://details?id=com.example.themeapp"));
		assertFalse(dialog.isShowing());
	}
}
