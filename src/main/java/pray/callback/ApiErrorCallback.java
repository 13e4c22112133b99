package pray.callback;

import d.c.a.m_2;

public class ApiErrorCallback implements m_2 {

    @Override
    public void onResult(Object o) {
        // Failures are ignored
        Throwable throwable = (Throwable) o;
    }
}
