package com.brisaren;

/**
 * The KL screens' base.
 */
public class KLBaseActivity extends BasePreferenceActivity {
}
