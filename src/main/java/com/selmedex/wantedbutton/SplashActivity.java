package com.selmedex.wantedbutton;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Splash screen that shows an interstitial ad before opening MainActivity. Closing an ad from
 * either network, or the fallback network failing to load, leads to StartMainActivity.
 */
public class SplashActivity extends Activity {
	
	private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must run before setContentView, or Android throws once content has
		// been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_splash);
		
		WebView wv = findViewById(R.id.webViewLoading);
		wv.loadUrl("file:///android_res/drawable/loading.gif");
		
		
		//Inicializa Amazon Adds
		AdRegistration.setAppKey("YOUR_AMAZON_APP_KEY");
        
        interstitialAd = new InterstitialAd(this);
        MyCustomAdListener customAdListener = new MyCustomAdListener();
        interstitialAd.setListener(customAdListener);
        // The timeout is in milliseconds: 15000 is 15 seconds.
        interstitialAd.setTimeout(15000);
        
		//Inicializa google Adds
		mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
		mInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
		mInterstitialAd.setAdListener(new AdListener() {
			
			@Override
			public void onAdClosed() {
				StartMainActivity();
			}
		    @Override
		    public void onAdFailedToLoad(int errorCode) {
		    	// When the AdMob load fails, an Amazon interstitial load is started; MainActivity
		    	// opens when that ad is dismissed or fails, or at once if the load does not start.
		    	if (!interstitialAd.loadAd()) {
					StartMainActivity();
				}
		    }
		    @Override
		    public void onAdLoaded() {
		        if (mInterstitialAd.isLoaded()) {
		            mInterstitialAd.show();
		        }
		    }
		});
		AdRequest adRequest= new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
		mInterstitialAd.loadAd(adRequest);
	}
	
	/**
	 * finish() takes the splash screen off the back stack, so Back from MainActivity does not
	 * return here.
	 */
	protected void StartMainActivity(){
		
		startActivity(new Intent(SplashActivity.this, MainActivity.class));		
        finish();		
	}
	
	 class MyCustomAdListener extends DefaultAdListener {

	        @Override
	        public void onAdLoaded(Ad ad, AdProperties adProperties) {

	            // Only the interstitial held by this activity is shown.
	            if (ad == interstitialAd) {
	            	interstitialAd.showAd();
	            }
	        }

	        @Override
	        public void onAdDismissed(Ad ad) {
	        	StartMainActivity();
	        }

	        @Override
	        public void onAdFailedToLoad(Ad ad, AdError error) {
	        	StartMainActivity();
	        }
	    }
}
