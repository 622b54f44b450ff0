/*
 * Part of the replacement server (see ReplacementServer): a refused request, answered as
 * {"status":"0","msg":...} (or with the status the app expects for that case).
 */
package stubserver;

import com.google.gson.JsonObject;

public class ApiError extends Exception {

    private final String status;

    public ApiError(String msg) {
        this("0", msg);
    }

    public ApiError(String status, String msg) {
        super(msg);
        this.status = status;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("msg", getMessage());
        return json;
    }
}
