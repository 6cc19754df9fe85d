/*
 * Checks UnityBrigde and the ExtraUtils popup against UnityPlayer and UnityPlayerActivity.
 * Forwarded messages appear in the log under the "Unity" tag, and the current activity is taken
 * from UnityPlayer.currentActivity. Launches are read from the shadow application's queue of
 * started intents, and failures from the log under Globals.TAG_LOG.
 */
package fr.fentefen.UnityTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import fr.fentefen.tdf2015.UnityPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class UnityBrigdeTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Clears the static field before each test, so an activity created in one test does not
		// carry into the next.
		UnityPlayer.currentActivity = null;
	}

	@Test
	public void sendMessageReachesUnity() {
		UnityBrigde.Init();
		UnityBrigde.UnitySendMessage("Player", "OnScore", "12");
		assertEquals("Player.OnScore(12)", ShadowLog.getLogsForTag("Unity").get(0).msg);
		// Index 1 means the bridge's own description of the message must be the second entry under
		// TAG_LOG, after one earlier entry.
		assertEquals("GameObject : Player FunctionName : OnScore FunctionParameter : 12", ShadowLog.getLogsForTag(Globals.TAG_LOG).get(1).msg);
	}

	@Test
	public void unityActivityIsReadOnceUnityHasSetIt() {
		UnityBrigde.Init();
		// Null here, since setUp cleared the field and no activity exists yet. Once setup() runs
		// onCreate, the same instance comes back, so Init does not fix the value.
		assertNull(UnityBrigde.getUnityActivity());
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		assertSame(activity, UnityBrigde.getUnityActivity());
	}

	@Test
	public void nativePopupShowsUntilOk() {
		Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		UnityBrigde.Init();
		ExtraUtils.ShowNativePopup("Tour", "Stage won");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Tour", shadowOf(dialog).getTitle().toString());
		assertEquals("Stage won", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The click posts the dismissal to the main looper, and idling runs it before isShowing is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void launchActivityStartsTheNamedActivityOfTheApp() {
		UnityBrigde.AndroidLaunchActivity("UnityPlayerActivity", "level=2");
		Intent intent = shadowOf(app).getNextStartedActivity();
		// The short name "UnityPlayerActivity" must resolve to that class by its full name in the
		// app's package.
		assertEquals(UnityPlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
		assertEquals("level=2", intent.getStringExtra("KEY"));
		UnityBrigde.AndroidLaunchActivity("UnityPlayerActivity");
		// The one-argument overload starts the activity with no "KEY" extra.
		assertFalse(shadowOf(app).getNextStartedActivity().hasExtra("KEY"));
	}

	@Test
	public void launchingAnUnknownActivityLogsIt() {
		UnityBrigde.AndroidLaunchActivity("NoSuchActivity");
		// An unknown class name starts nothing and instead logs an ERROR naming it, as the first
		// entry under the tag.
		assertNull(shadowOf(app).getNextStartedActivity());
		ShadowLog.LogItem item = ShadowLog.getLogsForTag(Globals.TAG_LOG).get(0);
		assertEquals(Log.ERROR, item.type);
		assertEquals("AndroidLaunchActivity : try to launch activity NoSuchActivity", item.msg);
	}
}
