/*
 * Routes each update broadcast to the matching check box and progress bar of
 * InitializeDialogFragment, chosen by a substring of the action. The extras are total, count and
 * done. A done update ticks its box and fills its bar; a done message update also records the
 * "end" time, may show the data warning, turns on the negative button, starts PhoneUsageService
 * and calls fragment.done(). Any update with a positive total sets the bar's max and progress.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.service.PhoneUsageService;

class ProgressReceiver extends BroadcastReceiver
{
	final InitializeDialogFragment fragment;

	ProgressReceiver( InitializeDialogFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void onReceive( Context con, Intent intent )
	{
		// A missing total or count reads as -1, and the max > 0 check below then skips the bar
		// update.
		int max = intent.getIntExtra( "total", -1 );
		int progress = intent.getIntExtra( "count", -1 );
		boolean done = intent.getBooleanExtra( "done", false );

		CheckBox cb = null;
		ProgressBar pb = null;
		// This receiver is registered only for the three update actions, so one of these checks
		// always sets cb and pb.
		if ( intent.getAction().contains( "dataupdate" ) )
		{
			cb = fragment.cb1;
			pb = fragment.progress1;
		}

		if ( intent.getAction().contains( "callupdate" ) )
		{
			cb = fragment.cb2;
			pb = fragment.progress2;
		}

		if ( intent.getAction().contains( "msgupdate" ) )
		{
			cb = fragment.cb3;
			pb = fragment.progress3;
		}

		AppUtils.log( this, "action " + intent.getAction() + " check " + fragment.cb1 );

		if ( done == true )
		{
			cb.setChecked( done );
			pb.setProgress( pb.getMax() );

			if ( intent.getAction().contains( "msgupdate" ) )
			{
				SharedPreferences prefs = AppUtils.getSharedPreferences( fragment.activity );
				prefs.edit().putLong( "end", System.currentTimeMillis( ) ).commit();

				// 100 is a ProgressBar's default max, so the warning appears when the data bar was
				// never given a different total.
				if ( fragment.progress1.getMax() == 100 )
					fragment.dataWarning.setVisibility( View.VISIBLE );

				fragment.setEnableNegativeButton( true );
				fragment.activity.startService( new Intent( fragment.activity, PhoneUsageService.class ) );
				fragment.done();
			}
		}

		// This also runs after a done update: if that intent carries a total, the filled bar is
		// reset to count out of total, for example 50 of 50.
		if ( max > 0 )
		{
			pb.setMax( max );
			pb.setProgress( progress );

			AppUtils.log( this, "progress " + intent.getAction() + " progress " + progress + " max " + max );
		}
	}
}
