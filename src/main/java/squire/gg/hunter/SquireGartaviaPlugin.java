package squire.gg.hunter;

import app.gartavia.task.BankingTask;
import app.gartavia.task.DrinkStaminaTask;
import app.gartavia.task.FindGartaviaTask;
import app.gartavia.task.ObjectTracker;
import app.gartavia.task.SupplyCheckTask;

import com.google.inject.Provides;

import gg.squire.client.plugins.SquirePlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import org.pf4j.Extension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import squire.gg.hunter.overlay.GartaviaInfoBox;

@Extension
@PluginDescriptor(name = "Squire Gartavia")
public class SquireGartaviaPlugin extends SquirePlugin {

  private static final Logger log = LoggerFactory.getLogger(SquireGartaviaPlugin.class);

  @Inject
  private EventBus eventBus;

  @Inject
  private OverlayManager overlayManager;

  @Inject
  private ObjectTracker objectTracker;

  @Inject
  private GartaviaInfoBox overlay;

  public static boolean toggled;

  @Getter
  private static int caughtCount;
  @Getter
  @Setter
  private boolean inAction;

  @Getter
  private Instant started;

  @Getter
  @Setter
  private boolean active;

  @Override
  protected Class<?>[] tasks() {
    return new Class<?>[]{
        SupplyCheckTask.class,
        FindGartaviaTask.class,
        BankingTask.class,
        DrinkStaminaTask.class
    };
  }

  @Override
  protected void onStart() {
    started = Instant.now();
    active = false;
    overlayManager.add(overlay);
    eventBus.register(objectTracker);
    objectTracker.scanObjects();
  }

  @Subscribe
  public void onChatMessage(ChatMessage event) {
    String message = event.getMessage();
    if (message.contains(constants.get(0))) {
      toggled = !toggled;
    }
    if (message.contains(constants.get(1))) {
      caughtCount++;
    }
    if (message.contains(constants.get(2))) {
      setActive(true);
    }
  }


  @Override
  protected void onStop() {
    started = null;
    active = false;
    caughtCount = 0;
    objectTracker.reload();
    overlayManager.remove(overlay);
    eventBus.unregister(objectTracker);
  }


  @Provides
  SquireGartaviaConfig provideConfig(ConfigManager manager) {
    return manager.getConfig(SquireGartaviaConfig.class);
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

  private static List<String> constants = Arrays.asList(
      decryptDes("", ""),
      decodeXor("", ""),
      decodeXor("", "")
  );
}
