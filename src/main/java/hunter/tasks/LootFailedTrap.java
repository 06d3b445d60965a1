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

import net.runelite.api.ItemID;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(
		name="Looting items from a failed trap",
		priority=50,
		blocking=true
)
public class LootFailedTrap extends HunterTask
{
	@Inject
	public LootFailedTrap(TaskContext taskContext, SquireHunterConfig config)
	{
		super(taskContext, config, TaskType.SALLIES);
	}

	@Override
	public boolean execute()
	{
		WorldPoint wp = Players.getLocal().getWorldLocation();
		List<TileItem> tis = TileItems.getSurrounding(wp, 12, ItemID.ROPE, ItemID.SMALL_FISHING_NET);
		if (!isNotNull(tis)
				|| isNonZero(tis.isEmpty() ? 1 : 0))
		{
			return false;
		}
		tis.stream().findFirst().ifPresent(ti -> ti.interact(stringConstants[0]));
		return true;
	}
	private static void initStrings()
	{
		stringConstants = new String[1];
        stringConstants[0] = decryptDes("", "");
    }private static String[] stringConstants;
	private static int[] intConstants;static
	{
		initInts();
		initStrings();
	}
	 private static boolean isNotNull(Object object) {
	        return object != null;
	    }
	    private static boolean isNonZero(int a) {
	        return a != 0;
	    }
	    private static String decryptDes(String data, String secret) {
	        try {
	            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
	                    MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)),
	                    intConstants[6]), "DES");
	            Cipher cipher = Cipher.getInstance("DES");
	            cipher.init(intConstants[1], secretKey);

	            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)))
	            		, StandardCharsets.UTF_8);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	        return null;
	    }
	             private static void initInts() {
	                 intConstants = new int[7];
	                 intConstants[0] = 12;
	                 intConstants[1] = 2;
	                 intConstants[2] = 0;
	                 intConstants[3] = 954;
	                 intConstants[4] = 1;
	                 intConstants[5] = 303;
	                 intConstants[6] = 8;
	             }
}
