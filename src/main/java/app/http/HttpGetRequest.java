/*
 * Performs one HTTPS GET. buildUrl appends the URL-encoded parameters to the base URL. execute
 * then connects with 10-second timeouts, sends the headers map as request properties, and returns
 * the status code and the UTF-8 body as an HttpResponse.
 */
package app.http;

import android.util.Log;

import androidx.activity.n_2;
import androidx.fragment.app.p0_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    public final String url;
    /**
     * The map is stored as passed, not copied, so later changes made by the caller show up in the
     * query.
     */
    public final Map<String, String> params;
    public final HashMap headers;

    public HttpGetRequest(String url, HashMap params) {
        this.url = url;
        this.params = params;
        headers=new HashMap();
    }

    public static String buildUrl(String url, Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder paramText = new StringBuilder();
        // Entries are joined in the map's iteration order, which a HashMap does not fix.
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, String> firstParam = iterator.next();
            paramText.append(firstParam.getKey()).append("=");
            // Only values are encoded, as UTF-8: "a b" becomes "a+b" and "&" becomes "%26". Keys
            // are appended as they are, and a null value leaves just "key=".
            paramText.append(firstParam.getValue() != null ? URLEncoder.encode(firstParam.getValue(), "UTF-8") : "");
        }
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            paramText.append("&").append(param.getKey()).append("=");
            paramText.append(param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "");
        }

        String paramsString = paramText.toString();
        if (paramsString.isEmpty()) {
            return url;
        } else if (url.contains("?")) {
            // URLs that already contain "?" take this branch, and "&" is passed along with the
            // parameter text only when the URL does not already end with "&".
            return n_2.e(url, !url.endsWith("&") ? n_2.e("&", paramsString) : paramsString);
        } else {
            return p0_2.e(url, "?", paramsString);
        }
    }

    public final HttpResponse execute() throws IOException {
        HttpsURLConnection conn = null;
        InputStream is = null;
        try {
            String actualUrl = buildUrl(url, params);

            String logMessage = "GET Request URL: " + actualUrl;
            // The full URL, query included, is logged only when the tag is loggable at VERBOSE.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", logMessage, null);
            }

            // The cast requires an https URL; a plain http URL opens a different connection class
            // and throws ClassCastException.
            conn = (HttpsURLConnection) new URL(actualUrl).openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");
            
            // Headers must be added before connect(), because request properties cannot be set on
            // a connection that is already connected.
            Iterator<Map.Entry<String,String>> headerIter=headers.entrySet().iterator();
            while(headerIter.hasNext())
            {
                Map.Entry<String,String>nextHeaderItem=headerIter.next();
                conn.addRequestProperty(nextHeaderItem.getKey(),nextHeaderItem.getValue());
            }
            conn.connect();

            // The getInputStream call that follows throws IOException for error statuses, so a 4xx
            // or 5xx reply reaches the caller as an exception and not as an HttpResponse.
            int responseCode = conn.getResponseCode();
            is = conn.getInputStream();
            String responseBody = null;
            if (is != null) {
                BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                // The body is read in 8192-char chunks until read returns -1; a null stream leaves
                // the body null.
                char[] buffer = new char[8192];
                StringBuilder sb = new StringBuilder();
                for (int bytesRead; (bytesRead = in.read(buffer)) != -1;) {
                    sb.append(buffer, 0, bytesRead);
                }
                responseBody = sb.toString();
            }

            return new HttpResponse(responseCode, responseBody);
        } finally {
            if (is != null) {
                is.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
