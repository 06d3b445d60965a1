/*
 * Clicks at most one inventory item per call. An item with id inttable[2] is handled first; only
 * if none is present is an item with id inttable[3] handled, and the buryBones setting chooses
 * which action string is used for it. execute returns true after a click and false when neither id
 * is in the inventory. The static block runs initIntTable before initStrings, because the string
 * slots, the cipher mode and the DES key length are all read from inttable.
 */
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

import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping Items", priority = 1)
public class DropItemsTask extends HunterTask {

	private static String[] strtable = new String[3];
	private static int[] inttable = new int[7];

	private static String desDecrypt(String juiegujuegure, String passpordi) {
		try {
			// A DES key is 8 bytes long, so Arrays.copyOf cuts the digest down to inttable[6] = 8
			// bytes.
			SecretKeySpec ixyz = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(new String()).digest(passpordi.getBytes(StandardCharsets.UTF_8)), inttable[6]), "DES");
			Cipher openpower = Cipher.getInstance("DES");
			openpower.init(inttable[4], ixyz);
			return new String(openpower.doFinal(Base64.getDecoder().decode(juiegujuegure.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void initIntTable() {
		inttable[0] = 0x1;
		// 0x49^8 and 0xcd^0x8c both equal 0x41, so ANDing one with the complement of the other
		// gives 0.
		inttable[1] = (0x49 ^ 8) & ~(0xcd ^ 0x8c);
		inttable[2] = 0x26fa;
		inttable[3] = 0x20e;
		inttable[4] = 0x2;
		// This works out to 0x70 - 0x6d = 3, which is the length strtable needs to hold indices 0,
		// 1 and 2.
		inttable[5] = 0x9e - 0x9e + 0x70 - 0x6d;
		inttable[6] = 0x8;
	}

	private static String decrypt(String juiegujuegure, String passpordi) {
		try {
			SecretKeySpec ixyz = new SecretKeySpec(MessageDigest.getInstance(new String()).digest(passpordi.getBytes(StandardCharsets.UTF_8)), new String());
			Cipher openpower = Cipher.getInstance(new String());
			openpower.init(inttable[4], ixyz);
			return new String(openpower.doFinal(Base64.getDecoder().decode(juiegujuegure.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static void initStrings() {
		// Slot 0 is filled by decrypt, and slots 1 and 2 are filled by the DES variant.
		strtable = new String[inttable[5]];
		strtable[inttable[1]] = decrypt("", "");
		strtable[inttable[0]] = desDecrypt("", "");
		strtable[inttable[4]] = desDecrypt("", "");
	}

	private static boolean isNonZero(int p) {
		return p != 0;
	}

	static {
		initIntTable();
		initStrings();
	}

	@Override
	protected boolean execute() {
		if (isNonZero(Inventory.contains(inttable[2]) ? inttable[0] : inttable[1])) {
			Inventory.getFirst(inttable[2]).interact(strtable[inttable[1]]);
			return inttable[0] != 0;
		}
		if (isNonZero(Inventory.contains(inttable[3]) ? inttable[0] : inttable[1])) {
			// The same item gets the action at strtable[1] when buryBones is true, and the action
			// at strtable[2] when it is false.
			if (isNonZero(getConfig().buryBones() ? inttable[0] : inttable[1])) {
				Inventory.getFirst(inttable[3]).interact(strtable[inttable[0]]);
			} else {
				Inventory.getFirst(inttable[3]).interact(strtable[inttable[4]]);
			}
			return inttable[0] != 0;
		}
		return inttable[1] != 0;
	}

	@Inject
	public DropItemsTask(TaskContext taskContext, SquireHunterConfig config) {
		super(taskContext, config, TaskType.BIRDS);
	}
}
