package kotlin.sequences;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WebSiteViewClient extends WebViewClient
{
    public final WebSiteView_Activity b;
    public Map<String, Boolean> a = new ConcurrentHashMap<>();

    public WebSiteViewClient(WebSiteView_Activity activity)
    {
        this.b = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        if (!url.startsWith("tel:") && !url.startsWith("mailto:") && !url.startsWith("whatsapp:") && !url.startsWith("market:"))
        {
            b.progressView.setVisibility(View.GONE);
            return false;
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            b.startActivity(intent);
            return true;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // check if we have a cached decision
        boolean block;
        if (!a.containsKey(url))
        {
            block = false;
            try {
                URL parsedUrl = new URL(url);
                // check our list of hosts to block
                if (kotlin.m.b(parsedUrl.getHost()) || kotlin.m.a.contains(Uri.parse(url).getLastPathSegment())) {
                    block = true;
                }
            } catch (MalformedURLException e){
                e.toString();
            }
            a.put(url, block);
        }
        else
        {
            block = a.get(url).booleanValue();
        }

        return block
                ? new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()))
                : super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        b.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        b.progressView.setVisibility(View.GONE);
        b.pageUrl = url;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
        super.onReceivedError(view, request, error);
        b.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(b);
        String message = "SSL Certificate error.";
        switch (error.getPrimaryError()) {
            case SslError.SSL_UNTRUSTED:
                message = "The certificate authority is not trusted.";
                break;
            case SslError.SSL_EXPIRED:
                message = "The certificate has expired.";
                break;
            case SslError.SSL_IDMISMATCH:
                message = "The certificate Hostname mismatch.";
                break;
            case SslError.SSL_NOTYETVALID:
                message = "The certificate is not yet valid.";
                break;
        }
        message += " Do you want to continue anyway?";
        builder.setTitle("SSL Certificate Error");
        builder.setMessage(message);
        builder.setPositiveButton("continue", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                handler.proceed();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                handler.cancel();
            }
        });
        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }
}
