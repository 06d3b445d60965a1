package hunter.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.hunter.SquireHunterConfig;

public abstract class HunterTask extends Task {

    private final SquireHunterConfig config;
    private final TaskContext context;
    private TaskType taskType;

    public HunterTask(TaskContext ctx, SquireHunterConfig config, TaskType taskType) {
        this.context = ctx;
        this.config = config;
        this.taskType = taskType;
    }

    public SquireHunterConfig getConfig() {
        return config;
    }

    protected abstract boolean execute();

    @Override
    public boolean run() {
        // Only run when the configured method matches this task's type
        if (config.method() != taskType) {
            return false;
        }
        return execute();
    }

    public TaskContext getContext() {
        return context;
    }

}
