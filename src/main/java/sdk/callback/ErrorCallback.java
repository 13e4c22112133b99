package sdk.callback;

/** Receives an error as one ErrorInfo. */
public interface ErrorCallback {
    void onError(ErrorInfo error);
}
