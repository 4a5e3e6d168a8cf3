package cn.evrorio.analysis;

/**
 * The A/B service's addresses.
 */
public class Endpoints {
    public static class Endpoint {
        public static String experimentUrl = "https://abtest.evrorio.example/v1/experiments";
        public static String trackUrl = "https://abtest.evrorio.example/v1/track";
        public static String errorUrl = "https://abtest.evrorio.example/v1/errors";
    }
}
