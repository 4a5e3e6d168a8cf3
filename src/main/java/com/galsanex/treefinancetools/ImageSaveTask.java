/*
 * Saves a bitmap as a PNG into the public DCIM/DemoApp folder through the media store, then shows
 * a toast with the outcome. The constructor fixes the capture time, file name and path once, so
 * each task instance names one image. execute runs saveImage off the main thread through
 * doInBackground, and onPostExecute shows the result back on the main thread. saveImage inserts a
 * media row, streams the PNG into it with writePng, and updates the row's size from the written
 * file. It also records the URI and a result code on the passed ScreenshotParams.
 */
package com.galsanex.treefinancetools;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Images.Media;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageSaveTask extends AsyncTask<ScreenshotParams, Object, ScreenshotParams> {

	/**
	 * Capture time in milliseconds, used both for the file name and for the media dates.
	 */
	private long	   startTime;

	private String filePath;

	private String fileName;

	public ImageSaveTask() {
		startTime = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		String time = sdf.format(new Date(startTime));
		String shortPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
		fileName = String.format("DemoApp_%s.png", time);
		filePath = String.format("%s/%s/%s", shortPath, "DemoApp", fileName);
		shortPath = String.format("%s/%s", shortPath, "DemoApp");
		File file = new File(shortPath);
		// The parent folder is created here, before any save, when it is missing.
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	@Override
	protected ScreenshotParams doInBackground(ScreenshotParams... params) {
		return saveImage(params);
	}

	@Override
	protected void onPostExecute(ScreenshotParams result) {
		showResult(result);
	}

	/**
	 * Writes the bitmap as PNG through the media row at uri. On a failure the row is deleted and
	 * the error passed on; the stream is closed either way.
	 */
	static void writePng(ContentResolver contentResolver, Uri uri, Bitmap bitmap) throws IOException {
		OutputStream outputStream = null;
		try {
			outputStream = contentResolver.openOutputStream(uri);
			bitmap.compress(CompressFormat.PNG, 100, outputStream);
			outputStream.flush();
		} catch (IOException | RuntimeException e) {
			// Removes the row inserted for this image, so a failed write leaves no empty media
			// entry; the rethrow lets saveImage mark the failure.
			contentResolver.delete(uri, null, null);
			throw e;
		} finally {
			if (outputStream != null) {
				outputStream.close();
			}
		}
	}

	protected ScreenshotParams saveImage(ScreenshotParams... params) {
		if (1 != params.length) {
			return null;
		}
		Context context = params[0].context;
		Bitmap bitmap = params[0].bitmap;
		try {
			ContentValues values = new ContentValues();
			ContentResolver contentResolver = context.getContentResolver();

			values.put(Images.ImageColumns.DATA, filePath);
			values.put(Images.ImageColumns.TITLE, fileName);
			values.put(Images.ImageColumns.DISPLAY_NAME, fileName);
			values.put(Images.ImageColumns.DATE_TAKEN, startTime);
			// DATE_TAKEN stays in milliseconds while these two are in seconds, so a start time of
			// 1234567 ms stores 1234.
			values.put(ImageColumns.DATE_ADDED, startTime / 1000L);
			values.put(ImageColumns.DATE_MODIFIED, startTime / 1000L);
			values.put(Images.ImageColumns.MIME_TYPE, "image/png");
			Uri uri = contentResolver.insert(Media.EXTERNAL_CONTENT_URI, values);
			writePng(contentResolver, uri, bitmap);
			values.clear();
			File targetFile = new File(filePath);
			// The size is read from the file at filePath after writing and put on the same row
			// with a second update.
			values.put(Images.ImageColumns.SIZE, targetFile.length());
			contentResolver.update(uri, values, null, null);
			params[0].uri = uri;
			// 0 means success and 1 failure; showResult treats any value above 0 as failure.
			params[0].resultCode = 0;
		} catch (Exception e) {
			e.printStackTrace();
			params[0].resultCode = 1;
		}
		return params[0];
	}

	/**
	 * 根据保存结果提示用户
	 */
	protected void showResult(ScreenshotParams result) {
		if (result.resultCode > 0) {
			showSaveFailed(result.context);
		} else {
			showSaveSuccess(result.context);
		}
	}

	public void showSaveFailed(Context context) {
		ToastUtils.showToast(context, "保存图片失败!请确保DemoApp有写储存卡的权限。");
	}

	public void showSaveSuccess(Context context) {
		ToastUtils.showToast(context, "保存图片成功!位置:"+filePath);
	}

}
