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

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Jumping Pitfall Trap", priority = 20, blocking = true)
public class PitfallTrapTask extends PitfallBase
{
    private static int[] constants;
    private static String[] strings;
    
    private static String desDecrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), PitfallTrapTask.constants[4]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(PitfallTrapTask.constants[1], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static boolean isLess(final int left, final int right) {
        return left < right;
    }
    
    static {
        initConstants();
        initStrings();
    }
    
    private static boolean isNull(final Object value) {
        return value == null;
    }
    
    private static void initConstants() {
        (constants = new int[5])[0] = (0x17 ^ 0x26) & ~(0x64 ^ 0x55);
        PitfallTrapTask.constants[1] = "  ".length();
        PitfallTrapTask.constants[2] = 0xea ^ 0x91 ^ (0x65 ^ 0x18);
        PitfallTrapTask.constants[3] = " ".length();
        PitfallTrapTask.constants[4] = (0xa3 ^ 0xab);
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    @Override
    protected boolean execute() {
        final TileObject readyTrap = this.findReadyTrap();
        if (isNull(readyTrap)) {
            return PitfallTrapTask.constants[0] != 0;
        }
        final NPC interactingNpc = this.findInteractingNpc();
        if (isNull(interactingNpc)) {
            return PitfallTrapTask.constants[0] != 0;
        }
        if (isNonZero(((GameObject)readyTrap).getWorldArea().contains(interactingNpc.getWorldLocation()) ? 1 : 0)) {
            return PitfallTrapTask.constants[0] != 0;
        }
        readyTrap.interact(PitfallTrapTask.strings[PitfallTrapTask.constants[0]]);
        // wait longer when both the trap and the creature are close to the player
        if (isLess(readyTrap.distanceTo(Players.getLocal()), PitfallTrapTask.constants[1]) && isLess(interactingNpc.distanceTo(Players.getLocal()), PitfallTrapTask.constants[1])) {
            this.sleep(PitfallTrapTask.constants[2]);
            return PitfallTrapTask.constants[3] != 0;
        }
        this.sleep(PitfallTrapTask.constants[1]);
        return PitfallTrapTask.constants[3] != 0;
    }
    
    private static void initStrings() {
        (strings = new String[PitfallTrapTask.constants[3]])[PitfallTrapTask.constants[0]] = desDecrypt("", "SSimu");
    }
    
    @Inject
    public PitfallTrapTask(final TaskContext context, final SquireHunterConfig config) {
        super(context, config);
    }
}
