/*
 * Reads preference flags to decide whether the home screen shows its bottom navigation bar. When
 * the bar shows, the top view's bottom margin is set to 56 dp so the content stops above the bar.
 * setBottomNavigation applies the starting state from key_delta_home_profile, and hideTab applies
 * it again for a given tab position. View ids are looked up by name through Tools.intId.
 */
package id.delta.whatsapp.value;

import android.view.View;
import android.widget.FrameLayout;

import com.brisaren.HomeActivity;

import id.delta.whatsapp.ui.views.NavigationView;
import id.delta.whatsapp.utils.Prefs;
import id.delta.whatsapp.utils.Tools;

public class Homes {

    public static int idNavigationBar(){
        return Tools.intId("mNavigationBottom");
    }

    /**
     * Returns true when key_delta_fabtype is unset or false, which is the inverse of the stored
     * flag.
     */
    public static boolean getFabType(){
        return !Prefs.getBoolean("key_delta_fabtype", false);
    }

    public static void setBottomNavigation(HomeActivity act){
        try {
            FrameLayout mTopView = act.findViewById(Tools.intId("mTopView"));
            NavigationView mBottomView = act.findViewById(idNavigationBar());

            // When the flag is off, the top view keeps its current layout params and only the bar
            // is hidden.
            if (Prefs.getBoolean("key_delta_home_profile", false)){
                FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                param.bottomMargin = Tools.dpToPx(act, 56);
                mTopView.setLayoutParams(param);
                mBottomView.setVisibility(View.VISIBLE);
            }else {
                mBottomView.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * With the flag off, the bar hides at every position and the margin becomes 0. With it on,
     * position 0 shows the bar with a 56 dp margin, and any other position hides it with margin 0.
     */
    public static void hideTab(HomeActivity act, NavigationView navi, int position, int id){
        try {
            FrameLayout mTopView = act.findViewById(Tools.intId("mTopView"));
            // These fresh params replace any existing ones on the top view.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (!Prefs.getBoolean("key_delta_home_profile", false)){
                navi.setVisibility(View.GONE);
                param.bottomMargin = Tools.dpToPx(act, 0);
                mTopView.setLayoutParams(param);
            }else {
                if (position == 0){
                    navi.setVisibility(View.VISIBLE);
                    param.bottomMargin = Tools.dpToPx(act, 56);
                    mTopView.setLayoutParams(param);
                }else {
                    navi.setVisibility(View.GONE);
                    param.bottomMargin = Tools.dpToPx(act, 0);
                    mTopView.setLayoutParams(param);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
