/*
 * Re-encodes an image file as a smaller JPEG at another path. compress decodes the file twice:
 * first only its bounds, to choose a subsampling factor against an 800 by 480 target, then its
 * pixels. It turns the bitmap by the angle readExifRotation reads from the source's EXIF
 * orientation, removes any file at the destination and writes the JPEG with the caller's quality.
 */
package com.lorrolix.common.androidutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.lorrolix.common.callback.ReportListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public final class ImageCompressor implements ReportListener {


	/**
	 * 读取图片的旋转的角度
	 *
	 * @param path 图片绝对路径
	 * @return 图片的旋转角度
	 */
	private static int readExifRotation(String path) {
		// Stays 0 for normal orientation, for orientation values other than the three rotations
		// (such as flips), and when reading the EXIF data throws.
		int rotation = 0;
		try {
			ExifInterface exif = new ExifInterface(path);
			int orientation = exif.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotation = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotation;
	}

	@Override
	public final void compress(String fromPath, String toPath, int quality) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fromPath, options);
		int heightRatio = 1;
		int widthRatio = 1;
		// If the bounds pass cannot read the file, these are -1, so both ratios stay 1 and the
		// null result of the second decode ends the method.
		int bh = options.outHeight;
		int bw = options.outWidth;
		int rh = 800;
		int rw = 480;
		// Example: a 3000 wide by 4000 high source gives heightRatio round(4000/800)=5 and
		// widthRatio round(3000/480)=round(6.25)=6. The smaller value, 5, is used, so the tighter
		// side stays near or above the target.
		if (bh > rh || bw > rw) {
			heightRatio = Math.round((float) bh / (float) rh);
			widthRatio = Math.round((float) bw / (float) rw);
		}
		int ratio = heightRatio < widthRatio ? heightRatio : widthRatio;

		options.inSampleSize = ratio;
		// 设置为false,解析Bitmap对象加入到options中
		options.inJustDecodeBounds = false;
		// The second pass decodes the subsampled pixels; decodeFile returns null if the file
		// cannot be decoded, and then nothing is written.
		Bitmap bmap = BitmapFactory.decodeFile(fromPath, options);
		if (bmap == null) {
			return;
		}
		//压缩文件的旋转角度
		int rotation = readExifRotation(fromPath);
		if (rotation != 0 && bmap != null) {
			//生成矩阵
			Matrix matrix = new Matrix();
			// With filtering on, createBitmap returns a new bitmap turned clockwise by the angle;
			// for 90 and 270 its width and height are swapped.
			matrix.postRotate((float) rotation);
			//生成相应角度的图片
			bmap = Bitmap.createBitmap(bmap, 0, 0, bmap.getWidth(), bmap.getHeight(), matrix, true);
		}

		File file = new File(toPath);
		if (file.exists()) {
			file.delete();
		}
		// An IOException from opening, writing or closing is only printed, and the method returns
		// normally, so the caller gets no failure signal.
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}


	}

}
