/*
 * Runs the first-launch walkthrough. It is a five-page pager of intro screens, and the last page
 * shows the progress of an initial scan of call, message and data usage. Once permissions are
 * settled, startApp empties the usage tables on a background thread and starts the import.
 * Progress arrives as broadcasts that update static counters, and udpateUi redraws the views bound
 * by the last page from those counters. When the message broadcast reports completion, or onResume
 * finds a scan that started over five minutes ago and never ended, done starts the usage service
 * and tries to restore a saved plan before the final start button opens FragmentSupportActivity.
 */
package kr.mirino.phoneusage.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.Calendar;
import java.util.Hashtable;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageReporter;
import kr.mirino.phoneusage.UsageUpdater;
import kr.mirino.phoneusage.callusage.CallException;
import kr.mirino.phoneusage.callusage.CallUsageProvider;
import kr.mirino.phoneusage.datausage.DataUsageProvider;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;
import kr.mirino.phoneusage.planadapter.KT_I;
import kr.mirino.phoneusage.planadapter.KT_ITEEN;
import kr.mirino.phoneusage.planadapter.LGU_PAD;
import kr.mirino.phoneusage.planadapter.LGU_SMART;
import kr.mirino.phoneusage.planadapter.LGU_SMART_CGV;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.planadapter.SKT_ALLINONE;
import kr.mirino.phoneusage.planadapter.SKT_ALLINONE_COUPLE;
import kr.mirino.phoneusage.planadapter.SKT_ALLINONE_TING;
import kr.mirino.phoneusage.planadapter.SKT_FREE_VOICE;
import kr.mirino.phoneusage.planadapter.SKT_TABLET;
import kr.mirino.phoneusage.service.DataUpdateReceiver;
import kr.mirino.phoneusage.service.NotificationHelper;
import kr.mirino.phoneusage.service.PhoneUsageService;

public class StartActivity extends FragmentActivity implements ViewPager.OnPageChangeListener{
	
	/**
	 * Counts and completion flags reported by the scan broadcasts. They are static so the static
	 * udpateUi can read them and so they outlive a recreated activity.
	 */
	static int totalCallLog;
	static int totalMessageLog;
	static boolean callLogDone;
	static boolean messageDone;
	
	static final int NUM_ITEMS = 10;
	static ViewPager mPager;
	MyAdapter mAdapter;
	private static Button nextButton;
	private static Button previousButton;
	BroadcastReceiver receiver;
	/**
	 * Set by done. It stays true unless a saved plan was restored, and it is passed on as
	 * "setup_plan" when leaving.
	 */
	boolean needNewPlan;
	
	/**
	 * Views bound by the scan page's fragment. They stay null until that page is created, which is
	 * why udpateUi checks them before drawing.
	 */
	private static TextView callText;
	private static TextView messageText;
	private static TextView dataText;
	
	private static TextView title;
	private static TextView content;
	
	private static ProgressBar progressMsg;
	private static ProgressBar progressCall;

	/**
	 * This month's data use in whole megabytes, set by done. A value of 0 makes udpateUi show a
	 * warning instead of a figure.
	 */
	private static int data;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.start_activity);
		
		mAdapter = new MyAdapter(getSupportFragmentManager());

		mPager = (ViewPager)findViewById(R.id.pager);
		
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(this);
		previousButton = (Button) findViewById(R.id.goto_previous);
		previousButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mPager.setCurrentItem(mPager.getCurrentItem()-1);

			}
		});
		
		nextButton = (Button) findViewById(R.id.goto_next); 
		
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The label doubles as state. udpateUi switches it to the start label only on the
				// last page after the message scan is done, so the same button either advances or
				// leaves.
				if(((TextView)arg0).getText().equals(getString(R.string.popup_start))) {
					Intent intent = new Intent(StartActivity.this,FragmentSupportActivity.class);
					intent.putExtra("setup_plan", needNewPlan);
					
					finish();
					startActivity(intent);
				} else {
					mPager.setCurrentItem(mPager.getCurrentItem()+1);
					arg0.clearFocus();
				}

			}
		});
		
		receiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				// A value of -1 marks a broadcast without a "total" extra, so the stored counts
				// are replaced only by a real count of 0 or more.
				int total = intent.getIntExtra("total", -1);
				boolean checkFinished = intent.getBooleanExtra("done", false);
		        AppUtils.log("BroadCast " + intent.getAction() + " " + total + " checkFinished " + checkFinished);
				// Actions are matched by substring, so each of the three registered actions
				// reaches its own branch.
				if(intent.getAction().contains("dataupdate")) {
			        udpateUi(context);
				}
				if(intent.getAction().contains("callupdate")) {
			        if(total > -1)
			        	totalCallLog = total;
					// A count of 0 means there is nothing to scan, so it ends this step just as an
					// explicit "done" does.
					if(checkFinished || total == 0) {
						callLogDone = true;
					}
					AppUtils.log("BroadCast " + callLogDone);

			        udpateUi(context);
				}
				if(intent.getAction().contains("msgupdate")) {
			        if(total > -1)
			        	totalMessageLog = total;
					
					// Finishing the message scan ends the whole scan. "end" is written so
					// checkFailure stops treating the scan as stuck, then done completes setup.
					if(checkFinished || total == 0) {
						messageDone = true;
						SharedPreferences pref = AppUtils.getSharedPreferences(StartActivity.this);
						SharedPreferences.Editor editor = pref.edit();
						editor.putLong("end", System.currentTimeMillis());
						editor.commit();

						done(context);
					}
		        
			        udpateUi(context);
				}
			}

			
		};
		

		IntentFilter filter = new IntentFilter();		
		filter.addAction("demo.galmoori.datausage.dataupdate");
		filter.addAction("demo.galmoori.datausage.callupdate");
		filter.addAction("demo.galmoori.datausage.msgupdate");
        // The receiver is released in done, or in onDestroy if done never ran.
        registerReceiver(receiver, filter);
        
		// Since Android 6.0 the logs, contacts, phone state and location are granted at run time:
		// the scan starts once the user has answered, and the answered step is kept for the lock.
		if (android.os.Build.VERSION.SDK_INT >= 23 && !(Boolean) PrefStore.load(this, PrefStore.KEY_BOOL_ANDROID_6_0_PROGRESS_PERMISSION)) {
			requestPermissions(new String[] {Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_SMS, Manifest.permission.READ_CONTACTS,
					Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
		} else {
			// Older versions grant permissions at install time, so the flag is set and the scan
			// starts at once.
			PrefStore.save(this, PrefStore.KEY_BOOL_ANDROID_6_0_PROGRESS_PERMISSION, true);
			startApp(this);
		}
		
		int android_version = android.os.Build.VERSION.SDK_INT;

		ConnectivityManager manager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// On versions above 20 with Wi-Fi connected, a dialog is shown whose confirm button turns
		// Wi-Fi off.
		if(android_version > 20 && wifi.isConnected()) {
			showCheckWifiOffDialog();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The scan starts whatever the grant results are. The saved flag stops the request from
		// repeating on the next launch.
		PrefStore.save(this, PrefStore.KEY_BOOL_ANDROID_6_0_PROGRESS_PERMISSION, true);
		startApp(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs before the redraw so that a stuck scan is already marked as failed when the
		// views refresh.
		checkFailure();
        udpateUi(this);
	}
	
	private void showCheckWifiOffDialog() {
		final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(com.fennera.sdk.R.string.app_name);
		String msg = "최초 실행 시 와이파이 활성화 상태에서는 데이터 오차가 발생할 수 있습니다.\n\n" +
				"안정적인 데이터 사용량을 체크하기 위해서 LTE/3G 상태로 이용해 주세요.\n\n" + 
				" ※ 위 내용은 최초 실행시에만 해당하며 이후에는 wi-fi 상태로 이용해도 무방합니다.";
		dialog.setMessage(msg);
		// The dialog is not cancelable, so the only way out is the confirm button, which disables
		// Wi-Fi.
		dialog.setCancelable(false);
		dialog.setPositiveButton("확인", new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				WifiManager wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
				wifiManager.setWifiEnabled(false);
			}});

		dialog.create().show();
	}

	/**
	 * Set when checkFailure gives up on the scan. It makes udpateUi show the problem text in place
	 * of the message count.
	 */
	private static boolean problem = false;
	private void checkFailure() {
		SharedPreferences pref = AppUtils.getSharedPreferences(this);

		long start = pref.getLong("start", -1);
		
		long diff = System.currentTimeMillis() - start;
		// A scan not yet ended ("end" unset) counts as failed when "start" was recorded more than 5 minutes ago (5*60*1000 =
		// 300000 ms). If "start" was never written, start is -1 and the check is skipped.
		if(pref.getLong("end", -1) < 0 && start > 0 && diff > 5*60*1000) {
			problem = true;
			// messageDone is forced so the last page still offers the start button even though no
			// completion broadcast arrived.
			messageDone = true;
			kr.mirino.phoneusage.adapter.UsageRecord problemRecord = new kr.mirino.phoneusage.adapter.UsageRecord(0, "0", System.currentTimeMillis(), "#usagekit fail to retrive previous msg log");
			getContentResolver().insert(MessageUsageProvider.URI_MSG_LOG, problemRecord.getContentValuesForSMS());
			
			// The row counts of the message log, day and month tables are saved with the current
			// time under "err_start_problem", alongside the "err" flag.
			int total = UsageUpdater.getContentProviderCount(this, MessageUsageProvider.URI_MSG_LOG);
			int day = UsageUpdater.getContentProviderCount(this,MessageUsageProvider.URI_MSG_DAY);
			int month = UsageUpdater.getContentProviderCount(this,MessageUsageProvider.URI_MSG_MONTH);

			String msg = "log Count: " + total + " day count: " + day + " month count: " + month + " time: " + System.currentTimeMillis();

			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("err", 1);
			editor.putString("err_start_problem", msg );
			// Writing "end" keeps this check from firing again on later resumes.
			editor.putLong("end", System.currentTimeMillis());
			editor.commit();
			
			done(this);
		}

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	/**
	 * Resource ids for one intro page. A compoundResId of -1 means no title icon, and an image of
	 * -1 marks the scan-progress page.
	 */
	public static class StartContent {
		StartContent(int title, int compoundResId, int image, int content) {
			this.titleResId = title;
			this.imageResId = image;
			this.contentResId = content;
			this.compoundResId = compoundResId;
		}
		
		int titleResId;
		int imageResId;
		int contentResId;
		int compoundResId;
	}
	
	public static class StartFragment extends Fragment {

		int mTitleResId;
		int mImageResId;
		int mContentResId;
		int mCompoundId;

		/**
		 * The ids travel in the argument bundle, so a fragment recreated by the framework reads
		 * the same values in onCreate.
		 */
		static StartFragment newInstance(StartContent content) {

			StartFragment f = new StartFragment();

			Bundle args = new Bundle();
			args.putInt("title", content.titleResId);
			args.putInt("image", content.imageResId);
			args.putInt("content", content.contentResId);
			args.putInt("compound", content.compoundResId);

			f.setArguments(args);

			return f;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			mTitleResId = getArguments().getInt("title");
			mImageResId = getArguments().getInt("image");
			mContentResId = getArguments().getInt("content");
			mCompoundId = getArguments().getInt("compound");
		}

		
		/**
		 * A page with no image id (0 or less) is the scan page.
		 */
		private boolean isLastPage() {
			return mImageResId <= 0;
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View v = inflater.inflate(R.layout.start_fragment, container, false);

			((TextView)v.findViewById(com.fennera.sdk.R.id.title)).setText(mTitleResId);
			((TextView)v.findViewById(R.id.content)).setText(mContentResId);
			AppUtils.log("Compouind " + mCompoundId);
			if(mCompoundId > 0) {
				Drawable drawable = getResources().getDrawable(mCompoundId);
				// Bounds of 5..45 by 0..40 give a 40x40 icon shifted 5 px right.
				// setCompoundDrawables draws using the bounds already set on the drawable, so they
				// must be set first.
				drawable.setBounds(new Rect(5, 0, 45, 40));
				((TextView)v.findViewById(com.fennera.sdk.R.id.title)).setCompoundDrawables(null, null, drawable, null);
			} else {
				((TextView)v.findViewById(com.fennera.sdk.R.id.title)).setCompoundDrawables(null, null, null, null);
			}
			if(!isLastPage()) {
				((ImageView)v.findViewById(com.fennera.sdk.R.id.image)).setImageResource(mImageResId);
			} else {
				((ImageView)v.findViewById(com.fennera.sdk.R.id.image)).setVisibility(View.GONE);
				v.findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
				
				// These views are published into the activity's static fields so broadcasts and
				// page changes can redraw this page. The page is refreshed at once to show counts
				// that arrived earlier.
				StartActivity.dataText = (TextView) v.findViewById(R.id.data_text);
				StartActivity.callText = (TextView) v.findViewById(R.id.call_text);
				StartActivity.progressMsg = (ProgressBar) v.findViewById(R.id.start_progress_msg);
				StartActivity.progressCall = (ProgressBar) v.findViewById(R.id.start_progress_call);
				StartActivity.messageText  = (TextView) v.findViewById(R.id.message_text);
				StartActivity.title = (TextView) v.findViewById(com.fennera.sdk.R.id.title);
				StartActivity.content = (TextView) v.findViewById(R.id.content);
				StartActivity.udpateUi(getActivity());
				
				
			}
			return v;
		}
		
		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
		}
	}
	
	public static class MyAdapter extends FragmentPagerAdapter {
		/**
		 * Five pages, and only the last has image -1, which makes it the scan page. getCount
		 * returns this array's length, not NUM_ITEMS.
		 */
		private static StartContent[] content = {
			new StartContent(R.string.start_welcome_title, -1, R.drawable.start_img01, R.string.start_welcome_content),
			new StartContent(R.string.start_things2know_data_title, R.drawable.start_no1, R.drawable.start_img02, R.string.start_things2know_data_content),
			new StartContent(R.string.start_things2know_taskkiller_title, R.drawable.start_no2, R.drawable.start_img03, R.string.start_things2know_taskkiller_content),
			new StartContent(R.string.start_things2know_log_title, R.drawable.start_no3, R.drawable.start_img04, R.string.start_things2know_log_content),
			new StartContent(R.string.start_things2know_last_wait_title, -1, -1, R.string.start_things2know_last_wait_content),
		};

		public MyAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return content.length;
		}

		@Override
		public Fragment getItem(int position) {
			return StartFragment.newInstance(content[position]);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	/**
	 * Redraws the scan page from the static state and may be called by the activity, the receiver
	 * or the fragment. It does nothing until the scan page has bound its views.
	 */
	public static void udpateUi(Context context) {
		if(dataText == null || messageText == null || callText == null || progressMsg == null || progressCall == null)
			return;
		if(data > 0)
			dataText.setText(context.getString(R.string.start_data_text_search_complete, data));
		else
			dataText.setText(R.string.data_warning);
		// Once the call count is final, the call spinner is hidden and the message spinner is
		// shown in its place.
		if(callLogDone) {
			callText.setText(context.getString(R.string.start_call_text_search_complete, totalCallLog));
			progressCall.setVisibility(View.INVISIBLE);
			progressMsg.setVisibility(View.VISIBLE);
		} else if(totalCallLog == 0) {
			callText.setText(R.string.start_call_text_search);
		} else {
			callText.setText(context.getString(R.string.start_call_text_search_processing, totalCallLog));
			progressCall.setVisibility(View.VISIBLE);
		}
		
		if(messageDone) {
			messageText.setText(context.getString(R.string.start_message_text_search_complete, totalMessageLog));
			progressMsg.setVisibility(View.INVISIBLE);
		} else if(totalMessageLog == 0) {
			messageText.setText(R.string.start_message_text_search);
		} else {
			messageText.setText(context.getString(R.string.start_message_text_search_processing, totalMessageLog));
		}
		
		// Applies only on the last page, index count-1 (4 of 5). The body text is hidden, and the
		// next button stays hidden until messages finish, when it is relabeled as start.
		if(mPager.getAdapter().getCount() - 1 == mPager.getCurrentItem()) {
			content.setVisibility(View.GONE);
			if(messageDone) {
				nextButton.setText(R.string.popup_start);
				nextButton.setVisibility(View.VISIBLE);
			} else {
				nextButton.setVisibility(View.INVISIBLE);
			}
		}
		
		if(messageDone)
			title.setText(R.string.start_things2know_last_complete_title);
		
		// Checked last so it overrides the message text set above.
		if(problem)
			messageText.setText(R.string.start_message_text_problem);
	}

	@Override
	public void onPageSelected(int n) {
		// The label is reset to next before udpateUi runs, and udpateUi switches it to start only
		// on the last page once messages are done.
		nextButton.setEnabled(true);
		nextButton.setText(R.string.popup_next);

		((RadioButton)((RadioGroup)findViewById(R.id.start_page_progress)).getChildAt(n)).setChecked(true);
			
		udpateUi(this);
		// On the last page the back button disappears and a touch listener that consumes every
		// touch stops swiping away. The listener is never removed.
		if(mPager.getAdapter().getCount() - 1 == n) {
			previousButton.setVisibility(View.GONE);
			mPager.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					return true;
				}
			});
		} else if (n == 0) {
			// INVISIBLE on the first page keeps the button's layout space, unlike GONE on the last
			// page.
			previousButton.setVisibility(View.INVISIBLE);
		} else {
			previousButton.setVisibility(View.VISIBLE);
		}
	}
	
	private static final int MENU_DEVELOPER = 1;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, MENU_DEVELOPER, 0, R.string.setting_to_developer).setIcon(android.R.drawable.ic_menu_send);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any menu item sends the report, and only one item is added.
		UsageReporter.send(this);
		return true;
	}
	
	/**
	 * Static, so a recreated activity sees that the scan already started and jumps to the scan
	 * page instead of starting a second scan.
	 */
	private static Thread thread; 
	private void startApp(final Activity activity) {

		SharedPreferences pref = AppUtils.getSharedPreferences(activity);
		
		if(thread != null) {
			mPager.setCurrentItem(mPager.getAdapter().getCount() - 1);
		} else {
			
			SharedPreferences.Editor editor = pref.edit();
			// "start" is the time checkFailure measures its five-minute limit from.
			editor.putLong("start", System.currentTimeMillis());
			editor.commit();
			
			NotificationHelper.showWorkingNotification(activity);
			thread = new Thread(new Runnable() {
				
				@Override
				public void run() {
					// Every call, message and data table is emptied so the import starts from
					// nothing. A failure is printed, and the import goes ahead anyway.
					try {
						getContentResolver().delete(CallUsageProvider.URI_CALL_DAY, null,
								null);
						getContentResolver().delete(CallUsageProvider.URI_CALL_MONTH, null,
								null);
						getContentResolver().delete(CallUsageProvider.URI_CALL_LOG, null,
								null);
						
						getContentResolver().delete(MessageUsageProvider.URI_MSG_DAY, null,
								null);
						getContentResolver().delete(MessageUsageProvider.URI_MSG_LOG, null,
								null);
						getContentResolver().delete(MessageUsageProvider.URI_MSG_MONTH, null,
								null);
						getContentResolver().delete(DataUsageProvider.URI_DATA_DAY, null,
								null);
						getContentResolver().delete(DataUsageProvider.URI_DATA_HOUR, null,
								null);
						getContentResolver().delete(DataUsageProvider.URI_DATA_LAST, null,
								null);
						getContentResolver().delete(DataUsageProvider.URI_DATA_MONTH, null,
								null);
					} catch (Exception e) {
						e.printStackTrace();
					} 
					
					
					AppUtils.log(this, "startapp");

					// The receiver is called directly on this worker thread with "init" set rather
					// than through a broadcast, so its work runs off the main thread.
					DataUpdateReceiver receiver = new DataUpdateReceiver();
					
					Intent intent = new Intent();
					intent.putExtra("init", true);
					receiver.onReceive(activity, intent);
				}
			});
			
			thread.start();
		}
	}

	/**
	 * Ends setup and is reached either from the message broadcast or from checkFailure. It stops
	 * listening for scan broadcasts and starts PhoneUsageService. If a carrier and plan were saved
	 * in the "data" preferences, it restores them and records this month's data use.
	 */
	final void done(Context context) {
		
		// The receiver may already be unregistered. Setting the field to null afterwards makes
		// onDestroy skip its own unregister.
		try {
			unregisterReceiver(receiver);
		} catch(Exception e) {
			e.printStackTrace();
		}
		receiver = null;
		
		startService(new Intent(StartActivity.this, PhoneUsageService.class));

		SharedPreferences pref = getSharedPreferences("data", 0);
		int plan = pref.getInt("system_plan", -1);
		int carrier = pref.getInt("system_carrier", -1);
		// When no reset value was saved, 1 is passed on.
		long resetDate = pref.getLong("system_reset", 1);

		// needNewPlan stays true when either code is missing (-1) or when restorePlan finds no
		// matching plan.
		needNewPlan = true;
		
		
		if(plan!=-1 && carrier!=-1) {
			needNewPlan = !restorePlan(this, carrier, plan, resetDate);

			PrefStore.save(context, "pref_point_total_value", 0);

			SharedPreferences pref2 = getSharedPreferences("datalog", 0);
			long rx = pref2.getLong("data_month_rx", 0);
			long tx = pref2.getLong("data_month_tx", 0);
			
			// Converts bytes to whole megabytes by integer division. For example, 1,572,864 rx
			// plus 524,288 tx is 2,097,152 bytes, which gives 2.
			int result = (int) ((rx + tx) / 1024 / 1024);
			
			// Kept statically so a later udpateUi shows the same figure.
			data = result;
			if(dataText!=null) {
				dataText.setText(context.getString(R.string.start_data_text_search_complete, result));
			}
			
			Calendar c = Calendar.getInstance();
			
			long time = DateUtils2.getTime(this, c, 2);

			// Stores the megabyte figure as this month's data record at the time obtained above.
			UsageUpdater.updateDataUsage(this, DataUsageProvider.URI_DATA_MONTH, time, result);
		} 
		
		// The update broadcast goes out only when a plan was restored.
		if(!needNewPlan) {
			sendBroadcast(new Intent("demo.galmoori.datausage.action.DATA_UPDATED"));
		}
		
		
	}
		
	
	@Override
	public void onBackPressed() {
		// Back sends the user to the home screen instead of finishing, so this activity and its
		// scan page stay in place.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		startActivity(intent);
	}
	
	/**
	 * Maps the saved carrier and plan codes to a plan adapter and returns whether one was found.
	 * For example, carrier 1 with plan 22 builds an adapter with 44, while carrier 2 with plan 3
	 * has no case and returns false.
	 */
	private boolean restorePlan(FragmentActivity activity, int carrier, int plan, long resetDate) {

		GeneticPlanAdapter adapter = null;

		PrefStore.save(activity, "pref_point_total_value", 0);
		
		// The outer switch is on carrier codes 1, 2 and 3. The inner plan codes are not
		// contiguous, and each adapter's argument is set per case rather than derived from the
		// code.
		switch (carrier) {
		case 1: // SKT
			switch (plan) {
			case 1:
				adapter = new SKT_ALLINONE(34);
				break;
			case 2:
				adapter = new SKT_ALLINONE(44);
				break;
			case 3:
				adapter = new SKT_ALLINONE(54);
				break;
			case 4:
				adapter = new SKT_ALLINONE(64);
				break;
			case 5:
				adapter = new SKT_ALLINONE(79);
				break;
			case 6:
				adapter = new SKT_ALLINONE(94);
				break;
			case 7:
				adapter = new SKT_FREE_VOICE(44);
				break;
			case 8:
				adapter = new SKT_FREE_VOICE(54);
				break;
			case 9:
				adapter = new SKT_FREE_VOICE(64);
				break;
			case 10:
				adapter = new SKT_FREE_VOICE(79);
				break;
			case 11:
				adapter = new SKT_FREE_VOICE(94);
				break;
			case 22:
				adapter = new SKT_ALLINONE_COUPLE(44);
				break;
			case 23:
				adapter = new SKT_ALLINONE_COUPLE(54);
				break;
			case 24:
				adapter = new SKT_ALLINONE_COUPLE(64);
				break;
			case 25:
				adapter = new SKT_ALLINONE_COUPLE(79);
				break;
			case 26:
				adapter = new SKT_ALLINONE_COUPLE(94);
				break;
			case 27:
				adapter = new SKT_ALLINONE_TING(34);
				break;
			case 28:
				adapter = new SKT_ALLINONE_TING(44);
				break;
			case 29:
				adapter = new SKT_ALLINONE_TING(19);
				break;
			case 30:
				adapter = new SKT_ALLINONE_TING(24);
				break;
			case 31:
				adapter = new SKT_ALLINONE_TING(29);
				break;
			case 32:
				adapter = new SKT_TABLET(29);
				break;
			case 33:
				adapter = new SKT_TABLET(45);
				break;
			default:
				break;
			}
			break;
		case 2: // KT
			switch (plan) {
			case 1:
				adapter = new KT_I(6);
				break;
			case 2:
				adapter = new KT_I(0);
				break;
			case 4:
				adapter = new KT_I(1);
				break;
			case 5:
				adapter = new KT_I(2);
				break;
			case 6:
				adapter = new KT_I(3);
				break;
			case 7:
				adapter = new KT_I(5);
				break;
			case 9:
				adapter = new KT_I(4);
				break;
			case 8:
				adapter = new KT_ITEEN();
				break;
			default:
				break;
			}

			// Only carrier 2's adapters receive the reset value, which is passed as a string under
			// "resetDate".
			if (adapter != null) {
				Hashtable<String, String> initOption = new Hashtable<String, String>();
				initOption.put("resetDate",
						String.valueOf(resetDate));
				adapter.init(initOption);
			}
			
			break;
		case 3: // LGT
			switch (plan) {
			case 1:
				adapter = new LGU_SMART(34);
				break;
			case 2:
				adapter = new LGU_SMART(44);
				break;
			case 3:
				adapter = new LGU_SMART(54);
				break;
			case 4:
				adapter = new LGU_SMART(64);
				break;
			case 5:
				adapter = new LGU_SMART(74);
				break;
			case 6:
				adapter = new LGU_SMART(94);
				break;
			case 8:
				adapter = new LGU_PAD(2);
				break;
			case 9:
				adapter = new LGU_PAD(4);
				break;
			case 10:
				adapter = new LGU_SMART_CGV(54);
				break;
			case 11:
				adapter = new LGU_SMART_CGV(64);
				break;
			case 12:
				adapter = new LGU_SMART_CGV(74);
				break;
			case 13:
				adapter = new LGU_SMART_CGV(94);
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

		boolean result = false;
		if (adapter != null) {
			// The adapter's settings are saved and it becomes the current adapter, which the
			// PlanAdapter.getAdapter calls below then return.
			adapter.saveSetting(activity);

			PlanAdapter
					.setNewAdapter(
							activity,
							adapter);

			// insert call exception data
			CallException exception = new CallException();
			exception.date = System.currentTimeMillis();
			exception.number = "114";
			exception.discountRate = 100;
			exception.discountMax = 0;
			exception.type = 1;
			exception.insert(activity);

			// notification update
			PlanAdapter.getAdapter(StartActivity.this)
					.clearNotificationCache();
			// The month totals for data, calls and messages feed the notification built by the new
			// plan's adapter.
			UsageDataManager dataManager = UsageDataManager
					.getInstance(activity);
			UsageDataManager.UsageRecord dataUsage = dataManager
					.getDataMonthUsage(null);
			UsageDataManager.UsageRecord callUsage = dataManager
					.getCallMonthUsage(null);
			UsageDataManager.UsageRecord messageUsage = dataManager
					.getMessageMonthUsage(null);
			NotificationHelper.showNotification(
					StartActivity.this,
					PlanAdapter.getAdapter(StartActivity.this)
							.getNotification(StartActivity.this, dataUsage,
									callUsage, messageUsage));

			// Returning true is what makes done clear needNewPlan and send the update broadcast.
			result = true;
		}

		return result;
	}
}
