/*
 * Inflates activity_main when created and adds no behaviour of its own; the soundboard's logic
 * comes from the layout's contents.
 */
package com.selmedex.wantedbutton;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Soundboard screen that SplashActivity opens. Its layout holds Fragment_one.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}
}
