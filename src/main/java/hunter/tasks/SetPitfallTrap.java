package hunter.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Setting Pitfall Trap")
public class SetPitfallTrap extends HunterTask
{
		@Override
	protected boolean execute()
	{
		if (isZero(Inventory.contains(ints[2])?1:0))
		{
			return false;
		}

		TileObject trap = TileObjects.getNearest((TileObject tileObject) -> strings[1].equalsIgnoreCase(tileObject.getName()) && tileObject.hasAction(strings[2]));
		if (isNull(trap))
		{
			return false;
		}

		trap.interact(strings[0]);
		return true;
	}

	@Inject
	public SetPitfallTrap(TaskContext taskContext,SquireHunterConfig config)
	{super(taskContext,config,TaskType.PITFALL);}

	private static void initInts()
	{
		ints = new int[5];
		ints[0] = 1;
		ints[1] = 0;
		// item id required in the inventory before laying the trap
		ints[2] = 1511;
		ints[3] = 2;
		ints[4] = 3;
	}

	private static boolean isNull(Object o)
	{return o == null;}

	private static boolean isZero(int o)
	{return o == 0;}

	private static String decryptCipher(String encryptedText, String secret) {
		try {
			MessageDigest sha = MessageDigest.getInstance("".substring(""
					.length()));
			SecretKeySpec secretKey = new SecretKeySpec(sha.digest(secret.getBytes(StandardCharsets.UTF_8)), "".substring(""
					.length()));
			Cipher cipher = Cipher.getInstance("".substring("".length()));
			cipher.init(ints[3],secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptXor(String str, String secretKey) {
		str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();

		char[] secretKeyChars = secretKey.toCharArray();
		for (int i = ints[1], j = 0, s = str.toCharArray().length; i<s; i++, j++)
		{
			char c = str.toCharArray()[i];
			stringBuilder.append((char) (c ^ secretKeyChars[j % secretKeyChars.length]));
		}
		return String.valueOf(stringBuilder);
	}
	private static void initStrings()
	{
		strings = new String[ints[4]];
		strings[ints[1]] = decryptXor("", "");
		strings[ints[0]] = decryptXor("", "");
		strings[ints[3]] = decryptCipher("", "");
	}
	private static int[] ints;
	private static String[] strings;
	static
	{
		initInts();
		initStrings();
	}
}
