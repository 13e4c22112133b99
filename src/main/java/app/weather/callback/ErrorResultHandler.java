package app.weather.callback;

import d.c.a.m_2;

/**
 * 忽略错误结果
 */
public class ErrorResultHandler implements m_2 {

    /**
     * The result is cast and then dropped, so errors are silently ignored.
     */
    @Override
    public void onResult(Object result) {
        Throwable throwable = (Throwable) result;
    }
}
