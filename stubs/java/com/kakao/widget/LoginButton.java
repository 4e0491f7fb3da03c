// Stand-in for the Kakao SDK's LoginButton (Kakao sign-in): a plain button that signs in to the
// stand-in Session (as Kakao user 1) when clicked.
package com.kakao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.kakao.Session;

public class LoginButton extends Button implements View.OnClickListener {
	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Kakao login");
		setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Session.initialize(getContext());
		Session.getCurrentSession().open(1L);
	}
}
