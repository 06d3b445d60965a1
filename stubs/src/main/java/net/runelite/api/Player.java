// Stand-in for the game client: the local player; an animation of -1 is none.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player {
    public WorldPoint location = new WorldPoint(0, 0, 0);
    public int animation = -1;
    public int animationFrame;
    public boolean moving;

    public WorldPoint getWorldLocation() {
        return location;
    }

    public boolean isAnimating() {
        return animation != -1;
    }

    public boolean isMoving() {
        return moving;
    }

    public int getAnimation() {
        return animation;
    }

    public int getAnimationFrame() {
        return animationFrame;
    }

    public int distanceTo(WorldPoint point) {
        return location.distanceTo(point);
    }
}
