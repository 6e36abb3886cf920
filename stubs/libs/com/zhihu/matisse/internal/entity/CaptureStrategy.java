// Stand-in for the media picker library's CaptureStrategy: where camera shots would be stored.
// Android's picker has no camera entry, so nothing is kept.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
