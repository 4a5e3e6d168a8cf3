package com.sybetro.pubmodle.Model;

import java.io.Serializable;

/**
 * A titled entry: an agreement (title and its page), a fee row (title and its text).
 */
public class BaseKeyValue implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
