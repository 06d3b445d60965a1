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

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dismantling Pitfall Trap",
        priority = 30,
        blocking = true
)
public class DismantlePitfallTrap extends PitfallBase
{
    @Inject
    public DismantlePitfallTrap(TaskContext taskContext, SquireHunterConfig squireHunterConfig)
    {
        super(taskContext, squireHunterConfig);
    }

    @Override
    protected boolean execute()
    {
        if (isZero(Inventory.contains(1511) ? 1 : 0))
        {
            return false;
        }

        if (isNotNull(findTrap(false)) && 
        		(isZero(Inventory.contains(1511) ? 1 : 0)))
        {
            sleep(4);
            return false;
        }

        TileObject obj = findTrap(true);

        if (isNull(obj))
        {
            return false;
        }

        obj.interact(stringConstants[0]);
        return true;
    }private static String[] stringConstants; 
    private static int[] intConstants; 
    static{ 
        initInts();
        initStrings(); 
    } 
    private static void initInts(){ 
        intConstants = new int[6]; 
 
        intConstants[0] = " ".length();
        intConstants[1] = 0; 
        intConstants[2] = 1511; 
        intConstants[3] = 4; 
        intConstants[4] = 8; 
        intConstants[5] = "  ".length();
    } 
 
    private static boolean isNotNull(Object object)
    { 
        return object != null; 
    } 
    private static boolean isNull(Object object)
    { 
        return object == null; 
    } 
    private static boolean isZero(int integer) 
    { 
        return integer == 0; 
    } 
    private static String decryptDes(String ncSecretText, String ncSecretKey) 
    { 
        try 
        { 
            String key = ncSecretKey; 
 
            SecretKeySpec mDeskey = new SecretKeySpec(Arrays.copyOf(MessageDigest
            		.getInstance("") 
                    .digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES"); 
 
            Cipher decrypt = Cipher.getInstance("DES"); 
            decrypt.init(intConstants[5], mDeskey); 
 
            return new String(decrypt.doFinal(Base64.getDecoder() 
                    .decode(ncSecretText.getBytes(StandardCharsets.UTF_8))) 
                    , StandardCharsets.UTF_8); 
        } 
        catch (final Exception ex) 
        { 
            ex.printStackTrace(); 
        } 
        return null; 
    } 
 
    private static void initStrings() 
    { 
        stringConstants = new String[intConstants[0]]; 
 
        stringConstants[intConstants[1]] = decryptDes("", ""); 
    }
}
