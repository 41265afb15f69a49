// Stand-in for PictureSelector 2.x's LocalMedia (the served PictureSelector builds have another
// API): one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    // The stand-in crops nothing, so a picked file is never a crop result.
    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }
}
