/*
 * Handles the first step of plan selection by offering two rows, Korea and other, and turning on
 * Next only after a row is tapped. Next stores the chosen value under "locale" in the shared data
 * map. For Korea it opens CareerDialogFragment; otherwise it opens a
 * CustomDataCallMsgDialogFragment for data with a new CustomPlanAdapter. In both cases this dialog
 * is set as the back-stack entry. The content is built in onStart, and only while the fragment is
 * attached.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import demo.galmoori.datausage.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ui.KeyValue;
import kr.mirino.phoneusage.activity.ui.SelectListView;
import kr.mirino.phoneusage.planadapter.CustomPlanAdapter;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;

public class LocaleDialogFragment extends GeneticDialogFragment
{
	SelectListView list;
	GeneticPlanAdapter plan;
	private FragmentActivity activity;

	/**
	 * With the no-argument constructor, data and plan stay null, and the Next handler then creates
	 * a fresh map.
	 */
	public LocaleDialogFragment()
	{
	}

	public LocaleDialogFragment( Hashtable<String, String> data, GeneticPlanAdapter adapter )
	{
		// A fragment that is still being built is not attached, so getActivity() gives null here;
		// onStart assigns activity again.
		activity = getActivity();
		this.data = data;
		this.plan = adapter;
	}

	@Override
	public void onStart()
	{
		super.onStart();

		if ( getActivity() != null )
		{
			activity = getActivity();

			setTitle( R.string.select_locale );

			AppUtils.log( this, "activity " + activity );

			setPositiveButton( activity.getString( R.string.popup_next ), new View.OnClickListener()
			{

				@Override
				public void onClick( View v )
				{
					// Gives the value of the selected row: the country code of Locale.KOREA ("KR")
					// or "other".
					String country = list.getValue();
					if ( data == null )
						data = new Hashtable<String, String>();
					data.put( "locale", country );

					GeneticDialogFragment dialog;
					if ( country.equals( Locale.KOREA.getCountry() ) )
						dialog = new CareerDialogFragment( data, null );
					else
					{
						plan = new CustomPlanAdapter();
						dialog = new CustomDataCallMsgDialogFragment( data, plan, CustomDataCallMsgDialogFragment.TYPE_DATA );
					}

					dialog.setBackStack( LocaleDialogFragment.this );
					FragmentSupportActivity.showDialog( LocaleDialogFragment.this, dialog );
				}
			} );

			setNegativeButton( activity.getString( R.string.popup_close ), new View.OnClickListener()
			{
				@Override
				public void onClick( View v )
				{
					dismiss();
				}
			} );

			// Next stays off until a row is clicked, which makes sure list.getValue() has a
			// selection to read.
			setEnablePositiveButton( false );

			LinearLayout linearLayout = new LinearLayout( activity );
			linearLayout.setOrientation( LinearLayout.VERTICAL );

			ArrayList<KeyValue> items = new ArrayList<KeyValue>();
			items.add( new KeyValue( Locale.KOREA.getDisplayCountry(), Locale.KOREA.getCountry() ) );
			items.add( new KeyValue( getString( R.string.other_locale ), "other" ) );

			list = new SelectListView( activity );
			list.requestFocus();
			list.setItems( items );
			list.setOnItemClickListener( new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick( AdapterView<?> parent, View view, int position, long id )
				{
					setEnablePositiveButton( true );
					// Moves focus to the now-enabled Next button so it can be pressed with a key.
					getMainView().findViewById( R.id.button_positive ).requestFocus();
				}
			} );

			linearLayout.addView( list );

			setView( linearLayout );
		}
	}
}
