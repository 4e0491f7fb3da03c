// Stand-in for Google Maps' SupportMapFragment (Play services): a plain grey view; its GoogleMap
// keeps markers and the camera in memory and calls the listeners. It loads no map tiles.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout view = new FrameLayout(inflater.getContext());
		view.setBackgroundColor(0xffd8d8d8);
		return view;
	}

	public GoogleMap getMap() {
		return map;
	}
}
