package com.brisaren;

/**
 * The KL screens' base.
 */
public class ns extends BasePreferenceActivity {
}
