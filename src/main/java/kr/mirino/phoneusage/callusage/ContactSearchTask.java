/*
 * Searches phone contacts on a worker thread for names matching a keyword and hands the matches to
 * an ExceptionPeopleDialogFragment. The first string passed to execute is the keyword.
 * doInBackground runs search and queryContacts off the main thread, and onPostExecute passes the
 * list to the dialog's updateList on the UI thread. The cursor is a field so onCancelled can close
 * it if the task is cancelled.
 */
package kr.mirino.phoneusage.callusage;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;

import kr.mirino.phoneusage.activity.ui.KeyValue;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.ExceptionPeopleDialogFragment;

public class ContactSearchTask extends	AsyncTask<String, Void, ArrayList<KeyValue>>
	{

	private ExceptionPeopleDialogFragment dialogFragment;
	private Cursor cursor;
	public ContactSearchTask(ExceptionPeopleDialogFragment exceptionPeopleDialogFragment) {
		dialogFragment = exceptionPeopleDialogFragment;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		
		if (cursor != null && !cursor.isClosed())
			cursor.close();
	}
	protected void deliverResult(ArrayList<KeyValue> result)
	{
		dialogFragment.updateList(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected ArrayList<KeyValue> doInBackground(String... params) {
		return search(params);
	}

	@Override
	protected void onPostExecute(ArrayList<KeyValue> result)
	{
	    deliverResult(result);
	}

	/**
	 * Only the first argument is used; calling execute with no arguments fails here with an index
	 * error.
	 */
	protected ArrayList<KeyValue> search(String ... keyword)
	{
	    return queryContacts(keyword[0]);
	}

	/**
	 * Queries contacts
	 */
	private ArrayList<KeyValue> queryContacts(String search)
	{
	    ArrayList<KeyValue> results = new ArrayList<KeyValue>();
	    boolean found = false;
	    // A null keyword becomes "", which every name contains, so in the substring branch all
	    // contacts with a number match.
	    if(search == null){
	    	search = "";
	    }else{
	    	search = search.toLowerCase();
	    }
		String[] projection =
	        {
	            Phone._ID,
	            Phone.DISPLAY_NAME,
	            Phone.NUMBER,
	        		Phone.NUMBER,
	        };

	    ContentResolver cr = dialogFragment.getActivity().getContentResolver(); 
	    
	    // Phone.CONTENT_URI returns one row per phone number, so a contact with several numbers
	    // can appear several times.
	    cursor = cr.query(Phone.CONTENT_URI ,projection, Phone.NUMBER + " IS NOT NULL", null, null);
	    

	    if(cursor != null){
		    cursor.moveToFirst();
		    
		    if(!cursor.isAfterLast())
		    {
		        for(int i=0; i < cursor.getCount() ; i++)
		        {
		            // Column 1 is DISPLAY_NAME and column 2 is NUMBER, by the projection's order.
		            String contactName = cursor.getString(1).toLowerCase();

		            // When ChosungMatcher classifies the keyword as its kind of search, matching
		            // goes to compareChosung; otherwise it is a lowercase substring test.
		            if(ChosungMatcher.isChosungSearch(search))
		            {
		                if(ChosungMatcher.compareChosung(search, contactName))
		                {
		                    found = true;
		                    
		                }
		            }
		            else
		            {
		                if(contactName.contains(search))
		                {
		                    found = true;
		                }
		            }

		            if(found)
		            {
		            	String name = cursor.getString(1);
		            	String number = cursor.getString(2);
		            	String formattedNumber = PhoneNumberUtils.formatNumber(number);
		            	
		            	// The display text is name and formatted number on two lines; the stored
		            	// value is the raw number.
		            	String nameNum = name + "\n" + formattedNumber;
		                results.add(new KeyValue(nameNum, number));
		                
		                // Reset so the next row is tested on its own.
		                found = false;
		            }
		            cursor.moveToNext();
		        }
		    }
	    }
	    
	    if (cursor != null && !cursor.isClosed())
	    {
	    	cursor.close();
	    }

	    return results;
	}

}
