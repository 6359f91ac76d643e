/*
 * Handles a click that deletes the image at a stored list position. It closes the dialog first,
 * then deletes the file directly and refreshes the list on success. If direct deletion fails, it
 * finds the image's MediaStore row by absolute path, or inserts one when none is found, to get a
 * content uri. On API 30 and up it asks the user to confirm a system delete request for that uri
 * through the activity, with request code 100.
 */
package ui.action;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import common.PrefKeys;
import com.king.desy.xolo.Download.CreationActivity;

import java.io.File;
import java.util.ArrayList;

public final class DeleteImageClickListener implements View.OnClickListener {

    public final CreationActivity activity;
    public final Dialog           dialog;
    public final int              position;

    public DeleteImageClickListener(CreationActivity activity, Dialog dialog,
            int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        final CreationActivity activity = this.activity;
        final Dialog dialog = this.dialog;
        final int position = this.position;
        final int state = CreationActivity.state;

        activity.getClass();
        // The dialog is closed before any file work, whatever the outcome.
        dialog.dismiss();
        // The path comes from activity.imagePaths at the position fixed when this listener was
        // built.
        File fdelete = new File(activity.imagePaths.get(position));
        // A file that is already gone leads to no action at all.
        if (fdelete.exists()) {
            if (fdelete.delete()) {
                activity.refreshImages();
            }
            else {
                // Direct deletion failed: look up the MediaStore entry and ask for a delete request
                PendingIntent deleteRequest;
                Uri uri;

                // Only the _ID column is fetched, and rows are matched on the DATA column equal to
                // the absolute path.
                String[] projection = {MediaStore.Images.Media._ID};
                File f = new File(activity.imagePaths.get(position));
                String filePath = f.getAbsolutePath();
                Uri uriExternal = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver contentResolver = activity.getContentResolver();
                Cursor cursor = contentResolver.query(uriExternal, projection,
                        MediaStore.Images.Media.DATA + "=? ", new String[]{filePath},
                        null);
                if (cursor != null && cursor.moveToFirst()) {

                    int id = cursor.getInt(cursor
                            .getColumnIndex(MediaStore.MediaColumns._ID));

                    // Forms a content uri by appending the row id to the external images media
                    // path.
                    uri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"),
                            PrefKeys.newBuilder("").append(id).toString());

                }

                else {

                    // The uri stays null when no row matched and the file no longer exists.
                    uri = null;
                    if (f.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, filePath);

                        // With no matching row, a new row holding only the file path is inserted,
                        // and the returned uri becomes the delete target.
                        uri = activity.getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    }
                }
                // createDeleteRequest exists only from API 30, so on older versions no request is
                // made and the file is left in place.
                if (Build.VERSION.SDK_INT >= 30) {
                    ArrayList<Uri> file_uris = new ArrayList<>();
                    file_uris.add(uri);
                    deleteRequest = MediaStore.createDeleteRequest(activity.getContentResolver(), file_uris);
                } else {
                    deleteRequest = null;
                }

                if (deleteRequest != null) {
                    IntentSender intentSender = deleteRequest.getIntentSender();
                    try {
                        // The result returns to the activity under request code 100.
                        activity.startIntentSenderForResult(
                                intentSender, 100,
                                null,
                                0, 0, 0, null);
                    } catch (Exception ex) {
                        // A failure to launch the request is only printed; the file stays.
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
