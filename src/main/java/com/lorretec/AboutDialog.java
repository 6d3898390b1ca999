package com.lorretec;

import android.content.Context;
import android.widget.TextView;

import com.V6TV.tvbox0.livg.R;
import com.blankj.utilcode.util.SpanUtils;

public final class AboutDialog extends FullscreenDialog {
    public AboutDialog(Context context) {
        super(context);
        IntentLauncher.checkNotNull(context, StringCipher.decrypt("", ""));
        setContentView(R.layout.dialog_about);
        TextView title1 = (TextView) findViewById(R.id.title1);
        SpanUtils ss = new SpanUtils(title1);
        String first = StringCipher.decrypt("", "");
        ss.OooO0O0();
        ss.OooOo0o = 0;
        ss.OooO0O0_2 = first;
        ss.OooOOO0 = true;
        ss.OooO0Oo = -65536;
        String second = StringCipher.decrypt("", "");
        ss.OooO0O0();
        ss.OooOo0o = 0;
        ss.OooO0O0_2 = second;
        ss.OooO0O0();
        ss.OooOo0o = 0;
        ss.OooO0O0_2 = "\n";
        String third = StringCipher.decrypt("", "");
        ss.OooO0O0();
        ss.OooOo0o = 0;
        ss.OooO0O0_2 = third;
        ss.OooO0OO();
    }
}
