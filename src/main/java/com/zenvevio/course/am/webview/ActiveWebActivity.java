package com.zenvevio.course.am.webview;

import android.os.Bundle;

/**
 * A home banner's activity page (extra "active_url", which ends with the user's session id when
 * the banner asks for it), shown in the app's web page screen and titled by the page.
 */
public class ActiveWebActivity extends WebviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("URL", getIntent().getStringExtra("active_url"));
        super.onCreate(savedInstanceState);
    }
}
