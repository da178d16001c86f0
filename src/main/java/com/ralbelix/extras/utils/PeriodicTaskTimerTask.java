package com.ralbelix.extras.utils;

import java.util.TimerTask;

/**
 * Runs on the Timer's background thread and only posts, so onTick never runs there.
 */
class PeriodicTaskTimerTask extends TimerTask
{
    final PeriodicTask owner;

    PeriodicTaskTimerTask(PeriodicTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // Run the tick on the handler's thread
        owner.handler.post(owner.tick);

    }

}
