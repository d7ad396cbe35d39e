/*
 * Starts HomeActivity under Robolectric. It checks that the top view is present and that the
 * toolbar's menu has a settings item whose title is the settings string resource.
 */
package com.brisaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void startsWithTheHomeAndItsSettingsMenu() {
        // setup() drives the activity through its creation and resume callbacks, so its views and
        // the toolbar's menu are read in a started state.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNotNull(home.findViewById(R.id.mTopView));
        Toolbar toolbar = home.findViewById(R.id.mToolbar);
        Menu menu = toolbar.getMenu();
        assertEquals(home.getString(R.string.menu_settings), menu.findItem(R.id.mSettings).getTitle());
    }
}
