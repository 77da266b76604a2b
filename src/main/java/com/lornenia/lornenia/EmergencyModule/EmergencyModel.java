package com.lornenia.lornenia.EmergencyModule;

import com.lornenia.lornenia.SnakeRescuer.SnakeRescuerTitleModel;

/**
 * One title row: the title bean of SnakeRescuerTitleModel, under the name the shared screens use.
 */
public class EmergencyModel extends SnakeRescuerTitleModel {

    public EmergencyModel() {
    }

    public EmergencyModel(String title) {
        super(title);
    }
}
