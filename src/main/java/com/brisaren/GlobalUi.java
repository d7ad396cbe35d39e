package com.brisaren;

import id.delta.whatsapp.utils.Tools;

/**
 * Messages to the user over whichever screen shows.
 */
public class GlobalUi {

    public void showMessage(String message) {
        Tools.showToast(message);
    }
}
