// Stand-in for the player activity that a Unity Android build puts in the game's package.
package fr.fentefen.tdf2015;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
	/**
	 * Shows no player view, unlike Unity's; it only sets currentActivity.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UnityPlayer.currentActivity = this;
	}
}
