/*
 * Tracks the player's hunter traps and answers the placement and pickup questions that hunter
 * tasks ask each tick. Object spawn events add a trap when a known trap object appears on the
 * player's own tile, and later mark tracked traps as full, in transition or empty. Each game tick
 * drops entries that are stale or whose tile no longer shows a changed trap, then records the
 * player's location. The spawn handler compares against that recorded location, so placements seen
 * before the first tick are ignored. The remaining methods read the shared trap map together with
 * the inventory, skills and scene.
 */
package hunter.tasks;

import gg.normetro.hunter.SquireHunter;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Getter;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Angle;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.scene.Tiles;

@Singleton
public class TaskContext
{
    private final SquireHunter plugin;
    private final SquireHunterConfig config;

    /**
     * Keyed by the tile a trap is tracked at, which can be one tile south or west of the object
     * itself, so lookups must use the same shifted tile.
     */
    private final Map<WorldPoint, TrapInstance> traps = new HashMap<>();

    /**
     * Written only at the end of each tick, so spawn handling during a tick compares against the
     * previous tick's position; null until the first tick.
     */
    @Getter
    private WorldPoint playerLocation;

    /**
     * Moved forward when a trap is added or becomes full or empty, but not on a transition; starts
     * at the epoch.
     */
    @Getter
    private Instant lastUpdate = Instant.ofEpochMilli(0);

    /**
     * Starts at 4 and goes up by one per game tick.
     */
    @Getter
    private final AtomicLong tickCounter = new AtomicLong(4);

    @Inject
    public TaskContext(SquireHunter plugin, SquireHunterConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    @Subscribe
    public void onGameObjectSpawned(GameObjectSpawned event)
    {
        GameObject gameObject = event.getGameObject();
        WorldPoint location = gameObject.getWorldLocation();

        // Null when nothing is tracked on this tile; the state-change branches below then do
        // nothing.
        TrapInstance trap = traps.get(location);

        switch (gameObject.getId())
        {
            // Caught
            case 721:
            case 8734:
            case 8986:
            case 8996:
            case 9004:
            case 9348:
            case 9373:
            case 9375:
            case 9377:
            case 9379:
            case 9382:
            case 9383:
            case 9384:
            case 19226:
            case 20648:
            case 20649:
            case 20650:
            case 20651:
            case 50717:
                // Leaving by return or by the break below has the same effect, since nothing
                // follows the switch.
                if (notNull(trap))
                {
                    trap.setState(TrapState.FULL);
                    // Restarting the timer keeps the trap from being aged out by the tick sweep
                    // while it waits to be collected.
                    trap.resetTimer();
                    lastUpdate = Instant.now();
                    return;
                }
                break;

            // Transition
            case 2025:
            case 2026:
            case 2028:
            case 2029:
            case 8972:
            case 8974:
            case 8985:
            case 8987:
            case 8993:
            case 8997:
            case 9003:
            case 9005:
            case 9346:
            case 9347:
            case 9349:
            case 9374:
            case 9376:
            case 9378:
            case 9381:
            case 9386:
            case 9387:
            case 9388:
            case 9390:
            case 9391:
            case 9392:
            case 9393:
            case 9394:
            case 9396:
            case 9397:
            case 19218:
            case 19225:
            case 19851:
            case 20128:
            case 20129:
            case 20130:
            case 20131:
            case 50719:
                if (notNull(trap))
                {
                    // A transition keeps the old timer and does not touch lastUpdate.
                    trap.setState(TrapState.TRANSITION);
                }
                break;

            // Placed on the player's tile
            case 8731:
            case 8992:
            case 9002:
            case 9343:
            case 50723:
                // Only objects on the exact tile the player stood on last tick count as the
                // player's own placement, so other players' traps are not tracked.
                if (notNull(playerLocation) && isZero(location.distanceTo(playerLocation)))
                {
                    // Traps facing south or west are tracked one tile further in that direction
                    Direction direction = new Angle(gameObject.getOrientation()).getNearestDirection();
                    WorldPoint origin = location;

                    switch (direction)
                    {
                        case SOUTH:
                            // For example, a south-facing object at (3000, 3000) is stored under
                            // (3000, 2999); north- and east-facing ones keep their own tile.
                            origin = location.dy(-1);
                            break;
                        case WEST:
                            origin = location.dx(-1);
                            break;
                        default:
                    }

                    // A new placement on an already tracked tile replaces the old entry.
                    traps.put(origin, new TrapInstance(gameObject));
                    lastUpdate = Instant.now();
                }
                break;

            // Empty
            case 9344:
            case 9385:
            case 19224:
                if (notNull(trap))
                {
                    trap.setState(TrapState.EMPTY);
                    trap.resetTimer();
                    lastUpdate = Instant.now();
                }
                break;

            // Placed on the player's tile, tracked at its own location
            case 9345:
            case 9380:
                if (notNull(playerLocation) && isZero(location.distanceTo(playerLocation)))
                {
                    traps.put(location, new TrapInstance(gameObject));
                    lastUpdate = Instant.now();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        // Reading and then setting the value, rather than incrementing it in one call, means the
        // increment is only whole when this handler is the sole writer.
        tickCounter.set(tickCounter.get() + 1);

        Iterator<Map.Entry<WorldPoint, TrapInstance>> iterator = traps.entrySet().iterator();

        // Any trap whose placedAt is more than twice TrapInstance.TIMEOUT in the past is dropped,
        // whatever its state.
        Instant deadline = Instant.now().minus(TrapInstance.TIMEOUT.multipliedBy(2));

        while (iterator.hasNext())
        {
            Map.Entry<WorldPoint, TrapInstance> entry = iterator.next();

            TrapInstance instance = entry.getValue();
            WorldPoint location = entry.getKey();

            // Remove traps whose timestamp is older than twice the timeout
            if (instance.getPlacedAt().isBefore(deadline))
            {
                // Removing through the iterator keeps the loop valid while the map shrinks.
                iterator.remove();
                continue;
            }

            // Reads the tile the trap is tracked at, which for shifted traps is not the object's
            // own tile.
            GameObject[] objects = Tiles.getAt(location).getGameObjects();

            boolean trapFound = false;
            boolean trapPlaced = false;

            for (GameObject object : objects)
            {
                if (object == null)
                {
                    continue;
                }

                trapFound = true;

                // These five ids are the same ones getTrapObjects and getNearestTrapObject search
                // for.
                if (object.getId() == 8732 ||
                        object.getId() == 8990 ||
                        object.getId() == 9000 ||
                        object.getId() == 9341 ||
                        object.getId() == 50721)
                {
                    trapPlaced = true;
                }
            }

            // Forget the tile once it is empty or shows one of the trap objects again
            if (!trapFound || trapPlaced)
            {
                iterator.remove();
            }
        }

        // Updated after the sweep, so the next tick's spawn events see this position.
        playerLocation = Players.getLocal().getWorldLocation();
    }

    /**
     * True only when fewer traps are tracked than getMaxTraps allows and the inventory holds the
     * kit for the configured method; any other method yields false.
     */
    public boolean canPlaceTrap()
    {
        TaskType taskMethod = config.method();

        boolean hasTrap = false;

        if (taskMethod == TaskType.BIRDS)
        {
            hasTrap = Inventory.contains(ItemID.BIRD_SNARE);
        }

        if (taskMethod == TaskType.CHINS)
        {
            hasTrap = Inventory.contains(ItemID.BOX_TRAP);
        }

        if (taskMethod == TaskType.SALLIES)
        {
            // Sallies need both a small fishing net and a rope; either one alone gives false.
            hasTrap = Inventory.contains(ItemID.SMALL_FISHING_NET);

            if (hasTrap)
            {
                hasTrap = Inventory.contains(ItemID.ROPE);
            }
        }

        if (getMaxTraps() > traps.size() && hasTrap)
        {
            return true;
        }
        return false;
    }

    public boolean isBusy()
    {
        return Players.getLocal().isAnimating() || Players.getLocal().isMoving();
    }

    /**
     * One trap per 20 Hunter levels plus one, for example level 60 gives 60 / 20 + 1 = 4. Being in
     * the wilderness on a world that is not all-PK adds one more, giving 5.
     */
    private int getMaxTraps()
    {
        int maxTraps = (Skills.getLevel(Skill.HUNTER) / 20) + 1;
        // The ternary turns the all-PK flag into 1 or 0, so isZero passes only on worlds that are
        // not all-PK.
        if (Game.getWildyLevel() > 0 && isZero(Worlds.getCurrentWorld().isAllPkWorld() ? 1 : 0))
        {
            maxTraps++;
        }
        return maxTraps;
    }

    /**
     * Returns the tracked trap closest to the given point among those within the given distance,
     * or null when none are that close.
     */
    public TrapInstance findTrapNear(WorldPoint location, int distance)
    {
        return traps
                .values()
                .stream()
                .filter(i -> i.getLocation().distanceTo(location) <= distance)
                .min(Comparator.comparing(i -> i.getLocation().distanceTo(location)))
                .orElse(null);
    }

    public void removeTrap(TrapInstance instance)
    {
        // Removes by the instance's own location, so it only matches when that equals the key the
        // trap was stored under.
        traps.remove(instance.getLocation());
    }

    /**
     * Hands out the live map, so changes made by callers alter the tracking state directly.
     */
    public Map<WorldPoint, TrapInstance> getTraps()
    {
        return traps;
    }

    public TileObject getNearestTrapObject()
    {
        return TileObjects.getNearest(8732, 8990, 9000, 9341, 50721);
    }

    public List<TileObject> getTrapObjects()
    {
        return TileObjects.getAll(8732, 8990, 9000, 9341, 50721);
    }

    /**
     * Uses actions[1] on each inventory item offering actions[2]. The counter is tested before it
     * is decremented, so the ninth item sees 0 and returns true after at most nine interactions.
     * Otherwise it returns true when at least one item was used, since catches then drops below 8,
     * and false for an empty list.
     */
    public boolean dropCatches()
    {
        int catches = 8;
        List<Item> items = Inventory.getAll(i -> i.hasAction(action -> actions[2].equals(action)));

        for (Item item : items)
        {
            item.interact(actions[1]);

            if (catches-- <= 0)
                return true;
        }

        return catches < 8;
    }

    /**
     * The trap objects are fetched before the capacity check, but they are only read once
     * placement is possible and rope and net are both held.
     */
    public boolean isTargetNearby()
    {
        List<TileObject> targetTrapObject = getTrapObjects();

        if (!canPlaceTrap())
        {
            return false;
        }

        if (Inventory.contains(ItemID.ROPE) && Inventory.contains(ItemID.SMALL_FISHING_NET))
        {
            for (TileObject obj : targetTrapObject)
            {
                // The first trap object within twelve tiles of the player decides
                if (obj.distanceTo(Players.getLocal()) <= 12)
                {
                    // Objects are taken in the order the list gives them, not by distance, and the
                    // first one within range settles the answer.
                    return obj.hasAction(actions[0]);
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Picks the free tile nearest the player from the locator's candidates for the current trap
     * limit, skipping tiles already keyed in the map; null when all are taken.
     */
    public WorldPoint findFreePointIn(ChinLocation locator)
    {
        return locator.getChinTiles(getMaxTraps()).stream()
                .filter(i -> !traps.containsKey(i))
                .min(Comparator.comparing(i -> i.distanceTo(Players.getLocal().getWorldLocation())))
                .orElse(null);
    }

    /**
     * Same selection as the ChinLocation overload, using the snare tile list.
     */
    public WorldPoint findFreePointIn(SnareLocation locator)
    {
        return locator.getSnareTiles(getMaxTraps()).stream()
                .filter(i -> !traps.containsKey(i))
                .min(Comparator.comparing(i -> i.distanceTo(Players.getLocal().getWorldLocation())))
                .orElse(null);
    }

    /**
     * Filled once by the static initialiser and read by dropCatches and isTargetNearby through
     * fixed indexes 0 to 2.
     */
    private static String[] actions;
    private static int[] intConstants;

    private static boolean notNull(Object value) {
        return value != null;
    }
    private static boolean isZero(int value) {
        return value == 0;
    }
    private static boolean isLess(int left, int right) {
        return left < right;
    }


    /**
     * The decoders read index 1 as a zero start, index 13 as the 8-byte DES key length and index
     * 16 as 2, the value of Cipher.DECRYPT_MODE.
     */
    private static void initIntConstants() {
        intConstants = new int[19];
        intConstants[0] = -1;
        intConstants[1] = 0;
        intConstants[2] = 1;
        intConstants[3] = 8732;
        intConstants[4] = 8990;
        intConstants[5] = 9000;
        intConstants[6] = 9341;
        intConstants[7] = 50721;
        intConstants[8] = 10006;
        intConstants[9] = 10008;
        intConstants[10] = 303;
        intConstants[11] = 954;
        intConstants[12] = 12;
        intConstants[13] = 8;
        intConstants[14] = 20;
        intConstants[15] = 5;
        intConstants[16] = 2;
        intConstants[17] = 3;
        intConstants[18] = 4;
    }
    private static void initStringConstants() {
        actions = new String[3];
        actions[0] = decryptWithDigest("", "");
        actions[1] = decryptDes("", "");
        actions[2] = decodeXor("", "");
    }

    static {
        // Integers must be set before strings, because every decoder reads intConstants and would
        // fail on a null array.
        initIntConstants();
        initStringConstants();
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key repeated
     * cyclically, character by character.
     */
    private static String decodeXor(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[1];
        char[] chars = input.toCharArray();
        int length = chars.length;

        for (int index = intConstants[1]; isLess(index, length); ++index) {
            char c = chars[index];
            // The key index keeps rising and the modulo wraps it, so a 3-character key is applied
            // as 0, 1, 2, 0, 1, 2 and so on.
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(result);
    }

    private static String decryptDes(String input, String key) {
        try {
            // The DES key is the first 8 bytes of the digest of the key string, since DES takes
            // exactly an 8-byte key.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[13]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[16], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the full digest as key material, without truncation, and decrypts Base64 input the same
     * way as decryptDes.
     */
    private static String decryptWithDigest(String input, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[16], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
