/* Stand-in for the partner SDK's screen: it can check no licence here, so it always refuses. */
package com.alliance.sdklib;

import android.app.Activity;
import android.os.Bundle;

public class VCCWebActivity extends Activity {
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setResult(RESULT_CANCELED);
      finish();
   }
}
