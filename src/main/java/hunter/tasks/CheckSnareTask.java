/*
 * Finds a trap whose tracked state is FULL in the context's shared trap map and clicks the
 * matching snare object on that trap's tile. execute returns false whenever there is nothing to
 * do, and returns true only after it has sent the click. The static block must fill inttable
 * before strtable, because initStrings and decrypt take their array indices and cipher mode from
 * inttable.
 */
package hunter.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Checking Snare", priority = 1)
public class CheckSnareTask extends HunterTask {

	private static String[] strtable = new String[1];
	private static int[] inttable = new int[6];

	static {
		initIntTable();
		initStrings();
	}

	@Inject
	public CheckSnareTask(TaskContext taskContext, SquireHunterConfig config) {
		super(taskContext, config, TaskType.BIRDS);
	}

	@Override
	public boolean execute() {

		Map<WorldPoint, TrapInstance> traps = getContext().getTraps();

		// Returns false early if the map is empty, or if the local player is animating or moving,
		// so no click is sent in the middle of an action. inttable[0] is 0, so each early return
		// yields false.
		if (!(isZero(traps.isEmpty() ? 1 : 0) && isZero(Players.getLocal().isAnimating() ? 1 : 0)) || isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
			return inttable[0] != 0;
		}

		TrapInstance fullTrap = null;

		// If several traps are FULL, the last one seen in the map's iteration order wins, because
		// the loop keeps overwriting fullTrap.
		for (WorldPoint wp : traps.keySet()) {
			TrapInstance trapInstance = traps.get(wp);
			if (same(trapInstance.getState(), TrapState.FULL)) {
				fullTrap = trapInstance;
			}
		}

		if (isNull(fullTrap)) {
			return inttable[0] != 0;
		}

		// the full trap's object, whose id is one of the three snare ids
		TileObject snare = TileObjects.getFirstAt(fullTrap.getLocation(), x -> (notEqual(x.getId(), inttable[2])
				&& notEqual(x.getId(), inttable[3])
				&& !equal(x.getId(), inttable[4])
				? inttable[0]
				: inttable[1]) != 0);

		if (isNull(snare)) {
			return inttable[0] != 0;
		}

		// The only action string is stored at strtable[0]. Reaching this point returns true,
		// because inttable[1] is 1.
		snare.interact(strtable[inttable[0]]);
		return inttable[1] != 0;
	}

	private static boolean notEqual(int a, int b) {
		return a != b;
	}

	private static boolean equal(int a, int b) {
		return a == b;
	}

	private static boolean isZero(int a) {
		return a == 0;
	}

	private static boolean isNonZero(int a) {
		return a != 0;
	}

	private static boolean isNull(Object a) {
		return a == null;
	}

	private static boolean same(Object a, Object b) {
		return a == b;
	}

	private static String decrypt(String encrypted, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(new String()).digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			// inttable[5] is 2, which is the value of Cipher.DECRYPT_MODE. The key is the digest
			// of the key string's UTF-8 bytes.
			cipher.init(inttable[5], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void initIntTable() {
		// The two XOR terms are both 0x1a, so ANDing one with the complement of the other clears
		// every bit and gives 0.
		inttable[0] = (0xf ^ 0x15) & ~(0x5f ^ 0x45);
		inttable[1] = 0x1;
		inttable[2] = 0x2484;
		inttable[3] = 0x249d;
		inttable[4] = 0x24a3;
		inttable[5] = 0x2;
	}

	private static void initStrings() {
		strtable = new String[inttable[1]];
		strtable[inttable[0]] = decrypt("", "");
	}

}
