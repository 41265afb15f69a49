// Stand-in for PictureSelector 2.x's PictureMimeType (the served PictureSelector builds have
// another API): the media kind to pick.
package com.luck.picture.lib.config;

public class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
