/*
 * Shows a short toast with every received broadcast action, and only for boot completed starts the
 * app launch thread from BaseReceiver.
 */
package com.quavivex.app.common.receiver;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class BootReceiver extends BaseReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {

    Toast.makeText(context, "开机启动:" + intent.getAction(), Toast.LENGTH_SHORT)
        .show();
    if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
      launchApp(context);
    }
  }

}
