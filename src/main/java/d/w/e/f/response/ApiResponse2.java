/*
 * Generic response wrapper that Gson fills from the JSON keys msg, code and data, with data typed
 * as T.
 */
package d.w.e.f.response;

import com.google.gson.annotations.SerializedName;

public class ApiResponse2<T> {
    @SerializedName("msg")
    public String msg;

    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public T data;
}
