// Stand-in for the game client: a point of the loaded scene.
package net.runelite.api.coords;

/**
 * Stores scene tiles directly; RuneLite's LocalPoint is in local units, 128 per tile.
 */
public record LocalPoint(int sceneX, int sceneY) {
    public int getSceneX() {
        return sceneX;
    }

    public int getSceneY() {
        return sceneY;
    }
}
