package hunter.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.Player;
import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDesc(name = "Setup Box Trap", priority = 20, blocking = true)
public class SetupBoxTrap extends HunterTask {
    // Interaction actions, stored encrypted and decrypted when the class loads
    private static String[] strings;

    private final ChinLocation chinLocation = getConfig().chinLocation();
    private final int[] toolItemIds = {249, 251, 253, 255};
    private final int[] targetItemIds;
    private long lastActionTick;

    @Inject
    public SetupBoxTrap(TaskContext taskContext, SquireHunterConfig config) {
        super(taskContext, config, TaskType.CHINS);
        this.targetItemIds = new int[]{6333, 6332};
        this.lastActionTick = 0L;
    }

    @Override
    public boolean execute() {
        Player player = Players.getLocal();

        if (!getContext().canPlaceTrap() && player.getAnimation() != 5212) {
            return false;
        }

        if (player.getAnimation() != 5212 && player.getAnimation() != 5208) {
            if (lastActionTick - 2L > getContext().getTickCounter().get()) {
                Movement.walkTo(chinLocation.getLocation());
                return true;
            }
            if (getConfig().method() == TaskType.CHINS) {
                WorldPoint chinSpot = getContext().findFreePointIn(chinLocation);
                if (chinSpot == null) {
                    return false;
                }

                // Pick up a box trap lying on the trap spot first
                Tile tile = Tiles.getAt(chinSpot);
                if (tile != null && tile.getGroundItems() != null) {
                    List<TileItem> groundTraps = tile.getGroundItems().stream()
                            .filter(i -> i.getId() == ItemID.BOX_TRAP)
                            .collect(Collectors.toList());
                    if (!groundTraps.isEmpty()) {
                        groundTraps.get(0).interact(strings[0]);
                        lastActionTick = getContext().getTickCounter().get() - (player.distanceTo(chinSpot) / 2);
                        return true;
                    }
                }
                if (!player.getWorldLocation().equals(chinSpot)) {
                    Movement.walkTo(chinSpot, false);
                    return true;
                }
                Item boxTrap = Inventory.getFirst(ItemID.BOX_TRAP);
                if (boxTrap == null) {
                    return false;
                }
                boxTrap.interact(strings[1]);
                lastActionTick = getContext().getTickCounter().get();
                return true;
            }
            return true;
        } else {
            if (getConfig().tickManipulation()) tickManipulation();
        }
        return true;
    }

    private boolean tickManipulation() {
        Item bait = Inventory.getFirst(946);
        Item target = Inventory.getFirst(targetItemIds);
        if (target != null && bait != null) {
            bait.useOn(target);
            return true;
        }
        Item baitTool = Inventory.getFirst(toolItemIds);
        Item toolTarget = Inventory.getFirst(1939);
        if (baitTool != null && toolTarget != null) {
            baitTool.useOn(toolTarget);
            return true;
        }
        return false;
    }

    private boolean isAnimating() {
        int animation = Players.getLocal().getAnimation();
        return animation == 5249 || animation == 1248;
    }

    private static String decryptDes(final String s, final String key) {
        try {
            final SecretKeySpec key2 = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(Cipher.DECRYPT_MODE, key2);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decryptBlowfish(final String s, final String key) {
        try {
            final SecretKeySpec key2 = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(Cipher.DECRYPT_MODE, key2);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static {
        initStrings();
    }

    private static void initStrings() {
        strings = new String[]{decryptBlowfish("CDiGfz6Ivbk=", "lDrWq"), decryptDes("WL4qCWJjqyI=", "srzRm")};
    }
}
