package kr.mirino.phoneusage.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import demo.galmoori.datausage.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.AppVersionUtils;
import kr.mirino.phoneusage.activity.ui.ActionBar;
import kr.mirino.phoneusage.activity.ui.fragment.MainFragment;
import kr.mirino.phoneusage.activity.ui.fragment.SettingsFragment;
import kr.mirino.phoneusage.activity.ui.fragment.SubFragment;
import kr.mirino.phoneusage.activity.ui.fragment.UsageFragment;
import kr.mirino.phoneusage.activity.ui.fragment.UsagePagerAdapter;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.GeneticDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.LocaleDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.MebaEndingDialog;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.TranslationDialogFragment;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.UpdateInfoDialogFragment;
import kr.mirino.phoneusage.banner.BannerManager;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.service.PhoneUsageService;
import kr.mirino.phoneusage.wifi.WifiNotiActivity;

/**
 * The main screen: overview, the usage tabs (data, call, message and the plan's extra counter)
 * and settings, one page at a time under a title bar and a row of tabs. Before the first scan has
 * ended (pref "end" unset) it hands over to StartActivity, which comes back with "setup_plan".
 */
public class FragmentSupportActivity extends FragmentActivity {

	private ActionBar actionBar;
	private final ArrayList<View> pages = new ArrayList<View>();
	private final ArrayList<Button> tabs = new ArrayList<Button>();
	private final ArrayList<String> titles = new ArrayList<String>();
	private BannerManager bannerManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		applyLocale();
		// The pages are rebuilt each time; restored copies would lack their constructor arguments.
		super.onCreate(null);

		if (AppUtils.getSharedPreferences(this).getLong("end", -1) < 0) {
			startActivity(new Intent(this, StartActivity.class));
			finish();
			return;
		}
		startService(new Intent(this, PhoneUsageService.class));

		// Sub-pagers all carry R.id.sub_pager and add their pages through this activity's manager:
		// each gets an id of its own so the pages land in their own pager.
		getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
			@Override
			public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
				if (f instanceof SubFragment) {
					((SubFragment) f).getSubPager().setId(View.generateViewId());
				}
			}
		}, false);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		actionBar = new ActionBar(this);
		actionBar.setTextSize(20f);
		actionBar.setPadding(20, 12, 20, 12);
		actionBar.setTextColor(0xffffffff);
		actionBar.setBackgroundColor(0xff2565AD);
		root.addView(actionBar);
		LinearLayout tabRow = new LinearLayout(this);
		root.addView(tabRow);
		FrameLayout pageFrame = new FrameLayout(this);
		root.addView(pageFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		LinearLayout banner = new LinearLayout(this);
		root.addView(banner);
		setContentView(root);

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		addPage(ft, pageFrame, tabRow, getString(R.string.phoneusage), new MainFragment());
		int[] types = {UsageFragment.USAGE_DATA, UsageFragment.USAGE_CALL, UsageFragment.USAGE_MSG, UsageFragment.USAGE_DATA_EXTRA};
		for (int type : types) {
			if (type == UsageFragment.USAGE_DATA_EXTRA && PlanAdapter.getAdapter(this).getExtraTitle() == null) continue;
			UsagePagerAdapter adapter = new UsagePagerAdapter(getSupportFragmentManager(), this, type);
			SubFragment sub = new SubFragment();
			sub.setSubFragmentPager(adapter);
			sub.setActionBar(actionBar);
			addPage(ft, pageFrame, tabRow, adapter.toString(), sub);
		}
		addPage(ft, pageFrame, tabRow, getString(R.string.settings), new SettingsFragment());
		ft.commit();
		selectPage(0);

		bannerManager = new BannerManager(this, banner);

		if (AppVersionUtils.isUpdatedNewVersion(this)) {
			showDialog(new UpdateInfoDialogFragment());
		}
		UpdateInfoDialogFragment.checkUpdate(this);
		TranslationDialogFragment.checkUpdate(this);

		handleIntent(getIntent());
	}

	private void addPage(FragmentTransaction ft, FrameLayout pageFrame, LinearLayout tabRow, String title, Fragment fragment) {
		final int index = pages.size();
		FrameLayout page = new FrameLayout(this);
		page.setId(View.generateViewId());
		pageFrame.addView(page);
		pages.add(page);
		titles.add(title);
		ft.add(page.getId(), fragment);

		Button tab = new Button(this);
		tab.setText(title);
		tab.setTextSize(12f);
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectPage(index);
			}
		});
		tabRow.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		tabs.add(tab);
	}

	/**
	 * Shows page index (0 overview, 1 data, 2 call, 3 message, ..., last settings).
	 */
	public void selectPage(int index) {
		if (index < 0 || index >= pages.size()) return;
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
			tabs.get(i).setSelected(i == index);
			tabs.get(i).setTextColor(i == index ? 0xff2565AD : 0xff7f7f7f);
		}
		actionBar.setTitle(titles.get(index));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		if ("restart".equals(intent.getAction())) {
			recreate();
			return;
		}
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		if (intent.getBooleanExtra("setup_plan", false)) {
			intent.removeExtra("setup_plan");
			showDialog(new LocaleDialogFragment(new Hashtable<String, String>(), null));
		}
		if (intent.hasExtra("intent_type")) {
			selectPage(intent.getIntExtra("intent_type", 0));
		}
		if (intent.getBooleanExtra("move_wifi", false)) {
			intent.removeExtra("move_wifi");
			disableuserLeaveHint();
			startActivity(new Intent(this, WifiNotiActivity.class));
		}
	}

	/** Back opens the exit dialog; its exit, or no ending ad, leaves the app. */
	@Override
	public void onBackPressed() {
		new MebaEndingDialog(this, new MebaEndingDialog.onEndingPopupListener() {
			@Override public void onFailedEndingPopup() { finish(); }
			@Override public void onReceiveEndingPopup() { }
			@Override public void onExit() { finish(); }
		}).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (bannerManager != null) bannerManager.update("onResume");
	}

	/**
	 * The language chosen in PreferedLanguageDialogFragment ("ll_CC").
	 */
	private void applyLocale() {
		String locale = AppUtils.getSharedPreferences(this).getString("locale", null);
		if (TextUtils.isEmpty(locale)) return;
		String[] parts = locale.split("_");
		Locale l = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
		Locale.setDefault(l);
		Configuration config = new Configuration(getResources().getConfiguration());
		config.locale = l;
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());
	}

	/**
	 * Opens a dialog from a page or from another dialog; a dialog it comes from is closed and
	 * becomes the new one's way back.
	 */
	public static void showDialog(Fragment from, DialogFragment to) {
		FragmentManager fm = from.getActivity().getSupportFragmentManager();
		if (from instanceof GeneticDialogFragment && to instanceof GeneticDialogFragment) {
			((GeneticDialogFragment) to).setBackStack((GeneticDialogFragment) from);
		}
		if (from instanceof DialogFragment) {
			((DialogFragment) from).dismiss();
		}
		to.show(fm, "dialog");
	}

	public void showDialog(GeneticDialogFragment dialog) {
		dialog.show(getSupportFragmentManager(), "dialog");
	}

	/**
	 * Called before this screen starts an activity itself; the screen does nothing when the user
	 * leaves it, so there is no leave hint to hold back.
	 */
	public void disableuserLeaveHint() {
	}
}
