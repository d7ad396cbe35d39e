package id.delta.whatsapp.activities;

import android.app.Activity;

/**
 * The home layer's settings, one page (extra PAGE, the Keys.PREF_* numbers) a screen. Plainest
 * form: the settings pages' issue puts NestedFragment.newInstance(page) in it.
 */
public class SettingsActivity extends Activity {
    public static final String PAGE = "page";
}
