/*
 * Drives a one-shot scrape after the first page load. onPageFinished compares the loaded URL with
 * the bridge's pageUrl; on a match it injects one of two polling scripts into the page, otherwise
 * it calls myapi on window.VD_java_sc with pageUrl. The bridge's loaded flag is shared state set
 * before any injection, so later page finishes inject nothing. The injected scripts report results
 * through methods of window.VD_java_sc and fall back to myapi when their retry counts run out. The
 * other overrides only delegate to WebViewClient.
 */
package app.download;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageScriptClient extends WebViewClient {
    public final InstaWebBridge bridge;
    /**
     * The constructor fixes this to false, and every myapi call built here concatenates it, so the
     * scripts pass the literal false.
     */
    public final boolean sendFlag;
    public final WebView webView;

    public PageScriptClient(InstaWebBridge bridge, WebView webView) {
        this.bridge = bridge;
        this.webView = webView;
        this.sendFlag = false;
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        super.onPageFinished(view, url);
        // The flag is checked and set before any injection, so only the first finished page for
        // this bridge triggers a script; a redirect or reload that finishes afterwards is ignored.
        if (!this.bridge.loaded) {
            this.bridge.loaded = true;
            // Same page as requested: inject the scraper, otherwise hand the URL back to the app
            if (this.bridge.pageUrl.replace("www.", "").equals(url.replace("www.", ""))) {
                // URLs containing the stories path get a script that polls every 1000 ms; the
                // return keeps the post script below from also being injected.
                if (url.contains("instagram.com/stories/")) {
                    // Each tick, once an element of the first class checked is present, is_story
                    // latches to 1 and that element is clicked. The first video is then read: its
                    // own src, or its first child's src when it has no src attribute, with the
                    // first img beside it as the thumbnail. Without a video, the first element
                    // matching the second selector is used: its own src if it is an IMG, else the
                    // src of its first inner img. scraped makes get_result fire once. While the
                    // marker is absent, count_r climbs; on the seventh such tick (count_r already
                    // 6) polling stops and myapi is called.
                    this.webView.loadUrl("javascript:var count_r = 0;\nvar is_story = 0;\nvar scraped = 0;\nvar stmyInterval = null;\n\nstmyInterval = setInterval(\nfunction () {\n        if (document.getElementsByClassName('x1i10hfl ').length > 0 || is_story == 1) {\n            is_story = 1;\n\n            if (document.getElementsByClassName('x1i10hfl').length>0) {\n                document.getElementsByClassName('x1i10hfl')[0].click();\n            }\n            var v = document.querySelectorAll(\"video\");\n            if (v.length > 0) {\n                if (!v[0].hasAttribute('src')) {\n                    if (scraped == 0) {\n                        console.log(v[0].firstChild.getAttribute(\"src\"));\n                        console.log(v[0].parentElement.querySelectorAll(\"img\")[0].getAttribute('src'));\n                        scraped = 1;\n                        window.VD_java_sc.get_result(window.location.href, \"\", \"\", \"\", v[0].parentElement.querySelectorAll(\"img\")[0].getAttribute('src'), false, true, v[0].firstChild.getAttribute(\"src\"), \"\");\n                    }\n                    clearInterval(stmyInterval);\n                } else {\n                    if (scraped == 0) {\n                        console.log(v[0].getAttribute(\"src\"));\n                        console.log(v[0].parentElement.querySelectorAll(\"img\")[0].getAttribute('src'));\n                        scraped = 1;\n                        window.VD_java_sc.get_result(window.location.href, \"\", \"\", \"\", v[0].parentElement.querySelectorAll(\"img\")[0].getAttribute('src'), false, true, v[0].getAttribute(\"src\"), \"\");\n                    }\n                    clearInterval(stmyInterval);\n                }\n            } else {\n                var v = document.querySelectorAll(\"._aagt,._aa63._ac51,._aa63\");\n                if (v.length > 0) {\n                    if (v[0].tagName == 'IMG') {\n                        if (scraped == 0) {\n                            console.log(v[0].getAttribute('src'));\n                            scraped = 1;\n                            window.VD_java_sc.get_result(window.location.href, \"\", \"\", \"\", v[0].getAttribute('src'), false, false, \"\", \"\");\n                        }\n                        clearInterval(stmyInterval);\n                    } else {\n                        if (scraped == 0) {\n                            console.log(v[0].querySelectorAll(\"img\")[0].getAttribute('src'));\n                            scraped = 1;\n                            clearInterval(stmyInterval);\n                            window.VD_java_sc.get_result(window.location.href, \"\", \"\", \"\", v[0].querySelectorAll(\"img\")[0].getAttribute('src'), false, false, \"\", \"\");\n                        }\n                    }\n                }\n            }\n\n        } else {\n                if (count_r <= 5) {\n                    count_r += 1;\n\n                } else {\n                    clearInterval(stmyInterval);\n                    window.VD_java_sc.myapi('" + this.bridge.pageUrl + "'," + this.sendFlag + ");\n                }\n            \n\n        }\n    }, 1000);");
                    return;
                }
                // Starts after 1000 ms; each get_data pass runs 1000 ms after being scheduled. It
                // reads the username and profile image from the header, clicks a caption element
                // when present, and adds image and video links to the global list_data, skipping
                // duplicates. An empty list retries while count_start <= 10, so get_data(0) ends
                // in myapi on the eleventh empty pass; a thrown error retries while count_start <=
                // 5 on the same counter. While the slide class exists, each pass clicks it and
                // rescans, then every item goes to prapare_slides followed by slides_done;
                // otherwise get_result gets the first item and the whole list.
                this.webView.loadUrl("javascript:setTimeout(function () {\n    list_data = [];\n    var is_slide = false;\n    console.log(\"start=\");\n    function check_n_b() {\n        if (document.getElementsByClassName('_9zm2').length > 0) {\n            document.getElementsByClassName('_9zm2')[0].click();\n            get_data();\n        }\n    }\n    function get_data(count_start) {\n\n        setTimeout(function () {\n            console.log(\"get_data\");\n            try {console.log(document.readyState);\n                if (document.readyState !='interactive'&& document.readyState !='complete'){count_start=0;}\n                var username = document.getElementsByTagName('header')[0].getElementsByClassName('_aaqy')[0].getElementsByTagName('a')[0].textContent;\n                console.log(\"username=\" + username);\n                var profile_img = document.getElementsByTagName('header')[0].getElementsByTagName('img')[0].src;\n                console.log(\"profile_img=\" + profile_img);\n                console.log(\"get_data\");\n                if (document.getElementsByClassName(' _ab8x  _ab94 _ab99 _ab9f _ab9m _ab9o').length > 0) {\n                    if (document.getElementsByClassName(' _ab8x  _ab94 _ab99 _ab9f _ab9m _ab9o')[0].getElementsByClassName('_aacl _aaco _aacu _aacy _aad6 _aade').length > 0) {\n                        document.getElementsByClassName('_aacl _aaco _aacu _aacy _aad6 _aade')[0].click();\n                    }\n                }\n                imgs = document.getElementsByClassName('x5yr21d xu96u03 x10l6tqk x13vifvy x87ps6o xh8yej3');\n                for (var a = 0; a < imgs.length; a++) {\n                    if (list_data.filter(e => e.link === imgs[a].src).length == 0) {\n                        list_data.push({ \"link\": imgs[a].src, \"type\": \"img\" });\n                    }\n                }\n                videos = document.getElementsByTagName('video');\n                for (var a = 0; a < videos.length; a++) {\n                    if (list_data.filter(e => e.link === videos[a].src).length == 0) {\n                        list_data.push({ \"link\": videos[a].src, \"type\": \"video\" });\n                    }\n                }\n                if (list_data.length==0){\n                    if (document.readyState !='interactive' || document.readyState !='complete'){\n                      count_start = count_start + 1;\n                    }\n                    console.log(\"1 : \"+count_start);\n\n                    if (count_start <= 10) {\n                        get_data(count_start);\n                    } else {\n                        window.VD_java_sc.myapi('" + this.bridge.pageUrl + "'," + this.sendFlag + ");\n                    }\n                }else{\n                console.log(\"finish fetch\");\n                console.log(list_data);\n                if (document.getElementsByClassName(' _9zm2').length > 0) {\n                    is_slide = true;\n                    check_n_b();\n                } else {\n                    try {\n                        var textContent = \"\";\n                        if (document.getElementsByClassName(' _ab8x  _ab94 _ab99 _ab9f _ab9m _ab9o').length > 0) {\n                            textContent = document.getElementsByClassName(' _ab8x  _ab94 _ab99 _ab9f _ab9m _ab9o')[0].textContent\n                        }\n                        console.log(textContent);\n                        console.log(\"is_slide = \"+is_slide);\n                        if (is_slide) {\n                            for (var a = 0; a < list_data.length; a++) {\n                                if (list_data[a]['type'] == \"img\") {\n                                    window.VD_java_sc.prapare_slides(window.location.href, username, textContent, profile_img, list_data[a]['link'], false, false, list_data[a]['link'], \"\");\n                                } else {\n                                    window.VD_java_sc.prapare_slides(window.location.href, username, textContent, profile_img, list_data[a]['link'], false, true, list_data[a]['link'], \"\");\n                                }\n                            }\n\n                            window.VD_java_sc.slides_done();\n                        } else {\n                            if (list_data[0]['type'] == \"img\") {\n                                window.VD_java_sc.get_result(window.location.href, username, textContent, profile_img, list_data[0]['link'], false, false, list_data[0]['link'], list_data);\n                            } else {\n                                window.VD_java_sc.get_result(window.location.href, username, textContent, profile_img, list_data[0]['link'], false, true, list_data[0]['link'], list_data);\n                            }\n                        }\n                    } catch (err) {\n                        console.log('errorr = '+err);\n                    }\n                }\n            }\n            } catch (err) {\n                if (document.readyState !='interactive' || document.readyState !='complete'){\n                      count_start = count_start + 1;\n                    }\n                console.log(\"2 : \"+count_start);\n                if (count_start <= 5) {\n                    get_data(count_start);\n                } else {\n                    window.VD_java_sc.myapi('" + this.bridge.pageUrl + "'," + this.sendFlag + ");\n                }\n            }\n        }, 1000);\n\n    }\n  \n    get_data(0);\n\n}, 1000);");
                // Returning here keeps the myapi fallback below from running for a matched page.
                return;
            }
            // On a mismatch, myapi gets pageUrl directly; with sendFlag false the loaded URL reads
            // javascript:window.VD_java_sc.myapi('<pageUrl>',false);.
            WebView webView = this.webView;
            StringBuilder sb = new StringBuilder();
            sb.append("javascript:window.VD_java_sc.myapi('");
            sb.append(this.bridge.pageUrl);
            sb.append("',");
            sb.append(this.sendFlag);
            sb.append(");");
            webView.loadUrl(sb.toString());
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    /**
     * The default null result lets WebView fetch every subresource itself.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The default false keeps navigation inside this WebView, so each new page reaches
        // onPageFinished and its loaded check.
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
