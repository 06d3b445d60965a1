/*
 * Lists the bird-snare spots, each with a location point and six snare tiles in a fixed order. It
 * hands out the first few tiles for a wanted snare count.
 */
package hunter.tasks;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;

public enum SnareLocation {
    CRIMSON_SWIFTS(new WorldPoint(2608, 2926, 0),
            new WorldPoint(2607, 2926, 0), new WorldPoint(2609, 2926, 0), new WorldPoint(2608, 2928, 0),
            new WorldPoint(2606, 2928, 0), new WorldPoint(2610, 2928, 0), new WorldPoint(2608, 2924, 0)),
    TROPICAL_WAGTAILS(new WorldPoint(2525, 2911, 0),
            new WorldPoint(2524, 2911, 0), new WorldPoint(2526, 2911, 0), new WorldPoint(2525, 2913, 0),
            new WorldPoint(2523, 2913, 0), new WorldPoint(2527, 2913, 0), new WorldPoint(2525, 2909, 0)),
    COPPER_LONGTAILS(new WorldPoint(2342, 3598, 0),
            new WorldPoint(2341, 3598, 0), new WorldPoint(2343, 3598, 0), new WorldPoint(2342, 3600, 0),
            new WorldPoint(2340, 3600, 0), new WorldPoint(2344, 3600, 0), new WorldPoint(2342, 3596, 0));

    private final WorldPoint location;
    private final WorldPoint[] snareTiles;

    SnareLocation(WorldPoint location, WorldPoint... snareTiles) {
        this.location = location;
        this.snareTiles = snareTiles;
    }

    public WorldPoint getLocation() {
        return location;
    }

    /**
     * Returns a fixed-size view of the first count tiles, capped at six. For CRIMSON_SWIFTS,
     * getSnareTiles(2) gives 2607,2926 and 2609,2926, the tiles either side of 2608,2926. A
     * negative count makes subList throw.
     */
    public List<WorldPoint> getSnareTiles(int count) {
        return Arrays.asList(snareTiles).subList(0, Math.min(count, snareTiles.length));
    }
}
