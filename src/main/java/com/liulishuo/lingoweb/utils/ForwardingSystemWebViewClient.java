/*
 * Wraps a WebViewClient so that each callback it overrides is handed to a delegate given at
 * construction. Arguments and return values pass through unchanged. The delegate sits in one final
 * field and may be null. When it is null, every override falls back to the base WebViewClient
 * implementation instead. Subclasses can override single callbacks to add behaviour and call super
 * to keep the forwarding, and getDelegate exposes the wrapped client.
 */
package com.liulishuo.lingoweb.utils;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;


public class ForwardingSystemWebViewClient extends WebViewClient {
    
    /**
     * Assigned once in the constructor and never reassigned, so every forwarding call on one
     * instance reaches the same client; null is a legal value meaning no delegate.
     */
    private final WebViewClient delegate;

    /**
     * Accepts null without a check; the instance then behaves like a plain WebViewClient, because
     * each override takes its super branch.
     */
    public ForwardingSystemWebViewClient(WebViewClient delegate) {
        this.delegate = delegate;
    }

    /**
     * Final, so subclasses cannot substitute another client; returns null when none was given, so
     * callers must check before use.
     */
    public final WebViewClient getDelegate() {
        return this.delegate;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // Copying the field to a local and testing it is the shape every override below shares;
        // since the field is final, the local only keeps the check and the call on one reference.
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.doUpdateVisitedHistory(view, url, isReload);
        } else {
            // With no delegate the base class implementation runs, keeping WebView's default
            // handling for this callback.
            super.doUpdateVisitedHistory(view, url, isReload);
        }
    }

    /**
     * RequiresApi only informs lint; this callback exists only from that API level on, so older
     * devices never invoke it.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    @Override
    public void onPageCommitVisible(WebView view, String url) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    /**
     * This is the older error callback, taking an int code and a URL string; the request-based
     * onReceivedError further down is forwarded separately, so the delegate receives whichever
     * variant WebView calls.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedError(webView, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    /**
     * dontResend and resend are passed through untouched, so whatever the delegate does with them
     * decides the resubmission; the wrapper sends neither message itself.
     */
    @Override
    public void onFormResubmission(WebView webView, Message dontResend, Message resend) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onFormResubmission(webView, dontResend, resend);
        } else {
            super.onFormResubmission(webView, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onLoadResource(webView, url);
        } else {
            super.onLoadResource(webView, url);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onPageFinished(webView, url);
        } else {
            super.onPageFinished(webView, url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onPageStarted(webView, url, bitmap);
        } else {
            super.onPageStarted(webView, url, bitmap);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedClientCertRequest(webView, clientCertRequest);
        } else {
            super.onReceivedClientCertRequest(webView, clientCertRequest);
        }
    }

    /**
     * The handler is neither proceeded nor cancelled here; that choice is left entirely to the
     * delegate or to super.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                    WebResourceResponse errorResponse) {

      WebViewClient webViewClient = this.delegate;
      if (webViewClient != null) {
        webViewClient.onReceivedHttpError(view, request, errorResponse);
      } else {
        super.onReceivedHttpError(view, request, errorResponse);
      }
    }
    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedLoginRequest(webView, realm, account, args);
        } else {
            super.onReceivedLoginRequest(webView, realm, account, args);
        }
    }

    /**
     * No decision about the SSL error is made in this class; sslErrorHandler reaches the delegate
     * unchanged, and without a delegate super's default handling applies.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onReceivedSslError(webView, sslErrorHandler, sslError);
        } else {
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    /**
     * Unlike most callbacks here, this one returns a value; the delegate's boolean is returned as
     * is and tells WebView whether the loss of the render process was handled.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            return webViewClient.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    /**
     * threatType and the response object reach the delegate unchanged, so the delegate's use of
     * safeBrowsingResponse, or super's default, decides the outcome.
     */
    @RequiresApi(api = Build.VERSION_CODES.O_MR1)
    @Override
    public void onSafeBrowsingHit(WebView webView, WebResourceRequest webResourceRequest, int threatType, SafeBrowsingResponse safeBrowsingResponse) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onSafeBrowsingHit(webView, webResourceRequest, threatType, safeBrowsingResponse);
        } else {
            super.onSafeBrowsingHit(webView, webResourceRequest, threatType, safeBrowsingResponse);
        }
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onScaleChanged(webView, oldScale, newScale);
        } else {
            super.onScaleChanged(webView, oldScale, newScale);
        }
    }

    @Override
    public void onTooManyRedirects(WebView webView, Message cancelMsg, Message continueMsg) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onTooManyRedirects(webView, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(webView, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            webViewClient.onUnhandledKeyEvent(webView, keyEvent);
        } else {
            super.onUnhandledKeyEvent(webView, keyEvent);
        }
    }

    /**
     * The request-based and URL-string overloads of shouldInterceptRequest are forwarded
     * independently, with no bridging between them in this class; a null result is passed back as
     * is and lets WebView load the resource itself.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            return webViewClient.shouldInterceptRequest(webView, webResourceRequest);
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            return webViewClient.shouldInterceptRequest(webView, url);
        }
        return super.shouldInterceptRequest(webView, url);
    }

    /**
     * The boolean is handed back to WebView unchanged, so only the delegate or super decides
     * whether WebView handles the key.
     */
    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            return webViewClient.shouldOverrideKeyEvent(webView, keyEvent);
        }
        return super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    /**
     * URL-string overload; its request-based counterpart at the end of the class is forwarded on
     * its own path.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            return webViewClient.shouldOverrideUrlLoading(webView, url);
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      WebViewClient webViewClient = this.delegate;
      if (webViewClient != null) {
        webViewClient.onReceivedError(view, request, error);
      } else {
        super.onReceivedError(view, request, error);
      }
    }


    /**
     * The delegate's boolean goes back to WebView unchanged: true stops WebView from loading the
     * URL itself, and false lets the load go ahead.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        WebViewClient webViewClient = this.delegate;
        if (webViewClient != null) {
            return webViewClient.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
