package com.lornenia.lornenia;

public final class BuildConfig {
}
