/*
 * Shows the delta_about layout as a bottom sheet dialog.
 */
package id.delta.whatsapp.utils;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewAbout extends BottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false so the inflater does not attach the root; the fragment adds the returned
        // view itself.
        return inflater.inflate(Tools.intLayout("delta_about"), container, false);
    }
}
