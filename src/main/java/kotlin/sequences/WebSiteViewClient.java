/*
 * Drives the WebView of WebSiteView_Activity. It sends tel:, mailto:, whatsapp: and market: links
 * to outside apps, and blocks requests whose host or last path segment the AdBlocker lists. It
 * also toggles the activity's progressView around page loads, stores each finished URL in pageUrl
 * and asks the user what to do on certificate errors. Blocking decisions are cached per full URL
 * in a concurrent map, because request interception runs on a background thread.
 */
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
    public final WebSiteView_Activity activity;
    /**
     * Maps each full request URL to whether it was blocked. This class never removes entries, so
     * each distinct URL is checked against the AdBlocker only once per client.
     */
    public Map<String, Boolean> blockDecisions = new ConcurrentHashMap<>();

    public WebSiteViewClient(WebSiteView_Activity activity)
    {
        this.activity = activity;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Any other scheme, such as http or https, stays in the WebView: returning false lets it
        // load the URL itself. The spinner is hidden here and shown again by onPageStarted.
        if (!url.startsWith("tel:") && !url.startsWith("mailto:") && !url.startsWith("whatsapp:") && !url.startsWith("market:"))
        {
            activity.progressView.setVisibility(View.GONE);
            return false;
        }
        else
        {
            // The four special schemes go to whichever app handles ACTION_VIEW for them, and
            // returning true keeps the WebView from loading them. If no app handles the scheme,
            // startActivity throws ActivityNotFoundException, which is not caught here.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // check if we have a cached decision
        boolean block;
        // On the first sight of a URL it defaults to allowed, and a URL that cannot be parsed also
        // stays allowed.
        if (!blockDecisions.containsKey(url))
        {
            block = false;
            try {
                // Two tests apply: the parsed host goes to isBlockedHost, and the final path
                // segment, the name after the last slash, is looked up in fileNames.
                URL parsedUrl = new URL(url);
                // check our list of hosts to block
                if (kotlin.AdBlocker.isBlockedHost(parsedUrl.getHost()) || kotlin.AdBlocker.fileNames.contains(Uri.parse(url).getLastPathSegment())) {
                    block = true;
                }
            } catch (MalformedURLException e){
                e.toString();
            }
            // The result, including false for a malformed URL, is cached so that later requests
            // for the same URL skip both checks.
            blockDecisions.put(url, block);
        }
        else
        {
            // In this class every entry is put with a non-null value and none are removed, so once
            // containsKey has succeeded this get finds a Boolean.
            block = blockDecisions.get(url).booleanValue();
        }

        // A blocked request gets a stub text/plain response, so the WebView never fetches it.
        // Otherwise the default handling applies and the WebView loads the resource normally.
        return block
                ? new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()))
                : super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        // Shown at every page start; onPageFinished, onReceivedError and shouldOverrideUrlLoading
        // hide it again.
        activity.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
        activity.progressView.setVisibility(View.GONE);
        // Overwrites the initial Link value with the URL of each page that finishes.
        activity.pageUrl = url;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
    {
        super.onReceivedError(view, request, error);
        // This overload also fires for failing subresources, so such a failure hides the spinner
        // even while the page itself may still be loading.
        activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        String message = "SSL Certificate error.";
        // Only the primary error chooses the text; any other code keeps the generic message. For
        // SSL_EXPIRED the dialog reads "The certificate has expired. Do you want to continue
        // anyway?".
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
        // proceed lets this load continue despite the certificate error; the negative button calls
        // cancel, which stops it.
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
