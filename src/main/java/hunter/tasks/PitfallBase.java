package hunter.tasks;

import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

public abstract class PitfallBase extends HunterTask
{
	private static String[] strings;

	static
	{
		initStrings();
	}

	protected NPC findIdleNpc() {
		return findNearestAnimal((NPC npc) -> (isNull(npc.getInteracting())));
	}

	protected NPC findInteractingNpc()
	{
		return findNearestAnimal((NPC npc) -> (npc.getInteracting() == Players.getLocal()));
	}

	protected TileObject findReadyTrap() {
		return TileObjects.getNearest((TileObject to) -> strings[2].equalsIgnoreCase(to.getName()) && to.hasAction(strings[3]));
	}

	protected TileObject findTrap(boolean checked) {
		return TileObjects.getNearest((TileObject to) -> strings[0].equalsIgnoreCase(to.getName()) && to.hasAction(strings[1]) == checked);
	}

	protected TileObject findTrapTarget() {
		TileObject trap = findReadyTrap();
		if (!isNull(trap)) {
			return trap;
		}
		TileObject other = findTrap(false);
		if (!isNull(other)) {
			return other;
		}
		return findTrap(true);
	}

	private boolean isInTrapArea(NPC npc) {
		RectangularArea area = getPitfallAnimal().getArea();
		if (isNull(area)) {
			return true;
		}
		return area.contains(npc.getWorldLocation());
	}

	protected NPC findNearestAnimal(Predicate<NPC> predicate) {
		TileObject trap = findTrapTarget();
		WorldPoint wp = isNull(trap) ? Players.getLocal().getWorldLocation() : trap.getWorldLocation();
		return NPCs.getNearest(wp, predicate.and(npc -> getPitfallAnimal().getNpcName().equalsIgnoreCase(npc.getName()) && isInTrapArea(npc)));
	}

	protected PitfallAnimal getPitfallAnimal()
	{
		return getConfig().pitfallAnimal();
	}

	public PitfallBase(TaskContext taskContext,SquireHunterConfig config)
	{super(taskContext,config,TaskType.PITFALL);}

	private static boolean isNull(Object o)
	{return o == null;}

	private static String decryptCipher(String encryptedText, String secret) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			SecretKeySpec secretKey = new SecretKeySpec(sha.digest(secret.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE,secretKey);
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
		for (int i = 0, j = 0, s = str.toCharArray().length; i<s; i++, j++)
		{
			char c = str.toCharArray()[i];
			stringBuilder.append((char) (c ^ secretKeyChars[j % secretKeyChars.length]));
		}
		return String.valueOf(stringBuilder);
	}

	private static void initStrings()
	{
		strings = new String[4];
		strings[0] = decryptCipher("", "");
		strings[1] = decryptCipher("", "");
		strings[2] = decryptCipher("", "");
		strings[3] = decryptXor("", "");
	}
}
