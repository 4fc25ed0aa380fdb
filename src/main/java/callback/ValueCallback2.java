/*
 * Single-method callback that receives one CallbackValue.
 */
package callback;

import model.CallbackValue;

public interface ValueCallback2 {
    void onValue(CallbackValue value);
}
