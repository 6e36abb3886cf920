// Stand-in for the media picker library's IncapableCause: why a picked item was refused. The
// message is always shown as a toast, whatever form is asked for.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public final String message;

    public IncapableCause(int form, String message) {
        this.message = message;
    }
}
