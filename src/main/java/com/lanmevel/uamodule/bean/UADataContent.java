/*
 * Groups the sections of one report into a single object with plain getters and setters: app,
 * user, device, events, experiment, recommendation, network, cursor behavior and vs. Every section
 * starts null and stays null until it is set.
 */
package com.lanmevel.uamodule.bean;

import com.lanmevel.uamodule.bean.output.UARecommend;

public class UADataContent {
    private UADataApp app;
    private UADataUser user;
    private UADataDevice device;
    private UADataEvents events;
    private UADataExperiment experiment;
    private UARecommend recommend;
    private UADataNetwork netWork;
    /**
     * This has the same Behavior type that UaManager.getCursorBehaviorData builds from the focus
     * and typing log.
     */
    private Behavior behavior;

    /**
     * This holds the UAVs device checks, whose static getInstance caches one result per process.
     */
    private UAVs vs;

    public Behavior getBehavior() {
        return behavior;
    }

    public void setBehavior(Behavior behavior) {
        this.behavior = behavior;
    }

    public UAVs getVs() {
        return vs;
    }

    public void setVs(UAVs vs) {
        this.vs = vs;
    }

    public UADataApp getApp() {
        return app;
    }

    public void setApp(UADataApp app) {
        this.app = app;
    }

    public UADataUser getUser() {
        return user;
    }

    public void setUser(UADataUser user) {
        this.user = user;
    }

    public UADataNetwork getNetWork() {
        return netWork;
    }

    public void setNetWork(UADataNetwork netWork) {
        this.netWork = netWork;
    }

    public UADataDevice getDevice() {
        return device;
    }

    public void setDevice(UADataDevice device) {
        this.device = device;
    }

    public UADataEvents getEvents() {
        return events;
    }

    public void setEvents(UADataEvents events) {
        this.events = events;
    }

    public UADataExperiment getExperiment() {
        return experiment;
    }

    public void setExperiment(UADataExperiment experiment) {
        this.experiment = experiment;
    }

    public UARecommend getRecommend() {
        return recommend;
    }

    public void setRecommend(UARecommend recommend) {
        this.recommend = recommend;
    }
}
