package com.telsalix.sgpa;

/**
 * A static field keeps its value only while the app's process lives.
 */
public class Navigation {

    // the grading scheme chosen in MainActivity, read by Calculate
    public static String scheme;

}
