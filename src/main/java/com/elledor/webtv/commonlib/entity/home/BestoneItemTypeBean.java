/*
 * Holds one entry's title and phone, which have getters only, plus two pinyin values that only the
 * setters fill in.
 */
package com.elledor.webtv.commonlib.entity.home;

import java.io.Serializable;

/**
 * 便民目录的一项：名称和电话；拼音由客户端按名称算出
 */
public class BestoneItemTypeBean implements Serializable {
    private String title;
    private String phone;
    /**
     * Both pinyin fields are transient, so a bean restored through Java serialization has a zero
     * char and a null string here until the setters run again.
     */
    private transient char firstPinYin;
    private transient String allPinYin;

    public String getTitle() {
        return title;
    }

    public String getPhone() {
        return phone;
    }

    public char getFirstPinYin() {
        return firstPinYin;
    }

    public void setFirstPinYin(char firstPinYin) {
        this.firstPinYin = firstPinYin;
    }

    public String getAllPinYin() {
        return allPinYin;
    }

    public void setAllPinYin(String allPinYin) {
        this.allPinYin = allPinYin;
    }
}
