package com.elledor.webtv.commonlib.utils.eventbus;

import com.elledor.webtv.commonlib.entity.circle.ScoopListBean;

/**
 * 总线上的事件
 */
public class Event {

    /**
     * 登录状态变化
     */
    public static class LoginMessage {
        private final boolean login;

        public LoginMessage(boolean login) {
            this.login = login;
        }

        public boolean isLogin() {
            return login;
        }
    }

    /**
     * 收藏状态变化（收藏列表据此刷新）
     */
    public static class CollectMessage {
        private final boolean collected;

        public CollectMessage(boolean collected) {
            this.collected = collected;
        }
    }

    /**
     * 关闭页面：登录页（登录已在别处完成），爆料的宿主页（返回）
     */
    public static class finishActivity {
    }

    /**
     * 一条爆料的关注状态在别处变了
     */
    public static class refreshMessage {
        private final ScoopListBean bean;

        public refreshMessage(ScoopListBean bean) {
            this.bean = bean;
        }

        public ScoopListBean getBean() {
            return bean;
        }
    }
}
