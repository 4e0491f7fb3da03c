/*
 * Runs the first-time setup dialog, which shows three progress bars and check boxes while usage
 * data is gathered and cannot be cancelled. onAttach registers a ProgressReceiver for the
 * package's dataupdate, callupdate and msgupdate actions; on a first run it also starts a
 * background thread that drives DataUpdateReceiver with an "init" extra. The receiver moves the
 * bars and, once the message update reports done, calls done(). done() unregisters the receiver,
 * closes the dialog and tries to rebuild a saved carrier and plan from the "data" preferences. If
 * a plan adapter is rebuilt, it is installed and a notification is shown; otherwise the locale
 * dialog opens to start plan selection.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.Calendar;
import java.util.Hashtable;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.UsageUpdater;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.callusage.CallException;
import kr.mirino.phoneusage.datausage.DataUsageProvider;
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

public class InitializeDialogFragment extends GeneticDialogFragment
{
	/**
	 * Holds this fragment so it can reach the views and call done(); it is registered in onAttach
	 * and unregistered in done().
	 */
	BroadcastReceiver receiver = new ProgressReceiver( this );

	/**
	 * Index 1, 2 and 3 match the data, call and message updates, as ProgressReceiver routes them.
	 */
	ProgressBar progress1, progress2, progress3;
	CheckBox cb1, cb2, cb3;
	/**
	 * Becomes visible only through ProgressReceiver, when the final message update finds the data
	 * bar still at a max of 100.
	 */
	TextView dataWarning;

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		// The views are looked up only in onStart, so until then the fields that ProgressReceiver
		// reads are null.
		mLayout = inflater.inflate( R.layout.dialog_initialsetup, container, false );

		activity = getActivity();

		return mLayout;
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// With cancelling turned off, the back key and outside taps do nothing, and the dialog
		// closes only through done().
		setCancelable( false );

		progress1 = ( ProgressBar )mLayout.findViewById( R.id.progress1 );
		progress2 = ( ProgressBar )mLayout.findViewById( R.id.progress2 );
		progress3 = ( ProgressBar )mLayout.findViewById( R.id.progress3 );
		cb1 = ( CheckBox )mLayout.findViewById( R.id.check1 );
		cb2 = ( CheckBox )mLayout.findViewById( R.id.check2 );
		cb3 = ( CheckBox )mLayout.findViewById( R.id.check3 );
		dataWarning = ( TextView )mLayout.findViewById( R.id.detail1 );

		setTitle( R.string.initializing );
	}

	@Override
	public void onAttach( Activity act )
	{
		super.onAttach( act );

		// The receiver is registered before startApp runs, so broadcasts from the thread it starts
		// are caught from the first one.
		IntentFilter filter = new IntentFilter();
		filter.addAction( act.getPackageName() + ".dataupdate" );
		filter.addAction( act.getPackageName() + ".callupdate" );
		filter.addAction( act.getPackageName() + ".msgupdate" );
		act.registerReceiver( receiver, filter );

		// After super.onAttach, getActivity() returns act, so the same activity is passed on.
		startApp( getActivity() );
	}

	/**
	 * Runs the first collection only once. A stored "start" of 1 or less, including the -1
	 * default, counts as not yet started. The current time is committed synchronously before the
	 * thread starts, so a later attach finds a time and skips. DataUpdateReceiver.onReceive is
	 * then called directly on that worker thread with an action-less intent carrying init=true,
	 * not through a broadcast.
	 */
	private void startApp( final Activity act )
	{
		SharedPreferences pref = AppUtils.getSharedPreferences( act );
		long startTime = pref.getLong( "start", -1 );
		if ( startTime <= 1 )
		{
			SharedPreferences.Editor editor = pref.edit();
			editor.putLong( "start", System.currentTimeMillis( ) );
			editor.commit();
			new Thread( new Runnable()
			{
				public void run()
				{
					AppUtils.log( this, "startapp" );

					DataUpdateReceiver receiver = new DataUpdateReceiver();
					Intent intent = new Intent();
					intent.putExtra( "init", true );
					receiver.onReceive( act, intent );
				}
			} ).start();
		}
	}

	/**
	 * Called by ProgressReceiver after the message update is done. The receiver is unregistered
	 * first so no later broadcast reaches the dismissed dialog. A -1 plan or carrier means nothing
	 * was saved; the reset day falls back to 1.
	 */
	final void done()
	{
		getContext().unregisterReceiver( receiver );
		dismiss();

		SharedPreferences pr = activity.getSharedPreferences( "data", Context.MODE_PRIVATE );
		int restore_plan = pr.getInt( "system_plan", -1 );
		int restore_carrier = pr.getInt( "system_carrier", -1 );
		long reset_day = pr.getLong( "system_reset", 1 );

		boolean needLocale = true;
		if ( restore_plan != -1 && restore_carrier != -1 )
		{
			// restorePlan returns false when no adapter matches the saved codes, and in that case
			// the locale dialog is still shown.
			needLocale = !restorePlan( activity, restore_carrier, restore_plan, reset_day );

			SharedPreferences logging = activity.getSharedPreferences( "datalog", Activity.MODE_PRIVATE );
			long usage_rx_yesterday = logging.getLong( "data_month_rx", 0 );
			long usage_tx_yesterday = logging.getLong( "data_month_tx", 0 );
			long usage_data = ( usage_rx_yesterday + usage_tx_yesterday );
			// The saved month's received and sent bytes are added and cut down to whole MiB by two
			// divisions. Example: 3,000,000 + 2,242,880 = 5,242,880 bytes, which gives 5120, then
			// 5.
			int restore_month = ( int )( usage_data / 1024 / 1024 );

			AppUtils.log( this, "restore_month " + restore_month );
			// The seeded month figure is written even when restorePlan found no adapter, as long
			// as both codes were saved.
			UsageUpdater.updateDataUsage( getContext(), DataUsageProvider.URI_DATA_MONTH, DateUtils2.getTime( getContext(), Calendar.getInstance(), 2 ), restore_month );
		}

		if ( needLocale )
		{
			// An empty map is passed on, and LocaleDialogFragment adds the chosen "locale" to it.
			Hashtable<String, String> map = new Hashtable<String, String>();
			FragmentSupportActivity.showDialog( this, new LocaleDialogFragment( map, null ) );
		}
		else
			activity.sendBroadcast( new Intent( "demo.galmoori.datausage.action.DATA_UPDATED" ) );
	}

	/**
	 * Maps a saved carrier code (1 to 3) and plan code to a plan adapter and its constructor
	 * argument. Example: carrier 1 with plan 23 gives SKT_ALLINONE_COUPLE(54). Unknown codes, or
	 * the empty cases (carrier 2 plan 3, carrier 3 plan 7), leave the adapter null, so the method
	 * returns false and changes nothing. On a match it saves and installs the adapter, records a
	 * call exception, and shows a fresh usage notification before returning true.
	 */
	private boolean restorePlan( FragmentActivity act, int carrier, int plan, long resetTime )
	{
		GeneticPlanAdapter adapter = null;

		switch ( carrier )
		{
			case 1:
			{
				switch ( plan )
				{
					case 1:
					{// 34모드
						adapter = new SKT_ALLINONE( 34 );
						break;
					}

					case 2:
					{// 44모드
						adapter = new SKT_ALLINONE( 44 );
						break;
					}

					case 3:
					{// 54 모드
						adapter = new SKT_ALLINONE( 54 );
						break;
					}

					case 4:
					{
						adapter = new SKT_ALLINONE( 64 );
						break;
					}

					case 5:
					{
						adapter = new SKT_ALLINONE( 79 );
						break;
					}

					case 6:
					{
						adapter = new SKT_ALLINONE( 94 );
						break;
					}

					case 7:
					{
						adapter = new SKT_FREE_VOICE( 44 );
						break;
					}

					case 8:
					{
						adapter = new SKT_FREE_VOICE( 54 );
						break;
					}

					case 9:
					{
						adapter = new SKT_FREE_VOICE( 64 );
						break;
					}

					case 10:
					{
						adapter = new SKT_FREE_VOICE( 79 );
						break;
					}

					case 11:
					{
						adapter = new SKT_FREE_VOICE( 94 );
						break;
					}

					case 22:
					{
						adapter = new SKT_ALLINONE_COUPLE( 44 );
						break;
					}

					case 23:
					{
						adapter = new SKT_ALLINONE_COUPLE( 54 );
						break;
					}

					case 24:
					{
						adapter = new SKT_ALLINONE_COUPLE( 64 );
						break;
					}

					case 25:
					{
						adapter = new SKT_ALLINONE_COUPLE( 79 );
						break;
					}

					case 26:
					{
						adapter = new SKT_ALLINONE_COUPLE( 94 );
						break;
					}

					case 27:
					{
						adapter = new SKT_ALLINONE_TING( 34 );
						break;
					}

					case 28:
					{
						adapter = new SKT_ALLINONE_TING( 44 );
						break;
					}

					case 29:
					{
						adapter = new SKT_ALLINONE_TING( 19 );
						break;
					}

					case 30:
					{
						adapter = new SKT_ALLINONE_TING( 24 );
						break;
					}

					case 31:
					{
						adapter = new SKT_ALLINONE_TING( 29 );
						break;
					}

					case 32:
					{
						adapter = new SKT_TABLET( 29 );
						break;
					}

					case 33:
					{
						adapter = new SKT_TABLET( 45 );
						break;
					}
				}
				break;
			}

			case 2:
			{
				switch ( plan )
				{
					case 1:
					{
						adapter = new KT_I( 6 );
						break;
					}

					case 2:
					{
						adapter = new KT_I( 0 );
						break;
					}

					case 3:
					{
						break;
					}

					case 4:
					{
						adapter = new KT_I( 1 );
						break;
					}

					case 5:
					{
						adapter = new KT_I( 2 );
						break;
					}

					case 6:
					{
						adapter = new KT_I( 3 );
						break;
					}

					case 8:
					{
						adapter = new KT_ITEEN();
						break;
					}

					case 7:
					{
						adapter = new KT_I( 5 );
						break;
					}

					case 9:
					{
						adapter = new KT_I( 4 );
						break;
					}
				}

				// Only the carrier 2 branch passes the reset time to the adapter, as a string
				// under "resetDate"; for example a reset time of 1 becomes "1".
				Hashtable<String, String> data = new Hashtable<String, String>();
				data.put( "resetDate", String.valueOf( resetTime ) );
				if ( adapter != null )
					adapter.init( data );
				break;
			}

			case 3:
			{
				switch ( plan )
				{
					case 1:
					{// 34모드
						adapter = new LGU_SMART( 34 );
						break;
					}

					case 2:
					{// 44모드
						adapter = new LGU_SMART( 44 );
						break;
					}

					case 3:
					{// 54 모드
						adapter = new LGU_SMART( 54 );
						break;
					}

					case 4:
					{
						adapter = new LGU_SMART( 64 );
						break;
					}

					case 5:
					{
						adapter = new LGU_SMART( 74 );
						break;
					}

					case 6:
					{
						adapter = new LGU_SMART( 94 );
						break;
					}

					case 7:
					{
						break;
					}

					case 8:
					{
						adapter = new LGU_PAD( 2 );
						break;
					}

					case 9:
					{
						adapter = new LGU_PAD( 4 );
						break;
					}

					case 10:
					{
						adapter = new LGU_SMART_CGV( 54 );
						break;
					}

					case 11:
					{
						adapter = new LGU_SMART_CGV( 64 );
						break;
					}

					case 12:
					{
						adapter = new LGU_SMART_CGV( 74 );
						break;
					}

					case 13:
					{
						adapter = new LGU_SMART_CGV( 94 );
						break;
					}
				}
				break;
			}
		}

		if ( null != adapter )
		{
			// The settings are saved, and then the adapter is made the current one before anything
			// reads PlanAdapter.getAdapter below.
			adapter.saveSetting( act );

			PlanAdapter.setNewAdapter( act, adapter );

			// Stores a call exception stamped with the current time for number "114", with
			// discountRate 100, discountMax 0 and type 1.
			CallException exc = new CallException();
			exc.date = System.currentTimeMillis();
			exc.number = "114";
			exc.discountRate = 100;
			exc.discountMax = 0;
			exc.type = 1;
			exc.insert( act );

			PlanAdapter.getAdapter( getContext() ).clearNotificationCache();

			final UsageDataManager um = UsageDataManager.getInstance( act );
			// Gets this month's data, call and message records, each queried with a null argument,
			// to fill the notification.
			final UsageDataManager.UsageRecord record1 = um.getDataMonthUsage( null );
			final UsageDataManager.UsageRecord record2 = um.getCallMonthUsage( null );
			final UsageDataManager.UsageRecord record3 = um.getMessageMonthUsage( null );

			Notification notification = PlanAdapter.getAdapter( getContext() ).getNotification( getContext(), record1, record2, record3 );
			NotificationHelper.showNotification( getContext(), notification );
			return true;
		}
		return false;
	}
}
