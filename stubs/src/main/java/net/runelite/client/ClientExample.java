// Stand-in for the game client: its part for Squire Hunter in one short run (config, a small scene, load, ticks and spawns, overlay, stop).
package net.runelite.client;

import gg.normetro.hunter.SquireHunter;
import gg.normetro.hunter.overlay.HunterInfoBox;
import hunter.tasks.TaskType;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Locale;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginLoader;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

public final class ClientExample {
    private static PluginLoader<SquireHunter> loader;
    private static Client client;
    private static EventBus eventBus;
    private static int ticks;

    private ClientExample() {
    }

    public static void main(String[] args) throws Exception {
        TaskType method = TaskType.valueOf((args.length > 0 ? args[0] : "birds").toUpperCase(Locale.ROOT));
        loader = new PluginLoader<>(SquireHunter.class);
        client = loader.getClient();
        eventBus = loader.getInjector().getInstance(EventBus.class);
        // as the client's config panel would
        loader.getInjector().getInstance(ConfigManager.class).setConfiguration("squirehunter", "method", method);
        System.out.println("Squire Hunter, method " + method);

        switch (method) {
            case BIRDS:
                birds();
                break;
            case CHINS:
                chins();
                break;
            case SALLIES:
                sallies();
                break;
            case FALCONRY:
                falconry();
                break;
            default:
                pitfall();
        }

        BufferedImage image = new BufferedImage(300, 130, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        loader.getInjector().getInstance(OverlayManager.class).getOverlays().stream()
                .filter(HunterInfoBox.class::isInstance)
                .forEach(overlay -> overlay.render(graphics));
        graphics.dispose();
        File png = new File("target/overlay.png");
        png.getParentFile().mkdirs();
        ImageIO.write(image, "png", png);
        System.out.println("overlay: " + png.getPath());
        loader.stop();
    }

    private static void birds() throws Exception {
        WorldPoint tile = new WorldPoint(2607, 2926, 0);
        client.player.location = new WorldPoint(2608, 2926, 0);
        client.inventory.add(new Item(10006, "Bird snare", "Lay"));
        loader.start();
        tick("the player stands by the first snare tile");
        client.player.location = tile;
        tick("the player has walked onto it");
        client.inventory.clear();
        spawn(new GameObject(9345, "Bird snare", tile, 0, "Dismantle"));
        tick("the snare is laid");
        spawn(new GameObject(9348, "Bird snare", tile, 0, "Check", "Dismantle"));
        tick("a bird is caught");
        eventBus.post(new ExperienceGained(Skill.HUNTER));
        client.objects.clear();
        client.groundItems.add(new TileItem(10006, tile));
        client.inventory.add(new Item(9978, "Raw bird meat", "Eat"));
        client.inventory.add(new Item(526, "Bones", "Bury"));
        tick("the snare lies on the ground, the catch is in the inventory");
    }

    private static void chins() throws Exception {
        WorldPoint tile = new WorldPoint(2335, 3585, 0);
        client.player.location = tile;
        client.inventory.add(new Item(10008, "Box trap", "Lay"));
        loader.start();
        tick("the player stands on the first trap tile");
        client.inventory.clear();
        spawn(new GameObject(9380, "Box trap", tile, 0, "Dismantle"));
        tick("the box trap is laid");
        spawn(new GameObject(9382, "Shaking box", tile, 0, "Check", "Dismantle"));
        tick("a chinchompa is caught");
        eventBus.post(new ExperienceGained(Skill.HUNTER));
        client.objects.clear();
        client.groundItems.add(new TileItem(10008, tile.dx(1)));
        tick("the trap has collapsed onto the ground");
    }

    private static void sallies() throws Exception {
        WorldPoint tile = new WorldPoint(2450, 3225, 0);
        client.player.location = tile;
        client.inventory.add(new Item(303, "Small fishing net"));
        client.inventory.add(new Item(954, "Rope"));
        client.objects.add(new GameObject(8732, "Young tree", tile.dx(3), 0, "Set-trap"));
        loader.start();
        tick("the player stands by a young tree");
        spawn(new GameObject(9343, "Net trap", tile, 1024, "Dismantle"));
        tick("a net trap is set, facing north");
        spawn(new GameObject(9003, "Net trap", tile, 1024));
        tick("a salamander is getting caught");
        spawn(new GameObject(9004, "Net trap", tile, 1024, "Check"));
        tick("the salamander is caught");
        eventBus.post(new ExperienceGained(Skill.HUNTER));
        tick("the tick after the check");
        client.groundItems.add(new TileItem(954, tile.dx(2)));
        tick("a failed trap left its rope on the ground");
    }

    private static void falconry() throws Exception {
        client.player.location = new WorldPoint(2373, 3602, 0);
        client.runEnergy = 60;
        loader.start();
        tick("the player walks with run off");
        client.runEnabled = true;
        tick("run is on, the player is away from the kebbits");
        client.player.location = new WorldPoint(2370, 3590, 0);
        client.npcs.add(new NPC("Spotted kebbit", new WorldPoint(2372, 3588, 0)));
        tick("the player is among the kebbits");
        eventBus.post(new ExperienceGained(Skill.HUNTER));
    }

    private static void pitfall() throws Exception {
        WorldPoint tile = new WorldPoint(2551, 2904, 0);
        client.player.location = tile;
        client.inventory.add(new Item(1511, "Logs"));
        client.inventory.add(new Item(10045, "Raw larupia"));
        client.npcs.add(new NPC("Spined larupia", tile.dy(4)));
        loader.start();
        tick("the player holds logs and a catch");
        client.player.animation = 3067;
        tick("the player is teasing the larupia");
        client.player.animation = -1;
        for (int skipped = 0; skipped < 4; skipped++) {
            tick("the plug-in sleeps");
        }
        eventBus.post(new ExperienceGained(Skill.HUNTER));
        spawn(new GameObject(19227, "Pit", tile.dy(2), 0, "Jump"));
        tick("a pit lies beside the player");
    }

    private static void spawn(GameObject object) {
        client.objects.removeIf(o -> o.getWorldLocation().equals(object.getWorldLocation()));
        client.objects.add(object);
        eventBus.post(new GameObjectSpawned(object));
    }

    private static void tick(String scene) {
        eventBus.post(new GameTick());
        System.out.printf("tick %d (%s): current task %s%n", ++ticks, scene,
                loader.getPlugin().getManager().getCurrentTask());
        client.actions.forEach(action -> System.out.printf("  %s %s, action text %s%n",
                action.kind(), action.target(), action.text()));
        client.actions.clear();
    }
}
