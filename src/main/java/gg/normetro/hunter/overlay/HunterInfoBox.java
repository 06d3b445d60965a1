package gg.normetro.hunter.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.hunter.SquireHunter;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class HunterInfoBox extends OverlayPanel {
    private static final String[] labels = new String[6];
    private final SquireHunter hunter;
    private final TaskManager taskManager;

    @Inject
    private HunterInfoBox(SquireHunter hunter) {
        this.hunter = hunter;
        this.taskManager = hunter.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    static {
        initLabels();
    }

    private static  String decryptBlowfish(String encrypted, String key) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");

            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");

            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initLabels() {
        labels[0] = decryptDes("n/lBmADlzZPz9aUADyK7Mg==", "artIU");
        labels[1] = decryptBlowfish("", "");
        labels[2] = decryptBlowfish("", "");
        labels[3] = decryptDes("lqxM3gqY/24=", "TjAbc");
        labels[4] = decryptBlowfish("", "");
        labels[5] = decryptBlowfish("", "");
    }

    public long hourlyRate(int value) {
        Duration elapsed = Duration.between(hunter.getStarted(), Instant.now());

        long perHr = 0;
        if (!elapsed.isZero()) {
            perHr = (int) ((double) value * Duration.ofHours(1).toMillis() / elapsed.toMillis());
        }

        return perHr;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (hunter.isPaintDisabled()) {
            return null;
        }

        Duration elapsed = Duration.between(hunter.getStarted(), Instant.now());
        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_YELLOW)
                .text(labels[0])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[1])
                .right(labels[2])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[3])
                .right(Time.format(elapsed))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[4])
                .right(taskManager.getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[5])
                .right(hunter.getExperience() + " (" + hourlyRate(hunter.getExperience()) + "/hr)")
                .build());

        int width = 258;
        panelComponent.setPreferredSize(new Dimension(width + 20, 0));

        return super.render(graphics);
    }
}
