package fr.fentefen.UnityTools;

/**
 * Shared log tag; ExtraUtils repeats the same text literally instead of using it.
 */
public interface Globals {
	public static final String TAG_LOG = "Fentefen Application";
}
