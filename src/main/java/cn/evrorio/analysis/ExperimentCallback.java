package cn.evrorio.analysis;

/**
 * Told on the main thread whether the experiment config could be fetched.
 */
public interface ExperimentCallback {
    void onResult(boolean success);
}
