/*
 * Acts as the Dart end of the app's method channel inside a Robolectric test: it builds a call
 * from system properties, sends it through a freshly set-up MainActivity's messenger, prints the
 * reply through its own Result callbacks and reports any activity the handler started for a
 * result.
 */
package my.mhub.marvis;

import static org.robolectric.Shadows.shadowOf;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Plays the Dart side: sends -Dmethod with -Darguments=key=value,key=value and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class DartSide implements MethodChannel.Result {
   @Override
   public void success(Object result) {
      System.out.println("Reply: success \"" + result + "\"");
   }

   @Override
   public void notImplemented() {
      System.out.println("Reply: not implemented");
   }

   static ShadowActivity.IntentForResult send(String method, Map<String, String> arguments, MethodChannel.Result result) {
      // setup() runs onCreate, where the FlutterActivity stub builds the engine and calls
      // configureFlutterEngine, so handlers registered there exist before the send.
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().send("my.mhub.marvis/abmb_vcc", new MethodCall(method, arguments), result);
      // Null when nothing was started for a result.
      return shadowOf(activity).getNextStartedActivityForResult();
   }

   @Test
   public void sendCall() {
      Map<String, String> arguments = new HashMap<>();
      for (String pair : System.getProperty("arguments", "").split(",")) {
         // The limit of 2 keeps any later '=' in the value, so a=b=c gives key a and value b=c;
         // pieces without '=', including the single empty piece from an unset property, are
         // skipped.
         String[] keyAndValue = pair.split("=", 2);
         if (keyAndValue.length == 2) {
            arguments.put(keyAndValue[0], keyAndValue[1]);
         }
      }
      ShadowActivity.IntentForResult started = send(System.getProperty("method"), arguments, this);
      if (started == null) {
         System.out.println("No activity started");
      } else {
         System.out.println("Started for result " + started.requestCode + ": " + started.intent.getComponent().getClassName() + " " + started.intent.getExtras());
      }
   }
}
