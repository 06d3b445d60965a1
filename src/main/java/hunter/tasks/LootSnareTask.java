/*
 * Clicks the first ground item with id inttable[3] found around the local player's tile. It does
 * this only if the returned list is non-empty and the player is not animating. execute returns
 * true only in that case; a null list, an empty list or an ongoing animation all return false. The
 * static block fills inttable first, because decrypt reads the DES key length and the cipher mode
 * from it.
 */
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

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(name = "Looting bird snare", priority = 1)
public class LootSnareTask extends HunterTask {

	private static String[] strtable = new String[1];
	private static int[] inttable = new int[6];

	static {
		initIntTable();
		initStrings();
	}

	@Inject
	public LootSnareTask(TaskContext taskContext, SquireHunterConfig config) {
		super(taskContext, config, TaskType.BIRDS);
	}

	@Override
	public boolean execute() {
		WorldPoint me = Players.getLocal().getWorldLocation();

		// inttable[0] evaluates to 3 (1 + 2). It is passed together with the player's tile and the
		// id 0x2716.
		List<TileItem> items = TileItems.getSurrounding(me, inttable[0], inttable[3]);

		if(isNonNull(items)) {
			if (isNonZero(items.isEmpty() ? inttable[1] : inttable[2])) {
				return inttable[2] != 0;
			}

			if(isNonZero(Players.getLocal().isAnimating() ? inttable[1] : inttable[2])) {
				return inttable[2] != 0;
			}

			// Only the first item in list order is clicked. The list is known to be non-empty at
			// this point, so findFirst always yields an item.
			items.stream().findFirst().ifPresent(x -> {
				x.interact(strtable[inttable[2]]);
			});
			return inttable[1] != 0;
		}
		return inttable[2] != 0;
	}

	private static boolean isNonZero(int a) {
		return a != 0;
	}

	private static boolean isNonNull(Object a) {
		return a != null;
	}

	private static String decrypt(String encrypted, String key) {
		try {
			// The digest is truncated to inttable[4] = 8 bytes to fit a DES key. inttable[5] = 2
			// is Cipher.DECRYPT_MODE.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(new String()).digest(key.getBytes(StandardCharsets.UTF_8)), inttable[4]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(inttable[5], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void initIntTable() {
		inttable[0] = 0x44 - 0x43 + 0xd8 - 0xd6;
		inttable[1] = 0x1;
		inttable[2] = 0x0;
		inttable[3] = 0x2716;
		inttable[4] = 0x8;
		inttable[5] = 0x2;
	}

	private static void initStrings() {
		strtable = new String[inttable[1]];
		strtable[inttable[2]] = decrypt("", "");
	}

}
