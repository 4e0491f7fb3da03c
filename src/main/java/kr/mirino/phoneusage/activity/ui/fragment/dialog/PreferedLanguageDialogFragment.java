/*
 * Lets the user pick a display locale from a fixed list, save it and restart the app. onStart
 * rebuilds the dialog each time it runs. It fills the list with label/locale-code pairs,
 * preselects the row whose code matches the stored "locale" preference, and keeps OK disabled
 * until a row is clicked. OK writes the chosen code to the shared preferences, broadcasts a
 * restart request and finishes the host activity; Cancel only dismisses the dialog.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import demo.galmoori.datausage.R;

import java.util.ArrayList;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.activity.ui.KeyValue;
import kr.mirino.phoneusage.activity.ui.SelectListView;

public class PreferedLanguageDialogFragment extends GeneticDialogFragment {
	SelectListView list;
	/**
	 * Label/locale-code pairs, replaced with a fresh list on every onStart so entries do not pile
	 * up across restarts of the dialog.
	 */
	private ArrayList<KeyValue> strings;
	/**
	 * Set again from getActivity() at the top of onStart, and that later value is the one the
	 * listeners use.
	 */
	FragmentActivity activity = getActivity();

	@Override
	public void onStart() {
		super.onStart();

		activity = getActivity();

		setTitle("Prefered Language");

		setPositiveButton("OK", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String lang = list.getValue();

				SharedPreferences sp = AppUtils.getSharedPreferences(activity);
				SharedPreferences.Editor editor = sp.edit();
				// commit() writes synchronously, so the new locale is stored before the restart
				// broadcast and finish() below run.
				editor.putString("locale", lang);
				editor.commit();

				Toast.makeText(activity, "Restarting...", Toast.LENGTH_LONG).show();
				activity.sendBroadcast(new Intent("demo.galmoori.datausage.action.REQUEST_START"));
				activity.finish();
			}
		});

		setNegativeButton("Cancel", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// OK starts disabled and only a click in the list enables it, so even a preselected row
		// needs a click before OK works.
		setEnablePositiveButton(false);

		LinearLayout view = new LinearLayout(activity);
		view.setOrientation(LinearLayout.VERTICAL);

		strings = new ArrayList<KeyValue>();
		buildList();

		list = new SelectListView(activity);
		list.setItems(strings);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				setEnablePositiveButton(true);
				// Moves focus to OK after a pick so the next confirm key press lands on it.
				getMainView().findViewById(R.id.button_positive).requestFocus();
			}

		});

		// The empty default means no saved choice; the isEmpty check then skips matching and pos
		// stays -1, so no row is preselected.
		String lang = AppUtils.getSharedPreferences(activity).getString(
				"locale", "");

		int pos = -1;

		if (!TextUtils.isEmpty(lang)) {
			// The scan has no break, so if two entries share a code the later index wins; for
			// example, a stored "de_AT" leaves pos at 11.
			for (int i = 0; i < strings.size(); i++) {
				if (strings.get(i).value.equals(lang)) {
					pos = i;
				}
			}
		}
		if (pos >= 0) {
			list.setSelection(pos);
		}

		view.addView(list);

		setView(view);
	}

	/**
	 * buildList passes the shown label first and the locale code second; the code is the value
	 * field that the preselection loop compares against the stored preference.
	 */
	private void addLang(String code, String value) {
		strings.add(new KeyValue(code, value));

	}

	/**
	 * Entries are appended in this order, so each one's list index, which setSelection relies on,
	 * is its position here.
	 */
	private void buildList() {

		addLang("Arabic", "ar");
		addLang("Arabic, Egypt", "ar_EG");
		addLang("Arabic, Israel", "ar_IL");
		addLang("Bulgarian, Bulgaria", "bg_BG");
		addLang("Catalan, Spain", "ca_ES");
		addLang("Chinese", "zh");
		addLang("Chinese, PRC", "zh_CN");
		addLang("Chinese, Taiwan", "zh_TW");
		addLang("Czech, Czech Republic", "cs_CZ");
		addLang("Danish, Denmark", "da_DK");
		addLang("German", "de");
		addLang("German, Austria", "de_AT");
		addLang("German, Switzerland", "de_CH");
		addLang("German, Germany", "de_DE");
		addLang("German, Liechtenstein", "de_LI");
		addLang("Greek, Greece", "el_GR");
		addLang("English", "en");
		addLang("English, Australia", "en_AU");
		addLang("English, Canada", "en_CA");
		addLang("English, Britain", "en_GB");
		addLang("English, Ireland", "en_IE");
		addLang("English, India", "en_IN");
		addLang("English, New Zealand", "en_NZ");
		addLang("English, Singapore", "en_SG");
		addLang("English, US", "en_US");
		addLang("English, South Africa", "en_ZA");
		addLang("Spanish", "es");
		addLang("Spanish, Spain", "es_ES");
		addLang("Spanish, US", "es_US");
		addLang("Finnish, Finland", "fi_FI");
		addLang("French", "fr");
		addLang("French, Belgium", "fr_BE");
		addLang("French, Canada", "fr_CA");
		addLang("French, Switzerland", "fr_CH");
		addLang("French, France", "fr_FR");
		addLang("Hebrew, Israel", "he_IL");
		addLang("Hindi, India", "hi_IN");
		addLang("Croatian, Croatia", "hr_HR");
		addLang("Hungarian, Hungary", "hu_HU");
		addLang("Indonesian, Indonesia", "id_ID");
		addLang("Italian", "it_CH");
		addLang("Italian, Switzerland", "it_CH");
		addLang("Italian, Italy", "it_IT");
		addLang("Japanese", "ja_JP");
		addLang("Korean", "ko");
		addLang("Lithuanian, Lithuania", "lt_LT");
		addLang("Latvian, Latvia", "lv_LV");
		addLang("Norwegian bokmål, Norway", "nb_NO");
		addLang("Dutch", "nl");
		addLang("Dutch, Belgium", "nl_BE");
		addLang("Dutch, Netherlands", "nl_NL");
		addLang("Polish", "pl_PL");
		addLang("Portuguese", "pt");
		addLang("Portuguese, Brazil", "pt_BR");
		addLang("Portuguese, Portugal", "pt_PT");
		addLang("Romanian, Romania", "ro_RO");
		addLang("Russian", "ru_RU");
		addLang("Slovak, Slovakia", "sk_SK");
		addLang("Slovenian, Slovenia", "sl_SI");
		addLang("Serbian", "sr_RS");
		addLang("Swedish, Sweden", "sv_SE");
		addLang("Thai, Thailand", "th_TH");
		addLang("Tagalog, Philippines", "tl_PH");
		addLang("Turkish, Turkey", "tr_TR");
		addLang("Ukrainian, Ukraine", "uk_UA");
		addLang("Vietnamese, Vietnam", "vi_VN");
	}
}
