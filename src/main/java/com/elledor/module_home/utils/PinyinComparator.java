/*
 * Puts any item whose first pinyin letter is '#' after all other items. Within each group, items
 * follow String.compareTo on the full pinyin string, which is case-sensitive.
 */
package com.elledor.module_home.utils;

import com.elledor.webtv.commonlib.entity.home.BestoneItemTypeBean;

import java.util.Comparator;

/**
 * 按拼音排序，首字母不是字母（'#'）的排在最后
 */
public class PinyinComparator implements Comparator<BestoneItemTypeBean> {

    @Override
    public int compare(BestoneItemTypeBean o1, BestoneItemTypeBean o2) {
        boolean other1 = o1.getFirstPinYin() == '#';
        boolean other2 = o2.getFirstPinYin() == '#';
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return o1.getAllPinYin().compareTo(o2.getAllPinYin());
    }
}
