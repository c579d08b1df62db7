/*
 * Bridges a Flutter method channel to VCCWebActivity. Dart calls are dispatched by method name,
 * their string arguments are read with null turned into an empty string, and an Intent carrying
 * them as extras launches VCCWebActivity with request code 101. The two entry points differ only
 * in their extras: one passes a partner profile id, the other a module and payment info. The
 * handler is registered in configureFlutterEngine, so neither call can arrive before the engine is
 * configured.
 */
package my.mhub.marvis;

import android.content.Intent;
import android.util.Log;

import com.alliance.sdklib.VCCWebActivity;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivity extends FlutterActivity {
   /**
    * Must match the channel name used on the Dart side, or calls never reach onMethodCall.
    */
   private final String channelName = "my.mhub.marvis/abmb_vcc";
   private final String startVccCallName = "startVccApplication";
   private final String startVccFromPushCallName = "startVccApplicationFromPushNotification";

   /**
    * Replies exactly once per call: success with an empty string after launching, or
    * notImplemented for any other method name, which Flutter reports back to Dart as a missing
    * implementation.
    */
   private static final void onMethodCall(final MainActivity mainActivity, final MethodCall call, final MethodChannel.Result result) {
      Intrinsics.checkNotNullParameter(mainActivity, "this$0");
      Intrinsics.checkNotNullParameter(call, "call");
      Intrinsics.checkNotNullParameter(result, "result");
      if (Intrinsics.areEqual(call.method, mainActivity.startVccCallName)) {
         String vccHost = call.argument("vcc_host");
         // An absent argument becomes an empty string, so the non-null checks in
         // startVccApplication do not throw and VCCWebActivity receives an empty extra.
         if (vccHost == null) {
            vccHost = "";
         }
         String licenseKey = call.argument("license_key");
         if (licenseKey == null) {
            licenseKey = "";
         }
         String partnerKey = call.argument("partner_key");
         if (partnerKey == null) {
            partnerKey = "";
         }
         String partnerProfileId = call.argument("partner_profile_id");
         if (partnerProfileId == null) {
            partnerProfileId = "";
         }
         mainActivity.startVccApplication(vccHost, licenseKey, partnerKey, partnerProfileId);
         // Success is sent as soon as the activity is started, not when it finishes, so this reply
         // tells Dart nothing about the outcome.
         result.success("");
      } else if (Intrinsics.areEqual(call.method, mainActivity.startVccFromPushCallName)) {
         String vccHost = call.argument("vcc_host");
         if (vccHost == null) {
            vccHost = "";
         }
         String licenseKey = call.argument("license_key");
         if (licenseKey == null) {
            licenseKey = "";
         }
         String partnerKey = call.argument("partner_key");
         if (partnerKey == null) {
            partnerKey = "";
         }
         // The Dart argument named method is passed on as the module extra.
         String module = call.argument("method");
         if (module == null) {
            module = "";
         }
         String paymentInfo = call.argument("payment_info");
         if (paymentInfo == null) {
            paymentInfo = "";
         }
         mainActivity.startVccApplicationFromPushNotification(vccHost, licenseKey, partnerKey, module, paymentInfo);
         result.success("");
      } else {
         result.notImplemented();
      }
   }

   public final void startVccApplication(final String vccHost, final String licenseKey, final String partnerKey, final String partnerProfileId) {
      Intrinsics.checkNotNullParameter(vccHost, "vccHost");
      Intrinsics.checkNotNullParameter(licenseKey, "licenseKey");
      Intrinsics.checkNotNullParameter(partnerKey, "partnerKey");
      Intrinsics.checkNotNullParameter(partnerProfileId, "partnerProfileId");
      Log.d("START SDK", getActivity().toString());
      Intent intent = new Intent(getActivity(), VCCWebActivity.class);
      intent.putExtra("vccHost", vccHost);
      // The license key is sent under the extra name apiKey, not licenseKey.
      intent.putExtra("apiKey", licenseKey);
      intent.putExtra("partnerKey", partnerKey);
      intent.putExtra("partnerProfileId", partnerProfileId);
      // Started through getActivity() with request code 101, the same code the push notification
      // path uses, so the code alone cannot tell the two launches apart.
      getActivity().startActivityForResult(intent, 101);
   }

   public final void startVccApplicationFromPushNotification(final String vccHost, final String licenseKey, final String partnerKey, final String module, final String paymentInfo) {
      Intrinsics.checkNotNullParameter(vccHost, "vccHost");
      Intrinsics.checkNotNullParameter(licenseKey, "licenseKey");
      Intrinsics.checkNotNullParameter(partnerKey, "partnerKey");
      Intrinsics.checkNotNullParameter(module, "module");
      Intrinsics.checkNotNullParameter(paymentInfo, "paymentInfo");
      Intent intent = new Intent(getActivity(), VCCWebActivity.class);
      intent.putExtra("vccHost", vccHost);
      intent.putExtra("apiKey", licenseKey);
      intent.putExtra("partnerKey", partnerKey);
      intent.putExtra("module", module);
      intent.putExtra("paymentInfo", paymentInfo);
      getActivity().startActivityForResult(intent, 101);
   }

   @Override
   public void configureFlutterEngine(final FlutterEngine flutterEngine) {
      Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
      super.configureFlutterEngine(flutterEngine);
      MethodChannel channel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), channelName);
      // The lambda passes this activity to the static dispatcher, which handles each call from the
      // channel.
      channel.setMethodCallHandler((call, result) -> onMethodCall(this, call, result));
   }
}
