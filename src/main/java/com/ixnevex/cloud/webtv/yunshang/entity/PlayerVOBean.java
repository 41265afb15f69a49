/*
 * Player entry that combines a nested Player with vote count, ranking, cover size and two lists.
 * Only voteNumber has a setter, so the vote count can be changed in place on an existing object;
 * every other value stays as it was received.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.util.List;

/**
 * 活动选手：报名信息、票数、排名、报名表中的展示项和作品
 */
public class PlayerVOBean {
    private Player player;
    private int voteNumber;
    private int ranking;
    private int applyCoverWidth;
    private int applyCoverHeight;
    private List<PlayerViewResultBean> results;
    private List<PlayerWorkVOBean> playerWorksList;

    public Player getPlayer() {
        return player;
    }

    public int getVoteNumber() {
        return voteNumber;
    }

    /**
     * Changes only this object's count; the ranking field is not recalculated here.
     */
    public void setVoteNumber(int voteNumber) {
        this.voteNumber = voteNumber;
    }

    public int getRanking() {
        return ranking;
    }

    public int getApplyCoverWidth() {
        return applyCoverWidth;
    }

    public int getApplyCoverHeight() {
        return applyCoverHeight;
    }

    public List<PlayerViewResultBean> getResults() {
        return results;
    }

    public List<PlayerWorkVOBean> getPlayerWorksList() {
        return playerWorksList;
    }

    /**
     * Nested player record; id is a boxed Integer, so it can be null where an int would read as
     * zero.
     */
    public static class Player {
        private Integer id;
        private String playerName;
        private String applyUrl;

        public Integer getId() {
            return id;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getApplyUrl() {
            return applyUrl;
        }
    }
}
