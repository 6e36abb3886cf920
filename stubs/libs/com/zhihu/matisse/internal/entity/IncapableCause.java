// Stand-in for the media picker library's IncapableCause: why a picked item was refused, and
// how to tell the user (form).
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    public final int form;
    public final String message;

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }
}
