package com.brisaren.contact.photo;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.brisaren.R;
import com.brisaren.data.ChatInfo;

import java.io.File;

/**
 * Chats' photos: files/avatars/JID.jpg in the app's files, else the default picture.
 */
public class ContactAvatarLoader {
    private static final ContactAvatarLoader instance = new ContactAvatarLoader();

    public static ContactAvatarLoader getInstance() {
        return instance;
    }

    public AvatarRequest newRequest(Context context) {
        return new AvatarRequest(context);
    }

    /** Loads photos for one screen until it releases the request. */
    public static final class AvatarRequest {
        private Context context;

        AvatarRequest(Context context) {
            this.context = context;
        }

        /** Shows the chat's photo; without one, the default picture when showDefault. */
        public void load(ChatInfo chat, ImageView view, boolean showDefault) {
            if (this.context == null) {
                return;
            }
            File photo = new File(this.context.getFilesDir(), "avatars/" + chat.jid + ".jpg");
            if (photo.isFile()) {
                view.setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
            } else if (showDefault) {
                view.setImageResource(R.drawable.avatar_contact);
            }
        }

        public void release() {
            this.context = null;
        }
    }
}
