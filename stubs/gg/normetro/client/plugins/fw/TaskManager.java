// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

/** Runs a plug-in's tasks once a game tick, highest priority first. */
public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;

    public void setTasks(List<Task> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        this.tasks.sort(Comparator.comparingInt(task -> -desc(task).priority()));
    }

    public List<Task> getTasks() {
        return tasks;
    }

    public String getCurrentTask() {
        return currentTask;
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        for (Task task : tasks) {
            if (task.sleeping > 0) {
                task.sleeping--;
                continue;
            }
            currentTask = desc(task).name();
            try {
                if (task.run() && desc(task).blocking()) {
                    return;
                }
            } catch (RuntimeException e) {
                Log.info(currentTask + " failed: " + e);
                return;
            }
        }
    }

    private static TaskDesc desc(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
