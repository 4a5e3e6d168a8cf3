package com.lanmevel.uamodule.bean;

/**
 * One tracking record: session, uuid, time and its content.
 */
public class UADataModel {
    private String seq_id;
    private String uuid;
    private String service;
    private String time;
    private UADataContent content;

    public String getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(String seq_id) {
        this.seq_id = seq_id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public UADataContent getContent() {
        return content;
    }

    public void setContent(UADataContent content) {
        this.content = content;
    }
}
