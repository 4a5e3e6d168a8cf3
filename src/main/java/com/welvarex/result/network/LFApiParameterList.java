/*
 * Builds an ordered list of name/value parameters through static factories and chainable adds,
 * with lookup and removal by name. Duplicate names are allowed, and every lookup scans in order
 * with equals, so the first match wins.
 */
package com.welvarex.result.network;

import java.util.ArrayList;
import java.util.List;

public class LFApiParameterList extends ArrayList<LFApiParameter> {

    /**
     * For Serializable
     */
    private static final long serialVersionUID = 3668948424416187047L;

    /**
     * Instances come only from create or createWith.
     */
    private LFApiParameterList() {
        super();
    }

    /**
     * A null or blank name throws IllegalArgumentException from the parameter constructor; the
     * result is ArrayList.add's, which is always true.
     */
    public final Boolean add(String name, Object value) {
        LFApiParameter apiParameter = new LFApiParameter(name, value);
        return this.add(apiParameter);
    }

    public final LFApiParameterList with(String name, Object value) {
        this.add(name, value);
        return this;
    }

    /**
     * Stops after the first match, so later entries with the same name stay; breaking right after
     * removal also ends the iteration over the just-changed list.
     */
    public void remove(String name) {
        for (LFApiParameter parameter : this) {
            if (parameter.name.equals(name)) {
                this.remove(parameter);
                break;
            }
        }
    }

    /**
     * Matches by prefix: "img" removes "img1" and "img_size" but not "bigimg". Matches are
     * collected first because removing inside the for-each loop would throw
     * ConcurrentModificationException.
     */
    public void removeContains(String name) {
        List<LFApiParameter> pars = new ArrayList<LFApiParameter>();
        for (LFApiParameter parameter : this) {
            if (parameter.name.startsWith(name)) {
                pars.add(parameter);
            }
        }
        for (LFApiParameter parameter : pars) {
            this.remove(parameter);
        }
    }

    /**
     * Returns null both when the name is absent and when its stored value is null; contains tells
     * these apart.
     */
    public Object getValue(String name) {
        for (LFApiParameter parameter : this) {
            if (parameter.name.equals(name)) {
                return parameter.value;
            }
        }

        return null;
    }

    public static final LFApiParameterList create() {
        return new LFApiParameterList();
    }

    public static final LFApiParameterList createWith(String name, Object value) {
        return new LFApiParameterList().with(name, value);
    }

    public final boolean contains(String key) {
        for (LFApiParameter parameter : this) {
            if (parameter.name.equals(key)) {
                return true;
            }
        }
        return false;
    }

}
