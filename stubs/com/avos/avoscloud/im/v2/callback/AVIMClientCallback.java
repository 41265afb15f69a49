// Stand-in for LeanCloud IM's AVIMClientCallback (vendor service): called on the main thread with the result.
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;

public abstract class AVIMClientCallback {
    public abstract void done(AVIMClient client, AVIMException e);
}
