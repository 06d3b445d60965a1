package hunter.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Checking net trap", priority = 20, blocking = true)
public class NetTrapCheckTask extends HunterTask {
    private static String[] netTrapStrings;

    static {
        initInts();
        initStrings();
    }

    private static int[] netTrapInts;

    private static void initInts() {
        netTrapInts = new int[11];
        netTrapInts[0] = (0x49 ^ 0x19) & ~(0x16 ^ 0x46);
        netTrapInts[1] = 0xc1 ^ 0xc4;
        netTrapInts[2] = ~0x5cd0 & 0x7ffc;
        netTrapInts[3] = " ".length();
        netTrapInts[4] = ~0x4 & 0x231e;
        netTrapInts[5] = "  ".length();
        netTrapInts[6] = ~0x4c40 & 0x6e5e;
        netTrapInts[7] = "   ".length();
        netTrapInts[8] = -(~0x2a86 & 0x7e97) & (~0x82 & 0x77b6);
        netTrapInts[9] = 0x72 ^ 0x76;
        netTrapInts[10] = -(~0x260e & 0x2fef) & (~0x1002 & 0xdfff);
    }

    private static void initStrings() {
        netTrapStrings = new String[netTrapInts[3]];
        netTrapStrings[netTrapInts[0]] = decryptBlowfish("", "");
    }

    private static String decryptBlowfish(String input, String key) {
        try {
            final SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(netTrapInts[5], spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Inject
    public NetTrapCheckTask(final TaskContext ctx, final SquireHunterConfig config) {
        super(ctx, config, TaskType.SALLIES);
    }

    @Override
    public boolean execute() {
        final Map<WorldPoint, TrapInstance> map = this.getContext().getTraps();
        if (isNonZero(map.isEmpty() ? 1 : 0) && isZero(Movement.shouldWalk() ? 1 : 0)) {
            return netTrapInts[0] != 0;
        }
        if (isNonZero(this.getContext().isBusy() ? 1 : 0)) {
            return netTrapInts[0] != 0;
        }
        // Only proceed when at least one trap reports the FULL state
        TrapInstance fullTrap = null;
        final Iterator<WorldPoint> iterator = map.keySet().iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final TrapInstance trap = map.get(iterator.next());
            if (isSame(trap.getState(), TrapState.FULL)) {
                fullTrap = trap;
            }
        }
        if (isNull(fullTrap)) {
            return netTrapInts[0] != 0;
        }
        final int[] array = new int[netTrapInts[1]];
        array[netTrapInts[0]] = netTrapInts[2];
        array[netTrapInts[3]] = netTrapInts[4];
        array[netTrapInts[5]] = netTrapInts[6];
        array[netTrapInts[7]] = netTrapInts[8];
        array[netTrapInts[9]] = netTrapInts[10];
        final TileObject net = TileObjects.getNearest(fullTrap.getLocation(), x -> IntStream.of(array).anyMatch(id -> id == x.getId()));
        if (isNull(net)) {
            return netTrapInts[0] != 0;
        }
        net.interact(NetTrapCheckTask.netTrapStrings[netTrapInts[0]]);
        this.sleep(netTrapInts[3]);
        return netTrapInts[3] != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isSame(final Object value1, final Object value2) {
        return value1 == value2;
    }
}
