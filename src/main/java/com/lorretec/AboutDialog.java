/*
 * Shows the about screen as a full-screen dialog: it sets the about layout, then fills the title1
 * view with three text segments styled through SpanUtils.
 */
package com.lorretec;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.V6TV.tvbox0.livg.R;
import com.blankj.utilcode.util.SpanUtils;

public final class AboutDialog extends FullscreenDialog {
    public AboutDialog(Context context) {
        super(context);
        IntentLauncher.checkNotNull(context, StringCipher.decrypt("", ""));
        setContentView(R.layout.dialog_about);
        TextView title1 = findViewById(R.id.title1);
        SpanUtils ss = SpanUtils.with(title1);
        ss.append(StringCipher.decrypt("", ""));
        // SpanUtils applies setBold and setForegroundColor to the segment appended just before
        // them, so only the first segment is bold and red.
        ss.setBold();
        ss.setForegroundColor(Color.RED);
        ss.append(StringCipher.decrypt("", ""));
        ss.append("\n");
        ss.append(StringCipher.decrypt("", ""));
        // create() turns the pending segments into one styled text and sets it on title1.
        ss.create();
    }
}
