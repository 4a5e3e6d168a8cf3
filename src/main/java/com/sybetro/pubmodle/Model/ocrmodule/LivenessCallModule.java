/*
 * Data holder for a liveness data id in two independently stored spellings plus a request id;
 * setting one id field never changes the other, and only the camel-case getter replaces null.
 */
package com.sybetro.pubmodle.Model.ocrmodule;

public class LivenessCallModule {
    private String livenessDataId;
    private String liveness_data_id;
    private String request_id;

    public String getLivenessDataId() {
        // Null comes back as an empty string so callers can use the value without a null check;
        // the other two getters can return null.
        return livenessDataId == null ? "" : livenessDataId;
    }

    public void setLivenessDataId(String livenessDataId) {
        this.livenessDataId = livenessDataId;
    }

    public String getLiveness_data_id() {
        return liveness_data_id;
    }

    public void setLiveness_data_id(String liveness_data_id) {
        this.liveness_data_id = liveness_data_id;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }
}
