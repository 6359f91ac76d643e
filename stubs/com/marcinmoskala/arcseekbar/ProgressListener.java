package com.marcinmoskala.arcseekbar;

/**
 * Stand-in for ArcSeekBar's ProgressListener (com.marcinmoskala:arcseekbar, not served here):
 * receives the bar's progress.
 */
public interface ProgressListener {
    void invoke(int progress);
}
