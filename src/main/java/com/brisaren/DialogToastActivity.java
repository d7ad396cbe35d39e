package com.brisaren;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.gb.atnfas.CodesOther.AppLockManager;
import com.gb.atnfas.CodesOther.PasscodeActivity;

/**
 * The app's screens with a toolbar as their action bar.
 */
public class DialogToastActivity extends AppCompatActivity {
    private static final int UNLOCK = 3;

    /**
     * While the app lock is set and not yet passed in this process, the home hands over to the
     * unlock screen and closes, and after the right code that screen opens the home; any other
     * screen (a share) waits for the unlock screen, going on after the right code and closing
     * when it is left without.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppLockManager.getInstance().isLocked()) {
            PasscodeActivity.IsPassowrd = "null";
            Intent unlock = new Intent(this, PasscodeActivity.class).putExtra("type", 3);
            if (this instanceof HomeActivity) {
                startActivity(unlock);
                finish();
            } else {
                startActivityForResult(unlock, UNLOCK);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UNLOCK && resultCode != RESULT_OK) {
            finish();
        }
    }

    /** Makes the toolbar this screen's action bar. */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }
}
