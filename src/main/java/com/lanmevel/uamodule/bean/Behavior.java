package com.lanmevel.uamodule.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The edit-box trail of a page (focus, blur and typing), sent with a cursor event.
 */
public class Behavior {
    private List<SubBehavior> behaviorlog = new ArrayList<>();

    public List<SubBehavior> getBehaviorlog() {
        return behaviorlog;
    }

    public void setBehaviorlog(List<SubBehavior> behaviorlog) {
        this.behaviorlog = behaviorlog;
    }
}
