/*
 * Lottie result listener that casts each result to Throwable and otherwise ignores it.
 */
package app.weather.callback;

import com.airbnb.lottie.LottieListener;

/**
 * 忽略错误结果
 */
public class ErrorResultHandler implements LottieListener {

    @Override
    public void onResult(Object result) {
        Throwable throwable = (Throwable) result;
    }
}
