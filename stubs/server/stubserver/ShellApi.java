package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in server: the app shell's endpoints (com.xn.ppcredit), answered from data/shell.json.
 */
final class ShellApi {
    private ShellApi() {
    }

    /** The shell's envelope: {result: {success, message, errorCode}, data}. */
    static Map<String, Object> result(boolean success, String message, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", success);
        result.put("message", message);
        result.put("errorCode", success ? "" : "1");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("result", result);
        out.put("data", data);
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> shell() throws Exception {
        return (Map<String, Object>) StubServer.data("shell.json");
    }

    static void register() {
        // The tab switch: whether the loan market tab shows (CheatSwitchLoader).
        StubServer.route("/card-business/assessment/isOPenCheater",
                req -> result(true, "", shell().get("cheatSwitch")));
    }
}
