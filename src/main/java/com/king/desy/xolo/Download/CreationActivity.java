/*
 * Lists saved images in a two-column grid. refreshImages fills imagePaths, the same list object
 * the adapter holds, so it clears and refills that list in place and then notifies the adapter.
 * Replacing the list would leave the adapter on the old one. onCreate builds the adapter before
 * the first refresh, because refreshImages calls notifyDataSetChanged on it.
 */
package com.king.desy.xolo.Download;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.Base.BaseActivity;
import com.king.desy.xolo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callbacks2.MultiClickListener;
import app.callbacks3.CallbackDispatcher;
import app.startup.AppConfig;
import ui.action.MediaScanListener;

/**
 * My creations: the images saved under Pictures/PicXo, newest first. A tap opens one in the share
 * screen; its menu deletes it (DeleteImageClickListener, or the system's delete request 100).
 */
public class CreationActivity extends BaseActivity {

    public static int mode;
    public static int state;
    public List<String> imagePaths = new ArrayList<>();
    public int selectedPos;
    public CreationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        setupWindow(false);
        findViewById(R.id.back).setOnClickListener(new MultiClickListener(this, 5));
        RecyclerView list = findViewById(R.id.creationList);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CreationAdapter(this, imagePaths, new CallbackDispatcher(this, 0));
        list.setAdapter(adapter);
        refreshImages();
    }

    /**
     * Reads the folder again and has the media store scan what is there.
     */
    public void refreshImages() {
        imagePaths.clear();
        // listFiles returns null when the folder is missing or unreadable, and the list then stays
        // empty.
        File[] files = new File(AppConfig.getInstance().getOutputPath(true)).listFiles();
        if (files != null) {
            // Sorts newest first by modification time; comparing b before a reverses the order.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                // The extension check ignores case, so IMG.JPG is kept; names ending in anything
                // else are skipped.
                String name = file.getName().toLowerCase();
                if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg")) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (!imagePaths.isEmpty()) {
            // Runs only when something is listed, and every listed path is scanned again on each
            // refresh.
            MediaScannerConnection.scanFile(this, imagePaths.toArray(new String[0]), null, new MediaScanListener());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The user confirmed the system delete request for the image at selectedPos.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            refreshImages();
        }
    }
}
