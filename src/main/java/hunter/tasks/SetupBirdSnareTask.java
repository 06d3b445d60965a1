package hunter.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ItemID;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDesc(name = "Setup Bird Snare", priority = 20, blocking = true)
public class SetupBirdSnareTask extends HunterTask {

    private static String[] strings;

    static {
        strings = new String[2];
        strings[0] = xorDecode("", "");
        strings[1] = decrypt("", "");
    }

    private long lastActionTick;
    private final SnareLocation snareLocation = getConfig().birdLocation();

    @Inject
    public SetupBirdSnareTask(TaskContext ctx, SquireHunterConfig config) {
        super(ctx, config, TaskType.BIRDS);
        lastActionTick = 0;
    }

    @Override
    public boolean execute() {
        if (!getContext().canPlaceTrap())
            return false;
        var player = Players.getLocal();
        if (lastActionTick - 2 > getContext().getTickCounter().get()) {
            if (!Movement.shouldWalk())
                return false;
            Movement.walkTo(snareLocation.getLocation());
            return true;
        }
        var setupPoint = getContext().findFreePointIn(snareLocation);
        if (setupPoint == null)
            return false;
        if (player.isAnimating() && player.getAnimationFrame() < 10)
            return false;
        // Look at the ground items on the setup tile
        var setupTile = Tiles.getAt(setupPoint);
        if (setupTile != null && setupTile.getGroundItems() != null) {
            // Check for existing snares
            var groundSnares = setupTile.getGroundItems()
                    .stream()
                    .filter(item -> item.getId() == ItemID.BIRD_SNARE)
                    .collect(Collectors.toList());
            if (!groundSnares.isEmpty()) {
                // Found our snare(s)
                groundSnares.get(0).interact(strings[0]);
                lastActionTick = getContext().getTickCounter().get()
                        - (player.distanceTo(setupPoint) / 2);
                return true;
            }
        }
        // Need to setup at new location
        if (!player.getWorldLocation().equals(setupPoint)) {
            // Walk to new location
            Movement.walkTo(setupPoint);
            return true;
        }
        // Setup new snare
        var item = Inventory.getFirst(ItemID.BIRD_SNARE);

        if (item == null)
            return false;

        item.interact(strings[1]);
        lastActionTick = getContext().getTickCounter().get();
        return true;
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
