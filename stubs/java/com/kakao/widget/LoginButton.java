// Stand-in for the Kakao SDK's LoginButton (Kakao sign-in): a plain button that signs in to the
// stand-in Session when clicked, as the device's Kakao user (a ten-digit id made on the first tap and kept).
package com.kakao.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.kakao.Session;

import java.util.Random;

public class LoginButton extends Button implements View.OnClickListener {
	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Kakao login");
		setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		SharedPreferences account = getContext().getSharedPreferences("kakao_account", Context.MODE_PRIVATE);
		if (!account.contains("user_id")) {
			account.edit().putLong("user_id", 1000000000L + new Random().nextInt(900000000)).commit();
		}
		Session.initialize(getContext());
		Session.getCurrentSession().open(account.getLong("user_id", 0));
	}
}
