package us.ultrasurf.mobile.ultrasurf;

import android.app.Activity;

/**
 * Stand-in for the separate VPN program's screen (kl_vpn_key): a plain screen, no VPN.
 */
public class MainActivity extends Activity {
}
