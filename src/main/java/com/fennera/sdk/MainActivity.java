/*
 * An activity that only inflates fennera_activity_main as its content and adds no other behavior.
 */
package com.fennera.sdk;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fennera_activity_main);
	}
}
