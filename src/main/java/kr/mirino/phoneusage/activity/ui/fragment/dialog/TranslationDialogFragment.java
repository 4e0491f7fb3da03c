/*
 * Runs a three-step volunteer translation dialog: an introduction, an e-mail entry screen and a
 * screen that sends the request. Each step is its own instance, built with the step number and,
 * for the last step, the e-mail. onStart builds that step's buttons and view. The send step passes
 * package name, locale and e-mail to DownloadTextTask and shows the outcome when its callback
 * runs. The static helpers produce title and description text without needing an instance.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.DownloadTextTask;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;

public class TranslationDialogFragment extends GeneticDialogFragment {
	public static String getTitle(Context c) {
		return "Volunteer Translation";
	}

	/**
	 * The string resource must hold a plain integer, or Integer.valueOf throws. For example "0"
	 * picks description_1, while "12" fills description_2 with "12" and the display language, such
	 * as "English".
	 */
	public static String getDescription(Context c) {
		String lang = c.getResources().getConfiguration().locale.getDisplayLanguage();
		String need_trans = c.getResources().getString(R.string.mirino_trans_prop_need_translation);
		Integer numTrans = Integer.valueOf(need_trans);
		if (numTrans == 0)
			return c.getString(R.string.setting_volunteer_translation_description_1);
		else
			return c.getString(R.string.setting_volunteer_translation_description_2, need_trans, lang);
	}

	public static void checkUpdate(Activity c) {

	}


	public TranslationDialogFragment() {
		super();
		this.activity = this.getActivity();
	}

	/**
	 * 0 is the introduction, 1 is e-mail entry and 2 is sending. It is fixed at construction and
	 * defaults to 0.
	 */
	private int step = 0;
    /**
     * Set through the constructor for step 2. In step 1 the text watcher overwrites it on every
     * edit.
     */
    String email;

	public TranslationDialogFragment(int step) {
		super();
		this.step = step;
	}

    public TranslationDialogFragment(int step, String email) {
        super();
        this.step =step;
        this.email = email;
    }

	@Override
	public void onStart() {
		AppUtils.log("step " + step);
		super.onStart();
		// Refreshed here because every step builder below uses activity for strings and views.
		activity = getActivity();
		setTitle(R.string.setting_volunteer_translation_title);
		setView(getLayout(step));
	}

	/**
	 * Steps 0, 1 and 2 map to their builders. Any other step value yields null.
	 */
	private View getLayout(int step) {
		switch (this.step) {
		case 0:
			return step0Introduction();

		case 1:
			return step1Email();

		case 2:
			return step2Send();
		}
		return null;
	}

	private View step2Send() {
		setNegativeButton(activity.getString(R.string.popup_back), null);
		setPositiveButton(getString(R.string.popup_done), new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Done stays disabled until the callback below has shown a result, so the dialog cannot be
		// finished while the request is still pending.
		setEnablePositiveButton(false);

		ScrollView scroll = new ScrollView(getContext());
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);

		final TextView text = new TextView(activity);
		text.setLineSpacing(2, (float) 1.23);
		text.setPadding(0, 10, 0, 0);
		text.setTextColor(Color.WHITE);
		text.setText(getString(R.string.setting_volunteer_translation_enter_email_sending, email));
		layout.addView(text);
		
		scroll.addView(layout);
		
		String locale = getActivity().getResources().getConfiguration().locale.toString();
		String url = "http://translation.example/send?type=volunteer&package=" + getActivity().getPackageName() +
                "&lang=" + Uri.encode(locale) + "&from=" + Uri.encode(email);

		AppUtils.log("lang " + locale);
		AppUtils.log("url " + url);

		new DownloadTextTask(url).execute(new Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				String result = (String) msg.obj;
				// Any response containing "ok" counts as success; a null result or any other body
				// shows the failure text. The activity gives the text, as the dialog may be closed.
				if (result != null && result.contains("ok")) {
					text.setText(activity.getString(R.string.setting_volunteer_translation_enter_email_sending_result_success,email));
					
				} else {
					text.setText(activity.getString(R.string.setting_volunteer_translation_enter_email_sending_result_fail,email));
				}

                // Enabled after success and after failure alike, so the user can always close the
                // dialog once a reply arrives.
                setEnablePositiveButton(true);
				return false;
			}
		});

		
		return scroll;
	}

	private View step0Introduction() {
		setNegativeButton(getString(R.string.popup_close), new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismiss is skipped once the fragment is detached from its activity.
				if (!isDetached())
					dismiss();
			}
		});

		setPositiveButton(getString(R.string.popup_next), new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Hands this dialog and a new instance built for step 1 to
				// FragmentSupportActivity.showDialog. Nothing else is carried forward.
				FragmentSupportActivity.showDialog(TranslationDialogFragment.this, new TranslationDialogFragment(1));
			}
		});


		String lang = getResources().getConfiguration().locale.getDisplayLanguage();

		String text = getString(R.string.setting_volunteer_translation_instruction, lang);
		ScrollView scroll = new ScrollView(getContext());
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView textView = new TextView(activity);
		textView.setLineSpacing(2, (float) 1.23);
		textView.setPadding(0, 10, 0, 0);
		textView.setTextColor(Color.WHITE);
		textView.setText(text);
		layout.addView(textView);

		scroll.addView(layout);

		return scroll;
	}

	private View step1Email() {
		setNegativeButton(activity.getString(R.string.popup_back), null);
		setPositiveButton(getString(R.string.popup_next), new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The email captured here is the address matched in the input text.
				FragmentSupportActivity.showDialog(TranslationDialogFragment.this, new TranslationDialogFragment(2,email));
			}
		});

		// Disabled until the text watcher below finds an address.
		setEnablePositiveButton(false);

		ScrollView scroll = new ScrollView(getContext());
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);

		TextView text = new TextView(activity);
		text.setLineSpacing(2, (float) 1.23);
		text.setPadding(0, 10, 0, 0);
		text.setTextColor(Color.WHITE);
		text.setText(R.string.setting_volunteer_translation_enter_email_instruction);
		layout.addView(text);

		// the next button stays disabled until the input contains an e-mail address
		final Pattern pattern = Pattern.compile("\\b[\\w\\.-]+@[\\w\\.-]+\\.\\w{2,4}\\b");

		final EditText textinput = new EditText(activity);
		textinput.setHint(R.string.setting_volunteer_translation_enter_email_here);
		textinput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Matcher matcher = pattern.matcher(s);
				// find accepts any substring match, so text around the address still enables the
				// next button, and only the address is kept.
				boolean found = matcher.find();
				setEnablePositiveButton(found);
                // While no address matches, the raw text is stored instead. It cannot reach step
                // 2, because the button stays disabled in that case.
                email = found ? matcher.group() : s.toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		layout.addView(textinput);

		scroll.addView(layout);

		return scroll;
	}

}
