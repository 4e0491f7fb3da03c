package kr.mirino.phoneusage.activity;

import android.app.Activity;
import android.os.Bundle;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.WidgetThemeLoader;
import kr.mirino.phoneusage.activity.ui.TabLayoutView;
import kr.mirino.phoneusage.activity.ui.ThemeListView;
import kr.mirino.phoneusage.activity.ui.ThemeStorageView;

/**
 * Theme store (the theme server's list) and the themes already stored, as two tabs.
 */
public class ThemeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the storage tab lists the base theme beside the others, as the themed widget's configure screen copies it
		new WidgetThemeLoader(this).checkAndCopyDefaulTheme();
		TabLayoutView tabs = new TabLayoutView(this);
		ThemeListView store = new ThemeListView(this);
		store.setRequestType("theme");
		tabs.addTab(getString(R.string.theme_store), store);
		tabs.addTab(getString(R.string.theme_storage), new ThemeStorageView(this));
		tabs.setTab(0);
		setContentView(tabs);
	}
}
