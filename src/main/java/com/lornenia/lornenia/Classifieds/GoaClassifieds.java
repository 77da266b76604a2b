package com.lornenia.lornenia.Classifieds;

import com.lornenia.lornenia.MainCommonTitleListActivity;

/**
 * The common list of what is stored under its SELECTED_CAT_NAME, "GoaClassifieds".
 */
public class GoaClassifieds extends MainCommonTitleListActivity {
}
