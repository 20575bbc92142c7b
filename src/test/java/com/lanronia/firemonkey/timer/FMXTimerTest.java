/*
 * Feeds an FMXTimer's ticks into a blocking queue and checks that each tick carries the latest
 * handle and that ticks stop once the listener is nulled.
 */
package com.lanronia.firemonkey.timer;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;

public class FMXTimerTest {
    @Test
    public void ticksCarryTheLastHandleUntilTheListenerIsDropped() throws Exception {
        LinkedBlockingQueue<Integer> ticks = new LinkedBlockingQueue<>();
        FMXTimer timer = new FMXTimer(ticks::add, null);
        timer.setHandle(7);
        timer.scheduleAtFixedRate(0, 5);
        try {
            assertEquals(Integer.valueOf(7), ticks.poll(5, SECONDS));
            timer.setHandle(8);
            Integer handle;
            // Ticks queued before the switch may still hold 7, so they are skipped; the null check
            // keeps a timed-out poll from unboxing.
            do handle = ticks.poll(5, SECONDS); while (handle != null && handle == 7);
            assertEquals(Integer.valueOf(8), handle);
            timer.setListener(null);
            // Lets a tick already under way land before the queue is cleared.
            Thread.sleep(50);
            ticks.clear();
            Thread.sleep(100);
            assertTrue(ticks.isEmpty());
        } finally {
            timer.cancel();
        }
    }
}
