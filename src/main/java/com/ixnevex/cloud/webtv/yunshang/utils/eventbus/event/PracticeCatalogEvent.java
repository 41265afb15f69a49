/*
 * Event carrying a catalog id string that subscribers read with getCatalogId.
 */
package com.ixnevex.cloud.webtv.yunshang.utils.eventbus.event;

/**
 * 刷新后实践动态的栏目id
 */
public class PracticeCatalogEvent {
    private final String catalogId;

    public PracticeCatalogEvent(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogId() {
        return catalogId;
    }
}
