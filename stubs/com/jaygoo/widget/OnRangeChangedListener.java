package com.jaygoo.widget;

/** Stand-in for the range seek bar library's change listener (not served). */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
}
