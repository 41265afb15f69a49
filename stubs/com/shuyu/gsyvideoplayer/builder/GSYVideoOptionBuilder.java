// Stand-in for GSYVideoPlayer's option builder (not served): the TV player screen only declares a
// field of this type and calls none of its members.
package com.shuyu.gsyvideoplayer.builder;

public class GSYVideoOptionBuilder {
}
