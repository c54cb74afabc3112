package com.sydarex.chempro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.Toast;

import com.sydarex.chempro.external_storage.ExternalStorageHelper;

import java.io.File;

/**
 * 
 * Media download files are stored either on the external or the internal storage location.
 * This class is responsible for encapsulating which storage mode is being used at any
 * given time and related information such as the path used to place files on the device.
 *
 */
public class FirstRun {
	private static final long minInternalStorageSize = 322122547200L;
	
	/**
	 * 
	 * @param ctx The context to use
	 * @return StorageMode The storage mode that the app is currently using
	 */
	public static StorageMode getStorageMode(Context ctx) {
		// The mode is stored as the enum's ordinal. Reordering StorageMode changes what saved
		// values mean, and a stored int outside the enum's range throws
		// ArrayIndexOutOfBoundsException.
		SharedPreferences mPreferences = ctx.getSharedPreferences("ChemProPreferences", Context.MODE_PRIVATE);
		int storageModeInt = mPreferences.getInt("storage_mode", StorageMode.UNDECIDED.ordinal());
		StorageMode enumValue = StorageMode.values()[storageModeInt];
		
		return enumValue;
	}


	/**
	 * 
	 * @param ctx The context to use
	 * @param storageMode The storage mode to indicate whether storage is external or internal
	 */
	public static void setStorageMode(Context ctx, StorageMode storageMode) {
		SharedPreferences mPreferences = ctx.getSharedPreferences("ChemProPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putInt("storage_mode", storageMode.ordinal());
		editor.commit();
	}
	

	/**
	 * Sets the storage path for all downloads at some point
	 * @param ctx The context to use
	 * @param path The path to be set to the preferences
	 */
	public static void setStoragePathToPreferences(Context ctx, String path) {
		SharedPreferences mPreferences = ctx.getSharedPreferences("ChemProPreferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString("storage_path", path);
		editor.commit();		
	}
	
	/**
	 * Retrieves the storage path from the shared preferences
	 * @param ctx The context to use
	 */
	public static String getStoragePathFromPreferences(Context ctx) {
		SharedPreferences mPreferences = ctx.getSharedPreferences("ChemProPreferences", Context.MODE_PRIVATE);
		String path = mPreferences.getString("storage_path", ctx.getResources().getString(R.string.no_path_set));
		
		return path;
	}	
    
	/**
	 * This method will retrieve the file that is appropriate for the type of storage system
	 * that is set
	 * 
	 * if on external, returns Environment.getExternalStorageDirectory(), or null if
	 * external storage is unavailable
	 * 
	 * if on internal or undecided, returns null
	 * 
	 * @param ctx
	 * @return
	 */
    public static File getMainStorageDirectoryFile(Context ctx) {    	
    	File mainDirectoryFile = null;
    	StorageMode storageMode = getStorageMode(ctx);
    	
		// Callers must handle null: it is returned for INTERNAL, for UNDECIDED, and for EXTERNAL
		// when external storage is unavailable.
		if(storageMode.equals(StorageMode.EXTERNAL))
		{
			if(ExternalStorageHelper.isExternalStorageAvailable())
				mainDirectoryFile = Environment.getExternalStorageDirectory();
			else
				mainDirectoryFile = null;
			
		} else if (storageMode.equals(StorageMode.INTERNAL)) {
			//INTERNAL CASE IS JUST NULL
		}
		
		return mainDirectoryFile;
    }
	
    public static void displayPathToast(Context ctx, String path) {
    	CharSequence text = "The path is: " + path;
		int duration = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(ctx, text, duration);
		toast.show();
		toast.show();
    }
    
    public static void displayStorageModeToast(Context ctx) {
    	StorageMode storageMode = getStorageMode(ctx);
    	CharSequence text = "The storage mode is: " + storageMode.toString();
		int duration = Toast.LENGTH_LONG;
		Toast toast = Toast.makeText(ctx, text, duration);
		toast.show();    	
    }
	
	/**
	 * Sets the storage mode into the preferences; external storage is always chosen.
	 * @param ctx The context to use
	 */
	public static void chooseStorageMode(Context ctx) {
		// This always picks EXTERNAL, whatever storage the device has.
		StorageMode currentStorageState = StorageMode.EXTERNAL;
		
		setStorageMode(ctx, currentStorageState);
	}

    /**
     * This should be used primarily for FILE DOWNLOAD PURPOSES as this is the location appropriate for that
     * action.  This is where the app will download files it needs to the basic storage location.  It returns
     * the "no path set" string if the storage mode is undecided, or if external storage is chosen but unavailable.
     * The full storage path is also saved to the preferences.
     * @param ctx
     * @return
     */
    public static String getUADownloadPath(Context ctx) {
		StorageMode storageMode = getStorageMode(ctx);
		// Both values start as the no-path-set text, which is what UNDECIDED and unavailable
		// external storage end up returning.
		String generalDownloadPath = ctx.getResources().getString(R.string.no_path_set);
		String downloadPath = ctx.getResources().getString(R.string.no_path_set);

		switch (storageMode) {
		case INTERNAL:
			generalDownloadPath = ctx.getFilesDir().getPath();
			setStoragePathToPreferences(ctx, generalDownloadPath);
			// The preferences keep the full path, but the returned path drops the /data/data/
			// prefix. For example, /data/data/com.sydarex.chempro/files becomes
			// /com.sydarex.chempro/files.
			downloadPath = generalDownloadPath.replace("/data/data/",
					"/");
			break;
		case EXTERNAL:
			// When external storage is unavailable, nothing is saved and the no-path-set text is
			// returned.
			if (ExternalStorageHelper.isExternalStorageAvailable()) {
				generalDownloadPath = ctx.getExternalFilesDir(null).getPath() + File.separator;
				setStoragePathToPreferences(ctx, generalDownloadPath);
				String externalStorageDirectory = Environment
						.getExternalStorageDirectory().getAbsolutePath();
				// This strips the external root and keeps the trailing separator. For example,
				// root /storage/x with path /storage/x/Android/data/pkg/files/ gives
				// /Android/data/pkg/files/.
				downloadPath = generalDownloadPath.replace(externalStorageDirectory, "");
			}
			break;
		case UNDECIDED:
			setStoragePathToPreferences(ctx, generalDownloadPath);
			break;
		default:
			setStoragePathToPreferences(ctx, generalDownloadPath);
			break;
		}
    	
    	return downloadPath;
    }
    

	/**
	 * The order of constants matters, because setStorageMode persists their ordinals.
	 */
	public static enum StorageMode {
		INTERNAL,
		EXTERNAL,
		UNDECIDED;	//DEFAULT CASE
	}	
	
}
