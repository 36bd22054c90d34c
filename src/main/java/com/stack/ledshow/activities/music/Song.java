/*
 * Holds one entry of the song list: title, singer, cover bitmap, and a path read according to the
 * assets flag. The accessors are plain, with no checks, so any field may stay null until set.
 */
package com.stack.ledshow.activities.music;

import android.graphics.Bitmap;

/**
 * One song of the list. path is an asset name when assets is true, a file path otherwise.
 */
public class Song {
    private String song;
    private String singer;
    private String path;
    /**
     * A decoded Bitmap, so each Song keeps its cover in memory for as long as the Song is
     * referenced.
     */
    private Bitmap image;
    private boolean assets;

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public boolean isAssets() {
        return assets;
    }

    public void setAssets(boolean assets) {
        this.assets = assets;
    }
}
