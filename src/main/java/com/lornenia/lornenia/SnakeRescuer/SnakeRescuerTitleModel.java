/*
 * Holds one snake rescuer title; its no-argument constructor and getter/setter let the database
 * mapper create and fill it.
 */
package com.lornenia.lornenia.SnakeRescuer;

public class SnakeRescuerTitleModel {
    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public SnakeRescuerTitleModel() {
    }

    public SnakeRescuerTitleModel(String title) {
        Title = title;
    }
}
