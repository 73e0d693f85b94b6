/*
 * Opens the URL passed in the "url" extra in a WebView. It uses a CustomWebViewClient and a
 * CustomChromeClient that both receive this activity, and turns on JavaScript, DOM storage and the
 * app cache. The title bar keeps a left view whose text is transparent, and setTitleText lets
 * callers put text in the bar's title. On resume it records its name, so DongTai popups show only
 * while it is the activity last resumed.
 */
package com.renrolio.mm.activity.mian;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.event.DongTaiEvent;
import com.renrolio.mm.utils.DtPublicShow;
import com.renrolio.mm.utils.SharedPreferencesUtils;

public class WebViewAct extends BaseActivity implements View.OnClickListener {

    public static  int requestCode = 0x25;
    @Override
    protected void onResume() {
        super.onResume();
        // Saved so the event handler can tell that this activity is in front.
        SharedPreferencesUtils.saveActiviyString(this,"WebViewAct");
    }
    public void onEventMainThread(DongTaiEvent event) {
        if(event.model.res!=null&&event.model.res.list!=null&&event.model.res.list.size()!=0){
            String where = SharedPreferencesUtils.getActivityString(this,"0");
            if(where.equals("WebViewAct")){
                DtPublicShow.showDt(this,event);
            }
        }
    }
    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_webview,getParentContentLayout(),true);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

        WebView webView = (WebView) findViewById(R.id.webview_web);

        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");

        // The load starts before the clients and settings below are applied.
        webView.loadUrl(url);

        // The client receives both the activity and the WebView.
        CustomWebViewClient client = new CustomWebViewClient(this,webView);

        webView.setWebViewClient(client);

        CustomChromeClient chromeClient = new CustomChromeClient(this);

        webView.getSettings().setJavaScriptEnabled(true);

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // File access is turned off, while JavaScript and DOM storage are on.
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(true);

        // setMixedContentMode exists only from Lollipop (API 21), so older devices skip this call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            settings.setMixedContentMode(android.webkit.WebSettings.LOAD_NORMAL);
        }

        webView.setWebChromeClient(chromeClient);


    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setTitleInfo() {

        TextView nav = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        // The text is drawn transparent, so the left view takes space in the bar but shows
        // nothing.
        nav.setTextColor(getResources().getColor(R.color.transparent));
        nav.setText("##########");
        setLeft(nav, this);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Public so that code outside this class can set the title, which is shown in white.
     */
    public void setTitleText(String text){
        setTitle(text, R.color.white);

    }

}
