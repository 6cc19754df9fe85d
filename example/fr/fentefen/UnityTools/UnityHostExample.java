/*
 * Runs the player activity and each bridge and helper call once under Robolectric, printing what
 * each produced. UnityBrigde calls are checked through the "Unity" log and the current activity,
 * the popup through the latest shadow dialog, and launches through the shadow application's queue
 * of started intents.
 */
package fr.fentefen.UnityTools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import fr.fentefen.tdf2015.UnityPlayerActivity;

/** Plays Unity's part: the game's player activity starts, then its scripts call each job once. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		// Sends log output captured by Robolectric to standard output, so the bridge's log lines
		// print alongside the results.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		// setup() runs onCreate, which sets UnityPlayer.currentActivity, so getUnityActivity below
		// returns this activity instead of null.
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		UnityBrigde.Init();
		UnityBrigde.UnitySendMessage("GameManager", "OnNativeMessage", "hello");
		System.out.println("getUnityActivity: " + UnityBrigde.getUnityActivity());
		ExtraUtils.ShowNativePopup("Tour", "Stage won");
		System.out.println("ShowNativePopup showing: " + ShadowAlertDialog.getLatestAlertDialog().isShowing());
		UnityBrigde.AndroidLaunchActivity("UnityPlayerActivity", "level=2");
		// getNextStartedActivity takes intents off the queue in start order, so each read returns
		// the intent from the call just before it.
		System.out.println("AndroidLaunchActivity: " + shadowOf(app).getNextStartedActivity().toUri(0));
		ExtraUtils.OpenUrl("fentefen.fr");
		Intent chooser = shadowOf(app).getNextStartedActivity();
		System.out.println("OpenUrl: " + chooser.getStringExtra(Intent.EXTRA_TITLE) + " for " + ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
		ExtraUtils.RateApp(app.getPackageName());
		System.out.println("RateApp: " + shadowOf(app).getNextStartedActivity().toUri(0));
		System.out.println("isTablet: " + ExtraUtils.isTablet());
	}
}
