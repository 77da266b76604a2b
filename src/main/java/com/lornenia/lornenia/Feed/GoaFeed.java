package com.lornenia.lornenia.Feed;

import com.lornenia.lornenia.MainCommonTitleListActivity;

/**
 * The common list of what is stored under its SELECTED_CAT_NAME, "GoaFeed".
 */
public class GoaFeed extends MainCommonTitleListActivity {
}
