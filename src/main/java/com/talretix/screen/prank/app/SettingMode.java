/*
 * Settings screen with three checkboxes stored in the private "FireScreen" preferences, where each
 * toggle is written back at once. An interstitial ad is loaded on create and shown when touch mode
 * is switched on, when voice mode is switched off, and on back press. Closing the ad requests a
 * new one, except on back press, where closing it finishes the screen instead. The banner is
 * loaded on create and released in onDestroy.
 */
package com.talretix.screen.prank.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingMode extends Activity
{
	private CheckBox chb_Voice, chb_Touch, chb_Sound;
	private AdView adView;
	private InterstitialAd interstitialAd;
	private AdRequest adrequest;

	SharedPreferences sharedPref;
	/**
	 * Shared by all three listeners; each change takes a fresh editor from edit().
	 */
	SharedPreferences.Editor prefEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interst_adid));
		requestNewInterstitial();

		adView = findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());

		sharedPref = getSharedPreferences("FireScreen", Context.MODE_PRIVATE);
		chb_Sound = findViewById(R.id.checkBoxSound);
		chb_Touch = findViewById(R.id.checkBoxTouch);
		chb_Voice = findViewById(R.id.checkBoxVoice);

		// Missing keys read as true, so on first launch all three boxes show checked.
		chb_Sound.setChecked(sharedPref.getBoolean("Sound", true));
		chb_Touch.setChecked(sharedPref.getBoolean("TouchMode", true));
		chb_Voice.setChecked(sharedPref.getBoolean("VoiceMode", true));

		// Listeners are attached only after the saved states are restored, so restoring them
		// neither writes preferences nor shows an ad.
		chb_Sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if ( isChecked ) {
					prefEditor = sharedPref.edit();
					prefEditor.putBoolean("Sound", true);
					// commit writes synchronously on the UI thread before returning.
					prefEditor.commit();
				} else {
					prefEditor = sharedPref.edit();
					prefEditor.putBoolean("Sound", false);
					prefEditor.commit();
				}
			}
		});


		chb_Touch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if ( isChecked ) {
					if ( interstitialAd != null && interstitialAd.isLoaded() ) {
						interstitialAd.show();
						// After the ad closes, a new one is requested so the next toggle or back
						// press has one ready.
						interstitialAd.setAdListener(new AdListener()
						{
							@Override
							public void onAdClosed()
							{
								requestNewInterstitial();
							}

						});
					} else {
						requestNewInterstitial();
					}
					// The preference is saved whether or not an ad was shown.
					prefEditor = sharedPref.edit();
					prefEditor.putBoolean("TouchMode", true);
					prefEditor.commit();
				} else {
					prefEditor = sharedPref.edit();
					prefEditor.putBoolean("TouchMode", false);
					prefEditor.commit();
				}
			}
		});

		chb_Voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if ( isChecked ) {
					prefEditor = sharedPref.edit();
					prefEditor.putBoolean("VoiceMode", true);
					prefEditor.commit();
				} else {
					// Turning voice mode off follows the same ad pattern that turning touch mode
					// on does.
					if ( interstitialAd != null && interstitialAd.isLoaded() ) {
						interstitialAd.show();
						interstitialAd.setAdListener(new AdListener()
						{
							@Override
							public void onAdClosed()
							{
								requestNewInterstitial();
							}

						});
					} else {
						requestNewInterstitial();
					}

					prefEditor = sharedPref.edit();
					prefEditor.putBoolean("VoiceMode", false);
					prefEditor.commit();
				}

			}
		});

	}

	/**
	 * Each call builds a new request and reloads the single shared interstitial.
	 */
	public void requestNewInterstitial()
	{
		adrequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adrequest);

	}

	@Override
	public void onBackPressed()
	{
		// When an ad is ready, leaving is put off until the ad closes. Otherwise the back press is
		// handled as usual.
		if ( interstitialAd != null && interstitialAd.isLoaded() ) {
			interstitialAd.show();
			interstitialAd.setAdListener(new AdListener()
			{
				@Override
				public void onAdClosed()
				{
					finish();

				}

			});
		} else {
			super.onBackPressed();	
		}

	}

	@Override
	protected void onDestroy()
	{
		// Releases the banner before the activity is torn down.
		adView.destroy();
		super.onDestroy();
	}

}
