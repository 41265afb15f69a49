/*
 * Describes one picture-and-text live room: title, cover, status, optional link and ad, chat room,
 * activity and survey ids, and one or more stream sources. Most yes/no options are int flags
 * (isLink, isContent, isChatRoom, isDescription, isMultiAdress), each 0 when absent. Everything is
 * read-only except MutiAdressList.isMain, which a caller can rewrite. The class is not
 * Serializable.
 */
package com.elledor.webtv.commonlib.entity.live;

import java.util.List;

/**
 * 图文直播
 */
public class TeleTextBean {
    private int id;
    private String title;
    private String hits;
    private String coverPic;
    /**
     * 2 直播中，3 已结束，6 预告，7 回顾
     */
    private String status;
    /**
     * status and type are strings. Compare them with equals, for example "2".equals(status), not
     * as numbers.
     */
    private String type;
    private String digest;
    private String starttime;
    private int isFollow;
    private String advPic;
    private String advUrl;
    /**
     * This chatroomId sits at top level, separate from chatRoom.chatRoomId. Nothing here keeps the
     * two in step.
     */
    private String chatroomId;
    private String love;
    private int isLink;
    private String linkUrl;
    private int isContent;
    private int isChatRoom;
    private ChatRoom chatRoom;
    private int isDescription;
    private int actId;
    private int surveyActId;
    private String surveyActName;
    private String hlsUrl;
    private int isMultiAdress;
    /**
     * isMultiAdress and this list are separate fields, so the list can be null or empty whatever
     * the flag says.
     */
    private List<MutiAdressList> streamAdress;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getHits() {
        return hits;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getDigest() {
        return digest;
    }

    public String getStarttime() {
        return starttime;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public String getAdvPic() {
        return advPic;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public String getLove() {
        return love;
    }

    public int getIsLink() {
        return isLink;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getIsContent() {
        return isContent;
    }

    public int getIsChatRoom() {
        return isChatRoom;
    }

    public ChatRoom getChatRoom() {
        return chatRoom;
    }

    public int getIsDescription() {
        return isDescription;
    }

    public int getActId() {
        return actId;
    }

    public int getSurveyActId() {
        return surveyActId;
    }

    public String getSurveyActName() {
        return surveyActName;
    }

    /**
     * 聊天室：type "0"为LeanCloud对话，其他为socket聊天室
     */
    public String getHlsUrl() {
        return hlsUrl;
    }

    public int getIsMultiAdress() {
        return isMultiAdress;
    }

    public List<MutiAdressList> getStreamAdress() {
        return streamAdress;
    }

    /**
     * 一路播放源：直播流和回看地址都是 Base64 编码的
     */
    public static class MutiAdressList {
        private String name;
        private String encodeHlsUrl;
        private String encodePlayBackUrl;
        /**
         * Nothing here enforces a single main entry. A caller that changes one entry's isMain must
         * adjust the others itself.
         */
        private int isMain;

        public String getName() {
            return name;
        }

        public String getEncodeHlsUrl() {
            return encodeHlsUrl;
        }

        public String getEncodePlayBackUrl() {
            return encodePlayBackUrl;
        }

        public int getIsMain() {
            return isMain;
        }

        public void setIsMain(int isMain) {
            this.isMain = isMain;
        }
    }

    /**
     * Holds the chat room type and id, both as strings.
     */
    public static class ChatRoom {
        private String type;
        private String chatRoomId;

        public String getType() {
            return type;
        }

        public String getChatRoomId() {
            return chatRoomId;
        }
    }
}
