package com.ed.carcontrol.Config;

import ir.mirrajabi.searchdialog.core.Searchable;

/**
 * A client in cajaActivity's search dialog: the dialog shows and filters by the title, and the
 * chosen client is read again by its id.
 */
public class SampleSearchModel implements Searchable {
    private String title;
    private long mid;

    public SampleSearchModel(String title, long mid) {
        this.title = title;
        this.mid = mid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public long getMid() {
        return mid;
    }
}
