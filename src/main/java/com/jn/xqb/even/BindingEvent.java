/*
 * Carries a list of StudentEx objects as an event payload, storing and returning the same list
 * reference without copying it.
 */
package com.jn.xqb.even;

import com.jn.modle.StudentEx;

import java.util.List;

public class BindingEvent {
    private List<StudentEx> list;

    public BindingEvent(List<StudentEx> list) {
        this.list = list;
    }

    public List<StudentEx> getList() {
        return list;
    }

    public void setList(List<StudentEx> list) {
        this.list = list;
    }
}
