/*
 * Loads a page into a WebView. The address comes from an intent extra and is kept in the static
 * url field, and the close view gets an H5CloseListener.
 */
package com.github.tvbox.osc.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.V6TV.tvbox0.livg.R;
import com.lorretec.H5CloseListener;
import com.lorretec.StringCipher;

/** Shows a web page (the live-source page of the local server) with a close control. */
public class H5Activity extends Activity {
    public static String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        // The address is stored statically, so the last loaded one outlives this activity and can
        // be read from elsewhere.
        url = getIntent().getStringExtra(StringCipher.decrypt("", ""));
        ((WebView) findViewById(R.id.webView)).loadUrl(url);
        findViewById(R.id.close).setOnClickListener(new H5CloseListener(this));
    }
}
