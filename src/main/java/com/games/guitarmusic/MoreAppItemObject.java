package com.games.guitarmusic;

/**
 * One tile of the exit screen's grid: an icon resource, a name and the link it opens.
 */
public class MoreAppItemObject {
    /**
     * photo is a drawable or mipmap resource id, not image data.
     */
    private int photo;
    private String name;
    private String link;

    public MoreAppItemObject(int photo, String name, String link) {
        this.photo = photo;
        this.name = name;
        this.link = link;
    }

    public int getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
