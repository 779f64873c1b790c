/*
 * Keeps one shared list of theme image items for the whole process, reached through getUITheme.
 * addUIImg replaces the list's contents, and getData returns null until addUIImg has been called
 * once.
 */
package com.example.nicholas.a6hifi.Bean;

import java.util.ArrayList;
import java.util.List;

public class UIThemeData {

    private static UIThemeData theme;
    private List<UITheme.ThemeItem> mData;

    /**
     * The instance is created on the first call and the same one is returned on every later call.
     */
    public static UIThemeData getUITheme() {
        if (theme == null) {
            theme = new UIThemeData();
        }
        return theme;
    }

    // replaces the stored theme images with the given list
    public void addUIImg(List<UITheme.ThemeItem> mData) {
        // The list is created only on the first call, so getData returns that same list object
        // from then on.
        if (this.mData == null) {
            this.mData = new ArrayList<>();
        } else if (this.mData.size() > 0) {
            this.mData.clear();
        }
        // A null argument makes addAll throw a NullPointerException, after any earlier contents
        // have already been cleared.
        this.mData.addAll(mData);
    }

    public List<UITheme.ThemeItem> getData() {
        // The stored list itself is returned, so callers see later addUIImg changes and can change
        // it themselves.
        return mData;
    }
}
