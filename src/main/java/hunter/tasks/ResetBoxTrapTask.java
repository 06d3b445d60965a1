package hunter.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Resetting box trap", priority = 15)
public class ResetBoxTrapTask extends HunterTask {

    private static String[] strings;

    static {
        strings = new String[3];
        strings[0] = decrypt("", "rBlis");
        strings[1] = decrypt("", "");
        strings[2] = decrypt("", "");
    }

    @Inject
    public ResetBoxTrapTask(TaskContext ctx, SquireHunterConfig config) {
        super(ctx, config, TaskType.CHINS);
    }

    @Override
    public boolean execute() {
        if (Players.getLocal().getAnimation() == 5212)
            return false;

        var emptyTrap = getContext().getTraps().values()
                .stream()
                .filter(f -> f.getState() == TrapState.FULL ||
                        f.getState() == TrapState.EMPTY)
                .min(Comparator.comparing(f -> -f.getElapsedFraction()))
                .orElse(null);

        if (emptyTrap == null) {
            return false;
        }

        var trapObj = TileObjects.getFirstAt(emptyTrap.getLocation(),
                obj -> obj.hasAction(strings[2]));
        if (trapObj == null)
            return false;

        trapObj.interact(emptyTrap.getState() == TrapState.FULL ? strings[0]
                : strings[1]);

        return true;
    }

    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
