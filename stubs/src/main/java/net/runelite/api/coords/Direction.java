// Stand-in for the game client: the four directions an object can face.
package net.runelite.api.coords;

public enum Direction {
    NORTH,
    EAST,
    SOUTH,
    WEST
}
