/*
 * Hosts the app's web content through Capacitor's bridge activity, adding no behavior of its own.
 */
package dallenix.mobile.wassortech;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
}
