/*
 * A grid of themes fetched from a theme server. setRequestType sends a request packet on a
 * background AsyncTask, and the result reaches the handler, which wraps it in a ThemeAdapter for
 * the grid. Each send cancels the previous task, so only the latest request can deliver a result.
 * Tapping a grid item downloads that theme's zip on a new thread, and unpacks it only when the
 * download reports success.
 */
package kr.mirino.phoneusage.activity.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.telredex.app.pts.network.PTSSession;
import com.telredex.app.pts.adapter.ThemeAdapter;
import com.telredex.packet.pts.Packet;
import com.telredex.packet.pts.Request;
import com.telredex.packet.pts.ThemeItem;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.ThemeFileUtils;
import kr.mirino.phoneusage.WidgetThemeLoader;
import kr.mirino.phoneusage.lock.ChargeLockTheme;

public class ThemeListView extends FrameLayout {

	/**
	 * The handler is bound to the thread that creates the view, so the adapter is set there;
	 * msg.obj is cast to a ThemeItem array and is null when the request failed.
	 */
	private Handler mHander = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			ThemeItem[] categories = (ThemeItem[])msg.obj;
			
			ThemeAdapter adapter = new ThemeAdapter(getContext(), categories);
			
			mGridView.setAdapter(adapter);
			// Returning false lets the Handler go on to its own handleMessage, which does nothing
			// here.
			return false;
		}
	});
	
	GridView mGridView;
	private String mRequestType;
	public ThemeListView(Context context) {
		this(context, null);
	}

	public ThemeListView(Context context, AttributeSet attrs ) {
		this(context, attrs, 0);
	}
	public ThemeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater.from(getContext()).inflate(R.layout.view_with_gridview, this);				
		mGridView = (GridView)findViewById(R.id.gridView);
		// A tapped theme is downloaded into the widget theme folder and unpacked there.
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final String name = ((ThemeItem)parent.getItemAtPosition(position)).themeName;
				new Thread(new Runnable() {
					public void run() {
						// For a theme named "blue" the file is DEFAULT_THEME_PATH + "/blue.zip",
						// and the URL ends in the same file name.
						String zip = WidgetThemeLoader.DEFAULT_THEME_PATH + "/" + name + ".zip";
						if (ChargeLockTheme.downloadFileFromUrl("http://theme-server.example:201/pts/theme/" + name + ".zip", zip))
							ThemeFileUtils.unZipTheme(name, zip);
					}
				}).start();
			}
		});
	}
	
	/**
	 * Holds the most recent task so cancelSentRequest can stop it.
	 */
	private AsyncTask<?,?,?> mCurrentSentTask;
	public void setRequestType(String reqType) {
		mRequestType = reqType;
		String url = "http://theme-server.example:201/pts/server";

		Request req = new Request("mirino");
		// The "req" parameter carries the request type given by the caller.
		req.params.put("req", mRequestType);
		sendRequest(url, req, mHander);
	}
	

	/**
	 * Synchronized so cancelling the old task and storing the new one happen as one step for
	 * concurrent callers.
	 */
	public synchronized void sendRequest(final String serverUrl,final Object req, final Handler resultHandler ) {
		cancelSentRequest();
		AsyncTask<Void, Void, Object> task = new AsyncTask<Void, Void, Object>() {

			@Override
			protected void onCancelled() {
				super.onCancelled();
			}

			@Override
			protected Object doInBackground(final Void... params) {
				Object res = null;
				try {
					// Any exception, including a network failure, is printed and leaves res null,
					// so the handler receives null.
					res = PTSSession.sendPacket(serverUrl, new Packet(req)).getData();
				} catch(Exception e) {
					e.printStackTrace();
				}
				return res;
			}

			@Override
			protected void onPostExecute(final Object result) {
				// Only a task that was not cancelled passes its result on.
				if (!isCancelled()) {
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
						}
					}, 100);
					// With no handler the result is dropped.
					if (resultHandler != null) {
						Message msg = resultHandler.obtainMessage();
						msg.obj = result;
						resultHandler.sendMessage(msg);
					}
				}				
			}
		};
		mCurrentSentTask = task;
		// execute runs doInBackground off the main thread and then onPostExecute back on it.
		task.execute((Void) null);
	}
	public void cancelSentRequest() {
		if (mCurrentSentTask != null) {
			// Passing true allows the running background thread to be interrupted; cancelling a
			// task that has already finished has no effect.
			mCurrentSentTask.cancel(true);
		}
	}
}
