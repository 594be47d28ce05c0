/*
 * Shows a web page whose url and title come from the launching intent's extras, on a screen with a
 * back button and the right-hand title action hidden. The WebViewClient keeps link navigation
 * inside this WebView and asks the user about certificate errors. It also shows a loading dialog
 * when each page starts and hides it when the page finishes. mDialog is built in onCreate before
 * the client is attached, so the page callbacks always find it.
 */
package com.example.administrator.xiayidan_rider.feature.login.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.example.administrator.xiayidan_rider.R;
import com.example.administrator.xiayidan_rider.utils.base.BaseActivity;
import com.example.administrator.xiayidan_rider.utils.util.DWebView;

public class Activity_WebView extends BaseActivity {
  @BindView(R.id.title_back)
  LinearLayout titleback;
  @BindView(R.id.title_name)
  TextView titlename;
  @BindView(R.id.title_right)
  TextView titleright;
  @BindView(R.id.webView)
  DWebView webView;
  private MaterialDialog mDialog;
  private WebViewClient client = new WebViewClient() {

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      showProgress();
      super.onPageStarted(view, url, favicon);
    }

    @Override public void onPageFinished(WebView view, String url) {
      hideProgress();
      super.onPageFinished(view, url);
    }

    // Loading the url in this same view and returning true keeps navigation here instead of
    // handing the link to another app.
    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      view.loadUrl(url);
      return true;
    }


    // Tells the user of the certificate error; either button cancels the load
    @Override public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
      new MaterialDialog.Builder(Activity_WebView.this).title("提示")
          .content("发现网页打开错误，是否继续？")
          .positiveText("确定")
          .negativeText("取消")
          .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
              handler.cancel();
            }
          })
          .onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
              handler.cancel();
            }
          })
          .show();
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);
    // Indeterminate progress dialog shared by showProgress and hideProgress; it has to exist
    // before setWebViewClient, because the page callbacks use it.
    mDialog = new MaterialDialog.Builder(this).title("提示").content("正在加载...").progress(true, 0).build();
    webView.setWebViewClient(client);
    titleright.setVisibility(View.GONE);

    Intent intent = getIntent();
    Bundle bundle = intent.getExtras();
    // With no extras, nothing is loaded and the title stays as the layout set it.
    if (bundle != null) {
      String url = bundle.getString("url");
      String title = bundle.getString("title");
      System.out.println("url=" + url);
      titlename.setText(title);
      webView.loadUrl(url);
      webView.clearCache(true);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Dismissed on destroy so that the dialog does not outlive the activity's window.
    mDialog.dismiss();
  }

  public void showProgress() {
    mDialog.show();
  }

  public void hideProgress() {
    // hide keeps the dialog instance, so the next page start can show it again.
    mDialog.hide();
  }

  @OnClick({ R.id.title_back })
  public void btnOnClick(View view) {
    int id = view.getId();
    if (id == R.id.title_back) {
      finish();
    }
  }
}
