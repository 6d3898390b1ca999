package com.lorretec;

import android.content.Context;

/** Makes the render view of a VideoView. */
public abstract class ju {
    public abstract hu OooO00o(Context context);
}
