package com.lornenia.lornenia;

import com.lornenia.lornenia.Database.DatabaseUtils;

/**
 * Shared keys and names. A category holds the name of the table its rows live in.
 */
public class Utils {
    public static final String PREF_NAME = "LorneNiaPref";
    public static final String PREF_DEFAULT_VALUE = "";

    public static final String SNAKE_RESCUER_TYPE = DatabaseUtils.SNAKE_RESCUER_TABLE_NAME;
    public static final String REPAIR_CATEGORY = DatabaseUtils.REPAIR_TABLE_NAME;
    public static final String TAXI_CATEGORY = DatabaseUtils.TAXI_TABLE_NAME;
    public static final String TAXI_DETAILS_CATEGORY = DatabaseUtils.TAXI_DETAILLS_TABLE_NAME;
    public static final String POST_OFFICE_CATEGORY = DatabaseUtils.POST_OFFICE_TABLE_NAME;
    public static final String TRANSPORT_CATEGORY = DatabaseUtils.TRANSPORT_TABLE_NAME;

    // Intent extra keys carrying the category to the add forms.
    public static final String TITLE_CATEGORY_KEY = "TITLE_CATEGORY";
    public static final String DETAILS_CATEGORY_KEY = "DETAILS_CATEGORY";

    // Banner paths in Firebase Storage.
    public static final String SNAKE_RESCUER_IMAGE_PATH = "images/snake_rescuer.png";
    public static final String REPAIR_IMAGE = "images/repair.png";
    public static final String TAXI_IMAGE_PATH = "images/taxi.png";
    public static final String POST_OFFICE_IMAGE = "images/post_office.png";
    public static final String SAFETY_POLICE_IMAGE_PATH = "images/safety_police.png";
    public static final String TRANSPORT_IMAGE_PATH = "images/transport.png";
}
