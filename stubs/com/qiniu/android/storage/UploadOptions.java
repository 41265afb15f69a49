// Stand-in for the Qiniu Android SDK's UploadOptions (not served): no options are used.
package com.qiniu.android.storage;

public class UploadOptions {
}
