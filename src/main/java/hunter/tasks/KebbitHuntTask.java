package hunter.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Hunting kebbits", register = true)
public class KebbitHuntTask extends HunterTask {
    private static String[] hunterStrings;
    // Constant table, filled in by the static initializer before anything else uses it
    private static int[] hunterInts;

    static {
        initInts();
        initStrings();
    }

    private static final RectangularArea huntArea = new RectangularArea(
            new WorldPoint(hunterInts[16], hunterInts[17], hunterInts[2]),
            new WorldPoint(hunterInts[18], hunterInts[19], hunterInts[2])
    );
    private static final WorldPoint meetingPoint = new WorldPoint(hunterInts[20], hunterInts[21], hunterInts[2]);

    private int runEnergyThreshold = hunterInts[0];
    private boolean pendingDialog;
    private int requiredCount;

    private static void initInts() {
        hunterInts = new int[23];
        hunterInts[0] = 0x60 ^ 0x3a ^ (6 ^ 0x48);
        hunterInts[1] = "  ".length();
        hunterInts[2] = (0xa ^ 0x11 ^ (0x10 ^ 0x5a)) & (37 + 24 - -106 + 48 ^ 99 + 130 - 106 + 11 ^ -" ".length());
        hunterInts[3] = " ".length();
        hunterInts[4] = (0x32 ^ 0x0 ^ 0x58 ^ 0x6f);
        hunterInts[5] = "   ".length();
        hunterInts[6] = 0xbf ^ 0xbb;
        hunterInts[7] = 0x2a ^ 0x20;
        hunterInts[8] = 0x79 ^ 0x60;
        hunterInts[9] = 0x32 ^ 0x34;
        hunterInts[10] = 0xb3 ^ 0xb4;
        hunterInts[11] = 0xa ^ 0x2;
        hunterInts[12] = 0xfc ^ 0x96 ^ 0x41 ^ 0x22;
        hunterInts[13] = 0x4 ^ 0xf;
        hunterInts[14] = 11 + 32 - -58 + 45 ^ 12 + 144 - 129 + 131;
        hunterInts[15] = 0x6d ^ 0x60;
        hunterInts[16] = ~0x5001 & 0x593f;
        hunterInts[17] = -(~0xca8 & 0x5ded) & (~0xb0 & 0x5ffe);
        hunterInts[18] = -(~0x4049 & 0x44fb) & (~0x4200 & 0x4ff7);
        hunterInts[19] = ~0x190 & 0xf91;
        hunterInts[20] = ~0x642a & 0x6d6f;
        hunterInts[21] = ~0x40ed & 0x4eff;
        hunterInts[22] = 0x62 ^ 0x6c;
    }

    private static boolean isGreaterThan(int value1, int value2) {
        return value1 > value2;
    }

    private static void initStrings() {
        hunterStrings = new String[hunterInts[22]];
        hunterStrings[hunterInts[2]] = decryptCipher("", "");
        hunterStrings[hunterInts[3]] = decryptXor("", "");
        hunterStrings[hunterInts[1]] = decryptDes("", "");
        hunterStrings[hunterInts[5]] = decryptCipher("", "");
        hunterStrings[hunterInts[6]] = decryptDes("", "");
        hunterStrings[hunterInts[4]] = decryptDes("", "");
        hunterStrings[hunterInts[9]] = decryptCipher("", "");
        hunterStrings[hunterInts[10]] = decryptXor("", "");
        hunterStrings[hunterInts[11]] = decryptDes("", "");
        hunterStrings[hunterInts[12]] = decryptCipher("", "");
        hunterStrings[hunterInts[7]] = decryptDes("", "");
        hunterStrings[hunterInts[13]] = decryptXor("", "");
        hunterStrings[hunterInts[14]] = decryptXor("", "");
        hunterStrings[hunterInts[15]] = decryptDes("", "");
    }

    private static String decryptXor(String input, String key) {
        input = new String((Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        final StringBuilder decrypted = new StringBuilder();
        final char[] keys = key.toCharArray();
        int j = hunterInts[2];
        char[] charArray;
        int length = (charArray = input.toCharArray()).length;
        int b = hunterInts[2];
        while (isLessThan(b, length)) {
            final char c = charArray[b];
            decrypted.append((char) (c ^ keys[j % keys.length]));
            "".length();
            ++j;
            ++b;
            "".length();
            if ("  ".length() == 0) {
                return null;
            }
        }
        return String.valueOf(decrypted);
    }

    private static boolean isLessThan(int value1, int value2) {
        return value1 < value2;
    }

    private static String decryptDes(String input, String key) {
        try {
            final SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), hunterInts[11]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(hunterInts[1], spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String input, String key) {
        try {
            final SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(hunterInts[1], spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Inject
    public KebbitHuntTask(final TaskContext ctx, final SquireHunterConfig config) {
        super(ctx, config, TaskType.FALCONRY);
        this.requiredCount = hunterInts[1];
    }

    // A matching non-public chat message switches the task to its dialogue step
    @Subscribe
    public void onChatMessage(final ChatMessage event) {
        if (isNotSame(event.getType(), ChatMessageType.PUBLICCHAT) && isNonZero(event.getMessage().contains(KebbitHuntTask.hunterStrings[hunterInts[12]]) ? 1 : 0)) {
            this.pendingDialog = (hunterInts[3] != 0);
        }
        if (isNotSame(event.getType(), ChatMessageType.PUBLICCHAT) && isNonZero(event.getMessage().contains(KebbitHuntTask.hunterStrings[hunterInts[7]]) ? 1 : 0)) {
            this.pendingDialog = (hunterInts[3] != 0);
        }
    }

    private static boolean isNotSame(final Object value1, final Object value2) {
        return value1 != value2;
    }

    @Override
    protected boolean execute() {
        if (isNotSame(this.getConfig().method(), TaskType.FALCONRY)) {
            return hunterInts[2] != 0;
        }
        if (isNonZero(this.pendingDialog ? 1 : 0)) {
            return this.handleDialogOrNpc();
        }
        if (isNonZero(this.handleRunEnergy() ? 1 : 0)) {
            return hunterInts[3] != 0;
        }
        if (isNonZero(this.getConfig().buryBones() ? 1 : 0)) {
            final String[] array = new String[hunterInts[3]];
            array[hunterInts[2]] = KebbitHuntTask.hunterStrings[hunterInts[2]];
            final Item bone = Inventory.getFirst(array);
            if (isNotNull(bone)) {
                bone.interact(KebbitHuntTask.hunterStrings[hunterInts[3]]);
            }
        }
        final List<Item> toDrop = Inventory.getAll(x -> x.getName().contains(KebbitHuntTask.hunterStrings[hunterInts[15]]));
        if (isZero(this.getConfig().buryBones() ? 1 : 0)) {
            final String[] array2 = new String[hunterInts[3]];
            array2[hunterInts[2]] = KebbitHuntTask.hunterStrings[hunterInts[1]];
            toDrop.addAll(Inventory.getAll(array2));
        }
        // Once more items than the current random limit are held, act on all of them and pick a new limit
        if (isGreaterThan(toDrop.size(), this.requiredCount)) {
            this.requiredCount = Rand.nextInt(hunterInts[3], hunterInts[4]);
            toDrop.forEach(x -> x.interact(KebbitHuntTask.hunterStrings[hunterInts[14]]));
        }
        final NPC arrowTarget = Static.getClient().getHintArrowNpc();
        if (isNotNull(arrowTarget)) {
            final String[] array3 = new String[hunterInts[3]];
            array3[hunterInts[2]] = KebbitHuntTask.hunterStrings[hunterInts[5]];
            if (isNonZero(arrowTarget.hasAction(array3) ? 1 : 0)) {
                arrowTarget.interact(KebbitHuntTask.hunterStrings[hunterInts[6]]);
                return hunterInts[3] != 0;
            }
        }
        if (isGreaterThan(KebbitHuntTask.huntArea.getCenter().distanceTo(Players.getLocal()), hunterInts[7])) {
            Movement.setDestination(KebbitHuntTask.huntArea.getCenter());
            return hunterInts[3] != 0;
        }
        final NPC target = NpcLocator.findTarget();
        if (isNotNull(target)) {
            target.interact(KebbitHuntTask.hunterStrings[hunterInts[4]]);
            return hunterInts[3] != 0;
        }
        return hunterInts[3] != 0;
    }

    private boolean handleDialogOrNpc() {
        if (isNotNull(Dialog.getText()) && isNonZero(Dialog.getText().contains(KebbitHuntTask.hunterStrings[hunterInts[9]]) ? 1 : 0)) {
            this.pendingDialog = (hunterInts[2] != 0);
            return hunterInts[3] != 0;
        }
        if (isNonZero(Dialog.canContinue() ? 1 : 0)) {
            Dialog.continueSpace();
            return hunterInts[3] != 0;
        }
        if (isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
            Dialog.chooseOption(s -> s.contains(KebbitHuntTask.hunterStrings[hunterInts[13]]));
            return hunterInts[3] != 0;
        }
        final String[] array = new String[hunterInts[3]];
        array[hunterInts[2]] = KebbitHuntTask.hunterStrings[hunterInts[10]];
        final NPC clerk = NPCs.getNearest(array);
        if (isNotNull(clerk)) {
            clerk.interact(KebbitHuntTask.hunterStrings[hunterInts[11]]);
            return hunterInts[3] != 0;
        }
        if (isGreaterThan(KebbitHuntTask.meetingPoint.distanceTo(Players.getLocal()), hunterInts[7])) {
            Movement.walkTo(KebbitHuntTask.meetingPoint);
            return hunterInts[3] != 0;
        }
        return hunterInts[3] != 0;
    }

    private boolean handleRunEnergy() {
        if (isZero(Movement.isRunEnabled() ? 1 : 0) && isGreaterThan(Movement.getRunEnergy(), this.runEnergyThreshold)) {
            this.runEnergyThreshold = Rand.nextInt(hunterInts[4], hunterInts[8]);
            Movement.toggleRun();
            return hunterInts[3] != 0;
        }
        return hunterInts[2] != 0;
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }
}
