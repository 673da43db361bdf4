/*
 * Holds a chord name, its note array and a background drawable id; only the name has a setter, so
 * the other two stay as the constructor set them.
 */
package com.games.guitarmusic.model;

public class Chord {
    private String name;
    private String[] notes;
    private int bgResId;

    public Chord(String name, String[] notes, int bgResId) {
        this.bgResId = bgResId;
        this.name = name;
        this.notes = notes;
    }

    public int getBgResId() {
        return bgResId;
    }

    public String getName() {
        return name;
    }

    public String[] getNotes() {
        return notes;
    }

    public void setName(String name) {
        this.name = name;
    }
}
