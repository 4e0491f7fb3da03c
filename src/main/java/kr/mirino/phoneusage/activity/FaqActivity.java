package kr.mirino.phoneusage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.DownloadTextTask;
import kr.mirino.phoneusage.activity.ui.JsonFaq;
import kr.mirino.phoneusage.activity.ui.JsonFaqContent;

/**
 * Questions and answers, fetched as JSON (JsonFaq) from the FAQ server.
 */
public class FaqActivity extends Activity {
	static final String FAQ_URL = "http://faq.example/faq/list";

	private LinearLayout list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.setting_faq);
		list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(list);
		setContentView(scroll);

		new DownloadTextTask(FAQ_URL).execute(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				JsonFaq faq = null;
				try {
					faq = new Gson().fromJson((String) msg.obj, JsonFaq.class);
				} catch (JsonSyntaxException e) {
				}
				if (faq == null || faq.getContent() == null) {
					addText(getString(R.string.faq_load_failed), 0xff7f7f7f);
					return true;
				}
				for (JsonFaqContent content : faq.getContent()) {
					addText("Q. " + content.getTitle(), 0xff2565AD);
					addText("A. " + content.getContent(), 0xff404040);
				}
				return true;
			}
		});
	}

	private void addText(String text, int color) {
		TextView view = new TextView(this);
		view.setText(text);
		view.setTextColor(color);
		view.setPadding(20, 10, 20, 10);
		list.addView(view);
	}
}
