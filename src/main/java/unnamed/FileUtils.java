/*
 * Keeps the app's files folder in a static field set by init and joins relative download paths
 * onto it.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Resolves download paths against the app's files folder; init runs once at the start.
 */
public class FileUtils
{
	private static File filesDir;

	public static void init(Context context)
	{
		// A later call replaces the folder. No lock is taken, so init has to finish before other
		// threads resolve paths.
		filesDir = context.getFilesDir();
	}

	/**
	 * Null until init has run.
	 */
	public static String resolvePath(String path)
	{
		return filesDir == null ? null : new File(filesDir, path).getPath();
	}
}
