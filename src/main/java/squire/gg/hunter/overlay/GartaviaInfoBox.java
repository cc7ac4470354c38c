package squire.gg.hunter.overlay;

import app.gartavia.task.GartaviaStateTracker;

import com.google.inject.Inject;

import gg.squire.client.plugins.fw.TaskManager;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import squire.gg.hunter.SquireGartaviaPlugin;

public class GartaviaInfoBox extends OverlayPanel {

  private final SquireGartaviaPlugin plugin;
  private final TaskManager manager;
  private final GartaviaStateTracker stateTracker;

  @Inject
  private GartaviaInfoBox(SquireGartaviaPlugin plugin, GartaviaStateTracker stateTracker) {
    this.plugin = plugin;
    this.manager = plugin.getManager();
    this.stateTracker = stateTracker;
    setPosition(OverlayPosition.BOTTOM_LEFT);
  }

  @Override
  public Dimension render(Graphics2D graphics) {
    if (plugin.isPaintDisabled()) return null;

    Duration duration = Duration.between(plugin.getStarted(), Instant.now());

    panelComponent.getChildren().add(TitleComponent.builder()
        .color(ColorScheme.BRAND_ORANGE)
        .text(constants.get(0))
        .build());

    panelComponent.getChildren().add(LineComponent.builder()
        .left(constants.get(1))
        .right(Time.format(duration))
        .build());
    panelComponent.getChildren().add(LineComponent.builder()
        .left(constants.get(2))
        .right(constants.get(3))
        .build());
    panelComponent.getChildren().add(LineComponent.builder()
        .left(constants.get(4))
        .right(stateTracker.getState().toString())
        .build());
    panelComponent.getChildren().add(LineComponent.builder()
        .left(constants.get(5))
        .right(String.valueOf(plugin.isInAction()))
        .build());
    panelComponent.getChildren().add(LineComponent.builder()
        .left(constants.get(6))
        .right(manager.getCurrentTask())
        .build());
    panelComponent.getChildren().add(LineComponent.builder()
        .left(constants.get(7))
        .right(SquireGartaviaPlugin.getCaughtCount() + "")
        .build());
    panelComponent.getChildren().add(LineComponent.builder()
        .left(constants.get(8))
        .right(perHour(SquireGartaviaPlugin.getCaughtCount()) + "")
        .build());


    int minW = 258;
    panelComponent.setPreferredSize(new Dimension(minW  + 20,
        0));
    return super.render(graphics);
  }

  public long perHour(int count) {
    Instant now = Instant.now();
    Duration duration = Duration.between(plugin.getStarted(), now);
    return duration.isZero() ?
        0 : (int) ((double) count * Duration.ofHours(1L).toMillis() / duration.toMillis());
  }


  // Base64-decodes the data and XORs it with the key characters, cycling through the key.
  private static String decodeXor(String encryptedData, String key) {
    encryptedData = new String(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)),
        StandardCharsets.UTF_8);
    StringBuilder decrypted = new StringBuilder();
    int keyLength = key.length();
    int keyIndex = 0;

    for (char c : encryptedData.toCharArray()) {
      decrypted.append((char) (c ^ key.charAt(keyIndex % keyLength)));

      keyIndex++;
    }

    return String.valueOf(decrypted);
  }

  private static List<String> constants = Arrays.asList(
      decodeXor("", ""),
      decryptFullKey("", ""),
      decryptFullKey("", ""),
      decodeXor("", ""),
      decodeXor("", ""),
      decryptFullKey("", ""),
      decryptDes("", ""),
      decodeXor("", ""),
      decryptFullKey("", "")
  );

  // DES-decrypts Base64 data with the first 8 bytes of the key's digest.
  private static String decryptDes(String encryptedData, String key)  {
    try {
      byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("")
          .digest(key.getBytes(StandardCharsets.UTF_8)), 8);
      SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "DES");
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.DECRYPT_MODE, secretKey);
      byte[] decodedData = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
      byte[] decryptedData = cipher.doFinal(decodedData);
      return new String(decryptedData, StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  // Decrypts Base64 data using the whole digest of the key as the secret key.
  private static String decryptFullKey(String encryptedData, String key)  {

    try {
      byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
      SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "");
      Cipher cipher = Cipher.getInstance("");
      cipher.init(Cipher.DECRYPT_MODE, secretKey);
      byte[] decodedData = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
      byte[] decryptedData = cipher.doFinal(decodedData);
      return new String(decryptedData, StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }
}
