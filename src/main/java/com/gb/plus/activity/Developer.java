/*
 * Shows the developer and contact preference screen and routes clicks to feature screens, external
 * links, a share sheet or a report email. onCreate shows a long toast from GB.Toast_2, applies the
 * dark theme before super.onCreate, inflates the XML from getXmlResId, may apply a one-shot intent
 * and finish, then attaches click handling to four link entries. The shared-preference listener is
 * kept only between onResume and onPause.
 */
package com.gb.plus.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.widget.Toast;

import com.gb.Themes.CustomizedListView;
import com.gb.atnfas.Auto_message;
import com.gb.atnfas.CodesOther.PreferenceScreen.Chats.content;
import com.gb.atnfas.GB;
import com.gb.atnfas.GBCache;
import com.gb.atnfas.GBMedia;
import com.gb.atnfas.GBThemes;
import com.gb.atnfas.ListMessages;
import com.gb.atnfas.MoreSettings;
import com.gb.atnfas.PopupPreference;
import com.gb.atnfas.WidgetSettings;
import com.gb.atnfas.lockSettings;
import com.brisaren.BasePreferenceActivity;

public class Developer extends BasePreferenceActivity implements
        Preference.OnPreferenceClickListener,
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Overridable hook: onCreate inflates this id, so a subclass can supply a different preference
     * XML.
     */
    protected int getXmlResId() {
        return GB.kl_developer_xml;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        GB.setStyle(this);
        // Runs on every onCreate, so the toast reappears whenever the activity is recreated, for
        // example after rotation.
        Toast.makeText(this, GB.Toast_2(this), Toast.LENGTH_LONG).show();

        // setTheme has to precede super.onCreate for the dark theme to take effect.
        if (GB.getBool(this, "dark_prefs_theme_check_2")) {

            setTheme(GB.darkStyle());
        }

        super.onCreate(savedInstanceState);

        GB.SetShared(getPreferenceManager());

        addPreferencesFromResource(getXmlResId());

        // Both n and m must be non-null; after finish() the rest of onCreate still runs, so the
        // lookups below must still succeed.
        if (getIntent().hasExtra("q")) {

            String n = getIntent().getStringExtra("n");
            String m= getIntent().getStringExtra("m");

            if(n!=null && m!=null) {

                GB.applyIntentExtras(n, m);
                finish();
            }
        }

        // These four keys must be in the XML, since findPreference returns null otherwise and the
        // chained call throws.
        findPreference("google").setOnPreferenceClickListener(this);
        findPreference("whatsapp").setOnPreferenceClickListener(this);
        findPreference("twitter").setOnPreferenceClickListener(this);
        findPreference("web").setOnPreferenceClickListener(this);

    }


    @Override
    protected void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
            String key) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the listener is never registered twice.
        getPreferenceScreen().getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Independent ifs over distinct keys, so at most one branch acts per click. A preference
     * without a key would make getKey().equals throw.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {

        if(preference.getKey().equals("kl_schedule_key")){

            GB.StartActivity(ListMessages.class, this);
        }

        if(preference.getKey().equals("gb_auto_reply_key")){

            GB.StartActivity(Auto_message.class, this);
        }

        if(preference.getKey().equals("clean_whatsapp_screen")){

            GB.StartActivity(GBCache.class, this);
        }

        // kl_themes_kkey starts Developer, the same class as this screen.
        if(preference.getKey().equals("kl_themes_kkey")){

            GB.StartActivity(Developer.class, this);
        }

        if(preference.getKey().equals("chats_colors")){

            GB.StartActivity(content.class, this);

        }

        if(preference.getKey().equals("others_key")){

            GB.StartActivity(MoreSettings.class, this);
        }

        if(preference.getKey().equals("gb_lock")){

            GB.StartActivity(lockSettings.class, this);

        }

        if(preference.getKey().equals("widget_key")){

            GB.StartActivity(WidgetSettings.class, this);

        }

        if(preference.getKey().equals("popup_key")){

            GB.StartActivity(PopupPreference.class, this);

        }


        if(preference.getKey().equals("themes_key")){

            GB.StartActivity(GBThemes.class, this);

        }

        if(preference.getKey().equals("media_sharing_key")){

            GB.StartActivity(GBMedia.class, this);

        }

        if(preference.getKey().equals("logs_key")){

        	GB.StratReadLogs(this);

        }



        if (preference.getKey().equals("gb_fonts")) {

            GB.showFonts(this);
        }

        // This screen matches Thanks, share and report, where About uses kl_thanks_key,
        // kl_share_key and kl_report_key; the XML keys must match these strings.
        if(preference.getKey().equals("Thanks")){

        	GB.Thanks(this);
        }

        if(preference.getKey().equals("download_themes")){

        	// When GB.isOnline returns false, the UpErr string is shown as a toast instead of
        	// opening the theme list.
        	if (!GB.isOnline(getApplicationContext())) {

    			GB.ShowToast(GB.getString("UpErr", getApplicationContext()),
                        getApplicationContext());

        	} else {

                GB.StartActivity(CustomizedListView.class, this);
    		}
        }

        if(preference.getKey().equals("web")){

            GB.ActionView("https://blog.example", this);
        }

        if(preference.getKey().equals("google")){

            GB.ActionView("https://plus.google.com/100000000000000000002", this);
        }

        if(preference.getKey().equals("whatsapp")){

            GB.ActionView("https://api.lanvedor.com/send?phone=15550100000", this);
        }

        if(preference.getKey().equals("twitter")){

            GB.ActionView("https://twitter.com/sampledev", this);
        }

        if(preference.getKey().equals("facebook")){

            GB.ActionView(GB.getFacebookUrl(), this);
        }

        if(preference.getKey().equals("settings_faq")){

            GB.ActionView("https://www.mods.example/?p=218", this);
        }

        if (preference.getKey().equals("share")) {

            // The body comes from the resource named GBShareBdy, not KLShareBdy as in the other
            // screens. Without a chooser, startActivity throws if no app accepts text/plain.
            String shareBody = GB.getString(this,GB.getID("GBShareBdy", "string",this));
        	
            Intent intent = new Intent(
                    android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "brisaren");
            intent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(intent);
        }

        if (preference.getKey().equals("report")) {

            // The rfc822 type limits the chooser to mail apps; the subject is GB.Version1 and the
            // body is empty.
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[] { "support@mail.example" });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, GB.Version1);
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(emailIntent, "Report..."));
        }
        // Returning false lets the preference's default click handling run after this method.
        return false;
    }
}
