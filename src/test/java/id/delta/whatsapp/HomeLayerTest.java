/*
 * Robolectric tests of the home screen's floating buttons, drawer, toolbar tint, scroll-driven
 * status strip, about dialogs and bottom bar. Each test writes settings through Prefs before
 * calling home(), because the screen reads them at setup. A setting changed later is checked on a
 * freshly built HomeActivity. Results are read from the next started intent or from the latest
 * dialog.
 */
package id.delta.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.support.v7.widget.ActionMenuView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaren.HomeActivity;
import com.brisaren.R;
import com.brisaren.data.MessageStore;
import com.gb.atnfas.Auto_message;
import com.gb.atnfas.GB;
import com.gb.atnfas.ListMessages;
import com.gb.ultimate.klmods.activity.KLPreference;

import id.delta.whatsapp.activities.SettingsActivity;
import id.delta.whatsapp.libs.observablelistview.ObservableListView;
import id.delta.whatsapp.ui.views.CurvedBottom;
import id.delta.whatsapp.ui.views.fab.FloatingActionMenu;
import id.delta.whatsapp.utils.Actions;
import id.delta.whatsapp.utils.Prefs;
import id.delta.whatsapp.utils.Tools;
import id.delta.whatsapp.utils.ViewAbout;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class HomeLayerTest {

    private static HomeActivity home() {
        // Each call builds a new HomeActivity through the full setup lifecycle, so Prefs written
        // after one call take effect only in the next.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void fabButtonsFollowTheirKeysAndColours() {
        // With these keys the log button must be gone, the menu must sit at bottom start, and the
        // compose button must take the 0xffff0000 tint.
        Prefs.putBoolean("key_delta_fablog_view", true);
        Prefs.putBoolean("key_delta_fabpposisi", true);
        Prefs.putBoolean("floatingbtn_bg_color_check", true);
        Prefs.putInt("floatingbtn_bg_color_picker", 0xffff0000);
        HomeActivity home = home();
        // The menu is reached as the log button's parent, which still works while that button is
        // gone.
        FloatingActionMenu menu = (FloatingActionMenu) home.findViewById(R.id.mDeltaLog).getParent();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mDeltaLog).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.mDeltaSettings).getVisibility());
        assertEquals(android.view.Gravity.START | android.view.Gravity.BOTTOM, menu.getGravity());
        assertEquals(0xffff0000, home.findViewById(R.id.mDeltaCompose).getBackgroundTintList().getDefaultColor());

        // gb_fab_type "1" must hide the whole menu, which is checked on a new home screen.
        Prefs.putString("gb_fab_type", "1");
        assertEquals(View.GONE, ((View) home().findViewById(R.id.mDeltaLog).getParent()).getVisibility());
    }

    @Test
    public void fabButtonsOpenSettingsAutoReplyAndTheNewChatDialog() {
        HomeActivity home = home();
        home.findViewById(R.id.mDeltaSettings).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // The extra's default is 0, so a missing PAGE fails the check for page 1.
        assertEquals(1, settings.getIntExtra(SettingsActivity.PAGE, 0));
        // This button starts Auto_message.
        home.findViewById(R.id.mDeltaRestart).performClick();
        assertEquals(Auto_message.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.mDeltaCompose).performClick();
        AlertDialog chat = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(chat.isShowing());
        assertTrue(chat.findViewById(R.id.mInputNumber) != null);
    }

    @Test
    public void fabLogButtonShowsTheAppLogsAndRestartStartsTheLauncherAfresh() throws Exception {
        HomeActivity home = home();
        File logs = new File(home.getFilesDir(), "Logs");
        logs.mkdirs();
        Files.write(new File(logs, "a.txt").toPath(), Collections.singletonList("first line"));
        home.findViewById(R.id.mDeltaLog).performClick();
        // The dialog shows the file's contents. Files.write ends the line with the platform
        // separator, and the dialog is expected to show it as "first line\n".
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
        assertEquals("first line\n", message.getText().toString());

        // restartApp takes no activity, so its launch is read from the application. The component
        // it starts must be an activity alias whose targetActivity is HomeActivity, and the
        // process must be killed.
        Actions.restartApp();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(start.getComponent(), 0).targetActivity);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void menuButtonOpensTheDrawerAndATapBesideItClosesIt() {
        HomeActivity home = home();
        View drawer = home.findViewById(R.id.mDrawer);
        // The drawer starts gone. Toolbar child 1 opens it, and a click on the drawer view itself
        // stands for a tap beside its panel, which closes it.
        assertEquals(View.GONE, drawer.getVisibility());
        Toolbar toolbar = home.findViewById(R.id.mToolbar);
        toolbar.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        drawer.performClick();
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    public void scrollingTheChatsUpHidesTheStatusStripAndDownShowsIt() {
        // Forty chat rows make the list tall enough to scroll by 1000 pixels in each direction.
        for (int i = 0; i < 40; i++) {
            MessageStore.get(RuntimeEnvironment.getApplication()).getWritableDatabase()
                    .execSQL("INSERT INTO chat_list (key_remote_jid, sort_timestamp) VALUES (?, ?)", new Object[]{i + "@s.whatsapp.net", i});
        }
        HomeActivity home = home();
        ObservableListView chats = home.findViewById(R.id.mHomeList);
        View status = home.findViewById(R.id.mStatusView);
        swipe(chats, 1000);
        assertEquals(View.GONE, status.getVisibility());
        swipe(chats, -1000);
        assertEquals(View.VISIBLE, status.getVisibility());
    }

    private static void swipe(ObservableListView list, int dy) {
        // The scroll happens between a down event and an up event at one point and time, so it
        // falls inside a touch gesture. A positive dy moves toward later rows and a negative dy
        // moves back.
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.scrollListBy(dy);
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void toolbarTitleAndIconsTakeTheToolbarIconColour() {
        Prefs.putBoolean("key_delta_toolbaricon_check", true);
        Prefs.putInt("key_delta_toolbaricon_picker", 0xff00ff00);
        HomeActivity home = home();
        // Idling the main looper runs posted work, so the tint is applied before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = home.findViewById(R.id.mToolbar);
        // Child 0 is the title, child 2 holds the action icons, and its last child is the overflow
        // icon, which must carry an SRC_IN filter.
        assertEquals(0xff00ff00, ((TextView) toolbar.getChildAt(0)).getCurrentTextColor());
        ActionMenuView icons = (ActionMenuView) toolbar.getChildAt(2);
        ImageView overflow = (ImageView) icons.getChildAt(icons.getChildCount() - 1);
        assertEquals(new PorterDuffColorFilter(0xff00ff00, PorterDuff.Mode.SRC_IN), overflow.getColorFilter());
    }

    @Test
    public void aboutDialogsShowInTheSettingsThemeColours() {
        Prefs.putBoolean("dark_prefs_theme_check_2", true);
        HomeActivity home = home();
        // With the dark flag set, the about dialog must use the curved view and colour the name
        // with category_green_night.
        GB.about(home);
        android.app.Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertTrue(about.findViewById(R.id.mCurvedView) instanceof CurvedBottom);
        TextView name = about.findViewById(R.id.mAboutName);
        assertTrue(name.isShown());
        assertEquals(home.getResources().getColor(R.color.category_green_night), name.getCurrentTextColor());

        new ViewAbout().show(home.getSupportFragmentManager(), "about");
        // The fragment's dialog appears only after the main looper runs the pending transaction.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.mAboutName).isShown());
    }

    @Test
    public void bottomBarFollowsItsKeysAndOpensItsScreens() {
        // With no bottom-bar key set, the bar stays gone.
        assertEquals(View.GONE, home().findViewById(R.id.mNavigationBottom).getVisibility());

        Prefs.putBoolean("key_delta_home_profile", true);
        HomeActivity home = home();
        View bar = home.findViewById(R.id.mNavigationBottom);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // With the profile key set, the bar shows and mTopView gets a 56 dp bottom margin. The
        // chats slot turns INVISIBLE rather than GONE.
        assertEquals(Tools.dpToPx(home, 56), ((ViewGroup.MarginLayoutParams) home.findViewById(R.id.mTopView).getLayoutParams()).bottomMargin);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.mProfile).getVisibility());
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.mNavChats).getVisibility());
        bar.findViewById(R.id.mScheduler).performClick();
        assertEquals(ListMessages.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        bar.findViewById(R.id.mAutoReply).performClick();
        assertEquals(Auto_message.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        bar.findViewById(R.id.mMenuSettings).performClick();
        assertEquals(KLPreference.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        bar.findViewById(R.id.mOpenLog).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // key_delta_tabview builds the bar without mFrame, and its chats button then opens the
        // new-chat number dialog.
        Prefs.putBoolean("key_delta_tabview", true);
        bar = home().findViewById(R.id.mNavigationBottom);
        assertEquals(null, bar.findViewById(R.id.mFrame));
        bar.findViewById(R.id.mNavChats).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.mInputNumber).isShown());
    }
}
