/*
 * Shows a web page inside the app, using the "title" and "url" fragment arguments. Both the
 * title-bar back button and the system back step back through the page history first. When there
 * is no earlier page, the WebView is blanked and the screen is left. Links with any scheme other
 * than http or https are handed to other apps through an ACTION_VIEW intent.
 */
package kr.mirino.phoneusage.datastore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.activity.ui.fragment.BaseFragment;

public class DataStoreInnerBrowserFragment extends BaseFragment{

	ProgressBar mProgressBar;
	WebView mWebView;
	private View mThisView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mThisView = inflater.inflate(R.layout.innver_browser, null);
		
		mThisView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When there is no earlier page, the view is blanked before leaving so the last
				// page stops loading and running.
				if( mWebView.canGoBack()){
					mWebView.goBack();
				}else{
					mWebView.loadUrl("about:blank");
					getActivity().onBackPressed();
				}
			}
		});
		// A missing title leaves the layout's text in place. A missing url asks the activity to go
		// back.
		Bundle  arg = getArguments();
		String t = arg.getString("title");
		if(t != null){
			TextView txtview = ((TextView)mThisView.findViewById(R.id.txt_title));
			txtview.setText(t);
		}
		String u  = arg.getString("url");
		if(u == null){
			getActivity().onBackPressed();
		}

			mProgressBar = (ProgressBar) mThisView.findViewById(R.id.prog_bar);
			mWebView = (WebView) mThisView.findViewById(R.id.webView);
			initWebView(mWebView);
			mWebView.loadUrl(u );
			mWebView.requestFocus();
		return mThisView;
	}

	private void initWebView(WebView view) {
		// The cache is cleared on every setup, so each opening fetches pages fresh.
		view.clearCache(true);
		view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		WebSettings webSettings = view.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);

		view.setWebViewClient(new WebViewClient(){
			
			// non-http(s) links are handed to other apps
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the link itself. A failure such as
				// no app handling the scheme is printed and ignored.
				if(!(Uri.parse(url).getScheme().equals("http")) && !(Uri.parse(url).getScheme().equals("https"))){
					try{
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setData(Uri.parse(url));
						startActivity(intent);
					}catch(Exception e){
						e.printStackTrace();
					}
					return true;
				}else{
					return false;
				}
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				// The bar is only ever hidden, so after the first page finishes it no longer shows
				// while later pages load.
				mProgressBar.setVisibility(View.GONE);
				super.onPageFinished(view, url);
			}
		});
	}
	
	@Override
	public boolean handleOnBackPressed() {
		// Returning true tells the caller that back was consumed by page navigation; otherwise the
		// page is blanked and the decision goes to the base fragment.
		if( mWebView.canGoBack() ){
			mWebView.goBack();
			return true;
		}else{
			mWebView.loadUrl("about:blank");
		}
		
		return super.handleOnBackPressed();
	}
}
