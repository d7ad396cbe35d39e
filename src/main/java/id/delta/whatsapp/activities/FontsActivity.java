/*
 * Shows a font picker that lists font files from a folder on external storage, or starts a
 * download of a fixed set of font files when that folder cannot be listed. onCreate applies the
 * theme, runs the storage permission check, sets up the toolbar, and builds the list only once
 * write permission is known to be held. Picking a font or restoring the default writes the
 * "gb_font" preference and sets the static isRestart flag. onBackPressed reads that flag and ends
 * the process when it is set.
 */
package id.delta.whatsapp.activities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.gb.atnfas.GB;
import com.brisaren.DialogToastActivity;

import id.delta.whatsapp.adapters.FontSdCardAdapter;
import id.delta.whatsapp.implement.ToolbarInterfaces;
import id.delta.whatsapp.ui.views.fab.FloatingActionButton;
import id.delta.whatsapp.utils.Auto;
import id.delta.whatsapp.utils.Home;
import id.delta.whatsapp.utils.Themes;
import id.delta.whatsapp.utils.Tools;
import id.delta.whatsapp.utils.WaPrefs;
import id.delta.whatsapp.value.Integers;

import java.io.File;
import java.lang.reflect.Method;

public class FontsActivity extends DialogToastActivity
{
	/**
	 * Static, so once a choice sets it, it stays set for every instance of this activity for the
	 * life of the process; onBackPressed reads it.
	 */
	public static boolean isRestart = false;
	/**
	 * Set true either by the runtime check on Android 6.0 and above or unconditionally below it;
	 * initView runs only when it is true.
	 */
	boolean storagePermissionGranted = false;
	/**
	 * Holds the two arguments passed to the reflective requestPermissions call: the permission
	 * array and the request code.
	 */
	private Object[] permissionRequestArgs;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	
	{
		// The theme is applied before super.onCreate so the views created from the layout pick it
		// up.
		Themes.setTheme(FontsActivity.this);
		super.onCreate(savedInstanceState);
		setContentView(Tools.intLayout("delta_font_activity"));
		// On Android 6.0 and above this may request the permission and finish the activity, in
		// which case initView is skipped below.
		checkStoragePermission();
		initToolbar();
		// Below Android 6.0, checkStoragePermission does nothing and permissions are granted at
		// install, so the flag is forced true here.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            storagePermissionGranted = true;
        }
		if (storagePermissionGranted) {
			initView();
		}		
	}
	
	private void initView() {
		try
		{
			FloatingActionButton mDefault = findViewById(Tools.intId("mDefault"));
			mDefault.setImageDrawable(Tools.colorDrawable("delta_ic_fontdefault", Home.warnaFabIcon(), PorterDuff.Mode.SRC_ATOP));
			// This list is used only in the else branch below, when the font folder cannot be
			// listed.
			final String[] url = new String[]{
					"https://fonts.example/wp-content/uploads/Fonts/Iphone.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/ProductSans.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Rekaa.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Comfortaa.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Kufi.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/bunylips.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Nekar.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Transformers.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Almohannad.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/HappyGiraffe.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/AlmohanadBold.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Passing_Notes.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Mobily.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/BeStillKnowHB.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/ALMajd.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/BowBabyFlo.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Aljazeera.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/solid_3d.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Alarabiya.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Bauhaus.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Kufi_2.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/CaviarDreams.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Markerfelt.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Cheri.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Motla_bold.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/HaryPotter.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Zaman.ttf",
					"http://fonts.example/wp-content/uploads/Fonts/orange_juice.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/Rosenio.ttf",
					"https://fonts.example/wp-content/uploads/Fonts/woodcutter_carnage.ttf"};
					
					
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/" + GB.GBWA() +"/.Fonts/downloads");
			// listFiles returns null when the path is not a directory or cannot be read; an
			// existing but empty folder gives an empty array, so the adapter branch runs with no
			// items and nothing is downloaded.
			File[] files = file.listFiles();
			// The toast is shown on every path, whether or not the folder exists.
			Tools.showToast("Put your fonts into " + file.getAbsolutePath());
			if (files != null) {	
				final FontSdCardAdapter fontSdCardAdapter = new FontSdCardAdapter(this);
				final ListView listView = findViewById(Tools.intId("mList"));
				listView.setAdapter(fontSdCardAdapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							// Stores the adapter's name for the tapped row as the chosen font,
							// then flags that the process should end when the user leaves.
							WaPrefs.putString("gb_font", fontSdCardAdapter.fontName(position));
							isRestart = true;
						}
					});
			} else {
				GB.downloadFonts(FontsActivity.this, url);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes "default.ttf" as the font and sets the same restart flag as a list pick.
	 */
	public void restore(View v) {
		WaPrefs.putString("gb_font", "default.ttf");
		isRestart = true;
	}
	
	/**
	 * Any exception while styling, such as a null toolbar from a missing view id, is printed and
	 * the remaining styling steps are skipped.
	 */
	private void initToolbar() {
		Toolbar mToolbar = findViewById(Tools.intId("mToolbar"));
		try
		{
			setToolbar(mToolbar);
			mToolbar.setBackgroundColor(Integers.setWarnaPrimer());
			mToolbar.setNavigationIcon(Auto.iconBack());
			mToolbar.setTitleTextColor(Auto.warnaTitle());
			mToolbar.setNavigationOnClickListener(new ToolbarInterfaces(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/*********************Android 6.0 Write External Storage Permission Check*************************/
	private void checkStoragePermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				// Calls checkSelfPermission through reflection and unboxes the returned Integer;
				// any exception is swallowed and leaves the flag false, which then leads to a
				// permission request.
				int res = (Integer)Activity.class.getMethod("checkSelfPermission", new Class[]{String.class}).invoke(this, new Object[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
				if (res == PackageManager.PERMISSION_GRANTED)
					storagePermissionGranted = true;
			} catch (Exception exception) {}
			if (!storagePermissionGranted) {
				try {
					Class[] parameterTypes = new Class[2];
					(parameterTypes)[0] = String[].class;
					(parameterTypes)[1] = Integer.TYPE;
					// Looks up requestPermissions(String[], int) on Activity through reflection.
					Method requestPermissions = Activity.class.getMethod("requestPermissions", parameterTypes);
					this.permissionRequestArgs = new Object[2];
					(this.permissionRequestArgs)[0] = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
					(this.permissionRequestArgs)[1] = Integer.valueOf(74565);
					requestPermissions.invoke(this, this.permissionRequestArgs);
					// The activity closes straight after the request, so the font list appears
					// only on a later launch, once the permission has been granted.
					finish();
				} catch (Exception exception) {}
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Leaves the activity first; if a font was chosen or restored, System.exit(0) then ends
		// the whole process.
		super.onBackPressed();
		if (isRestart) {
			System.exit(0);
		}
	}
}
