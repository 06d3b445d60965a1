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

import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
		name="Setting up net trap",
		priority=30,
		blocking=true
)
public class SetNetTrap extends HunterTask
{
	@Inject
	public SetNetTrap(TaskContext taskContext, SquireHunterConfig config)
	{
		super(taskContext, config, TaskType.SALLIES);
	}

	@Override
	public boolean execute()
	{
		if (!isNonZero(getContext().isTargetNearby() ? 1 : 0)
                || isZero(Movement.shouldWalk() ? 1 : 0)
                || (!isNonZero(Inventory.contains(ItemID.SMALL_FISHING_NET) ? 1 : 0))
                || (isZero(Inventory.contains(ItemID.ROPE) ? 1 : 0))){
            return false;
        }
        TileObject trap = getContext().getNearestTrapObject();
        if (!isNotNull(trap) || isPositive(compareFloats(trap.getWorldLocation()
                		.distanceToHypotenuse(getContext().getPlayerLocation()), 12.0F))){
            return false;
        }

        if (!isNonZero(Movement.isRunEnabled() ? 1 : 0) && isGreaterThan(Movement.getRunEnergy()
        		, intConstants[4])){
            Movement.toggleRun();
        }
        Item net = Inventory.getFirst((net_item) -> net_item.hasAction(stringConstants[1]));
        if (isNotNull(net)) {
            getContext().dropCatches();
        }
        trap.interact(stringConstants[0]);
        return true;
	}
	private static String[] stringConstants;
	private static int[] intConstants;static
	{
		init_ints();
		init_strings();
	}
	 private static boolean isGreaterThan(int a, int b) {
	        return a > b;
	    }
	    private static boolean isPositive(int a) {
	        return a > 0;
	    }
	    private static boolean isZero(int a) {
	        return a == 0;
	    }
	    private static boolean isNonZero(int a) {
	        return a != 0;
	    }
	    private static boolean isNotNull(Object object) {
	        return object != null;
	    }
	    private static int compareFloats(float a, float b) {
	        return a > b ? 1 : a == b ? 0 : -1;
	    }
	    
	    private static String decryptDes(String data, String secret) {
	        try {
	            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(
	                    MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)),
	                    intConstants[6]), "DES");
	            Cipher cipher = Cipher.getInstance("DES");
	            cipher.init(intConstants[5], secretKey);
	            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)))
	            		, StandardCharsets.UTF_8);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	        return null;
	    }
	 private static String decryptString(String data, String secret) {
	        try {
	            SecretKeySpec secretKey = new SecretKeySpec(
	                    MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
	            Cipher cipher = Cipher.getInstance("");
	            cipher.init(intConstants[5], secretKey);
	            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)))
	                    , StandardCharsets.UTF_8);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	        return null;
	    }
	             private static void init_ints() {
	                 intConstants = new int[7];
	                 intConstants[0] = 0;
	                 intConstants[1] = " ".length();
	                 intConstants[2] = 303;
	                 intConstants[3] = 954;
	                 intConstants[4] = 15;
	                 intConstants[5] = "  ".length();
	                 intConstants[6] = 8;
    }
	 private static void init_strings() {
		 	stringConstants = new String[2];
	        stringConstants[0] = decryptString("", "");
	        stringConstants[1] = decryptDes("", "");
	    }
}
