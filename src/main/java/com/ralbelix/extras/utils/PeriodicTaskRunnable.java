package com.ralbelix.extras.utils;

/**
 * Posted to the owner's handler, so onTick runs on the handler's thread.
 */
class PeriodicTaskRunnable implements Runnable
{
    final PeriodicTask owner;

    PeriodicTaskRunnable(PeriodicTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // A tick posted just before stop() still runs after it unless it checks the flag.
        if (owner.running)
        {
            owner.onTick();
        }
    }
}
