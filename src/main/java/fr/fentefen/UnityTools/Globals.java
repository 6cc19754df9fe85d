package fr.fentefen.UnityTools;

/**
 * Shared log tag.
 */
public interface Globals {
	public static final String TAG_LOG = "Fentefen Application";
}
