package cn.evrorio.analysis;

/**
 * Told when a fetched experiment config has been applied.
 */
public interface ConfigListener {
    void onConfigUpdated(ExperimentResponse response);
}
