/*
 * Shows one image in a TouchImage. onCreate reads the "url" extra and starts ImageLoadTask, whose
 * background thread calls loadBitmap. onPostExecute, on the UI thread, either sets the bitmap and
 * hides the progress bar or shows a toast and closes the screen. Paths containing "Avatars" or
 * ".Statuses" are read from local files, but only when isInFolder confirms the file really sits
 * under such a folder; anything else is fetched over a URL connection.
 */
package com.gb.atnfas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.gb.TouchImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageActivity extends Activity {
	
	public String url = "http://i.imgur.com/3YusfBZ.jpg";
	public TouchImage imageView;
	ProgressBar progressBar;
	/**
	 * Looks a resource up by name and type in this package; returns 0 when it does not exist.
	 */
	public int getResourceId(String pVariableName, String pResourcename) {
		return getBaseContext().getResources().getIdentifier(pVariableName,
				pResourcename, getBaseContext().getPackageName());
	}

	public static String keyS = "s";
	public static String keyR = "r";
	public static String keyT = "t";
	public static String keyO = "o";
	Context ctx;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getResourceId("abc", "layout"));

		Intent i = getIntent();
		if (i.hasExtra("url")) {
			url = i.getExtras().getString("url");

		} else {
			finish();
		}
		imageView =  (TouchImage) findViewById(getResourceId("touch",
				"id"));
		progressBar = (ProgressBar) findViewById(getResourceId("progress",
				"id"));
		ctx = getBaseContext();
		// The task is an inner class, so it reaches this activity's imageView and progressBar
		// directly.
		new ImageLoadTask(this).execute(url);
	}
	/**
	 * Called on the task's background thread. It returns null when a path fails the folder check,
	 * when decoding fails, or after any exception or OutOfMemoryError.
	 */
	public Bitmap loadBitmap(String url) {
		Bitmap bmBitmap = null;
		try {
			// local avatar and status files are decoded directly, anything else is downloaded
			if (url.contains("Avatars")) {
				if (isInFolder(url, "Avatars"))
					bmBitmap =  BitmapFactory.decodeFile(url);
			}
			else if(url.contains(".Statuses")) {
				if (isInFolder(url, ".Statuses"))
					bmBitmap =  BitmapFactory.decodeFile(url);
			}
			else {
				InputStream in = new URL(url).openConnection().getInputStream();
				try {
					bmBitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			}
			return bmBitmap;

		} catch (Exception e) {
			// This method runs off the main thread, so the toast is posted to the UI thread; the
			// null result then also triggers the "Error[106]" toast in onPostExecute.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(ImageActivity.this, "error[102]", Toast.LENGTH_SHORT).show();
				}
			});
			
		} catch (OutOfMemoryError e) {
			

		}
		return null;
	}

	/**
	 * getCanonicalFile resolves ".." and links before the walk. For "/a/Avatars/../b/x.jpg" the
	 * real parent chain is b, a, root, none named "Avatars", so the result is false and no bitmap
	 * is decoded. For "/a/Avatars/x.jpg" the first parent matches.
	 */
	private static boolean isInFolder(String path, String folder) {
		try {
			File dir = new File(path).getCanonicalFile().getParentFile();
			while (dir != null) {
				if (folder.equals(dir.getName()))
					return true;
				dir = dir.getParentFile();
			}
		} catch (IOException e) {
			return false;
		}
		return false;
	}
		
	@SuppressLint("ShowToast")
	private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
		final ImageActivity imageActivity;

		private ImageLoadTask(ImageActivity activity) {
			this.imageActivity = activity;

		}
		

		protected Bitmap doInBackground(String... params) {
			String urls = params[0];
			System.out.println(urls);
		
		  return	imageActivity.loadBitmap(urls);
		
		
		}

		/**
		 * A null result covers every failure of loadBitmap; the toast uses the base context saved
		 * in ctx, and the screen closes.
		 */
		protected void onPostExecute(final Bitmap result) {
			
			super.onPostExecute(result);
			if(result != null){
				imageView.setImageBitmap(result);
				progressBar.setVisibility(View.GONE);
						
			}
			else{
				Toast.makeText(imageActivity.ctx, "Error[106]", Toast.LENGTH_SHORT).show();
				imageActivity.finish();
			}
			}
	}
}
