package d.w.e.f.response;

import d.t.a.a.c;

public class ApiResponse2<T> {
    @c("msg")
    public String msg;

    @c("code")
    public int code;

    @c("data")
    public T data;
}
