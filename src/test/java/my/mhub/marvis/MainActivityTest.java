/*
 * Drives MainActivity's channel handler through DartSide.send and checks what it does: known
 * methods must start VCCWebActivity for a result with renamed string extras and reply with an
 * empty string, and an unknown method must report not implemented and start nothing. The test
 * itself is the Result, so reply and notImplemented record the answer for the assertions.
 */
package my.mhub.marvis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alliance.sdklib.VCCWebActivity;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest implements MethodChannel.Result {
   private Object reply;
   private boolean notImplemented;

   @Override
   public void success(Object result) {
      reply = result;
   }

   @Override
   public void notImplemented() {
      notImplemented = true;
   }

   /**
    * Null when no activity was started; otherwise asserts request code 101 and the VCCWebActivity
    * target before copying every extra into a map, reading each one as a string.
    */
   private Map<String, String> send(String method, Map<String, String> arguments) {
      ShadowActivity.IntentForResult started = DartSide.send(method, arguments, this);
      if (started == null) {
         return null;
      }
      assertEquals(101, started.requestCode);
      assertEquals(VCCWebActivity.class.getName(), started.intent.getComponent().getClassName());
      Map<String, String> extras = new HashMap<>();
      for (String key : started.intent.getExtras().keySet()) {
         extras.put(key, started.intent.getStringExtra(key));
      }
      return extras;
   }

   @Test
   public void launcherStartsMainActivity() {
      assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("my.mhub.marvis").getComponent().getClassName());
   }

   @Test
   public void startVccApplication() {
      // Argument keys are renamed on the way: vcc_host to vccHost, license_key to apiKey,
      // partner_key to partnerKey and partner_profile_id to partnerProfileId.
      assertEquals(Map.of("vccHost", "H", "apiKey", "L", "partnerKey", "P", "partnerProfileId", "42"), send("startVccApplication", Map.of("vcc_host", "H", "license_key", "L", "partner_key", "P", "partner_profile_id", "42")));
      assertEquals("", reply);
   }

   @Test
   public void startVccApplicationFromPushNotificationSendsAMissingArgumentAsEmpty() {
      // partner_key is absent, yet partnerKey still arrives as an empty string; method becomes
      // module and payment_info becomes paymentInfo.
      assertEquals(Map.of("vccHost", "H", "apiKey", "L", "partnerKey", "", "module", "pay", "paymentInfo", "INV"), send("startVccApplicationFromPushNotification", Map.of("vcc_host", "H", "license_key", "L", "method", "pay", "payment_info", "INV")));
      assertEquals("", reply);
   }

   @Test
   public void unknownMethodIsNotImplementedAndStartsNothing() {
      assertNull(send("startSomethingElse", Map.of()));
      assertTrue(notImplemented);
      assertNull(reply);
   }
}
