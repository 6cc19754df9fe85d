/*
 * Stores the application context in a static field when onCreate runs.
 */
package fr.fentefen.UnityTools;

import android.app.Application;
import android.content.Context;

public class FentefenApplication extends Application {
	private static Context context;

	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}

	public static Context getAppContext() {
		// Returns null until onCreate has run.
		return context;
	}
}
