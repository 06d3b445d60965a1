package gg.normetro.hunter;

import hunter.tasks.TaskContext;
import hunter.tasks.TaskType;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginLoader;

/** Loads SquireHunter through the stand-in client's loader and plays the game's part around it. */
class Harness {
    final PluginLoader<SquireHunter> loader;
    final Client client;
    final EventBus eventBus;

    Harness(TaskType method) throws ReflectiveOperationException {
        loader = new PluginLoader<>(SquireHunter.class);
        client = loader.getClient();
        eventBus = loader.getInjector().getInstance(EventBus.class);
        config("method", method);
    }

    void config(String key, Object value) {
        loader.getInjector().getInstance(ConfigManager.class).setConfiguration("squirehunter", key, value);
    }

    Harness start() throws Exception {
        loader.start();
        return this;
    }

    SquireHunter hunter() {
        return loader.getPlugin();
    }

    TaskContext tracker() {
        return loader.getInjector().getInstance(TaskContext.class);
    }

    String currentTask() {
        return hunter().getManager().getCurrentTask();
    }

    /** Posts one game tick and answers the actions the plug-in took in it. */
    List<Client.Action> tick() {
        client.actions.clear();
        eventBus.post(new GameTick());
        return new ArrayList<>(client.actions);
    }

    static List<Object> targets(List<Client.Action> actions) {
        return actions.stream().map(Client.Action::target).collect(Collectors.toList());
    }

    /** The object replaces what stood on its tile, as the game sends it. */
    GameObject spawn(int id, WorldPoint tile, int orientation, String... actions) {
        GameObject object = new GameObject(id, "Trap", tile, orientation, actions);
        client.objects.removeIf(o -> o.getWorldLocation().equals(tile));
        client.objects.add(object);
        eventBus.post(new GameObjectSpawned(object));
        return object;
    }

    /** The player steps onto the tile for a tick and lays a trap object there. */
    GameObject lay(int id, WorldPoint tile) {
        client.player.location = tile;
        tick();
        return spawn(id, tile, 0);
    }
}
