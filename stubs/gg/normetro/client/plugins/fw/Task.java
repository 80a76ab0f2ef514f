// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    int sleeping;

    /** Runs the task once; true when it acted. */
    public abstract boolean run();

    /** The task manager skips this task for the next ticks. */
    protected void sleep(int ticks) {
        sleeping = ticks;
    }
}
