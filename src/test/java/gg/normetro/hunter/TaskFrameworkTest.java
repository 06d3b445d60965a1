package gg.normetro.hunter;

import static gg.normetro.hunter.Harness.targets;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import hunter.tasks.TaskType;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Set;

import net.runelite.api.Client.Action;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.events.ExperienceGained;

import org.junit.jupiter.api.Test;

class TaskFrameworkTest {
    /**
     * The same coordinates TrapTrackerTest gets as the first free tile of
     * SnareLocation.CRIMSON_SWIFTS; the BIRDS setup walks here.
     */
    private static final WorldPoint SNARE_TILE = new WorldPoint(2607, 2926, 0);

    @Test
    void aBlockingTaskEndsTheTickAndEqualPrioritiesRunInListOrder() throws Exception {
        Harness h = new Harness(TaskType.BIRDS);
        // Two tiles east of the snare tile, so setup must walk before it can lay; the fallen snare
        // and the meat give other work to do on the same tick.
        h.client.player.location = SNARE_TILE.dx(2);
        h.client.inventory.add(new Item(ItemID.BIRD_SNARE, "Bird snare"));
        TileItem fallenSnare = new TileItem(ItemID.BIRD_SNARE, SNARE_TILE.dx(1));
        h.client.groundItems.add(fallenSnare);
        Item meat = new Item(9978, "Raw bird meat");
        h.client.inventory.add(meat);
        h.start();

        // One walk and nothing else: the setup task's action ends the tick before any later task
        // acts on the ground snare or the meat.
        assertEquals(List.of(new Action("walk", SNARE_TILE, null)), h.tick());
        assertEquals("Setup Bird Snare", h.currentTask());

        // Removing index 0, the inventory snare, leaves setup nothing to lay, so the next task
        // acts and its targets come in the asserted order, ground snare first.
        h.client.inventory.remove(0);
        assertEquals(List.of(fallenSnare, meat), targets(h.tick()));
        assertEquals("Dropping Items", h.currentTask());
    }

    @Test
    void theOverlayDrawsWhileThePluginRunsWithItsHunterExperience() throws Exception {
        Harness h = new Harness(TaskType.BIRDS).start();
        // Each event counts as one, whatever it gained: two posts give an experience of 2.
        h.eventBus.post(new ExperienceGained(Skill.HUNTER));
        h.eventBus.post(new ExperienceGained(Skill.HUNTER));
        assertEquals(2, h.hunter().getExperience());

        List<OverlayPanel> overlays = h.loader.getInjector().getInstance(OverlayManager.class).getOverlays();
        // Assumes the info box is the first overlay registered.
        OverlayPanel infoBox = overlays.get(0);
        Graphics2D graphics = new BufferedImage(300, 150, BufferedImage.TYPE_INT_ARGB).createGraphics();
        assertEquals(278, infoBox.render(graphics).width);

        // Stopping unregisters the overlay from the same list instance read above, and the panel
        // then renders nothing.
        h.loader.stop();
        assertEquals(List.of(), overlays);
        assertNull(infoBox.render(graphics));
    }

    @Test
    void aStoppedPluginNeitherTicksNorTracksNorCounts() throws Exception {
        Harness h = new Harness(TaskType.BIRDS);
        h.client.player.location = SNARE_TILE;
        h.client.inventory.add(new Item(ItemID.BIRD_SNARE, "Bird snare"));
        h.start();
        // On the tile with a snare in hand, one tick gives exactly one action.
        assertEquals(1, h.tick().size());

        h.loader.stop();
        assertEquals(List.of(), h.tick());
        // The object id the other tests lay as a snare, spawned where the player stands; after
        // stop it is neither tracked nor counted.
        h.spawn(9345, SNARE_TILE, 0);
        assertEquals(Set.of(), h.tracker().getTraps().keySet());
        h.eventBus.post(new ExperienceGained(Skill.HUNTER));
        assertEquals(0, h.hunter().getExperience());
    }
}
