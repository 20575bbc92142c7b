/*
 * Callback run on the timer thread with the handle set on the timer.
 */
package com.lanronia.firemonkey.timer;

public interface FMXTimerListener {
    public void onTimer(int handle);
}
