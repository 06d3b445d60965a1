/*
 * A unit of work: run returns whether it acted, and sleep asks the manager to skip that many
 * following ticks.
 */
package gg.normetro.client.plugins.fw;

public abstract class Task {
    private int sleepTicks;

    public abstract boolean run();

    protected void sleep(int ticks) {
        sleepTicks = ticks;
    }

    int takeSleepTicks() {
        int ticks = sleepTicks;
        sleepTicks = 0;
        return ticks;
    }
}
