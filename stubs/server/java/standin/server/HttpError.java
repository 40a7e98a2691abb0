package standin.server;

/**
 * Stand-in for the app's REST server: thrown by a handler to answer with an HTTP error status
 * (the reply body is {"status": ..., "error": ..., "message": ...}).
 */
public final class HttpError extends RuntimeException {
    public final int status;
    public final String error;

    public HttpError(int status, String error, String message) {
        super(message);
        this.status = status;
        this.error = error;
    }

    public static HttpError badRequest(String message) { return new HttpError(400, "Bad Request", message); }
    public static HttpError forbidden(String message) { return new HttpError(403, "Forbidden", message); }
    public static HttpError notFound(String message) { return new HttpError(404, "Not Found", message); }
}
