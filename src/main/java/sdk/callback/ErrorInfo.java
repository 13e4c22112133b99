package sdk.callback;

/** An error's code and message, and whether it came from the first screen. */
public class ErrorInfo {
    public final int code;
    public final String message;
    public final String isFirstScreen;

    public ErrorInfo(int code, String message, String isFirstScreen) {
        this.code = code;
        this.message = message;
        this.isFirstScreen = isFirstScreen;
    }
}
