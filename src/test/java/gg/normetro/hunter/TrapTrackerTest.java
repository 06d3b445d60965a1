/*
 * Checks, through Harness, how the trap tracker learns traps from object spawns, follows their
 * state and forgets them on a tick, and how it decides whether one more trap may be placed and on
 * which tile. A trap is only taken up where the player stood at the last tick, so most tests tick
 * or lay before they spawn.
 */
package gg.normetro.hunter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hunter.tasks.SnareLocation;
import hunter.tasks.TaskContext;
import hunter.tasks.TaskType;
import hunter.tasks.TrapState;

import java.util.Set;

import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class TrapTrackerTest {
    private static final WorldPoint TILE = new WorldPoint(3000, 3000, 0);

    /**
     * Builds a harness for the method and starts the plug-in; no tick has run yet.
     */
    private static Harness started(TaskType method) throws Exception {
        return new Harness(method).start();
    }

    @Test
    void aTrapIsTrackedOnlyWhereThePlayerStoodAtTheLastTick() throws Exception {
        Harness h = started(TaskType.FALCONRY);
        // Standing on TILE is not enough: before any tick the tracker has no stand spot, so this
        // spawn is ignored.
        h.client.player.location = TILE;
        h.spawn(9345, TILE, 0);
        assertEquals(Set.of(), h.tracker().getTraps().keySet());

        // The tick records TILE as the stand spot; a spawn one tile east of it is then ignored,
        // one on it is tracked.
        h.tick();
        h.spawn(9345, TILE.dx(1), 0);
        assertEquals(Set.of(), h.tracker().getTraps().keySet());
        h.spawn(9345, TILE, 0);
        assertEquals(Set.of(TILE), h.tracker().getTraps().keySet());
    }

    @Test
    void netTrapsFacingSouthOrWestAreTrackedOneTileFurther() throws Exception {
        Harness h = started(TaskType.FALCONRY);
        // Orientation 0 faces south, so the trap is keyed at y - 1; 512 faces west, x - 1; 1024
        // and 1536 (north, east) stay on TILE.
        assertEquals(Set.of(TILE.dy(-1)), netTrapFacing(h, 0));
        assertEquals(Set.of(TILE.dx(-1)), netTrapFacing(h, 512));
        assertEquals(Set.of(TILE), netTrapFacing(h, 1024));
        assertEquals(Set.of(TILE), netTrapFacing(h, 1536));
    }

    /** Sets a net trap on TILE once the last one's tile is cleared; answers where the traps are tracked. */
    private static Set<WorldPoint> netTrapFacing(Harness h, int orientation) {
        // Emptying the scene makes the next tick forget the last net trap, so each call reports
        // only the new one.
        h.client.objects.clear();
        h.client.player.location = TILE;
        // Records TILE as the player's spot; without it the spawn below is not tracked.
        h.tick();
        h.spawn(9343, TILE, orientation);
        return h.tracker().getTraps().keySet();
    }

    @Test
    void trapStatesFollowTheSpawnsOnTrackedTilesOnly() throws Exception {
        Harness h = started(TaskType.FALCONRY);
        h.lay(9345, TILE);
        // A spawn on an untracked tile adds no trap, whatever its id.
        h.spawn(9348, TILE.dx(1), 0);
        assertEquals(Set.of(TILE), h.tracker().getTraps().keySet());

        // Later spawns on a tracked tile change its state, not the key set: 9347 gives TRANSITION,
        // 9348 FULL and 9344 EMPTY.
        h.spawn(9347, TILE, 0);
        assertEquals(TrapState.TRANSITION, h.tracker().getTraps().get(TILE).getState());
        h.spawn(9348, TILE, 0);
        assertEquals(TrapState.FULL, h.tracker().getTraps().get(TILE).getState());
        h.spawn(9344, TILE, 0);
        assertEquals(TrapState.EMPTY, h.tracker().getTraps().get(TILE).getState());
    }

    @Test
    void aTickForgetsTrapsWhoseTileIsEmptyOrShowsATrapObjectAgain() throws Exception {
        Harness h = started(TaskType.FALCONRY);
        h.lay(9345, TILE);
        h.lay(9345, TILE.dx(2));
        h.lay(9345, TILE.dx(4));
        // TILE is left empty, and TILE.dx(2) is replaced by an 8732 spawn; only TILE.dx(4) still
        // shows its snare and survives the tick.
        h.client.objects.removeIf(o -> o.getWorldLocation().equals(TILE));
        h.spawn(8732, TILE.dx(2), 0);

        h.tick();
        assertEquals(Set.of(TILE.dx(4)), h.tracker().getTraps().keySet());
    }

    @Test
    void theTrapCountFollowsTheHunterLevelAndTheWilderness() throws Exception {
        Harness h = started(TaskType.BIRDS);
        TaskContext tracker = h.tracker();
        // A snare in hand passes the item check, so only the trap count decides below.
        h.client.inventory.add(new Item(ItemID.BIRD_SNARE, "Bird snare"));
        h.client.levels.put(Skill.HUNTER, 39);
        // At level 39 one trap leaves room; a second fills it, and level 40 raises the limit above
        // two.
        h.lay(9345, TILE);
        assertTrue(tracker.canPlaceTrap());

        h.lay(9345, TILE.dx(2));
        assertFalse(tracker.canPlaceTrap());
        h.client.levels.put(Skill.HUNTER, 40);
        assertTrue(tracker.canPlaceTrap());

        h.client.levels.put(Skill.HUNTER, 39);
        // Back at 39 with two traps, wilderness level 10 allows one more, but not on an all-PK
        // world.
        h.client.wildyLevel = 10;
        assertTrue(tracker.canPlaceTrap());
        h.client.world.allPk = true;
        assertFalse(tracker.canPlaceTrap());
    }

    @Test
    void eachMethodNeedsItsOwnTrapItems() throws Exception {
        Harness h = started(TaskType.BIRDS);
        TaskContext tracker = h.tracker();
        // A box trap and a net satisfy neither BIRDS nor FALCONRY; CHINS takes the box trap and
        // SALLIES also needs the rope added below.
        h.client.inventory.add(new Item(ItemID.BOX_TRAP, "Box trap"));
        h.client.inventory.add(new Item(ItemID.SMALL_FISHING_NET, "Small fishing net"));
        assertFalse(tracker.canPlaceTrap());

        h.config("method", TaskType.CHINS);
        assertTrue(tracker.canPlaceTrap());
        h.config("method", TaskType.SALLIES);
        assertFalse(tracker.canPlaceTrap());
        h.client.inventory.add(new Item(ItemID.ROPE, "Rope"));
        assertTrue(tracker.canPlaceTrap());
        h.config("method", TaskType.FALCONRY);
        assertFalse(tracker.canPlaceTrap());
    }

    @Test
    void theFreeTrapTileIsTheNearestUntrackedOneOfTheTilesTheLevelAllows() throws Exception {
        Harness h = started(TaskType.BIRDS);
        TaskContext tracker = h.tracker();
        h.client.levels.put(Skill.HUNTER, 40); // three of the spot's tiles
        SnareLocation spot = SnareLocation.CRIMSON_SWIFTS;
        WorldPoint first = new WorldPoint(2607, 2926, 0);

        // The fourth tile lies closest, but level 40 allows only the first three, so first, two
        // tiles away (max of 2 and 2), is chosen.
        h.client.player.location = new WorldPoint(2605, 2928, 0); // beside the spot's fourth tile
        assertEquals(first, tracker.findFreePointIn(spot));
        h.lay(9345, first);
        h.client.player.location = new WorldPoint(2605, 2928, 0);
        // With first tracked, the answer is the next allowed tile: from (2605, 2928) to (2608,
        // 2928) is 3 tiles.
        assertEquals(new WorldPoint(2608, 2928, 0), tracker.findFreePointIn(spot));
    }
}
