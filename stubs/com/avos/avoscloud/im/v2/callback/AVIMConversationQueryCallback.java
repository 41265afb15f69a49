// Stand-in for LeanCloud IM's AVIMConversationQueryCallback (vendor service): called on the main thread with the result.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;

public abstract class AVIMConversationQueryCallback {
    public abstract void done(java.util.List<AVIMConversation> conversations, AVIMException e);
}
