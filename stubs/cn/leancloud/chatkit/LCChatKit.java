// Stand-in for LeanCloud ChatKit's LCChatKit (vendor service): opens and closes the IM client of
// the member using the app.
package cn.leancloud.chatkit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

public class LCChatKit {
    private static final LCChatKit INSTANCE = new LCChatKit();
    private AVIMClient client;

    public static LCChatKit getInstance() {
        return INSTANCE;
    }

    public void open(String userId, AVIMClientCallback callback) {
        if (client != null) {
            client.close();
        }
        client = new AVIMClient(userId);
        callback.done(client, null);
    }

    public AVIMClient getClient() {
        return client;
    }

    public void close(AVIMClientCallback callback) {
        AVIMClient closed = client;
        if (closed != null) {
            closed.close();
        }
        client = null;
        callback.done(closed, null);
    }
}
