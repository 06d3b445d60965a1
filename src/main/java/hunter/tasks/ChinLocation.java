/*
 * Lists the chinchompa spots, each with a location point and six trap tiles in a fixed order. It
 * hands out the first few tiles for a wanted trap count.
 */
package hunter.tasks;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.WorldPoint;

public enum ChinLocation {
    GREY_CHINCHOMPAS(new WorldPoint(2336, 3585, 0),
            new WorldPoint(2335, 3585, 0), new WorldPoint(2337, 3585, 0), new WorldPoint(2336, 3587, 0),
            new WorldPoint(2334, 3587, 0), new WorldPoint(2338, 3587, 0), new WorldPoint(2336, 3583, 0)),
    CARNIVOROUS_CHINCHOMPAS(new WorldPoint(2557, 2913, 0),
            new WorldPoint(2556, 2913, 0), new WorldPoint(2558, 2913, 0), new WorldPoint(2557, 2915, 0),
            new WorldPoint(2555, 2915, 0), new WorldPoint(2559, 2915, 0), new WorldPoint(2557, 2911, 0)),
    BLACK_CHINCHOMPAS(new WorldPoint(3142, 3771, 0),
            new WorldPoint(3141, 3771, 0), new WorldPoint(3143, 3771, 0), new WorldPoint(3142, 3773, 0),
            new WorldPoint(3140, 3773, 0), new WorldPoint(3144, 3773, 0), new WorldPoint(3142, 3769, 0));

    private final WorldPoint location;
    private final WorldPoint[] chinTiles;

    ChinLocation(WorldPoint location, WorldPoint... chinTiles) {
        this.location = location;
        this.chinTiles = chinTiles;
    }

    public WorldPoint getLocation() {
        return location;
    }

    /**
     * Returns a fixed-size view of the first count tiles, capped at the six stored. For
     * GREY_CHINCHOMPAS, getChinTiles(3) gives the tiles west and east of 2336,3585 and then
     * 2336,3587. A negative count makes subList throw.
     */
    public List<WorldPoint> getChinTiles(int count) {
        return Arrays.asList(chinTiles).subList(0, Math.min(count, chinTiles.length));
    }
}
