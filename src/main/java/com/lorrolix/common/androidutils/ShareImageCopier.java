package com.lorrolix.common.androidutils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class ShareImageCopier {
	
	/**
	 * Copies autoShare.png from the assets into the app files directory. An existing copy is never
	 * overwritten; a failure is printed and leaves no copy behind.
	 */
	public static void copyShareImage(final Context context){
		final String shareImageName="autoShare.png";
		String path=context.getFilesDir().getAbsolutePath();
		String imagePath=path+"/"+shareImageName;
		File file = new File(path);
		if (!file.exists()) {
			file.mkdir();
		}
		try {
			file = new File(imagePath);
			if (!file.exists()) {
				InputStream is = context.getResources().getAssets().open(shareImageName);
				FileOutputStream fos = new FileOutputStream(imagePath);
				byte[] buffer = new byte[7168];
				int count = 0;
				try {
					// read returns -1 at end of stream, which ends the copy.
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				} finally {
					fos.close();
					is.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A partial copy is removed so that a later call copies the image again.
			file.delete();
		}
	}
	
}
