package com.lornenia.lornenia.Database;

/**
 * Table names in the Realtime Database. Title tables hold one child per title; details tables
 * hold the contacts, grouped under the upper-cased title where a screen reads one title.
 */
public class DatabaseUtils {
    public static final String SNAKE_RESCUER_TABLE_NAME = "SnakeRescuerTitle";
    public static final String SNAKE_RESCUER_DETAILS_TABLE_NAME = "SnakeRescuerTitleDetails";
    public static final String REPAIR_TABLE_NAME = "RepairTitle";
    public static final String REPAIR_DETAILS_TABLE_NAME = "RepairTitleDetails";
    public static final String TAXI_TABLE_NAME = "TaxiTitle";
    public static final String TAXI_DETAILLS_TABLE_NAME = "TaxiTitleDetails";
    public static final String POST_OFFICE_TABLE_NAME = "PostOfficeTitle";
    public static final String POST_OFFICE_DETAILS_TABLE_NAME = "PostOfficeTitleDetails";
    public static final String SAFETY_POLICE_DETAILS_TABLE_NAME = "SafetyPoliceTitleDetails";
    public static final String TRANSPORT_TABLE_NAME = "TransportTitle";
}
