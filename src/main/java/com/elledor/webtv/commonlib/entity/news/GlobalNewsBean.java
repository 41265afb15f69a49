/*
 * Holds one list row that is filled in by a constructor and read-only afterwards. The two article
 * constructors fill title through livetype (the longer one also commentCount) and leave
 * contentType, linkId and linkType null. The ad constructor fills the link fields instead and
 * leaves publishDate, source, img1 to img3, livetype and commentCount null. Readers must pick
 * fields by row type, because the other group of fields stays null.
 */
package com.elledor.webtv.commonlib.entity.news;

/**
 * 列表中的一行，由客户端从新闻或广告生成。type是行类型：1 文章，2 组图，3 视频，4 广告，5 图文直播间，
 * 8 外链，9 直播，10 抓拍（由服务器新闻类型1、2、5、广告、8、4、3、101换算）；commonStyle是文章的列表样式
 * （3 大图，4 三图）、视频的视频样式或广告的样式。哪一行用哪个item见commonlib.item.NewsRow。
 */
public class GlobalNewsBean {
    private String title;
    private String newsId;
    private String redirectURL;
    private String logo;
    private int commonStyle;
    private String publishDate;
    private String type;
    /**
     * hitCount is an int here, while the news beans keep hit counts as strings. Whoever builds a
     * row must convert the value before calling a constructor.
     */
    private int hitCount;
    private String source;
    private String catalogID;
    private boolean hasPic;
    private String img1;
    private String img2;
    private String img3;
    private String livetype;
    private String commentCount;
    private String contentType;
    private String linkId;
    private String linkType;

    public GlobalNewsBean(String title, String newsId, String redirectURL, String logo, int commonStyle,
                          String publishDate, String type, int hitCount, String source, String catalogID,
                          boolean hasPic, String img1, String img2, String img3, String livetype) {
        // This is the article row without a comment count. It delegates to the full constructor
        // with commentCount null, so both paths set fields the same way.
        this(title, newsId, redirectURL, logo, commonStyle, publishDate, type, hitCount, source, catalogID,
                hasPic, img1, img2, img3, livetype, null);
    }

    public GlobalNewsBean(String title, String newsId, String redirectURL, String logo, int commonStyle,
                          String publishDate, String type, int hitCount, String source, String catalogID,
                          boolean hasPic, String img1, String img2, String img3, String livetype, String commentCount) {
        // Copies each argument into the field of the same name. Nothing checks the images against
        // hasPic, so hasPic true with img1 to img3 null still builds a row.
        this.title = title;
        this.newsId = newsId;
        this.redirectURL = redirectURL;
        this.logo = logo;
        this.commonStyle = commonStyle;
        this.publishDate = publishDate;
        this.type = type;
        this.hitCount = hitCount;
        this.source = source;
        this.catalogID = catalogID;
        this.hasPic = hasPic;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.livetype = livetype;
        this.commentCount = commentCount;
    }

    /**
     * 广告行：link是外链地址，linkType 1 视频直播、2 爆料、3 资讯详情（contentType 1 普通新闻、2 组图、
     * 5 新闻视频、101 抓拍）、4 活动，其他为外链
     */
    public GlobalNewsBean(String title, String id, String link, String imageUrl, int style, String catalogID,
                          String type, int hitCount, String contentType, String linkId, boolean hasPic, String linkType) {
        // Ad values are stored under the article field names: id goes to newsId, link to
        // redirectURL, imageUrl to logo and style to commonStyle. So getNewsId on an ad row
        // returns the ad id.
        this.title = title;
        this.newsId = id;
        this.redirectURL = link;
        this.logo = imageUrl;
        this.commonStyle = style;
        this.catalogID = catalogID;
        this.type = type;
        this.hitCount = hitCount;
        this.contentType = contentType;
        this.linkId = linkId;
        // hasPic comes from the caller and is not derived from imageUrl.
        this.hasPic = hasPic;
        this.linkType = linkType;
    }

    public String getTitle() {
        return title;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    public String getLogo() {
        return logo;
    }

    public int getCommonStyle() {
        return commonStyle;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getType() {
        return type;
    }

    public int getHitCount() {
        return hitCount;
    }

    public String getSource() {
        return source;
    }

    public String getCatalogID() {
        return catalogID;
    }

    public boolean isHasPic() {
        return hasPic;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    public String getLivetype() {
        return livetype;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getContentType() {
        return contentType;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getLinkType() {
        return linkType;
    }
}
