package com.sybetro.pubmodle.Model;

import java.io.Serializable;

/**
 * A loan term: its label and the term id sent back to the calculation.
 */
public class TermKeyValue implements Serializable {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
