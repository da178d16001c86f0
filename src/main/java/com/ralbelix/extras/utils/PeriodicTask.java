/*
 * Runs onTick repeatedly on the thread whose Looper the Handler was created with. A
 * java.util.Timer runs PeriodicTaskTimerTask on its own thread, which posts the shared tick
 * runnable to the handler. PeriodicTaskRunnable then calls onTick only while running is true.
 */
package com.ralbelix.extras.utils;

import android.os.Handler;

import java.util.Timer;

public abstract class PeriodicTask
{
    protected abstract void onTick();

    private Timer timer;
    boolean running = false;
    private String  timerName = "com.ralbelix.utils.MyTimer";

    Handler handler = new Handler();
    Runnable tick =  new PeriodicTaskRunnable(this);

    public void start(int delayInMilliseconds, int periodInMilliseconds)
    {
        if (timer != null)
        {

            // Cancels the old timer first so two timers never post ticks together.
            stop();
        }
        timer = new Timer();
        running = true;

        // A delay of 0 posts the first tick at once; Timer.schedule throws for a negative delay or
        // a period of zero or less.
        timer.schedule(new PeriodicTaskTimerTask(this), delayInMilliseconds, periodInMilliseconds);
    }

    /**
     * Cancels future timer runs and drops ticks already posted to the handler.
     */
    public void stop()
    {
        running = false;
        handler.removeCallbacks(tick);
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }
}
