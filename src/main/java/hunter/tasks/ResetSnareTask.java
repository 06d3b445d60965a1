/*
 * Finds a trap whose tracked state is EMPTY and clicks the object with id inttable[2] on that
 * trap's tile. It acts only while the trap map is non-empty and the local player is neither
 * animating nor moving. It returns true only after that click, and every other path returns false.
 * Its TaskDesc sets priority 15 and blocking, whereas the other bird tasks use priority 1.
 */
package hunter.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Resetting bird snare", priority = 15, blocking = true)
public class ResetSnareTask extends HunterTask {

	private static String[] strtable = new String[1];
	private static int[] inttable = new int[3];

	static {
		initIntTable();
		initStrings();
	}

	@Inject
	public ResetSnareTask(TaskContext taskContext, SquireHunterConfig config) {
		super(taskContext, config, TaskType.BIRDS);
	}

	@Override
	public boolean execute() {
		Map<WorldPoint, TrapInstance> traps = getContext().getTraps();

		if (isZero(traps.isEmpty() ? 1 : 0) && isZero(Players.getLocal().isAnimating() ? 1 : 0) && !isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
			TrapInstance emptyTrap = null;
			for (WorldPoint wp : traps.keySet()) {
				TrapInstance trap = traps.get(wp);
				// If several traps are EMPTY, the last one in the map's iteration order is the one
				// chosen.
				if (same(trap.getState(), TrapState.EMPTY)) {
					emptyTrap = trap;
				}
			}
			if (isNull(emptyTrap)) {
				return inttable[0] != 0;
			}
			TileObject snare = TileObjects.getFirstAt(emptyTrap.getLocation(), x -> x.getId() == inttable[2]);
			if (isNull(snare)) {
				return inttable[0] != 0;
			}
			snare.interact(strtable[inttable[0]]);
			return inttable[1] != 0;
		}
		return inttable[0] != 0;
	}

	private static boolean isNonZero(int a) {
		return a != 0;
	}

	private static boolean isZero(int a) {
		return a == 0;
	}

	private static boolean same(Object a, Object b) {
		return a == b;
	}

	private static boolean isNull(Object a) {
		return a == null;
	}

	// base64-decodes, then XORs each char with the repeating key
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),StandardCharsets.UTF_8);
		
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// inttable[0] is 0, so the first decoded character is XORed with the first key character.
		int keyIndex = inttable[0];
		
		for (char ch : encoded.toCharArray()) {
			// The modulo wraps around the key. For example, with a 3-character key, the fifth
			// character uses key index 4 % 3 = 1.
			result.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
		}
		return String.valueOf(result);
	}

	private static void initIntTable() {
		// Both bracketed groups reduce to 0x35, and XOR with -1 complements the second one, so the
		// result is 0x35 & ~0x35 = 0.
		inttable[0] = (0x20 ^ 0x19 ^ (0xa8 ^ 0xa4)) & (0xb3 ^ 0xad ^ (0x89 ^ 0xa2) ^ -0x1);
		inttable[1] = 0x1;
		inttable[2] = 0x2480;
	}

	private static void initStrings() {
		strtable = new String[inttable[1]];
		strtable[inttable[0]] = xorDecode("", "");	}

}
