// Stand-in for the host client (stubs/): a plain replacement, not the real API.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import java.time.Instant;
import java.util.Arrays;
import java.util.stream.Collectors;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/** A bot plug-in: on start its tasks, made by its injector, go to its task manager. */
public abstract class SquirePlugin extends Plugin {
    private final TaskManager manager = new TaskManager();
    private Instant started;
    private boolean paintDisabled;

    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract Class<?>[] tasks();

    @Override
    public void startUp() {
        started = Instant.now();
        onStart();
        manager.setTasks(Arrays.stream(tasks()).distinct()
                .map(type -> (Task) injector.getInstance(type))
                .collect(Collectors.toList()));
        manager.getTasks().stream().filter(task -> task.getClass().getAnnotation(TaskDesc.class).register())
                .forEach(eventBus::register);
        eventBus.register(manager);
    }

    @Override
    public void shutDown() {
        onStop();
        eventBus.unregister(manager);
        manager.getTasks().forEach(eventBus::unregister);
    }

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }

    public boolean isPaintDisabled() {
        return paintDisabled;
    }

    public void setPaintDisabled(boolean paintDisabled) {
        this.paintDisabled = paintDisabled;
    }
}
