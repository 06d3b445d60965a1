// Stand-in for the game client: the world a test or the example lays out, and every action the plug-in takes, in order.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * RuneLite's Client is an interface; here it is a class whose public fields the tests set, and
 * record only stores each action.
 */
public class Client {
    /** One action of the plug-in: what kind, on what, with the action text the plug-in gave (which may be none). */
    public record Action(String kind, Object target, String text) {
    }

    public final Player player = new Player();
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<TileItem> groundItems = new ArrayList<>();
    public final List<Item> inventory = new ArrayList<>();
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public final World world = new World();
    public final List<String> dialogOptions = new ArrayList<>();
    public final List<Action> actions = new ArrayList<>();
    public int wildyLevel;
    public int runEnergy;
    public boolean runEnabled;
    public NPC hintArrowNpc;
    public String dialogText;
    public boolean dialogContinue;

    public NPC getHintArrowNpc() {
        return hintArrowNpc;
    }

    public void record(String kind, Object target, String text) {
        actions.add(new Action(kind, target, text));
    }
}
