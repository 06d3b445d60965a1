package hunter.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
		name="Walking to net trap that is changing",
		priority=-1
)
public class WalkToChangingNetTrap extends HunterTask
{
	@Inject
	public WalkToChangingNetTrap(TaskContext taskContext, SquireHunterConfig config)
	{
		super(taskContext, config, TaskType.SALLIES);
	}

	@Override
	public boolean execute()
	{
		Map<WorldPoint, TrapInstance> traps = getContext().getTraps();
		if (isNonZero(traps.isEmpty() ? 1 : 0))
		{
			return false;
		}

		if (isZero(Movement.shouldWalk() ? 1 : 0))
		{
			return false;
		}

		TrapInstance lockedOnTrap = null;
		Iterator<WorldPoint> iterator = traps.keySet().iterator();
		while (isNonZero(iterator.hasNext() ? 1 : 0)){
			WorldPoint wp = iterator.next();
			TrapInstance wpti = traps.get(wp);
			
			if (isSameReference(wpti.getState(), TrapState.TRANSITION))
			{
				lockedOnTrap = wpti;
			}
			else if (isSameReference(wpti.getState(), TrapState.FULL))
			{
				return false;
			}
		}

		if (isNull(lockedOnTrap))
		{
			return false;
		}
		WorldPoint trapLocation = lockedOnTrap.getLocation();
		TileObject net 
		= TileObjects.getNearest(trapLocation, 
				object -> object.getName().toLowerCase().contains(stringConstants[0]));
		if (isNull(net))
		{
			return false;
		}

		LocalPoint lp = net.getLocalLocation();
		Movement.setDestination(lp.getSceneX(), lp.getSceneY());
		return true;
	}
	private static String[] stringConstants;
	private static int[] intConstants;
	// Base64-decodes the first argument and XORs it with the repeating key
	private static String decodeXorString(String s1, String s2)
    {
        s1 = new String(Base64.getDecoder().decode(s1.getBytes(StandardCharsets.UTF_8)),
        		StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] chars = s2.toCharArray();
        int i = 0;
        char[] charsToXor = s1.toCharArray();
        int len = charsToXor.length;
        int a = 0;
        while (isLessThan(a, len))
        {
            char c = charsToXor[a];
            stringBuilder.append((char) (c ^ chars[i++ % chars.length]));
            ++a;
        }
        return String.valueOf(stringBuilder);
    }static
	{
		initInts();
		initStrings();
	}
	 private static boolean isSameReference(Object a, Object b) {
	        return a == b;
	    }
	    private static boolean isNull(Object o) {
	        return o == null;
	    }
	    private static boolean isZero(int a) {
	        return a == 0;
	    }
	    private static boolean isNonZero(int a) {
	        return a != 0;
	    }
	    private static boolean isLessThan(int a, int b) {
	        return a < b;
	    }
	             private static void initInts() {
	                 intConstants = new int[2];
	                 intConstants[0] = 0;
	                 intConstants[1] = " ".length();
    }
	 private static void initStrings() {
		 	stringConstants = new String[1];
	        stringConstants[0] = decodeXorString("", "");
	    }
}
