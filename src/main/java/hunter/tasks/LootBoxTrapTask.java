package hunter.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ItemID;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(name = "Looting box trap", priority = 1)
public class LootBoxTrapTask extends HunterTask {

    private static String[] strings;

    static {
        strings = new String[1];
        strings[0] = decrypt("", "");
    }

    @Inject
    public LootBoxTrapTask(TaskContext ctx, SquireHunterConfig config) {
        super(ctx, config, TaskType.CHINS);
    }

    @Override
    public boolean execute() {
        var player = Players.getLocal();

        var groundItems = TileItems.getSurrounding(player.getWorldLocation(),
                3, ItemID.BOX_TRAP);

        if (groundItems != null && !groundItems.isEmpty()) {
            groundItems.stream()
                    .findFirst()
                    .ifPresent(item -> item.interact(strings[0]));
            return true;
        }
        return false;
    }

    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
