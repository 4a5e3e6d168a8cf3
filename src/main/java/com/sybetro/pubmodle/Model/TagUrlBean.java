package com.sybetro.pubmodle.Model;

import java.io.Serializable;

/**
 * A page the web view is asked to open: its title and url.
 */
public class TagUrlBean implements Serializable {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
