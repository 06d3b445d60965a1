/*
 * Runs a plug-in as a list of tasks stepped once per game tick. startUp builds each class from
 * tasks() through the injector and hands it to one TaskManager. It subscribes only those whose
 * TaskDesc asks for it, then calls onStart. shutDown calls onStop first and then undoes all of
 * that. started is set only while running, so isPaintDisabled is true before start-up and after
 * shut-down.
 */
package gg.normetro.client.plugins;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    private final TaskManager manager = new TaskManager();
    private final List<Task> registeredTasks = new ArrayList<>();
    private Instant started;

    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp() {
        started = Instant.now();
        for (Class<?> taskClass : tasks()) {
            // Every class tasks() names must extend Task and carry TaskDesc, or the cast here or
            // the annotation read below fails and start-up stops part-way.
            Task task = (Task) injector.getInstance(taskClass);
            manager.add(task);
            if (taskClass.getAnnotation(TaskDesc.class).register()) {
                eventBus.register(task);
                registeredTasks.add(task);
            }
        }
        onStart();
    }

    @Override
    protected void shutDown() {
        onStop();
        // Only the subscribed tasks are unregistered, and the list is cleared so a later startUp
        // begins from an empty list.
        registeredTasks.forEach(eventBus::unregister);
        registeredTasks.clear();
        manager.clear();
        started = null;
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        manager.run();
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }

    public boolean isPaintDisabled() {
        return started == null;
    }
}
