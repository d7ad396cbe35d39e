package com.brisaren;

import android.app.Activity;
import android.content.Intent;

/**
 * A new group: shows the participants its caller picked.
 */
public class NewGroup extends ListMembersSelector {

    /** Opens the new group with the joined jids of its participants. */
    public static void launch(Activity activity, int requestCode, String jids) {
        activity.startActivityForResult(new Intent(activity, NewGroup.class).putExtra("selected", jids), requestCode);
    }
}
