// Stand-in for the game client: posted when a game object appears in the scene.
package net.runelite.api.events;

import net.runelite.api.GameObject;

public class GameObjectSpawned {
    private final GameObject gameObject;

    public GameObjectSpawned(GameObject gameObject) {
        this.gameObject = gameObject;
    }

    public GameObject getGameObject() {
        return gameObject;
    }
}
