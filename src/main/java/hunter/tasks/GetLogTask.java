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
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Getting a log")
public class GetLogTask extends PitfallBase
{
    private static int[] constants;
    private static String[] strings;
    
    private static boolean isNull(final Object value) {
        return value == null;
    }
    
    static {
        initConstants();
        initStrings();
    }
    
    private static void initConstants() {
        (constants = new int[6])[0] = (119 + 75 - 93 + 59 ^ 19 + 90 - 22 + 55) & (26 + 104 - -11 + 15 ^ 119 + 92 - 99 + 66 ^ -" ".length());
        GetLogTask.constants[1] = " ".length();
        // item id looked up in the inventory
        GetLogTask.constants[2] = ~0x5808 & 0x5def;
        GetLogTask.constants[3] = "  ".length();
        GetLogTask.constants[4] = "   ".length();
        GetLogTask.constants[5] = 0x61 ^ 0x14 ^ (0x11 ^ 0x6c);
    }
    
    private static boolean isLess(final int left, final int right) {
        return left < right;
    }
    
    private static void initStrings() {
        (strings = new String[GetLogTask.constants[4]])[GetLogTask.constants[0]] = desDecrypt("", "");
        GetLogTask.strings[GetLogTask.constants[1]] = xorDecrypt("", "");
        GetLogTask.strings[GetLogTask.constants[3]] = xorDecrypt("", "");
    }
    
    private static String xorDecrypt(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int index = GetLogTask.constants[0];
        for (final char c : encoded.toCharArray()) {
            builder.append((char)(c ^ keyChars[index % keyChars.length]));
            "".length();
            ++index;
        }
        return String.valueOf(builder);
    }
    
    @Override
    protected boolean execute() {
        TileObject nearestTrapTarget = this.findTrapTarget();
        if (isNotNull(nearestTrapTarget)) {
            NPC npc = this.findInteractingNpc();
            if (isNull(npc) && isNull(npc = this.findIdleNpc())) {
                return GetLogTask.constants[0] != 0;
            }
            if (isZero(((GameObject)nearestTrapTarget).getWorldArea().contains(npc.getWorldLocation()) ? 1 : 0)) {
                return GetLogTask.constants[0] != 0;
            }
        }
        if (isNonZero(Inventory.contains(new int[] { GetLogTask.constants[2] }) ? 1 : 0)) {
            return GetLogTask.constants[0] != 0;
        }
        nearestTrapTarget = TileObjects.getNearest(candidate -> isNonZero(GetLogTask.strings[GetLogTask.constants[1]].equalsIgnoreCase(candidate.getName()) ? 1 : 0) && isNonZero(candidate.hasAction(GetLogTask.strings[GetLogTask.constants[3]]) ? 1 : 0));
        if (isNull(nearestTrapTarget)) {
            return GetLogTask.constants[0] != 0;
        }
        nearestTrapTarget.interact(GetLogTask.strings[GetLogTask.constants[0]]);
        return GetLogTask.constants[1] != 0;
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    private static boolean isNotNull(final Object value) {
        return value != null;
    }
    
    private static String desDecrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), GetLogTask.constants[5]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(GetLogTask.constants[3], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    @Inject
    public GetLogTask(final TaskContext context, final SquireHunterConfig config) {
        super(context, config);
    }
}
