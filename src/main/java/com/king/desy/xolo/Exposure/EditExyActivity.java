/*
 * Starts the erase screen on ExposureActivity.sourceBitmap with counter 3, the exposure screen's
 * code.
 */
package com.king.desy.xolo.Exposure;

import android.os.Bundle;

import app.startup.AppConfig;

import com.king.desy.xolo.Cutout.EraseActivity;

/**
 * The erase screen as the exposure screen opens it (request 1024, "iFrom" true): it refines the
 * person of the exposure's source picture and hands the cut-out back in
 * ExposureActivity.sharedBitmap.
 */
public class EditExyActivity extends EraseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both slots are set before super.onCreate, so they already hold these values while the
        // erase screen builds itself.
        AppConfig.counter = 3;
        AppConfig.eraseBitmap = ExposureActivity.sourceBitmap;
        super.onCreate(savedInstanceState);
    }
}
