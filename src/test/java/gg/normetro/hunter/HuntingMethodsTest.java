/*
 * Drives each of the five hunting methods through the Harness. Each test sets the method, fills
 * the scene and inventory, starts, and then posts ticks one by one. After each tick it compares
 * the exact actions taken, the current task name and the traps the tracker holds. Spawns play the
 * game's part of placing trap objects, and each step changes only what the next check needs.
 */
package gg.normetro.hunter;

import static gg.normetro.hunter.Harness.targets;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import hunter.tasks.TaskType;
import hunter.tasks.TrapState;

import java.util.List;
import java.util.Set;

import net.runelite.api.Client.Action;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class HuntingMethodsTest {
    @Test
    void birdsWalkToTheSnareTileLayTheSnareThenCheckAndResetIt() throws Exception {
        Harness h = new Harness(TaskType.BIRDS);
        WorldPoint tile = new WorldPoint(2607, 2926, 0); // the default spot's first snare tile
        Item snare = new Item(ItemID.BIRD_SNARE, "Bird snare");
        h.client.inventory.add(snare);
        // Starting one tile east of the first snare tile, the first tick must only walk there;
        // once the player is on the tile, the second tick lays the snare from the inventory.
        h.client.player.location = tile.dx(1);
        h.start();

        assertEquals(List.of(new Action("walk", tile, null)), h.tick());
        h.client.player.location = tile;
        assertEquals(List.of(snare), targets(h.tick()));
        assertEquals("Setup Bird Snare", h.currentTask());

        h.client.inventory.clear();
        // Spawning object 9345 on the tile is what makes the tracker record an OPEN trap there.
        h.spawn(9345, tile, 0);
        assertEquals(TrapState.OPEN, h.tracker().getTraps().get(tile).getState());
        // another hunter's snare lies nearer to the player than the player's own
        h.client.player.location = tile.dx(2);
        h.spawn(9348, tile.dx(1), 0);
        GameObject caught = h.spawn(9348, tile, 0);
        // The check must pick the tracked snare two tiles away over the untracked one a single
        // tile away, so nearness alone does not choose the target.
        assertEquals(List.of(caught), targets(h.tick()));
        assertEquals("Checking Snare", h.currentTask());

        h.spawn(9344, tile.dx(1), 0);
        // The same holds for the collapsed snare: the copy at dx(1) is ignored and the reset
        // targets the player's own tile.
        GameObject collapsed = h.spawn(9344, tile, 0);
        assertEquals(List.of(collapsed), targets(h.tick()));
        assertEquals("Resetting bird snare", h.currentTask());
    }

    @Test
    void chinsWalkToTheTrapTileLayABoxTrapThenPickUpTheFallenOne() throws Exception {
        Harness h = new Harness(TaskType.CHINS);
        WorldPoint tile = new WorldPoint(2335, 3585, 0); // the default spot's first trap tile
        Item boxTrap = new Item(ItemID.BOX_TRAP, "Box trap");
        h.client.inventory.add(boxTrap);
        // Two tiles north of the trap tile the first tick walks; standing on it, the second lays
        // the box trap from the inventory.
        h.client.player.location = tile.dy(2);
        h.start();

        assertEquals(List.of(new Action("walk", tile, null)), h.tick());
        h.client.player.location = tile;
        assertEquals(List.of(boxTrap), targets(h.tick()));
        assertEquals("Setup Box Trap", h.currentTask());

        h.client.inventory.clear();
        // Object 9380 on the tile makes it the only tracked trap.
        h.spawn(9380, tile, 0);
        assertEquals(Set.of(tile), h.tracker().getTraps().keySet());

        // With no trap object left and a box trap lying three tiles away, the next tick picks it
        // up and the tracker drops the tile.
        h.client.objects.clear();
        TileItem fallen = new TileItem(ItemID.BOX_TRAP, tile.dx(3));
        h.client.groundItems.add(fallen);
        assertEquals(List.of(fallen), targets(h.tick()));
        assertEquals("Looting box trap", h.currentTask());
        assertEquals(Set.of(), h.tracker().getTraps().keySet());
    }

    @Test
    void whileABoxTrapIsLaidTickManipulationUsesAKnifeOnLogsElseAHerbOnTar() throws Exception {
        Harness h = new Harness(TaskType.CHINS);
        h.config("tickManipulation", true);
        Item herb = new Item(249, "Guam leaf");
        Item tar = new Item(1939, "Swamp tar");
        h.client.inventory.add(herb);
        h.client.inventory.add(tar);
        h.client.player.animation = 5212; // laying
        h.start();

        // Without a knife and logs the herb goes on the tar; once both are added the next tick
        // uses the knife on the logs, so that pair takes precedence.
        assertEquals(List.of(new Action("use on", List.of(herb, tar), null)), h.tick());
        Item knife = new Item(946, "Knife");
        Item logs = new Item(6333, "Teak logs");
        h.client.inventory.add(knife);
        h.client.inventory.add(logs);
        assertEquals(List.of(new Action("use on", List.of(knife, logs), null)), h.tick());

        // With the setting off, the laying animation draws no action. TaskManager renames
        // currentTask only when a task's run returns true, so the name checked here is whatever
        // the last acting task set.
        h.config("tickManipulation", false);
        assertEquals(List.of(), h.tick());
        assertEquals("Setup Box Trap", h.currentTask());
    }

    @Test
    void salliesWalkToAChangingNetTrapCheckTheCatchAndLootAFailedTrap() throws Exception {
        Harness h = new Harness(TaskType.SALLIES);
        h.client.inventory.add(new Item(ItemID.SMALL_FISHING_NET, "Small fishing net"));
        h.client.inventory.add(new Item(ItemID.ROPE, "Rope"));
        h.start();
        WorldPoint tile = new WorldPoint(2450, 3225, 0);
        WorldPoint origin = tile.dy(-1); // the trap faces south

        // lay moves the player onto the tile, posts a tick and spawns the set trap 9343 there.
        // Object 9003 on the tile south of it then reads TRANSITION at that origin tile.
        h.lay(9343, tile);
        h.spawn(9003, origin, 0);
        assertEquals(TrapState.TRANSITION, h.tracker().getTraps().get(origin).getState());
        // towards the object nearest to where the net trap was set
        assertEquals(List.of(new Action("destination", new LocalPoint(tile.x(), tile.y()), null)), h.tick());
        assertEquals("Walking to net trap that is changing", h.currentTask());

        // The player's own catch sits on the origin tile, three tiles away, while another hunter's
        // lies one tile from the player. Animation 832 holds back any action, and once it is
        // cleared the check targets the tracked catch.
        GameObject caught = h.spawn(9004, origin, 0);
        h.client.player.location = tile.dx(3);
        h.spawn(9004, tile.dx(2), 0); // another hunter's catch, nearer to the player
        h.client.player.animation = 832; // busy
        assertEquals(List.of(), h.tick());
        h.client.player.animation = -1;
        assertEquals(List.of(caught), targets(h.tick()));
        assertEquals("Checking net trap", h.currentTask());
        assertEquals(List.of(), h.tick()); // the check asked for a tick's sleep
        // The sleep lasts one tick; the tick after it acts on the same catch again, its object
        // still standing.
        assertEquals(List.of(caught), targets(h.tick()));
        h.tick();

        // The rope lies nine tiles from the player at dx(3) and is still looted as a failed trap's
        // item.
        TileItem rope = new TileItem(ItemID.ROPE, tile.dx(12));
        h.client.groundItems.add(rope);
        assertEquals(List.of(rope), targets(h.tick()));
        assertEquals("Looting items from a failed trap", h.currentTask());
    }

    @Test
    void falconryRunsWithEnoughEnergyWalksToTheKebbitsAndCatchesTheNearest() throws Exception {
        Harness h = new Harness(TaskType.FALCONRY);
        h.client.player.location = new WorldPoint(2373, 3602, 0);
        // With run energy at 20 and run off, the first tick only walks to the kebbit area's
        // centre. At 21 the next tick toggles run instead of walking, so the toggle needs more
        // than 20.
        h.client.runEnergy = 20;
        h.start();
        WorldPoint centre = new WorldPoint(2370, 3589, 0);

        assertEquals(List.of(new Action("destination", centre, null)), h.tick());
        h.client.runEnergy = 21;
        assertEquals(List.of(new Action("toggle run", null, null)), h.tick());

        h.client.runEnabled = true;
        h.client.player.location = centre;
        // The falcon stands nearest but is skipped by name; of the kebbits, the spotted one two
        // tiles north beats the dark one four tiles east.
        h.client.npcs.add(new NPC("Gyr Falcon", centre.dx(1)));
        h.client.npcs.add(new NPC("Dark kebbit", centre.dx(4)));
        NPC nearest = new NPC("Spotted kebbit", centre.dy(2));
        h.client.npcs.add(nearest);
        assertEquals(List.of(nearest), targets(h.tick()));
        assertEquals("Hunting kebbits", h.currentTask());
    }

    @Test
    void pitfallDropsTheInventoryAndTheCatchAndSleepsWhileTeasing() throws Exception {
        Harness h = new Harness(TaskType.PITFALL);
        Item logs = new Item(1511, "Logs");
        Item meat = new Item(10045, "Raw larupia");
        h.client.inventory.add(logs);
        h.client.inventory.add(meat);
        h.client.npcs.add(new NPC("Spined larupia", new WorldPoint(2551, 2908, 0)));
        h.start();
        // the hidden name to drop is empty, so everything goes; then the larupia's own drop
        List<Action> drops = List.of(new Action("drop", logs, null), new Action("drop", meat, null),
                new Action("drop", meat, null));

        assertEquals(drops, h.tick());
        // The teasing animation does not stop the drops. A sleep(4) set on this tick makes
        // TaskManager return at once on each of the next four runs, so the drops come back on the
        // fifth.
        h.client.player.animation = 3067; // teasing
        assertEquals(drops, h.tick());
        h.client.player.animation = -1;
        for (int tick = 0; tick < 4; tick++) {
            assertEquals(List.of(), h.tick());
        }
        assertEquals(drops, h.tick());
        // currentTask stays null, so no task's run returned true here, even though drop actions
        // were taken.
        assertNull(h.currentTask());
    }
}
