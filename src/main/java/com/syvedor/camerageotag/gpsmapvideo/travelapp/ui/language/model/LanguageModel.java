/*
 * Holds one language row: a display name, its locale code and a mutable flag for whether the row
 * is ticked.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language.model;

public class LanguageModel {
    private final String name;
    private final String code;
    /**
     * The flag starts false and changes only through setActive.
     */
    private boolean active = false;

    public LanguageModel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
