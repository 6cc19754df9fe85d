/*
 * Checks ExtraUtils under Robolectric. Each test calls one helper and then inspects one result:
 * the next intent the shadow application recorded, the first log entry under Globals.TAG_LOG, or
 * the isTablet answer for a given screen-size qualifier. viewedIn unwraps the chooser that OpenUrl
 * is expected to start and returns the inner view intent.
 */
package fr.fentefen.UnityTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import fr.fentefen.tdf2015.Manifest;

@RunWith(RobolectricTestRunner.class)
public class ExtraUtilsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Asserts the chooser's action and its "Web browser" title, then returns the wrapped
	 * ACTION_VIEW intent so callers can check its address.
	 */
	private Intent viewedIn(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Web browser", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view;
	}

	@Test
	public void openUrlAddsHttpOnlyToABareHost() {
		ExtraUtils.OpenUrl("fentefen.fr");
		assertEquals("http://fentefen.fr", viewedIn(shadowOf(app).getNextStartedActivity()).getDataString());
		ExtraUtils.OpenUrl("https://fentefen.fr/a");
		assertEquals("https://fentefen.fr/a", viewedIn(shadowOf(app).getNextStartedActivity()).getDataString());
	}

	@Test
	public void rateAppOpensTheStorePage() {
		ExtraUtils.RateApp("fr.fentefen.tdf2015");
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=fr.fentefen.tdf2015", intent.getDataString());
		// assertEquals on the whole flag word means FLAG_ACTIVITY_NEW_TASK must be the only flag
		// set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
	}

	@Test
	public void rateAppWithoutAStoreLogsInsteadOfThrowing() {
		// With activity checking on, startActivity throws ActivityNotFoundException when nothing
		// resolves the market intent. RateApp is expected to catch this and log it at ERROR
		// instead.
		shadowOf(app).checkActivities(true);
		ExtraUtils.RateApp("fr.fentefen.tdf2015");
		ShadowLog.LogItem item = ShadowLog.getLogsForTag(Globals.TAG_LOG).get(0);
		assertEquals(Log.ERROR, item.type);
		assertTrue(item.msg.startsWith("Rateapp crash android.content.ActivityNotFoundException"));
	}

	/**
	 * The default configuration has a normal screen size, so isTablet must be false; the two tests
	 * below switch to large and xlarge.
	 */
	@Test
	public void aNormalScreenIsNoTablet() {
		assertFalse(ExtraUtils.isTablet());
	}

	@Test
	@Config(qualifiers = "large")
	public void aLargeScreenIsATablet() {
		assertTrue(ExtraUtils.isTablet());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void anXlargeScreenIsATablet() {
		assertTrue(ExtraUtils.isTablet());
	}

	@Test
	public void theAppDeclaresItsC2dMessagePermission() throws PackageManager.NameNotFoundException {
		// getPermissionInfo throws NameNotFoundException if the manifest does not declare this
		// permission, which fails the test.
		assertEquals("fr.fentefen.tdf2015", app.getPackageManager().getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).packageName);
	}
}
