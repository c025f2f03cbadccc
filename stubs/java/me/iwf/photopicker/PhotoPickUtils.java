// Stand-in for PhotoPicker's PhotoPickUtils: reads the picker's result as file paths (at most the
// requested count) and hands it to a PickHandler.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickUtils {

    public interface PickHandler {
        void onPickSuccess(ArrayList<String> photos);

        void onPreviewBack(ArrayList<String> photos);

        void onPickFail(String error);

        void onPickCancle();
    }

    /** Results of other request codes are left alone. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, PickHandler handler) {
        // onPreviewBack is never called here, unlike PhotoPicker, which calls it with the list
        // that PhotoPreview returns under its own request code.
        if (requestCode != PhotoPicker.REQUEST_CODE) return;
        if (resultCode != Activity.RESULT_OK || data == null) {
            handler.onPickCancle();
            return;
        }
        ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                String path = path(uri);
                if (path != null) photos.add(path);
            }
        }
        while (photos.size() > PhotoPicker.photoCount) photos.remove(photos.size() - 1);
        if (photos.isEmpty()) handler.onPickFail("no photo picked");
        else handler.onPickSuccess(photos);
    }

    /** A media file's own path, else a copy of the uri's bytes in the cache. */
    private static String path(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        Context context = PhotoPicker.context;
        if (context == null) return null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            int column = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column >= 0 && cursor.moveToFirst() && !cursor.isNull(column)) return cursor.getString(column);
        } catch (RuntimeException ignored) {
        }
        File file = new File(context.getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return file.getAbsolutePath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}
