package com.lanmevel.uamodule.bean;

/**
 * One step of an edit-box trail: the box id, when, the type (1 focus, 2 blur, 3 input), the text
 * typed in this step and the box's whole text after it.
 */
public class SubBehavior {
    private String id;
    private long time;
    private int type;
    private String change_text;
    private String value;

    public SubBehavior(String id, long time, int type, String change_text, String value) {
        this.id = id;
        this.time = time;
        this.type = type;
        this.change_text = change_text;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getChange_text() {
        return change_text;
    }

    public String getValue() {
        return value;
    }
}
