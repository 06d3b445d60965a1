/*
 * Keeps tasks sorted highest priority first. Each run tries them in that order until one asks for
 * sleep or a blocking task acts.
 */
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;
    private int sleepTicks;

    public void add(Task task) {
        tasks.add(task);
        // a stable sort: equal priorities keep the order the plug-in lists them in
        tasks.sort(Comparator.comparingInt((Task t) -> describe(t).priority()).reversed());
    }

    public void clear() {
        tasks.clear();
    }

    public void run() {
        // While sleeping, each call only counts one tick down: sleep(2) makes the next two runs
        // return at once.
        if (sleepTicks > 0) {
            sleepTicks--;
            return;
        }

        for (Task task : tasks) {
            boolean acted = task.run();
            if (acted) {
                currentTask = describe(task).name();
            }

            // Read and reset after every task, so the last task tried decides the sleep; zero lets
            // the next task in order run.
            sleepTicks = task.takeSleepTicks();
            if (sleepTicks > 0 || (acted && describe(task).blocking())) {
                return;
            }
        }
    }

    public String getCurrentTask() {
        return currentTask;
    }

    private static TaskDesc describe(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
