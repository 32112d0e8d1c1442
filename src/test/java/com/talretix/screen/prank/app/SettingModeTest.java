/*
 * Robolectric tests that drive SettingMode through its three check boxes and the back key, then
 * check what it writes to the "FireScreen" preferences and whether its interstitial ad is ready.
 * The test InterstitialAd marks itself loaded on loadAd, clears that on show, and posts onAdClosed
 * to the main looper, so an ad stays shown until the looper is idled.
 */
package com.talretix.screen.prank.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingModeTest
{
	private static SettingMode open()
	{
		return Robolectric.buildActivity(SettingMode.class).setup().get();
	}

	private static SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("FireScreen", Context.MODE_PRIVATE);
	}

	private static boolean adReady(SettingMode activity)
	{
		// Reads the private field by name, so renaming it in SettingMode breaks this helper.
		return ReflectionHelpers.<InterstitialAd>getField(activity, "interstitialAd").isLoaded();
	}

	private static void closeShownAd()
	{
		// Runs the close callback that show() posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void openingRestoresSavedModesAndWritesNothing()
	{
		prefs().edit().putBoolean("TouchMode", false).commit();
		SettingMode activity = open();
		assertTrue(((CheckBox)activity.findViewById(R.id.checkBoxSound)).isChecked());
		assertFalse(((CheckBox)activity.findViewById(R.id.checkBoxTouch)).isChecked());
		assertTrue(((CheckBox)activity.findViewById(R.id.checkBoxVoice)).isChecked());
		// Only the seeded key exists, so opening wrote no preference.
		assertEquals(1, prefs().getAll().size());
	}

	@Test
	public void soundToggleSavesSound()
	{
		SettingMode activity = open();
		CheckBox sound = activity.findViewById(R.id.checkBoxSound);
		sound.performClick();
		assertFalse(prefs().getBoolean("Sound", true));
		sound.performClick();
		assertTrue(prefs().getBoolean("Sound", false));
	}

	@Test
	public void touchModeShowsAnAdWhenSwitchedOn()
	{
		SettingMode activity = open();
		CheckBox touch = activity.findViewById(R.id.checkBoxTouch);
		touch.performClick();
		assertFalse(prefs().getBoolean("TouchMode", true));
		// Switching touch mode off leaves the ad loaded, so nothing was shown.
		assertTrue(adReady(activity));
		touch.performClick();
		assertTrue(prefs().getBoolean("TouchMode", false));
		assertFalse(adReady(activity));
		closeShownAd();
		// The close handler loads a new ad.
		assertTrue(adReady(activity));
	}

	@Test
	public void voiceModeShowsAnAdWhenSwitchedOff()
	{
		SettingMode activity = open();
		CheckBox voice = activity.findViewById(R.id.checkBoxVoice);
		voice.performClick();
		assertFalse(prefs().getBoolean("VoiceMode", true));
		// Switching voice mode off used up the ready ad.
		assertFalse(adReady(activity));
		closeShownAd();
		voice.performClick();
		assertTrue(prefs().getBoolean("VoiceMode", false));
		assertTrue(adReady(activity));
	}

	@Test
	public void backFinishesOnlyOnceAReadyAdCloses()
	{
		SettingMode activity = open();
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		closeShownAd();
		assertTrue(activity.isFinishing());

		activity = open();
		activity.onBackPressed();
		// The first press showed the ad and cleared its ready flag, so this press finds no ready
		// ad and finishes at once.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
