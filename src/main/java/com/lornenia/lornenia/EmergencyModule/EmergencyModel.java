package com.lornenia.lornenia.EmergencyModule;

/**
 * One title row; mapped by Firebase through the no-argument constructor and getter/setter.
 */
public class EmergencyModel {
    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public EmergencyModel() {
    }

    public EmergencyModel(String title) {
        Title = title;
    }
}
