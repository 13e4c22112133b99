/*
 * Discards whatever Lottie result it receives.
 */
package pray.callback;

import com.airbnb.lottie.LottieListener;

public class ApiErrorCallback implements LottieListener {

    @Override
    public void onResult(Object o) {
        // Failures are ignored
    }
}
