// Stand-in for PhotoPicker's PhotoPreview: opens the current photo (a url or a file path) in the
// system's image viewer.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

public class PhotoPreview {

    public static PhotoPreviewBuilder builder() {
        return new PhotoPreviewBuilder();
    }

    public static class PhotoPreviewBuilder {
        private ArrayList<String> photos = new ArrayList<>();
        private int currentItem;

        public PhotoPreviewBuilder setPhotos(ArrayList<String> photos) {
            this.photos = photos;
            return this;
        }

        public PhotoPreviewBuilder setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        /**
         * Only the current photo is shown, and no result comes back, unlike PhotoPicker's preview,
         * which pages through all photos and returns the list.
         */
        public void start(Context context) {
            if (currentItem < 0 || currentItem >= photos.size()) return;
            String photo = photos.get(currentItem);
            Uri uri = photo.contains("://") ? Uri.parse(photo) : Uri.fromFile(new File(photo));
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*");
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
