/*
 * Wraps a java.util.Timer around a single task built in the constructor. On each tick, the task
 * calls the current listener with the stored handle. This lets setHandle and setListener take
 * effect whether called before or after scheduling.
 */
package com.lanronia.firemonkey.timer;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

public class FMXTimer extends Timer {
    private volatile int mHandle;
    private FMXTimerTask mTask = null;
    
    FMXTimer(FMXTimerListener listener, Activity context) {
        mTask = new FMXTimerTask(listener);
    }

    public void setHandle(int handle) {
        mHandle = handle;
    }
    
    public void scheduleAtFixedRate( long delay, long period ) {
    	super.scheduleAtFixedRate(mTask, delay, period);
    }
    
    public void setListener( FMXTimerListener listener ) {
    	mTask.setListener(listener);
    }
    
    public class FMXTimerTask extends TimerTask {
    	private volatile FMXTimerListener mListener = null;
    	
    	public FMXTimerTask(FMXTimerListener listener) {
    		mListener = listener;
    	}
    	
    	public void setListener( FMXTimerListener listener ) {
    		mListener = listener;
    	}
    	
		@Override
		public void run() {
			// Reads the volatile field once, so a concurrent setListener(null) cannot clear it
			// between the check and the call.
			FMXTimerListener listener = mListener;
			if (listener != null) {
				listener.onTimer(mHandle);
			}
		}
    };
}
