package com.lanmevel.uamodule.bean;

/**
 * The experiment part of a tracking payload; no caller fills it yet.
 */
public class UADataExperiment {
}
