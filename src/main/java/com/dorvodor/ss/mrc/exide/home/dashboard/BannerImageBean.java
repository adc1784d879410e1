/*
 * A plain bean for one slider banner, made of an image URL and an ImageTime string, both null
 * until set. Gson reads and writes fields by their names, so renaming these capitalised fields
 * changes the stored JSON keys.
 */
package com.dorvodor.ss.mrc.exide.home.dashboard;

/**
 * One banner image of the home slider. The list is kept in the data vault as Gson JSON.
 */
public class BannerImageBean {
    private String ImageUrl;
    private String ImageTime;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getImageTime() {
        return ImageTime;
    }

    public void setImageTime(String imageTime) {
        ImageTime = imageTime;
    }
}
