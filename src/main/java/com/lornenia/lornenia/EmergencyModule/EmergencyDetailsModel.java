/*
 * Bean for one contact's name and number, written to and read from the Realtime Database by the
 * contact screens.
 */
package com.lornenia.lornenia.EmergencyModule;

/**
 * One contact: a name and the number a tap calls.
 */
public class EmergencyDetailsModel {
    private String Name;
    private String Number;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    /**
     * Firebase builds instances through this no-argument constructor when it reads snapshots.
     */
    public EmergencyDetailsModel() {
    }

    public EmergencyDetailsModel(String name, String number) {
        Name = name;
        Number = number;
    }
}
