package hunter.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.GameObject;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(
	name = "Teasing Animal",
	priority = 10,
	blocking = true
)
public class TeaseAnimal extends PitfallBase
{
    private static void initInts() {
        ints = new int[5];
        // animation id played while teasing
        ints[0] = 3067;
        ints[1] = 4;
        ints[2] = 0;
        ints[3] = 1;
        ints[4] = 2;
    }

    private static void initStrings() {
        strings = new String[ints[3]];
        strings[ints[2]] = decryptBlowfish("", "");
    }

    @Override
    protected boolean execute()
    {
        if (equalInts(Players.getLocal().getAnimation(), TEASING_ANIMATION))
        {
            sleep(ints[1]);
            return false;
        }

        TileObject trap = findReadyTrap();
        if (isNull(trap)) {
            return false;
        }

        if (notNull(findInteractingNpc()))
        {
            // An animal is already interacting with the player
            return false;
        }

        NPC target = findIdleNpc();
        if (isNull(target)) {
            return false;
        }

        GameObject gameObject = (GameObject) trap;
        if (isNonZero(gameObject.getWorldArea().contains(target.getWorldLocation())?1:0)) {
            return false;
        }

        target.interact(strings[ints[2]]);
        return true;
    }

    @Inject
    public TeaseAnimal(TaskContext taskContext, SquireHunterConfig config)
    {
        super(taskContext, config);
    }

    private static boolean equalInts(int a,int b)
    {return a == b;}

    private static boolean isNonZero(int o)
    {return o != 0;}

    private static boolean isNull(Object o)
    {return o == null;}

    private static boolean notNull(Object o)
    {return o != null;}

    private static String decryptBlowfish(String encryptedText, String secret) {
        try {
            MessageDigest sha = MessageDigest.getInstance("".substring(""
                    .length()));
            SecretKeySpec secretKey = new SecretKeySpec(sha.digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish".substring(""
                    .length()));
            Cipher cipher = Cipher.getInstance("Blowfish".substring("".length()));
            cipher.init(ints[4],secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    private static int[] ints;
    private static String[] strings;
    public static final int TEASING_ANIMATION;
    static {
        initInts();
        initStrings();
        TEASING_ANIMATION = ints[0];
    }
}
