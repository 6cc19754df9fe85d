/*
 * Static helpers that open a web address through a chooser, open a store listing, show a
 * one-button alert and report whether the screen is large. Intents are started from the
 * application context that FentefenApplication supplies, and the alert is built on the activity
 * that UnityBrigde returns, so ShowNativePopup needs UnityBrigde.Init to have run first.
 */
package fr.fentefen.UnityTools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;

public class ExtraUtils {
	public static void OpenUrl(String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}

		// Always shows a chooser titled "Web browser" instead of opening the default handler
		// directly. Started from the application context, so a new task flag is needed.
		FentefenApplication.getAppContext().startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)),"Web browser").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		
		Log.i(Globals.TAG_LOG, "Open url = " + url);
	}

	public static void RateApp(String packageName) {
		// The market scheme needs an app that handles it; when none does, the exception is logged
		// below and nothing opens.
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			FentefenApplication.getAppContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e(Globals.TAG_LOG, "Rateapp crash " + e);
		}
	}

	public static void ShowNativePopup(final String title, final String desc) {
		final Activity unityActivity = UnityBrigde.getUnityActivity();
		// Dialogs must be created on the UI thread, so the build is posted to the activity rather
		// than done on the calling thread.
		unityActivity.runOnUiThread(new Runnable() {
			public void run() {
				final AlertDialog dialog = new AlertDialog.Builder(unityActivity).create();
				dialog.setTitle(title);
				dialog.setMessage(desc);
				dialog.setButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int which) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
	}
	
	public static boolean isTablet() {
		Context context = FentefenApplication.getAppContext();
	    // Only the size bits of screenLayout are compared: large and xlarge count as a tablet,
	    // while small, normal or undefined sizes return false.
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}

}
