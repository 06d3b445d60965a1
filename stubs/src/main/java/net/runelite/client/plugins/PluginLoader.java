// Stand-in for the game client: its part in loading a plug-in (a new world, the plug-in's injector), starting and stopping it.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import net.runelite.api.Client;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.client.Static;

public class PluginLoader<T extends Plugin> {
    private final Client client = new Client();
    private final T plugin;
    private final Injector injector;
    private final EventBus eventBus;

    @SuppressWarnings("unchecked")
    public PluginLoader(Class<T> type) throws ReflectiveOperationException {
        Static.setClient(client);
        plugin = type.getDeclaredConstructor().newInstance();
        // Each loader makes a fresh root injector, so its singletons belong to this plug-in alone,
        // while RuneLite makes a child of the client's injector.
        injector = Guice.createInjector(plugin, binder -> binder.bind((Class<T>) plugin.getClass()).toInstance(plugin));
        eventBus = injector.getInstance(EventBus.class);
    }

    public void start() throws Exception {
        plugin.startUp();
        eventBus.register(plugin);
    }

    public void stop() throws Exception {
        eventBus.unregister(plugin);
        plugin.shutDown();
    }

    public Client getClient() {
        return client;
    }

    public T getPlugin() {
        return plugin;
    }

    public Injector getInjector() {
        return injector;
    }
}
